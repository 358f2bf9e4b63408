/*
 * Holds one contact entry, with its name, email, numbers, labels and contact counts, which Gson
 * parses and Realm stores. Every field has a getter and a setter. Only id, name, email, number,
 * type and label carry @Expose; the others rely on @SerializedName alone.
 */
package com.app.weopined.model.Invite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * By default Realm names a table after the simple class name, so this explicit "InviteUser" name
 * stops it clashing with the other User classes in the model packages.
 */
@RealmClass(name = "InviteUser")
public class User extends RealmObject {


    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * The id is a Long here, while Community and UserFollow use Integer ids.
     */
    @Expose
    private Long id;

    @SerializedName("user_id")
    private Long userId;

    @Expose
    private String name;

    @Expose
    private String email;

    @SerializedName("normalized_number")
    private String normalizedNumber;

    @Expose
    private String number;

    @Expose
    private String type;

    @Expose
    private String label;

    /**
     * Kept as the raw JSON string and not parsed into a time value.
     */
    @SerializedName("last_time_contacted")
    private String lastTimeContacted;

    /**
     * isActive, isPrimary and isStarred are numeric flags stored as Long rather than Boolean, so
     * callers compare values instead of testing true or false.
     */
    @SerializedName("is_active")
    private Long isActive;

    @SerializedName("is_primary")
    private Long isPrimary;

    @SerializedName("is_starred")
    private Long isStarred;

    /**
     * timesContacted is a String even though it holds a count, so callers must parse it before
     * doing any arithmetic.
     */
    @SerializedName("times_contacted")
    private String timesContacted;

    /**
     * appInstalled is also a numeric flag held as a Long; it is null when the key is absent.
     */
    @SerializedName("app_installed")
    private Long appInstalled;

    public Long getAppInstalled() {
        return appInstalled;
    }

    /**
     * On an object that Realm manages, this setter and the others must run inside a write
     * transaction.
     */
    public void setAppInstalled(Long appInstalled) {
        this.appInstalled = appInstalled;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIsActive() {
        return isActive;
    }

    public void setIsActive(Long isActive) {
        this.isActive = isActive;
    }

    public Long getIsPrimary() {
        return isPrimary;
    }

    public void setIsPrimary(Long isPrimary) {
        this.isPrimary = isPrimary;
    }

    public Long getIsStarred() {
        return isStarred;
    }

    public void setIsStarred(Long isStarred) {
        this.isStarred = isStarred;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLastTimeContacted() {
        return lastTimeContacted;
    }

    public void setLastTimeContacted(String lastTimeContacted) {
        this.lastTimeContacted = lastTimeContacted;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNormalizedNumber() {
        return normalizedNumber;
    }

    public void setNormalizedNumber(String normalizedNumber) {
        this.normalizedNumber = normalizedNumber;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTimesContacted() {
        return timesContacted;
    }

    public void setTimesContacted(String timesContacted) {
        this.timesContacted = timesContacted;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
