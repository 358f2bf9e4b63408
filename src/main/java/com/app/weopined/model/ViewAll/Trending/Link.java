/*
 * Link preview inside a view-all opinion: the target url, its title and an image address, all
 * strings taken as sent and null when missing.
 */
package com.app.weopined.model.ViewAll.Trending;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Link {

    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image")
    @Expose
    private String image;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
