/*
 * Gson fills each article's text, counters, viewer flags and author; setters exist only for the
 * like count, like flag and bookmark flag, so those can change in place after the viewer toggles
 * them while the rest stays as parsed.
 */
package com.app.weopined.model.GetLatest;

import com.app.weopined.model.PostListing.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One article of a paged article list.
 */
public class PostsResult {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("user_id")
    @Expose
    private Long userId;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * plainbody is stored as sent; no trimming or tag stripping happens here.
     */
    @SerializedName("plainbody")
    @Expose
    private String plainbody;
    @SerializedName("coverimage")
    @Expose
    private String coverimage;
    @SerializedName("readtime")
    @Expose
    private Integer readtime;
    @SerializedName("views")
    @Expose
    private Integer views;
    /**
     * Boxed counters are null when their key is absent, and getLikesCount() + 1 then throws
     * NullPointerException.
     */
    @SerializedName("likes_count")
    @Expose
    private Integer likesCount;
    @SerializedName("comments_count")
    @Expose
    private Integer commentsCount;
    /**
     * isLiked is an Integer but isBookmarked is a Long, so equals checks need 1 and 1L
     * respectively; getIsBookmarked().equals(1) is false because 1 boxes to Integer.
     */
    @SerializedName("is_liked")
    @Expose
    private Integer isLiked;
    @SerializedName("is_bookmarked")
    @Expose
    private Long isBookmarked;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * User here is the PostListing package's User, not the Search or ThreadListing one used by
     * other lists.
     */
    @SerializedName("user")
    @Expose
    private User user;

    public Long getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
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

    public Long getIsBookmarked() {
        return isBookmarked;
    }

    public void setIsBookmarked(Long isBookmarked) {
        this.isBookmarked = isBookmarked;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public User getUser() {
        return user;
    }
}
