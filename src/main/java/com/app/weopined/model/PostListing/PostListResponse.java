/*
 * Holds the whole parsed home response: a status string, an integer result, and four RealmList
 * sections of posts. Gson fills it and the getters expose it; there are no setters.
 */
package com.app.weopined.model.PostListing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The article home sections, cached in Realm.
 */
public class PostListResponse extends RealmObject {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * status and result come from separate keys with different types, and neither is checked here.
     */
    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("trending_posts")
    @Expose
    private RealmList<TrendingPost> trendingPosts;
    @SerializedName("most_liked_posts")
    @Expose
    private RealmList<MostLikedPost> mostLikedPosts;
    /**
     * Holds OtherCategoryPost items. The list is null when the key is absent from the response.
     */
    @SerializedName("other_category_post")
    @Expose
    private RealmList<OtherCategoryPost> otherCategoryPost;
    @SerializedName("latest_posts")
    @Expose
    private RealmList<LatestPost> latestPosts;

    public String getStatus() {
        return status;
    }

    public Integer getResult() {
        return result;
    }

    public RealmList<TrendingPost> getTrendingPosts() {
        return trendingPosts;
    }

    public RealmList<MostLikedPost> getMostLikedPosts() {
        return mostLikedPosts;
    }

    public RealmList<OtherCategoryPost> getOtherCategoryPost() {
        return otherCategoryPost;
    }

    public RealmList<LatestPost> getLatestPosts() {
        return latestPosts;
    }
}
