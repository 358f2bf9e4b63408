/*
 * Reply carrying a list of Feed opinions with status and result; Feed is the same type the create,
 * edit and opinion-detail replies hold singly.
 */
package com.app.weopined.model;

import com.app.weopined.model.my_feeds.Feed;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryOpinionResponse {

    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the key is absent.
     */
    @SerializedName("feed")
    @Expose
    private List<Feed> feed;

    public Integer getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public List<Feed> getFeed() {
        return feed;
    }
}
