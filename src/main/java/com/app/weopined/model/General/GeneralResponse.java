/*
 * One reply type parsed by Gson for several action calls; any field a given reply lacks stays
 * null, so readers check the one they use.
 */
package com.app.weopined.model.General;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Shared reply of the action endpoints (follow, agree, like, report, legal pages). data carries the
 * HTML of a legal page; Agree_Disagree is the new agree state, "1", "0" or another value.
 */
public class GeneralResponse {

    @SerializedName("result")
    @Expose
    private Long result;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private String data;
    @SerializedName("errors")
    @Expose
    private String errors;
    /**
     * The JSON key is the mixed-case Agree_Disagree; as a String it must be compared with equals,
     * e.g. "1".equals(getAgree_Disagree()), which also returns false rather than throwing when it
     * is null.
     */
    @SerializedName("Agree_Disagree")
    @Expose
    private String agree_Disagree;

    public Long getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public String getErrors() {
        return errors;
    }

    public String getAgree_Disagree() {
        return agree_Disagree;
    }
}
