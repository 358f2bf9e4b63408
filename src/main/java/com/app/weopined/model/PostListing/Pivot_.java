/*
 * Holds the link row nested in a Thread, pairing a post_id with a thread_id. It has only getters
 * and no setters, so its values arrive only through Gson's field reflection.
 */
package com.app.weopined.model.PostListing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Link row between a post and a thread.
 */
public class Pivot_ extends RealmObject {

    @SerializedName("post_id")
    @Expose
    private Integer postId;
    /**
     * Boxed Integer, so it is null when the key is missing.
     */
    @SerializedName("thread_id")
    @Expose
    private Integer threadId;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public Integer getPostId() {
        return postId;
    }

    public Integer getThreadId() {
        return threadId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
