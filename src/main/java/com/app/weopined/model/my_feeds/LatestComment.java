/*
 * Realm-storable comment record that Gson fills from a feed's latest comment and that can be
 * written to Realm with its feed. Each public getter and setter forwards to a realmGet$ or
 * realmSet$ method. On an unmanaged instance these touch the private fields directly, while a
 * Realm-managed proxy overrides them to read and write the stored row, so reads must go through
 * the accessors. Managed instances follow Realm's rules: setters need an open write transaction,
 * and accessors must run on the thread that owns the Realm.
 */
package com.app.weopined.model.my_feeds;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_app_weopined_model_my_feeds_LatestCommentRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * The newest comment shown under a feed card. Its user is User_, not User.
 */
public class LatestComment extends RealmObject implements com_app_weopined_model_my_feeds_LatestCommentRealmProxyInterface {

    /**
     * Boxed Integer, so null when the id is missing. No primary key is declared, so this id does
     * not make stored comments unique.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Null when the JSON omits it or sends null; unboxing a null into an int throws.
     */
    @SerializedName("parent_id")
    @Expose
    private Integer parentId;
    @SerializedName("comment")
    @Expose
    private String comment;
    /**
     * Media stays one string as sent; it is not split or parsed here.
     */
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
     * A numeric flag kept as Integer, not Boolean, so test its value rather than treating it as
     * true or false.
     */
    @SerializedName("is_active")
    @Expose
    private Integer isActive;
    /**
     * created_at and updated_at are raw strings stored as sent, so sorting them in Realm sorts
     * text, not time.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * A User_ link, null when the user key is absent.
     */
    @SerializedName("user")
    @Expose
    private User_ user;

    /**
     * Realm proxies call this no-arg constructor. Only they pass the instanceof test and inject
     * their object context, so plain instances built by Gson or new keep working on the fields.
     */
    public LatestComment() {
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
     * Returns the linked User_ through realmGet$. A managed comment yields the linked managed
     * object, or null when none is set.
     */
    public User_ getUser() {
        return realmGet$user();
    }

    public void setUser(User_ user) {
        realmSet$user(user);
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public Integer realmGet$parentId() {
        return parentId;
    }

    @Override
    public String realmGet$comment() {
        return comment;
    }

    @Override
    public String realmGet$media() {
        return media;
    }

    @Override
    public Integer realmGet$shortOpinionId() {
        return shortOpinionId;
    }

    @Override
    public Integer realmGet$userId() {
        return userId;
    }

    @Override
    public Integer realmGet$isActive() {
        return isActive;
    }

    @Override
    public String realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public User_ realmGet$user() {
        return user;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$parentId(Integer parentId) {
        this.parentId = parentId;
    }

    @Override
    public void realmSet$comment(String comment) {
        this.comment = comment;
    }

    @Override
    public void realmSet$media(String media) {
        this.media = media;
    }

    @Override
    public void realmSet$shortOpinionId(Integer shortOpinionId) {
        this.shortOpinionId = shortOpinionId;
    }

    @Override
    public void realmSet$userId(Integer userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$isActive(Integer isActive) {
        this.isActive = isActive;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void realmSet$user(User_ user) {
        this.user = user;
    }
}
