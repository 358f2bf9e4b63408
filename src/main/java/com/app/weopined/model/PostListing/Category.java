/*
 * One category of a post, with its id, name and nested pivot object, filled by Gson. It is a Realm
 * row and also Serializable, so the same object can go through Java serialization.
 */
package com.app.weopined.model.PostListing;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Category extends RealmObject implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("pivot")
    @Expose
    private Pivot pivot;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Pivot getPivot() {
        return pivot;
    }
}
