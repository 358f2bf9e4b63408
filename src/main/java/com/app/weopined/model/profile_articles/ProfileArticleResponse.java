/*
 * Gson target for a profile's article list reply: result code, status and the posts in the order
 * the JSON lists them.
 */
package com.app.weopined.model.profile_articles;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileArticleResponse {

    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null, not empty, when the reply has no "posts" key.
     */
    @SerializedName("posts")
    @Expose
    private List<Post> posts;

    public Integer getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public List<Post> getPosts() {
        return posts;
    }
}
