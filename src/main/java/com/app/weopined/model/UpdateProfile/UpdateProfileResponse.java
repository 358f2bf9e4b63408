/*
 * Holds the profile update reply. Message and errors are plain strings, so a structured errors
 * object in the JSON would fail to parse into errors.
 */
package com.app.weopined.model.UpdateProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * status is "error" when the update was refused; errors then holds the reason as text.
 */
public class UpdateProfileResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Boxed, so null when absent; unboxing it into an int throws.
     */
    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("errors")
    @Expose
    private String errors;

    public String getStatus() {
        return status;
    }

    public Integer getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getErrors() {
        return errors;
    }
}
