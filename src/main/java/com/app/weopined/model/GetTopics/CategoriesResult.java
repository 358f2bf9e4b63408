/*
 * A selectable category entry parsed by Gson, whose selected flag can be flipped in place with
 * setSelected.
 */
package com.app.weopined.model.GetTopics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoriesResult {

    /**
     * Long, unlike Category's primitive id, so comparing two ids needs equals; == on Long compares
     * references and only matches small cached values.
     */
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("is_selected")
    @Expose
    private boolean isSelected;

    public Long getId() {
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
