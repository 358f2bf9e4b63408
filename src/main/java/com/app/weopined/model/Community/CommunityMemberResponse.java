/*
 * Wraps the JSON reply that lists a community's members, parsing the "members" array into Search
 * User objects along with result and status values.
 */
package com.app.weopined.model.Community;

import com.app.weopined.model.Search.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommunityMemberResponse {

    @Expose
    @SerializedName("members")
    private List<User> community;
    @Expose
    private String status;
    @Expose
    private Long result;

    public String getStatus() {
        return status;
    }

    public Long getResult() {
        return result;
    }

    /**
     * The getter name differs from the field: it returns the list read from the "members" key.
     */
    public List<User> getCommunityMember() {
        return community;
    }
}
