/*
 * Read-only Gson model for a hashtag thread: id, name, view count and a follow flag, with every
 * field boxed so absent keys read as null.
 */
package com.app.weopined.model.Search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A hashtag thread. The single-thread listings also read it as their header.
 */
public class Thread {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("views")
    @Expose
    private Long views;
    /**
     * An Integer flag, not a boolean; Gson reads it from a JSON number, and a true or false value
     * under is_followed would make parsing fail.
     */
    @SerializedName("is_followed")
    @Expose
    private Integer isFollowed;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Long getViews() {
        return views;
    }

    public Integer getIsFollowed() {
        return isFollowed;
    }
}
