/*
 * Holds one article hit from a search reply: id, title, slug and cover image string. Gson fills
 * the fields by reflection, since the class has no setters and no constructor of its own.
 */
package com.app.weopined.model.Search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Post {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("coverimage")
    @Expose
    private String coverimage;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSlug() {
        return slug;
    }

    public String getCoverimage() {
        return coverimage;
    }
}
