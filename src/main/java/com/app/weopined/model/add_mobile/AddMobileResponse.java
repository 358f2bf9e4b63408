/*
 * Gson target for the add-mobile reply, with the same four fields as VerifyOtpResponse: status,
 * the numeric result, a message, and errors as one string. Any of them is null when its key is
 * missing.
 */
package com.app.weopined.model.add_mobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddMobileResponse {

    @SerializedName("status")
    @Expose
    private String status;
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
