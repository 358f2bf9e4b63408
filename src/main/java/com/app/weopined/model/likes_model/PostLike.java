/*
 * One like on a post: the like's Long id, the liker's Integer userId, and the liker as a Search
 * package User, null if the user object is absent.
 */
package com.app.weopined.model.likes_model;

import com.app.weopined.model.Search.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostLike {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("user")
    @Expose
    private User user;

    public Long getId() {
        return id;
    }

    public Integer getUserId() {
        return userId;
    }

    public User getUser() {
        return user;
    }
}
