/*
 * Wraps the JSON reply that carries a list of topic categories and a status string. Both fields
 * have setters, so the response can also be built in code.
 */
package com.app.weopined.model.GetTopics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicResponse {

    @SerializedName("categories_result")
    private List<CategoriesResult> categoriesResult;

    @Expose
    private String status;

    public List<CategoriesResult> getCategoriesResult() {
        return categoriesResult;
    }

    public void setCategoriesResult(List<CategoriesResult> categoriesResult) {
        this.categoriesResult = categoriesResult;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
