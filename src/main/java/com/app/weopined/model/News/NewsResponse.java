/*
 * Gson maps the reply's status and total_results keys into these fields; total_results lands in a
 * boxed Integer, null when absent.
 */
package com.app.weopined.model.News;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the news service's top-headlines call.
 */
public class NewsResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("total_results")
    @Expose
    private Integer totalResults;

    public String getStatus() {
        return status;
    }
}
