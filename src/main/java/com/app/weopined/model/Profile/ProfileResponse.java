/*
 * Reads a profile reply into a numeric result, a status text and one ProfileUser object that Gson
 * builds from the profile_user key; there is no logic beyond field access.
 */
package com.app.weopined.model.Profile;

import com.app.weopined.model.other_profile.ProfileUser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Same endpoint as OtherProfileResponse, read through another model.
 */
public class ProfileResponse {

    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("profile_user")
    @Expose
    private ProfileUser profileUser;

    public Integer getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns null if the reply has no profile_user key, so check it before reading any profile
     * value.
     */
    public ProfileUser getProfileUser() {
        return profileUser;
    }
}
