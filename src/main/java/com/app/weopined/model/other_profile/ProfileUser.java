/*
 * Read-only, Gson-filled holder for another user's public profile, with counts and relation flags
 * next to the text fields. Every field is a String, Long or Integer, so the whole object
 * serializes with OtherProfileResponse when placed in a Bundle.
 */
package com.app.weopined.model.other_profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Another user's public profile. isFollowed and isBlocked are 1 or 0. The link getters are called
 * with isEmpty(), so the JSON should carry "" rather than null.
 */
public class ProfileUser implements Serializable {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("bio")
    @Expose
    private String bio;
    @SerializedName("keywords")
    @Expose
    private String keyWords;
    /**
     * Counts are boxed Integers; a missing key gives null, so unboxing one into an int throws a
     * NullPointerException.
     */
    @SerializedName("followers_count")
    @Expose
    private Integer followersCount;
    @SerializedName("following_count")
    @Expose
    private Integer followingCount;
    /**
     * Integer flags, not booleans, so a caller compares against 1; with a null value, a comparison
     * like getIsFollowed() == 1 throws on unboxing.
     */
    @SerializedName("is_followed")
    @Expose
    private Integer isFollowed;
    @SerializedName("is_blocked")
    @Expose
    private Integer isBlocked;
    /**
     * Carries fewer links than Profile: there is no Facebook, Twitter or LinkedIn field here, so
     * Gson ignores those keys if the reply sends them.
     */
    @SerializedName("profile_url")
    @Expose
    private String profileUrl;
    @SerializedName("website_url")
    @Expose
    private String websiteUrl;
    @SerializedName("instagram_url")
    @Expose
    private String instagramUrl;
    @SerializedName("youtube_channel_url")
    @Expose
    private String youtubeChannelUrl;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getImage() {
        return image;
    }

    public String getBio() {
        return bio;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public Integer getFollowersCount() {
        return followersCount;
    }

    public Integer getFollowingCount() {
        return followingCount;
    }

    public Integer getIsFollowed() {
        return isFollowed;
    }

    public Integer getIsBlocked() {
        return isBlocked;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public String getInstagramUrl() {
        return instagramUrl;
    }

    public String getYoutubeChannelUrl() {
        return youtubeChannelUrl;
    }
}
