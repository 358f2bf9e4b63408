/*
 * Reply for a single opinion: status, result and the opinion itself as a Feed, the same type the
 * create and edit replies return.
 */
package com.app.weopined.model.OpinionDetails;

import com.app.weopined.model.my_feeds.Feed;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OpinionResponse {

    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the key is absent.
     */
    @SerializedName("opinion")
    @Expose
    private Feed opinion;

    public Integer getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public Feed getOpinion() {
        return opinion;
    }
}
