/*
 * Holds the chart part of a poll's results as one String column filled by Gson, so callers have to
 * parse that text themselves to get the count for each option.
 */
package com.app.weopined.model.Polls;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * zeroResult is JSON object text mapping each option label to its vote count.
 */
public class PollResult extends RealmObject {

    @SerializedName("zero_result")
    @Expose
    private String zeroResult;

    public String getZeroResult() {
        return zeroResult;
    }
}
