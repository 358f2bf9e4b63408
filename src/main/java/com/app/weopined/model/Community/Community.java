/*
 * Holds one community record that Gson parses from JSON and that Realm can store, since the class
 * extends RealmObject; it also implements Serializable. Each field takes its value from the JSON
 * key named in its @SerializedName. The class has only getters, so values come from Gson or Realm
 * and callers cannot change them.
 */
package com.app.weopined.model.Community;

import com.app.weopined.model.PostListing.Category;
import com.app.weopined.model.my_feeds.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class Community extends RealmObject implements Serializable {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("user_id")
    private Integer userId;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * The JSON key "description" fills body, so getBody returns the community's description text.
     */
    @Expose
    @SerializedName("description")
    private String body;
    @Expose
    @SerializedName("is_active")
    private Integer isActive;

    /**
     * A boxed Long, so getMembers_count returns null when the key is absent rather than zero.
     */
    @Expose
    @SerializedName("members_count")
    private Long members_count;

    /**
     * The "contest_category" key fills this numeric id; the nested object from the "category" key
     * is held separately in category.
     */
    @Expose
    @SerializedName("contest_category")
    private Integer category_id;

    @Expose
    @SerializedName("uuid")
    private String uuid;

    @Expose
    @SerializedName("cover_image")
    private String coverimage;

    @Expose
    @SerializedName("image")
    private String image;

    /**
     * Kept as the raw JSON string; this class does no date parsing.
     */
    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("category")
    private Category category;

    @Expose
    @SerializedName("user")
    private User user;


    /**
     * Realm needs a public constructor with no arguments to build instances of RealmObject
     * subclasses.
     */
    public Community() {
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public String getBody() {
        return body;
    }

    public String getUuid() {
        return uuid;
    }

    public String getCoverimage() {
        return coverimage;
    }

    public String getImage() {

        return image;
    }

    public Integer getCategory_id() {
        return category_id;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public User getUser() {
        return user;
    }

    public Long getMembers_count() {
        return members_count;
    }

    public Category getCategory() {
        return category;
    }
}
