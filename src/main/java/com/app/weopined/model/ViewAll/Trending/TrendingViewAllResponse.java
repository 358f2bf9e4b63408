/*
 * Gson target for one page of the trending view-all list; threadsWithOpinions holds this page's
 * threads. The paging block is the my_feeds Meta, whose hasMorePages and lastPage tell whether
 * another page exists.
 */
package com.app.weopined.model.ViewAll.Trending;

import com.app.weopined.model.my_feeds.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrendingViewAllResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("meta")
    @Expose
    private Meta meta;
    @SerializedName("threads_with_opinions")
    @Expose
    private List<ThreadsWithOpinion> threadsWithOpinions;

    public String getStatus() {
        return status;
    }

    public Meta getMeta() {
        return meta;
    }

    public List<ThreadsWithOpinion> getThreadsWithOpinions() {
        return threadsWithOpinions;
    }
}
