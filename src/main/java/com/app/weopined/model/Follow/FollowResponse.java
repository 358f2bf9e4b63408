/*
 * A list of followers with status and the my_feeds Meta object; each Follower's user is the Search
 * package's User type.
 */
package com.app.weopined.model.Follow;

import com.app.weopined.model.my_feeds.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("meta")
    @Expose
    private Meta meta;
    /**
     * Null when the key is absent.
     */
    @SerializedName("followers")
    @Expose
    private List<Follower> followers;

    public String getStatus() {
        return status;
    }

    public Meta getMeta() {
        return meta;
    }

    public List<Follower> getFollowers() {
        return followers;
    }
}
