/*
 * Holds one user record that Gson fills from JSON and Realm can persist. Public getters and
 * setters never touch the fields directly. Each calls the matching realmGet$ or realmSet$ method,
 * which on a plain instance reads or writes the field. A managed Realm proxy implementing
 * RealmObjectProxy can override those accessors to supply its own storage. The constructor's proxy
 * check is the only logic beyond plain field access.
 */
package com.app.weopined.model.ThreadListing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.com_app_weopined_model_ThreadListing_UserRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm records this model under the name "ThreadsUser" instead of its simple class name User.
 */
@RealmClass(name = "ThreadsUser")
public class User  extends RealmObject implements com_app_weopined_model_ThreadListing_UserRealmProxyInterface {

    @SerializedName("unique_id")
    private String uniqueId;
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("profile_url")
    private String profileUrl;

    /**
     * For a plain new User() the instanceof test is false and nothing happens. Only a Realm proxy
     * instance gets its object context injected here, before any accessor runs.
     */
    public User() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Long getId() {
        return realmGet$id();
    }

    public void setId(Long id) {
        realmSet$id(id);
    }

    public String getImage() {
        return realmGet$image();
    }

    public void setImage(String image) {
        realmSet$image(image);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getProfileUrl() {
        return realmGet$profileUrl();
    }

    public void setProfileUrl(String profileUrl) {
        realmSet$profileUrl(profileUrl);
    }

    public String getUniqueId() {
        return realmGet$uniqueId();
    }

    public void setUniqueId(String uniqueId) {
        realmSet$uniqueId(uniqueId);
    }

    public String getUsername() {
        return realmGet$username();
    }

    public void setUsername(String username) {
        realmSet$username(username);
    }

    /**
     * Getters call this instead of reading id, so a managed proxy's override returns the stored
     * value. id is a boxed Long and is null until set.
     */
    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$profileUrl() {
        return profileUrl;
    }

    @Override
    public String realmGet$uniqueId() {
        return uniqueId;
    }

    @Override
    public String realmGet$username() {
        return username;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$profileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    @Override
    public void realmSet$uniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public void realmSet$username(String username) {
        this.username = username;
    }
}
