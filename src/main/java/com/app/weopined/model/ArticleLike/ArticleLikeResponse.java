/*
 * Reply to liking or unliking an article, parsed by Gson.
 */
package com.app.weopined.model.ArticleLike;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * result is 1 when the article is now liked and 0 when the like was removed; total is the new like
 * count.
 */
public class ArticleLikeResponse {

    /**
     * Long, so a check against 1 needs 1L with equals; Long.valueOf(1).equals(1) is false because
     * 1 boxes to Integer.
     */
    @SerializedName("result")
    @Expose
    private Long result;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("total")
    @Expose
    private Integer total;

    public Long getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public Integer getTotal() {
        return total;
    }
}
