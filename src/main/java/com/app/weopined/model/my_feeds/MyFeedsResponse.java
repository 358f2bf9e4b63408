/*
 * Gson target for one page of the feed, pairing the Feed list with the shared Meta paging block
 * plus the call status and result. Each is null when its key is missing, and the list keeps server
 * order.
 */
package com.app.weopined.model.my_feeds;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Plain Gson response; the Feed rows it carries are the Realm objects the feed caches.
 */
public class MyFeedsResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("feed")
    @Expose
    private List<Feed> feed;
    @SerializedName("meta")
    @Expose
    private Meta meta;

    public String getStatus() {
        return status;
    }

    public Integer getResult() {
        return result;
    }

    public List<Feed> getFeed() {
        return feed;
    }

    public Meta getMeta() {
        return meta;
    }
}
