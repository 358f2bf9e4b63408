/*
 * A list of the user's bookmarks with status and the my_feeds Meta object shared by the other list
 * replies; each Post entry wraps its article as a Post_.
 */
package com.app.weopined.model.Bookmark;

import com.app.weopined.model.my_feeds.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookmarkResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("meta")
    @Expose
    private Meta meta;
    @SerializedName("posts")
    @Expose
    private List<Post> posts;

    public String getStatus() {
        return status;
    }

    public Meta getMeta() {
        return meta;
    }

    public List<Post> getPosts() {
        return posts;
    }
}
