/*
 * Stand-in for the GIF provider's Android client (Tenor Android Core, not on any registry),
 * written for this project. Body of a search reply as this project's client reads it:
 * {"results":[{"id":"...","media_url":"..."}]}.
 */
package com.tenor.android.core.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResponse {
    @SerializedName("results")
    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }

    public static class Result {
        @SerializedName("id")
        private String id;
        @SerializedName("media_url")
        private String mediaUrl;

        public String getId() {
            return id;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }
    }
}
