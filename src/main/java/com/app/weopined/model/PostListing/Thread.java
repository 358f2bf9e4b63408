/*
 * One thread of a post. Gson fills its id, its name and the nested Pivot_ link row, and the
 * getters only read them.
 */
package com.app.weopined.model.PostListing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Thread extends RealmObject {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("pivot")
    @Expose
    private Pivot_ pivot;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Pivot_ getPivot() {
        return pivot;
    }
}
