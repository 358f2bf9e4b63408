/*
 * Reply for one post's details: Gson fills the result code, the status text, the post as a
 * profile_articles Post and its share links. The getters return them as parsed with no checks, so
 * post or shareUrls is null when the JSON leaves that key out.
 */
package com.app.weopined.model.PostDetails;

import com.app.weopined.model.PostListing.ShareUrls;
import com.app.weopined.model.profile_articles.Post;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostDetailsResponse {

    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("post")
    @Expose
    private Post post;
    @SerializedName("share_urls")
    @Expose
    private ShareUrls shareUrls;

    public Integer getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public Post getPost() {
        return post;
    }

    public ShareUrls getShareUrls() {
        return shareUrls;
    }
}
