/*
 * Gson holder of paging data with all three fields boxed. A missing has_more_pages gives null, and
 * unboxing it in a condition throws a NullPointerException.
 */
package com.app.weopined.model.my_feeds;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Paging block shared by the paged list responses.
 */
public class Meta {

    @SerializedName("last_page")
    @Expose
    private Integer lastPage;
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("has_more_pages")
    @Expose
    private Boolean hasMorePages;

    public Integer getLastPage() {
        return lastPage;
    }

    public Integer getTotal() {
        return total;
    }

    public Boolean getHasMorePages() {
        return hasMorePages;
    }
}
