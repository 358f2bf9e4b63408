/*
 * One entry of the category list, parsed by Gson; isSelected can be changed in place while id,
 * name and image stay as parsed.
 */
package com.app.weopined.model.GetTopics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * id is a primitive long, so the followed-category check can compare ids with ==.
 */
public class Category {

    /**
     * A missing id key leaves this at 0 rather than null.
     */
    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * A missing is_selected key leaves this false.
     */
    @SerializedName("is_selected")
    @Expose
    private boolean isSelected;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
