/*
 * Reply to a password-reset request: Gson fills result, status, message and errors, the last read
 * as a single string.
 */
package com.app.weopined.model.ForgotPassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotPasswordResponse {

    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * errors is a String, so a JSON object or array under that key would make Gson throw instead
     * of filling it.
     */
    @SerializedName("errors")
    @Expose
    private String errors;

    public Integer getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getErrors() {
        return errors;
    }
}
