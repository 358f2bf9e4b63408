/*
 * Reply to posting a comment: Gson fills status, message and a Long result from the JSON keys
 * named in the annotations.
 */
package com.app.weopined.model.AddComments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddCommentsResponse {

    /**
     * Long, unlike the Integer result of several other replies.
     */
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
