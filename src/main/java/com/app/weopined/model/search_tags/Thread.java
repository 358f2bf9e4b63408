/*
 * One hashtag suggestion, id and name. Inside this package the name hides java.lang.Thread, which
 * needs its full name here.
 */
package com.app.weopined.model.search_tags;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Thread {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("name")
    @Expose
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
