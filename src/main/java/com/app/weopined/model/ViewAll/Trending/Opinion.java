/*
 * Plain Gson model of one opinion, nested under ThreadsWithOpinion or listed directly in
 * TrendingViewOpinionResponse. Its author is a ThreadListing User and its link previews are this
 * package's Link. It is not a Realm object, so instances live only in memory. Only likes and
 * isLiked have setters, which makes them the only fields that can change after parsing.
 */
package com.app.weopined.model.ViewAll.Trending;

import com.app.weopined.model.ThreadListing.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An opinion in a "view all" thread slider. Ids and counters are Long.
 */
public class Opinion {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("user_id")
    @Expose
    private Long userId;
    @SerializedName("post_id")
    @Expose
    private Long postId;
    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("body")
    @Expose
    private String body;
    /**
     * Null when cover is absent, and an empty array gives an empty list, so check both before
     * taking the first entry.
     */
    @SerializedName("cover")
    @Expose
    private List<String> cover;
    @SerializedName("cover_type")
    @Expose
    private String coverType;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("links")
    @Expose
    private List<Link> links;
    @SerializedName("likes")
    @Expose
    private Long likes;
    @SerializedName("comments")
    @Expose
    private Long comments;
    /**
     * Kept as a number, not a Boolean, so compare its value. Change it together with likes so the
     * count and the liked state stay consistent.
     */
    @SerializedName("is_liked")
    @Expose
    private Long isLiked;
    @SerializedName("formatted_date")
    @Expose
    private String formattedDate;
    @SerializedName("user")
    @Expose
    private User user;

    public Long getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getPostId() {
        return postId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getType() {
        return type;
    }

    public String getBody() {
        return body;
    }

    public List<String> getCover() {
        return cover;
    }

    public String getCoverType() {
        return coverType;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public List<Link> getLinks() {
        return links;
    }

    public Long getLikes() {
        return likes;
    }

    public void setLikes(Long likes) {
        this.likes = likes;
    }

    public Long getComments() {
        return comments;
    }

    public Long getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(Long isLiked) {
        this.isLiked = isLiked;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public User getUser() {
        return user;
    }
}
