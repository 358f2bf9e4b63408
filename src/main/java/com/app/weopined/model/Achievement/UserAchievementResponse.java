/*
 * Wraps a list of earned achievements with the reply's status and result; the list is a RealmList
 * so the whole reply can be saved in Realm.
 */
package com.app.weopined.model.Achievement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class UserAchievementResponse extends RealmObject {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private Integer result;
    /**
     * Null when the key is missing, so callers must check it before iterating.
     */
    @SerializedName("user_achievements")
    @Expose
    private RealmList<UserAchievement> userAchievements;

    public String getStatus() {
        return status;
    }

    public Integer getResult() {
        return result;
    }

    public RealmList<UserAchievement> getUserAchievements() {
        return userAchievements;
    }
}
