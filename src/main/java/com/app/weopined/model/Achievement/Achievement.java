/*
 * Holds one achievement as a Gson-mapped, Realm-stored record, with each field's JSON key given by
 * @SerializedName and the same fields persisted by Realm. Public getters and setters never touch
 * the fields directly. They go through the realmGet$ and realmSet$ accessors, which a managed
 * Realm proxy overrides to read and write the database, while on a plain instance those accessors
 * just use the field. Some fields have only getters, so their values come from the JSON or from
 * the Realm.
 */
package com.app.weopined.model.Achievement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_app_weopined_model_Achievement_AchievementRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * One award of the full achievement list, stored in Realm. locked and unlocked are the texts shown
 * before and after the user earns it.
 */
public class Achievement extends RealmObject implements com_app_weopined_model_Achievement_AchievementRealmProxyInterface {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("achievement_id")
    @Expose
    private Long achievementId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("icon")
    @Expose
    private String icon;
    /**
     * Primitive int, so a missing reward reads as 0, not null.
     */
    @SerializedName("reward")
    @Expose
    private int reward;
    @SerializedName("locked")
    @Expose
    private String locked;
    @SerializedName("unlocked")
    @Expose
    private String unlocked;
    /**
     * Timestamps are kept as the raw strings from the JSON, and nothing here parses them.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    /**
     * The instanceof check is true only for a Realm proxy subclass, which is then bound to its
     * Realm before use; plain instances skip this step.
     */
    public Achievement() {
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

    /**
     * achievementId, icon, reward, locked and unlocked have no setter; Gson fills such fields by
     * reflection, and Realm fills them through realmSet$.
     */
    public Long getAchievementId() {
        return realmGet$achievementId();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getIcon() {
        return realmGet$icon();
    }

    public int getReward() {
        return realmGet$reward();
    }

    public String getLocked() {
        return realmGet$locked();
    }

    public String getUnlocked() {
        return realmGet$unlocked();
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

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public Long realmGet$achievementId() {
        return achievementId;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$icon() {
        return icon;
    }

    @Override
    public int realmGet$reward() {
        return reward;
    }

    @Override
    public String realmGet$locked() {
        return locked;
    }

    @Override
    public String realmGet$unlocked() {
        return unlocked;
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
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public void realmSet$achievementId(Long achievementId) {
        this.achievementId = achievementId;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    @Override
    public void realmSet$reward(int reward) {
        this.reward = reward;
    }

    @Override
    public void realmSet$locked(String locked) {
        this.locked = locked;
    }

    @Override
    public void realmSet$unlocked(String unlocked) {
        this.unlocked = unlocked;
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
