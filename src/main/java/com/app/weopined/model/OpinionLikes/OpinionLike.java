/*
 * One user's reaction to an opinion, parsed by Gson, carrying the reacting user as the Search
 * package's User.
 */
package com.app.weopined.model.OpinionLikes;

import com.app.weopined.model.Search.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * agree_disagree is 1 for an agree and 0 for a disagree.
 */
public class OpinionLike {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    /**
     * Boxed, so test it with equals or a null check first; getAgree_disagree() == 1 throws when
     * the key was missing.
     */
    @SerializedName("agree_disagree")
    @Expose
    private Integer agree_disagree;
    @SerializedName("user")
    @Expose
    private User user;

    public Long getId() {
        return id;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getAgree_disagree() {
        return agree_disagree;
    }

    public User getUser() {
        return user;
    }
}
