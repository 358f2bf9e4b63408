/*
 * Wraps the reply listing a user's followed threads: Gson fills a status text, a numeric result
 * and the threads_with_opinions array, whose entries reuse TrendingThread so they share the thread
 * listing model.
 */
package com.app.weopined.model.Profile;

import com.app.weopined.model.ThreadListing.TrendingThread;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowedThreadResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("threads_with_opinions")
    @Expose
    private List<TrendingThread> threadsWithOpinions;

    public String getStatus() {
        return status;
    }

    public Integer getResult() {
        return result;
    }

    /**
     * Null, not an empty list, when the reply has no threads_with_opinions key, so check before
     * iterating.
     */
    public List<TrendingThread> getThreadsWithOpinions() {
        return threadsWithOpinions;
    }
}
