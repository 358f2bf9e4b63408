/*
 * Read-only holder for the signed-in user's profile as Gson fills it; there are no setters, so
 * values change only by parsing a new reply. All fields are String or Long, both Serializable, so
 * the object serializes whole when its parent response is put in a Bundle.
 */
package com.app.weopined.model.my_profile_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The profile fields the edit screen and the bio tab show. keyWords is sent and read under
 * "keywords". The link getters are called with isEmpty(), so the JSON should carry "" rather than
 * null.
 */
public class Profile implements Serializable {

    /**
     * Long here, while User_ keeps its id as Integer, so ids from the two models compare equal
     * only after conversion.
     */
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("gender")
    @Expose
    private String gender;
    /**
     * Kept as the raw string from the JSON; no date parsing happens in this class.
     */
    @SerializedName("birthdate")
    @Expose
    private String birthdate;
    @SerializedName("bio")
    @Expose
    private String bio;
    /**
     * Renaming the Java field is harmless as long as the annotation value stays; changing the
     * value makes Gson leave the field null.
     */
    @SerializedName("keywords")
    @Expose
    private String keyWords;
    @SerializedName("profile_url")
    @Expose
    private String profileUrl;
    /**
     * Each social link is its own nullable String; a key missing from the reply leaves its getter
     * returning null.
     */
    @SerializedName("facebook_url")
    @Expose
    private String facebookUrl;
    @SerializedName("twitter_url")
    @Expose
    private String twitterUrl;
    @SerializedName("linkedin_url")
    @Expose
    private String linkedinUrl;
    @SerializedName("instagram_url")
    @Expose
    private String instagramUrl;
    @SerializedName("youtube_channel_url")
    @Expose
    private String youtubeChannelUrl;
    @SerializedName("website_url")
    @Expose
    private String websiteUrl;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getImage() {
        return image;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getBio() {
        return bio;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public String getLinkedinUrl() {
        return linkedinUrl;
    }

    public String getInstagramUrl() {
        return instagramUrl;
    }

    public String getYoutubeChannelUrl() {
        return youtubeChannelUrl;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }
}
