/*
 * Holds a server timestamp as Gson reads it and Realm stores it: the date text, a numeric timezone
 * kind and a zone name, all kept as sent without parsing.
 */
package com.app.weopined.model.PostListing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * A server date object, e.g. {"date": "...", "timezone_type": 3, "timezone": "UTC"}.
 */
public class UpdatedAt extends RealmObject {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("timezone_type")
    @Expose
    private Integer timezoneType;
    @SerializedName("timezone")
    @Expose
    private String timezone;
}
