/*
 * Holds one link row nested under a post's category, pairing a post_id with a category_id plus the
 * row's own timestamps. It follows the same Realm accessor pattern as the post classes, with
 * public methods routed through realmGet$ and realmSet$.
 */
package com.app.weopined.model.PostListing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_app_weopined_model_PostListing_PivotRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Link row between a post and a category.
 */
public class Pivot extends RealmObject implements com_app_weopined_model_PostListing_PivotRealmProxyInterface {

    @SerializedName("post_id")
    @Expose
    private Integer postId;
    /**
     * categoryId has no public getter or setter. It is only reachable through realmGet$categoryId
     * and realmSet$categoryId.
     */
    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Unlike the post classes, updated_at here is read as a plain string, so the JSON must send a
     * string for this key.
     */
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    /**
     * Injects the Realm object context when the instance is Realm's proxy subclass; for a
     * Gson-built or newly constructed Pivot the check is false.
     */
    public Pivot() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Integer getPostId() {
        return realmGet$postId();
    }

    public void setPostId(Integer postId) {
        realmSet$postId(postId);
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
     * These bodies serve unmanaged instances only; on managed ones Realm's proxy overrides them.
     */
    @Override
    public Integer realmGet$postId() {
        return postId;
    }

    @Override
    public Integer realmGet$categoryId() {
        return categoryId;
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
    public void realmSet$postId(Integer postId) {
        this.postId = postId;
    }

    @Override
    public void realmSet$categoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
