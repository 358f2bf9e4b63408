/*
 * A bookmark entry as parsed by Gson; the article's own fields sit one level down in the nested
 * Post_ object.
 */
package com.app.weopined.model.Bookmark;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One bookmark entry: who bookmarked it and the article itself.
 */
public class Post {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("user_id")
    @Expose
    private Long userId;
    /**
     * id is the bookmark entry's own key; the article's id is carried here and again inside post.
     */
    @SerializedName("post_id")
    @Expose
    private Long postId;
    @SerializedName("post")
    @Expose
    private Post_ post;

    public Long getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getPostId() {
        return postId;
    }

    public Post_ getPost() {
        return post;
    }
}
