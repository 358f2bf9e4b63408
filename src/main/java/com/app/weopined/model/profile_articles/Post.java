/*
 * Gson target for one article: ids, text in two forms, counters, the viewer's like and bookmark
 * flags and the nested author. Likes count, like flag and bookmark flag are the only fields with
 * setters, so a screen can change them in place after a like or bookmark action and redraw from
 * the same object. Post is not Serializable, unlike the profile models.
 */
package com.app.weopined.model.profile_articles;

import com.app.weopined.model.Search.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An article as listed on a profile and as read on its details screen.
 */
public class Post {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * body and plainbody arrive as separate keys; this class does no conversion between them.
     */
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("plainbody")
    @Expose
    private String plainbody;
    @SerializedName("coverimage")
    @Expose
    private String coverimage;
    /**
     * readtime, views and the counts are boxed, so any of them can be null when the key is
     * missing.
     */
    @SerializedName("readtime")
    @Expose
    private Integer readtime;
    @SerializedName("views")
    @Expose
    private Integer views;
    @SerializedName("likes_count")
    @Expose
    private Integer likesCount;
    @SerializedName("comments_count")
    @Expose
    private Integer commentsCount;
    @SerializedName("is_liked")
    @Expose
    private Integer isLiked;
    @SerializedName("is_bookmarked")
    @Expose
    private Integer isBookmarked;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * The author, typed as the User class from the Search model package.
     */
    @SerializedName("user")
    @Expose
    private User user;

    public Integer getId() {
        return id;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getPlainbody() {
        return plainbody;
    }

    public String getCoverimage() {
        return coverimage;
    }

    public Integer getReadtime() {
        return readtime;
    }

    public Integer getViews() {
        return views;
    }

    public Integer getLikesCount() {
        return likesCount;
    }

    /**
     * Only changes this object; nothing here sends the new count to the server.
     */
    public void setLikesCount(Integer likesCount) {
        this.likesCount = likesCount;
    }

    public Integer getCommentsCount() {
        return commentsCount;
    }

    public Integer getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(Integer isLiked) {
        this.isLiked = isLiked;
    }

    public Integer getIsBookmarked() {
        return isBookmarked;
    }

    public void setIsBookmarked(Integer isBookmarked) {
        this.isBookmarked = isBookmarked;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public User getUser() {
        return user;
    }
}
