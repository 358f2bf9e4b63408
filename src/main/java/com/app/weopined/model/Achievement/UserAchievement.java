/*
 * A record linking one user to one earned achievement, parsed from JSON by Gson and kept in Realm
 * as an element of a response's RealmList.
 */
package com.app.weopined.model.Achievement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * An achievement a user has earned; achievementId points at Achievement.achievementId.
 */
public class UserAchievement extends RealmObject {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("user_id")
    @Expose
    private Long userId;
    @SerializedName("achievement_id")
    @Expose
    private Long achievementId;
    /**
     * created_at is kept as the raw string from the reply; no date parsing happens here.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public Long getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getAchievementId() {
        return achievementId;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
