package com.app.weopined.model.ThreadListing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomThreadListResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("threads")
    @Expose
    private List<TrendingThread> threads;

    public String getStatus() {
        return status;
    }

    public Integer getResult() {
        return result;
    }

    public List<TrendingThread> getThreads() {
        return threads;
    }
}
