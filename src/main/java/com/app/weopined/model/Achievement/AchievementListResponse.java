/*
 * Wraps the achievements JSON reply so it can be kept in Realm together with its list, using the
 * same realmGet$ and realmSet$ accessor pattern as Achievement. Status and result are kept as
 * received and never checked here, so the caller decides what they mean.
 */
package com.app.weopined.model.Achievement;

import com.app.weopined.model.Achievement.Achievement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_app_weopined_model_Achievement_AchievementListResponseRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Every achievement the app knows, stored in Realm, so the list is a RealmList.
 */
public class AchievementListResponse extends RealmObject implements com_app_weopined_model_Achievement_AchievementListResponseRealmProxyInterface {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Boxed Integer, so a missing result stays null, and unboxing it to int would throw.
     */
    @SerializedName("result")
    @Expose
    private Integer result;
    /**
     * Null when the JSON has no "achievements" key, so callers must check before iterating; Realm
     * stores each element as a linked Achievement object.
     */
    @SerializedName("achievements")
    @Expose
    private RealmList<Achievement> achievements;

    public AchievementListResponse() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public Integer getResult() {
        return realmGet$result();
    }

    public void setResult(Integer result) {
        realmSet$result(result);
    }

    /**
     * The list has no setter and is filled by Gson or through realmSet$achievements.
     */
    public RealmList<Achievement> getAchievements() {
        return realmGet$achievements();
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public Integer realmGet$result() {
        return result;
    }

    @Override
    public RealmList<Achievement> realmGet$achievements() {
        return achievements;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$result(Integer result) {
        this.result = result;
    }

    @Override
    public void realmSet$achievements(RealmList<Achievement> achievements) {
        this.achievements = achievements;
    }
}
