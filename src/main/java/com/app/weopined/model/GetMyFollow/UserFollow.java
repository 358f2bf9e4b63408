/*
 * Holds one user entry from a follow list, which Gson parses and Realm can store. Unlike the
 * community models, every field has both a getter and a setter, so code can build or edit entries
 * as well as read them. All fields are boxed types, so any key missing from the JSON leaves its
 * field null.
 */
package com.app.weopined.model.GetMyFollow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class UserFollow extends RealmObject {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("username")
    private String username;
    /**
     * uniqueId is a string read from "unique_id" and is separate from the numeric id.
     */
    @Expose
    @SerializedName("unique_id")
    private String uniqueId;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("profile_url")
    private String profileUrl;
    /**
     * The JSON keys "Follower_no" and "Following_no" begin with a capital letter, and Gson matches
     * them by exact case, so these names must keep that case for the counts to fill.
     */
    @Expose
    @SerializedName("Follower_no")
    private Integer follower_no;
    @Expose
    @SerializedName("Following_no")
    private Integer following_no;

    /**
     * Realm needs a public constructor with no arguments for RealmObject subclasses.
     */
    public  UserFollow(){

    }

    public Integer getId() {
        return id;
    }

    /**
     * On an object that Realm manages, this setter and the others must run inside a write
     * transaction.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }


    public Integer getFollower_no() {
        return follower_no;
    }

    public void setFollower_no(Integer follower_no) {
        this.follower_no = follower_no;
    }

    public Integer getFollowing_no() {
        return following_no;
    }

    public void setFollowing_no(Integer following_no) {
        this.following_no = following_no;
    }
}
