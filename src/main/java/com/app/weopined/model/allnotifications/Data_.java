/*
 * Gson holder for notification target ids. Both are boxed Integer, so the one that does not apply
 * to an event stays null.
 */
package com.app.weopined.model.allnotifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The ids a notification points at: the opinion for opinion events, the follower for
 * ADDED_IN_CIRCLE.
 */
public class Data_ {

    /**
     * Integer here, while view-all opinions use Long ids.
     */
    @SerializedName("opinion_id")
    @Expose
    private Integer opinionId;
    @SerializedName("follower_id")
    @Expose
    private Integer followerId;

    public Integer getOpinionId() {
        return opinionId;
    }

    public Integer getFollowerId() {
        return followerId;
    }
}
