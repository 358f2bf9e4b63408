/*
 * Collects one search reply into a status text and four lists of this package's model types. Each
 * list is null rather than empty when its key is absent.
 */
package com.app.weopined.model.Search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("posts")
    @Expose
    private List<Post> posts;
    /**
     * Thread is the same-package model, not java.lang.Thread: a class in the same package shadows
     * the implicit java.lang import, so this list holds hashtag thread records.
     */
    @SerializedName("threads")
    @Expose
    private List<Thread> threads;
    @SerializedName("categories")
    @Expose
    private List<Category> categories;
    @SerializedName("users")
    @Expose
    private List<User> users;

    public String getStatus() {
        return status;
    }

    public List<Post> getPosts() {
        return posts;
    }

    public List<Thread> getThreads() {
        return threads;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public List<User> getUsers() {
        return users;
    }
}
