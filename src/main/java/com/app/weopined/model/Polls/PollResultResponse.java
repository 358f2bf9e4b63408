/*
 * Carries one poll's results. Gson fills the status, result code, totals, the option list text and
 * a nested PollResult chart, and as a RealmObject it can be stored together with the PollResult
 * row it links to. A caller pairs each option with its votes by matching the labels in pollOptions
 * against the keys in pollChart's zeroResult.
 */
package com.app.weopined.model.Polls;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Results of one poll, cached in Realm. pollOptions is the options as JSON array text, each element
 * with "id" and "options" (the label).
 */
public class PollResultResponse extends RealmObject {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("poll_options")
    @Expose
    private String pollOptions;
    @SerializedName("poll_chart")
    @Expose
    private PollResult pollChart;
    @SerializedName("total_votes")
    @Expose
    private Integer totalVotes;
    @SerializedName("total_options")
    @Expose
    private Integer totalOptions;

    public String getStatus() {
        return status;
    }

    public Integer getResult() {
        return result;
    }

    public String getPollOptions() {
        return pollOptions;
    }

    public PollResult getPollChart() {
        return pollChart;
    }

    public Integer getTotalVotes() {
        return totalVotes;
    }

    public Integer getTotalOptions() {
        return totalOptions;
    }
}
