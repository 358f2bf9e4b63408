/*
 * Gson target for another user's profile reply, holding the result code, the status string and the
 * nested ProfileUser.
 */
package com.app.weopined.model.other_profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Another user's profile. Serializable, so it can travel in a fragment's arguments.
 */
public class OtherProfileResponse implements Serializable {

    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The key is "profile_user", not "profile" as in MyProfileResponse.
     */
    @SerializedName("profile_user")
    @Expose
    private ProfileUser profileUser;

    public Integer getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public ProfileUser getProfileUser() {
        return profileUser;
    }
}
