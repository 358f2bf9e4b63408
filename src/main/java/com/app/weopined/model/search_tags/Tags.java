/*
 * Gson target for hashtag search: a status string and the matching Thread entries.
 */
package com.app.weopined.model.search_tags;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Hashtag suggestions for the opinion editor.
 */
public class Tags {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Thread here is this package's model class, which takes precedence over java.lang.Thread.
     */
    @SerializedName("threads")
    @Expose
    private List<Thread> threads;

    public String getStatus() {
        return status;
    }

    public List<Thread> getThreads() {
        return threads;
    }
}
