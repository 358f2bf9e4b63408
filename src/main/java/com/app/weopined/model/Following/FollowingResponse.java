/*
 * A list of followed users with status and the my_feeds Meta object, the entries parsed from the
 * following key.
 */
package com.app.weopined.model.Following;

import com.app.weopined.model.my_feeds.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowingResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("meta")
    @Expose
    private Meta meta;
    /**
     * Null when the key is absent; check before iterating.
     */
    @SerializedName("following")
    @Expose
    private List<Following> following;

    public String getStatus() {
        return status;
    }

    public Meta getMeta() {
        return meta;
    }

    public List<Following> getFollowing() {
        return following;
    }
}
