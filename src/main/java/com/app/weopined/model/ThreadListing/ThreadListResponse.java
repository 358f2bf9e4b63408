/*
 * Gson target for the Threads tab reply, with status and result for the call outcome beside the
 * three lists. Every field stays null when its key is missing from the JSON.
 */
package com.app.weopined.model.ThreadListing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The three thread groups of the Threads tab.
 */
public class ThreadListResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("trending_threads")
    @Expose
    private List<TrendingThread> trendingThreads;
    @SerializedName("circle_threads")
    @Expose
    private List<CircleThread> circleThreads;
    @SerializedName("latest_threads")
    @Expose
    private List<LatestThread> latestThreads;

    public String getStatus() {
        return status;
    }

    public Integer getResult() {
        return result;
    }

    /**
     * Null when trending_threads is absent, so check before iterating; an empty JSON array gives
     * an empty list instead.
     */
    public List<TrendingThread> getTrendingThreads() {
        return trendingThreads;
    }

    public List<CircleThread> getCircleThreads() {
        return circleThreads;
    }
}
