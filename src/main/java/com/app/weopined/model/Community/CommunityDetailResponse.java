/*
 * Wraps the JSON reply for a single community, holding a numeric result, a status string and the
 * Community parsed from the "community" key.
 */
package com.app.weopined.model.Community;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommunityDetailResponse {

    @Expose
    private Long result;
    @Expose
    private String status;
    @Expose
    @SerializedName("community")
    private Community community;

    public Long getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public Community getCommunity() {
        return community;
    }
}
