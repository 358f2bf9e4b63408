/*
 * Reply listing who reacted to an opinion: status, result and OpinionLike entries, with no Meta
 * object.
 */
package com.app.weopined.model.OpinionLikes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LikesResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private Integer result;
    /**
     * Null when the key is absent.
     */
    @SerializedName("opinion_likes")
    @Expose
    private List<OpinionLike> opinionLikes;

    public String getStatus() {
        return status;
    }

    public Integer getResult() {
        return result;
    }

    public List<OpinionLike> getOpinionLikes() {
        return opinionLikes;
    }
}
