/*
 * One thread of the trending view-all page: the thread id and name with its opinions. The opinions
 * list keeps the JSON order and is null when the key is missing.
 */
package com.app.weopined.model.ViewAll.Trending;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThreadsWithOpinion {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("opinions")
    @Expose
    private List<Opinion> opinions;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Opinion> getOpinions() {
        return opinions;
    }
}
