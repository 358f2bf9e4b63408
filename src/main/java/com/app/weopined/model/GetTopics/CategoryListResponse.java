/*
 * Reply carrying the list of categories with status and result; each Category has a primitive id
 * and a mutable selected flag.
 */
package com.app.weopined.model.GetTopics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryListResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private Integer result;
    /**
     * Null when the key is absent.
     */
    @SerializedName("categories")
    @Expose
    private List<Category> categories;

    public String getStatus() {
        return status;
    }

    public Integer getResult() {
        return result;
    }

    public List<Category> getCategories() {
        return categories;
    }
}
