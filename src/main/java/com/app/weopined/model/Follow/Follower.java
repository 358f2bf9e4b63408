/*
 * One follower link, filled either by Gson or by the field constructor; with no setters, its
 * values are fixed once built.
 */
package com.app.weopined.model.Follow;

import com.app.weopined.model.Search.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The list screen copies each follower it receives through the constructor.
 */
public class Follower {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("follower_id")
    @Expose
    private Long followerId;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("user")
    @Expose
    private User user;

    /**
     * Needed alongside the field constructor, since declaring that one removes Java's implicit
     * no-argument constructor.
     */
    public Follower() {
    }

    /**
     * Parameters run createdAt, followerId, id, updatedAt, user, not field order; id and
     * followerId are both Long, so swapping them compiles and silently mixes the two ids.
     */
    public Follower(String createdAt, Long followerId, Long id, String updatedAt, User user) {
        this.createdAt = createdAt;
        this.followerId = followerId;
        this.id = id;
        this.updatedAt = updatedAt;
        this.user = user;
    }

    public Long getId() {
        return id;
    }

    public Long getFollowerId() {
        return followerId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public User getUser() {
        return user;
    }
}
