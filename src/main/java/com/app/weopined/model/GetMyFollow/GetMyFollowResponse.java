/*
 * A list of users with status and the my_feeds Meta object; entries are UserFollow objects parsed
 * from the users key.
 */
package com.app.weopined.model.GetMyFollow;

import com.app.weopined.model.my_feeds.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMyFollowResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("meta")
    @Expose
    private Meta meta;
    /**
     * Null when the key is absent; check before iterating.
     */
    @SerializedName("users")
    @Expose
    private List<UserFollow> users;

    public String getStatus() {
        return status;
    }

    public Meta getMeta() {
        return meta;
    }

    public List<UserFollow> getUsers() {
        return users;
    }
}
