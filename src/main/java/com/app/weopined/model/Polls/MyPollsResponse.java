/*
 * Wraps one poll-list response: Gson fills the status, the numeric result and the polls, and as a
 * RealmObject the whole response, with its RealmList of Poll rows, can be stored and read back.
 */
package com.app.weopined.model.Polls;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A list of polls, cached in Realm.
 */
public class MyPollsResponse extends RealmObject {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("poll")
    @Expose
    private RealmList<Poll> poll;

    public String getStatus() {
        return status;
    }

    public Integer getResult() {
        return result;
    }

    public RealmList<Poll> getPoll() {
        return poll;
    }
}
