/*
 * In-memory slider item, with no Gson or Realm annotations, carrying a post's image, title, body
 * and counts plus a Feed. The constructor fills five fields, and every other value is set later
 * through setters, so unset values stay null. Three string getters turn null into an empty string,
 * and two pairs of accessors alias the same field.
 */
package com.app.weopined.model.dummymodel;

import com.app.weopined.model.PostListing.ShareUrls;
import com.app.weopined.model.my_feeds.Feed;

public class SliderModel {
    private String imageUrl,Title,body,opinion_desc;
    /**
     * All boxed Integers, so they read as null, not zero, until a setter runs. Unboxing one before
     * then throws NullPointerException.
     */
    private Integer postId,userId,followers_count,opinions_count,isLiked;
    private Long view_count;
    private String postedAt,userProfileImg,userPostedBy;
    private ShareUrls shareUrls;

    private Feed opinion;



    public Feed getOpinion() {
        return opinion;
    }

    public void setOpinion(Feed opinion) {
        this.opinion = opinion;
    }

    public Integer getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(Integer isLiked) {
        this.isLiked = isLiked;
    }

    public ShareUrls getShareUrls() {
        return shareUrls;
    }

    public void setShareUrls(ShareUrls shareUrls) {
        this.shareUrls = shareUrls;
    }

    /**
     * Sets only imageUrl, Title, body, postId and opinion_desc. userId, the counts, isLiked,
     * view_count, the poster fields, shareUrls and opinion remain null.
     */
    public SliderModel(String imageUrl,String Title,String body, Integer postId, String opinion_desc) {
        this.imageUrl = imageUrl;
        this.Title = Title;
        this.body = body;
        this.postId = postId;
        this.opinion_desc = opinion_desc;
    }



    /**
     * Reads the same isLiked field as getIsLiked(), and setLiked() writes the same field as
     * setIsLiked(), so either pair sees the other's changes.
     */
    public Integer isLiked() {
        return isLiked;
    }

    public void setLiked(Integer liked) {
        this.isLiked = liked;
    }

    public Integer getOpinions_count() {
        return opinions_count;
    }

    public void setOpinions_count(Integer opinions_count) {
        this.opinions_count = opinions_count;
    }

    public Integer getFollowers_count() {
        return followers_count;
    }

    public void setFollowers_count(Integer followers_count) {
        this.followers_count = followers_count;
    }

    public Long getView_count() {
        return view_count;
    }

    public void setView_count(Long view_count) {
        this.view_count = view_count;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Returns "" rather than null when nothing was set, so callers can use the result without a
     * null check. getUserPostedBy and getUserProfileImg follow the same rule, though their setters
     * still accept null.
     */
    public String getPostedAt() {
        return postedAt == null ?"":postedAt;
    }

    public void setPostedAt(String postedAt) {
        this.postedAt = postedAt;
    }

    public String getUserPostedBy() {
        return userPostedBy == null ? "":userPostedBy;
    }

    public void setUserPostedBy(String userPostedBy) {
        this.userPostedBy = userPostedBy;
    }

    public String getUserProfileImg() {
        return userProfileImg == null ?"":userProfileImg;
    }

    public void setUserProfileImg(String userProfileImg) {
        this.userProfileImg = userProfileImg;
    }

    public String getOpinion_desc() {
        return opinion_desc;
    }

    public void setOpinion_desc(String opinion_desc) {
        this.opinion_desc = opinion_desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getPostId() {
        return postId;
    }

    public void setPostId(Integer postId) {
        this.postId = postId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Alias for imageUrl: getImage/setImage and getImageUrl/setImageUrl read and write one field,
     * so either setter replaces the value given to the constructor.
     */
    public String getImage() {
        return imageUrl;
    }

    public void setImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
