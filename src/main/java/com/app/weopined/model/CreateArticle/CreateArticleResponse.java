/*
 * Reply to creating an opinion; the created item comes back under the opinion key as a Feed, the
 * same type feed lists hold.
 */
package com.app.weopined.model.CreateArticle;

import com.app.weopined.model.my_feeds.Feed;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateArticleResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private Integer result;
    /**
     * Null when the key is absent.
     */
    @SerializedName("opinion")
    @Expose
    private Feed opinion;

    public String getStatus() {
        return status;
    }

    public Integer getResult() {
        return result;
    }

    public Feed getOpinion() {
        return opinion;
    }
}
