/*
 * Holds one comment as parsed by Gson; the like and disagree counts and flags have setters so a
 * holder can update them after a reaction, while the text, ids, author and reply count stay as
 * parsed.
 */
package com.app.weopined.model.Comment;

import com.app.weopined.model.my_feeds.User_;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A comment or a reply. Its user has the same shape as the user of a feed's latest comment.
 */
public class Comment {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    /**
     * Boxed, so a comment whose reply omits parent_id has null here.
     */
    @SerializedName("parent_id")
    @Expose
    private Integer parentId;
    @SerializedName("comment")
    @Expose
    private String comment;
    /**
     * media is a plain string from the JSON; no check of its form happens here.
     */
    @SerializedName("media")
    @Expose
    private String media;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Counts are boxed Integers: an absent key gives null, and getLikesCount() + 1 would then
     * throw.
     */
    @SerializedName("likes_count")
    @Expose
    private Integer likesCount;
    @SerializedName("disagree_count")
    @Expose
    private Integer disagreeCount;
    /**
     * Integer flags rather than booleans, so a test such as getIsLiked() == 1 unboxes and throws
     * when the key was missing.
     */
    @SerializedName("is_liked")
    @Expose
    private Integer isLiked;
    /**
     * The field and accessor keep the snake_case name is_disagreed, unlike isLiked beside it.
     */
    @SerializedName("is_disagreed")
    @Expose
    private Integer is_disagreed;
    @SerializedName("replies_count")
    @Expose
    private Integer repliesCount;
    @SerializedName("user")
    @Expose
    private User_ user;

    public Integer getId() {
        return id;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getParentId() {
        return parentId;
    }

    public String getComment() {
        return comment;
    }

    public String getMedia() {
        return media;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(Integer likesCount) {
        this.likesCount = likesCount;
    }

    public Integer getDisagreeCount() {
        return disagreeCount;
    }

    public void setDisagreeCount(Integer disagreeCount) {
        this.disagreeCount = disagreeCount;
    }

    public Integer getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(Integer isLiked) {
        this.isLiked = isLiked;
    }

    public Integer getIs_disagreed() {
        return is_disagreed;
    }

    public void setIs_disagreed(Integer is_disagreed) {
        this.is_disagreed = is_disagreed;
    }

    public Integer getRepliesCount() {
        return repliesCount;
    }

    public User_ getUser() {
        return user;
    }
}
