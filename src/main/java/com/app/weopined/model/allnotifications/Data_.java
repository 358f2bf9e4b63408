package com.app.weopined.model.allnotifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The ids a notification points at: the opinion for opinion events, the follower for
 * ADDED_IN_CIRCLE, the article for article events.
 */
public class Data_ {

    @SerializedName("opinion_id")
    @Expose
    private Integer opinionId;
    @SerializedName("follower_id")
    @Expose
    private Integer followerId;
    @SerializedName("post_id")
    @Expose
    private Integer postId;

    public Integer getOpinionId() {
        return opinionId;
    }

    public Integer getFollowerId() {
        return followerId;
    }

    public Integer getPostId() {
        return postId;
    }
}
