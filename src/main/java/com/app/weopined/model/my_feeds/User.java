/*
 * Realm-storable author record filled by Gson and also Serializable. Getters and setters forward
 * to realmGet$ and realmSet$; unmanaged, these use the private fields, while a Realm-managed proxy
 * overrides them to use the stored row. Because the row's values are not in those fields, a
 * managed User must be copied out of Realm as an unmanaged object before Java serialization.
 */
package com.app.weopined.model.my_feeds;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_app_weopined_model_my_feeds_UserRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * The author of a Feed or Community, stored in Realm under the name "User".
 */
public class User extends RealmObject implements com_app_weopined_model_my_feeds_UserRealmProxyInterface, Serializable {

    /**
     * Boxed Integer with no primary key declared, so Realm does not merge two stored authors that
     * share an id.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("unique_id")
    @Expose
    private String uniqueId;
    @SerializedName("profile_url")
    @Expose
    private String profileUrl;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * A numeric flag, not a Boolean; it is null when absent, so unboxing it into an int throws.
     */
    @SerializedName("is_followed")
    @Expose
    private Integer isFollowed;

    /**
     * Only a Realm proxy passes this instanceof check and injects its object context. Gson and new
     * create plain instances that skip it.
     */
    public User() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Integer getId() {
        return realmGet$id();
    }

    public void setId(Integer id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getUsername() {
        return realmGet$username();
    }

    public void setUsername(String username) {
        realmSet$username(username);
    }

    public String getUniqueId() {
        return realmGet$uniqueId();
    }

    public void setUniqueId(String uniqueId) {
        realmSet$uniqueId(uniqueId);
    }

    public String getProfileUrl() {
        return realmGet$profileUrl();
    }

    public void setProfileUrl(String profileUrl) {
        realmSet$profileUrl(profileUrl);
    }

    public String getImage() {
        return realmGet$image();
    }

    public void setImage(String image) {
        realmSet$image(image);
    }

    public Integer getIsFollowed() {
        return realmGet$isFollowed();
    }

    /**
     * On a managed User this writes the row and needs an open write transaction. On an unmanaged
     * one it only sets the field.
     */
    public void setIsFollowed(Integer isFollowed) {
        realmSet$isFollowed(isFollowed);
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$username() {
        return username;
    }

    @Override
    public String realmGet$uniqueId() {
        return uniqueId;
    }

    @Override
    public String realmGet$profileUrl() {
        return profileUrl;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public Integer realmGet$isFollowed() {
        return isFollowed;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$username(String username) {
        this.username = username;
    }

    @Override
    public void realmSet$uniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public void realmSet$profileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$isFollowed(Integer isFollowed) {
        this.isFollowed = isFollowed;
    }
}
