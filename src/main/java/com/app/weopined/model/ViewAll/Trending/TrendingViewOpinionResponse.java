/*
 * Gson target for a flat opinion list built from the same Opinion type as the view-all threads. It
 * has no Meta, so the reply carries no paging data.
 */
package com.app.weopined.model.ViewAll.Trending;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrendingViewOpinionResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("opinions")
    @Expose
    private List<Opinion> opinions;

    public String getStatus() {
        return status;
    }

    public Integer getResult() {
        return result;
    }

    public List<Opinion> getOpinions() {
        return opinions;
    }
}
