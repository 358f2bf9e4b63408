/*
 * Models one comment as Gson reads it from JSON, with its author nested as a ThreadListing User,
 * and as a Realm object it can be stored. Every public getter and setter forwards to a realmGet$
 * or realmSet$ accessor. On a plain instance that accessor simply reads or writes the backing
 * field, and a managed Realm proxy takes over those accessors. All numeric fields are boxed
 * Integers, so a key missing from the JSON leaves null rather than zero.
 */
package com.app.weopined.model.ViewAll.Trending;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_app_weopined_model_ViewAll_Trending_LatestCommentsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class LatestComments extends RealmObject
        implements com_app_weopined_model_ViewAll_Trending_LatestCommentsRealmProxyInterface {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Read as a boxed Integer. Unboxing getParentId() into an int throws NullPointerException when
     * the JSON had no parent_id or a null one.
     */
    @SerializedName("parent_id")
    @Expose
    private Integer parentId;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("media")
    @Expose
    private String media;
    @SerializedName("short_opinion_id")
    @Expose
    private Integer shortOpinionId;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    /**
     * Kept exactly as the server's integer flag. Nothing here turns it into a boolean, so callers
     * compare against the number themselves.
     */
    @SerializedName("is_active")
    @Expose
    private Integer isActive;
    /**
     * Both timestamps are stored as the raw strings from JSON, with no parsing or time-zone
     * handling in this class.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Fully qualified so the nested "user" object is read as the ThreadListing User, which Realm
     * stores under "ThreadsUser". On a managed object this field is a link to that record.
     */
    @SerializedName("user")
    @Expose
    private com.app.weopined.model.ThreadListing.User user;

    /**
     * Injects the Realm object context only when this instance is a proxy; a plain new
     * LatestComments() skips the block.
     */
    public LatestComments() {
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

    public Integer getParentId() {
        return realmGet$parentId();
    }

    public void setParentId(Integer parentId) {
        realmSet$parentId(parentId);
    }

    public String getComment() {
        return realmGet$comment();
    }

    public void setComment(String comment) {
        realmSet$comment(comment);
    }

    public String getMedia() {
        return realmGet$media();
    }

    public void setMedia(String media) {
        realmSet$media(media);
    }

    public Integer getShortOpinionId() {
        return realmGet$shortOpinionId();
    }

    public void setShortOpinionId(Integer shortOpinionId) {
        realmSet$shortOpinionId(shortOpinionId);
    }

    public Integer getUserId() {
        return realmGet$userId();
    }

    public void setUserId(Integer userId) {
        realmSet$userId(userId);
    }

    public Integer getIsActive() {
        return realmGet$isActive();
    }

    public void setIsActive(Integer isActive) {
        realmSet$isActive(isActive);
    }

    public String getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(String createdAt) {
        realmSet$createdAt(createdAt);
    }

    public String getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setUpdatedAt(String updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    /**
     * Goes through realmGet$user() so that a managed instance returns the linked user. It is null
     * when the JSON had no "user" key.
     */
    public com.app.weopined.model.ThreadListing.User getUser() {
        return realmGet$user();
    }

    public void setUser(com.app.weopined.model.ThreadListing.User user) {
        realmSet$user(user);
    }

    @Override
    public String realmGet$comment() {
        return comment;
    }

    @Override
    public String realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public Integer realmGet$isActive() {
        return isActive;
    }

    @Override
    public String realmGet$media() {
        return media;
    }

    @Override
    public Integer realmGet$parentId() {
        return parentId;
    }

    @Override
    public Integer realmGet$shortOpinionId() {
        return shortOpinionId;
    }

    @Override
    public String realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public com.app.weopined.model.ThreadListing.User realmGet$user() {
        return user;
    }

    @Override
    public Integer realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$comment(String comment) {
        this.comment = comment;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$isActive(Integer isActive) {
        this.isActive = isActive;
    }

    @Override
    public void realmSet$media(String media) {
        this.media = media;
    }

    @Override
    public void realmSet$parentId(Integer parentId) {
        this.parentId = parentId;
    }

    @Override
    public void realmSet$shortOpinionId(Integer shortOpinionId) {
        this.shortOpinionId = shortOpinionId;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void realmSet$user(com.app.weopined.model.ThreadListing.User user) {
        this.user = user;
    }

    /**
     * Like each realmSet$ here, this only assigns the field. On a plain instance the assignment
     * alone writes nothing to a database.
     */
    @Override
    public void realmSet$userId(Integer userId) {
        this.userId = userId;
    }

}
