/*
 * A list of articles with status and the my_feeds Meta object, the entries parsed from the
 * posts_result key.
 */
package com.app.weopined.model.GetLatest;

import com.app.weopined.model.my_feeds.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LatestResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("meta")
    @Expose
    private Meta meta;
    /**
     * Null when the key is absent; check before iterating.
     */
    @SerializedName("posts_result")
    @Expose
    private List<PostsResult> postsResult;

    public String getStatus() {
        return status;
    }

    public Meta getMeta() {
        return meta;
    }

    public List<PostsResult> getPostsResult() {
        return postsResult;
    }
}
