/*
 * Wraps the JSON reply that lists communities, parsing the "community" array into a RealmList so
 * the whole response can be stored by Realm.
 */
package com.app.weopined.model.Community;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

public class CommunityIndexResponse extends RealmObject {

    @Expose
    private Long result;
    @Expose
    private String status;
    @Expose
    @SerializedName("community")
    private RealmList<Community> communityList;



    public Long getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the stored RealmList itself, typed as List, so changes made through the result
     * affect this object's list.
     */
    public List<Community> getCommunityList() {
        return communityList;
    }
}
