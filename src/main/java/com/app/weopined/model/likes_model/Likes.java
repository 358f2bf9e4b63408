/*
 * Gson target for the list of likes on a post: the call status and result plus postLikes, with
 * each entry naming the liker through a Search User.
 */
package com.app.weopined.model.likes_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Likes {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("post_likes")
    @Expose
    private List<PostLike> postLikes;

    public String getStatus() {
        return status;
    }

    public Integer getResult() {
        return result;
    }

    public List<PostLike> getPostLikes() {
        return postLikes;
    }
}
