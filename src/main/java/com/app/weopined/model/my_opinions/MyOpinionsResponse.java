/*
 * Holds the parsed body of a response carrying a status string, a numeric result, a list of
 * ThreadOpinion items and a Meta block. Gson fills each field from the JSON key named in its
 * SerializedName annotation, and the getters and setters give plain access to those fields.
 */
package com.app.weopined.model.my_opinions;

import com.app.weopined.model.ParticularThreadListing.ThreadOpinion;
import com.app.weopined.model.my_feeds.Meta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyOpinionsResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("opinions")
    @Expose
    private List<ThreadOpinion> opinions = null;
    @SerializedName("meta")
    @Expose
    private Meta meta;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public List<ThreadOpinion> getOpinions() {
        return opinions;
    }

    public void setOpinions(List<ThreadOpinion> opinions) {
        this.opinions = opinions;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

}
