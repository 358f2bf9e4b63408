/*
 * A short comment record parsed by Gson: ids, text, raw timestamp and author, the author being the
 * ThreadListing package's User type rather than the Search one.
 */
package com.app.weopined.model.ParticularThreadListing;

import com.app.weopined.model.ThreadListing.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LatestComment {

    /**
     * id and userId are Integer here, while most article and user ids elsewhere are Long.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("user")
    @Expose
    private User user;

    public Integer getId() {
        return id;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getComment() {
        return comment;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public User getUser() {
        return user;
    }
}
