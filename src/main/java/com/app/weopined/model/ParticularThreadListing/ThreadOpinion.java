/*
 * Holds one opinion as Gson reads it from a JSON response: its counts, the current user's like and
 * agree state, a few latest comments and the author. Gson fills every field by reflection from the
 * snake_case keys named in the annotations. The getters return those values as they are, and the
 * few setters let the like and agree/disagree state change after parsing.
 */
package com.app.weopined.model.ParticularThreadListing;

import com.app.weopined.model.ThreadListing.Link;
import com.app.weopined.model.ThreadListing.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An opinion of one thread's listing, also used for profile opinion lists. userId is an Integer
 * while id and postId are Long.
 */
public class ThreadOpinion {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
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
    /**
     * This and the other boxed number fields stay null when the key is missing from the JSON, so
     * unboxing a getter result into an int throws in that case.
     */
    @SerializedName("likes")
    @Expose
    private Integer likes;
    @SerializedName("comments")
    @Expose
    private Integer comments;
    /**
     * A numeric flag, unlike isAgreed and isDisagreed below, which are booleans, so the like state
     * and the agree state are read and set in different ways.
     */
    @SerializedName("is_liked")
    @Expose
    private Integer isLiked;
    @SerializedName("agree")
    @Expose
    private Integer agree;
    @SerializedName("disagree")
    @Expose
    private Integer disagree;
    /**
     * A primitive boolean, so a missing key leaves it false rather than null.
     */
    @SerializedName("is_agreed")
    @Expose
    private boolean isAgreed;
    @SerializedName("is_disagreed")
    @Expose
    private boolean isDisagreed;
    @SerializedName("formatted_date")
    @Expose
    private String formattedDate;
    @SerializedName("latest_comments")
    @Expose
    private List<LatestComment> latestComments;
    @SerializedName("user")
    @Expose
    private User user;

    public Long getId() {
        return id;
    }

    public Integer getUserId() {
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

    /**
     * Returns the parsed list itself, not a copy, so adding or removing items changes this
     * opinion; the links and latestComments getters behave the same.
     */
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

    public Integer getLikes() {
        return likes;
    }

    /**
     * Only likes, isLiked, agree, disagree and the two agreed flags have setters; every other
     * field keeps whatever Gson parsed.
     */
    public void setLikes(Integer likes) {
        this.likes = likes;
    }

    public Integer getComments() {
        return comments;
    }

    public Integer getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(Integer isLiked) {
        this.isLiked = isLiked;
    }

    public Integer getAgree() {
        return agree;
    }

    public void setAgree(Integer agree) {
        this.agree = agree;
    }

    public Integer getDisagree() {
        return disagree;
    }

    public void setDisagree(Integer disagree) {
        this.disagree = disagree;
    }

    public boolean isAgreed() {
        return isAgreed;
    }

    /**
     * Nothing here ties this flag to isDisagreed, so a caller that sets one and means to clear the
     * other must call both setters.
     */
    public void setAgreed(boolean isAgreed) {
        this.isAgreed = isAgreed;
    }

    public boolean isDisagreed() {
        return isDisagreed;
    }

    public void setDisagreed(boolean isDisagreed) {
        this.isDisagreed = isDisagreed;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public List<LatestComment> getLatestComments() {
        return latestComments;
    }

    public User getUser() {
        return user;
    }
}
