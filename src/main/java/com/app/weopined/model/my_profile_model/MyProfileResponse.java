/*
 * Gson target for the own-profile reply: a result code, a status string and the nested Profile,
 * each left null when its key is absent.
 */
package com.app.weopined.model.my_profile_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in user's own profile. Serializable, so it can travel in a fragment's arguments.
 */
public class MyProfileResponse implements Serializable {

    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Profile is Serializable too, which writing this response into a Bundle requires.
     */
    @SerializedName("profile")
    @Expose
    private Profile profile;

    public Integer getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public Profile getProfile() {
        return profile;
    }
}
