/*
 * Gson target for the reply to a comment like or disagree toggle. Result is Long here, unlike the
 * Integer result of most replies, so compare it with a Long or a long value.
 */
package com.app.weopined.model.commentLikeModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * message tells which toggle happened, e.g. "Comment like removed" or "Comment disagree".
 */
public class CommentLikeResponse {

    @SerializedName("result")
    @Expose
    private Long result;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    public Long getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
