/*
 * One poll option as Gson reads it from JSON, with its own id, the id of its poll and its label
 * text; the id and the label are read through getters.
 */
package com.app.weopined.model.Polls;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * One option of a poll; kept in the Realm schema.
 */
public class PollOptions extends RealmObject {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("poll_id")
    @Expose
    private Long pollId;
    @SerializedName("options")
    @Expose
    private String options;

    public Long getId() {
        return id;
    }

    public String getOptions() {
        return options;
    }
}
