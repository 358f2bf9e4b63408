/*
 * Pairs an option label with its vote count, read by Gson from the options and votes keys and
 * storable as a Realm row; the label is read through getOptions.
 */
package com.app.weopined.model.Polls;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Vote count of one option; kept in the Realm schema.
 */
public class PollOptionResult extends RealmObject {

    @SerializedName("options")
    @Expose
    private String options;
    @SerializedName("votes")
    @Expose
    private Integer votes;

    public String getOptions() {
        return options;
    }
}
