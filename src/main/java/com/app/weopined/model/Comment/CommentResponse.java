/*
 * A list of comments with status, result and the my_feeds Meta object; each Comment carries its
 * own reply count and parent id.
 */
package com.app.weopined.model.Comment;

import com.app.weopined.model.my_feeds.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private Integer result;
    /**
     * Null when the key is absent, so check it before reading size().
     */
    @SerializedName("comments")
    @Expose
    private List<Comment> comments;
    @SerializedName("meta")
    @Expose
    private Meta meta;

    public String getStatus() {
        return status;
    }

    public Integer getResult() {
        return result;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public Meta getMeta() {
        return meta;
    }
}
