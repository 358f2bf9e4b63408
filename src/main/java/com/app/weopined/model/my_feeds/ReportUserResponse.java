/*
 * Gson target with status, a boxed numeric result and a message string. Any key missing from the
 * reply leaves its field null, so unboxing result needs a null check.
 */
package com.app.weopined.model.my_feeds;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the block, unblock and report-user calls.
 */
public class ReportUserResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public Integer getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
