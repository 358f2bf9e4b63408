/*
 * Gson fills status, result, the thread header, the list of ThreadOpinion entries and the my_feeds
 * Meta object from one reply.
 */
package com.app.weopined.model.ParticularThreadListing;

import com.app.weopined.model.Search.Thread;
import com.app.weopined.model.my_feeds.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a thread's opinions, with the thread itself as header.
 */
public class ParticularThreadListResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private Integer result;
    /**
     * This Thread is the imported Search type, which shadows java.lang.Thread in this file; code
     * here wanting the platform thread class must write its full name.
     */
    @SerializedName("thread")
    @Expose
    private Thread thread;
    /**
     * Null when the key is absent.
     */
    @SerializedName("thread_opinions")
    @Expose
    private List<ThreadOpinion> threadOpinions;
    @SerializedName("meta")
    @Expose
    private Meta meta;

    public String getStatus() {
        return status;
    }

    public Integer getResult() {
        return result;
    }

    public Thread getThread() {
        return thread;
    }

    public List<ThreadOpinion> getThreadOpinions() {
        return threadOpinions;
    }

    public Meta getMeta() {
        return meta;
    }
}
