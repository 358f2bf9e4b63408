/*
 * Maps an author object from the JSON reply onto a Realm record. Every field is boxed, so a key
 * missing from the reply leaves its field null and the getter returns null rather than zero or an
 * empty string.
 */
package com.app.weopined.model.PostListing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * An article's author, stored in Realm under the name "PostUser".
 */
@RealmClass(name = "PostUser")
public class User extends RealmObject {

    /**
     * Integer here, while Search.User uses Long; Long.valueOf(5).equals(Integer.valueOf(5)) is
     * false, so compare the two as long values.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("image")
    @Expose
    private String image;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getImage() {
        return image;
    }
}
