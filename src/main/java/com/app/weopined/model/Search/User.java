/*
 * Gson model for one user row: id, name, username, image and an Integer follow flag. Only the
 * follow flag has a setter, so it is the one value that can change after parsing.
 */
package com.app.weopined.model.Search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user row in search results, follower lists, likes and community members.
 */
public class User {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("is_followed")
    @Expose
    private Integer isFollowed;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getImage() {
        return image;
    }

    public Integer getIsFollowed() {
        return isFollowed;
    }

    /**
     * Changes only this in-memory object; nothing here sends the new value to the server or stores
     * it anywhere.
     */
    public void setIsFollowed(Integer isFollowed) {
        this.isFollowed = isFollowed;
    }
}
