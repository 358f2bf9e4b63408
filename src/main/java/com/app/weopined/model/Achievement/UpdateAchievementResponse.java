/*
 * Holds the status, result and message of an achievement update reply; extending RealmObject lets
 * Realm store it as well as Gson parse it.
 */
package com.app.weopined.model.Achievement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class UpdateAchievementResponse extends RealmObject {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Boxed, so an absent result key leaves it null.
     */
    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public Integer getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
