/*
 * Holds one user's point totals as Gson-mapped Realm fields, read through the realmGet$ accessors
 * so a managed proxy can serve them from the database. The ids are primitive longs, while every
 * points field is a boxed Integer that stays null when its key is missing. Only getters are
 * public, and values are written by Gson or through realmSet$.
 */
package com.app.weopined.model.Achievement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_app_weopined_model_Achievement_PointRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * A user's points per category. The profile level adds up agree, comment, follower, post, reward
 * and share points, so each of those must be present in the JSON.
 */
public class Point extends RealmObject implements com_app_weopined_model_Achievement_PointRealmProxyInterface {

    /**
     * Primitive long, so a missing id or user_id reads as 0, which cannot be told apart from a
     * real 0.
     */
    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("user_id")
    @Expose
    private long user_id;
    @SerializedName("post_points")
    @Expose
    private Integer post_points;
    @SerializedName("follower_points")
    @Expose
    private Integer follower_points;
    @SerializedName("share_points")
    @Expose
    private Integer share_points;
    @SerializedName("agree_points")
    @Expose
    private Integer agreePoints;
    @SerializedName("comment_points")
    @Expose
    private Integer comment_points;
    @SerializedName("reward_points")
    @Expose
    private Integer reward_points;
    /**
     * daily_points has no public getter, and only realmGet$daily_points reads it.
     */
    @SerializedName("daily_points")
    @Expose
    private Integer daily_points;
    /**
     * Timestamps stay as the raw strings from the JSON.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    /**
     * Same Realm proxy binding as in Achievement, where only a proxy subclass runs the inject
     * call.
     */
    public Point() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public long getUser_id() {
        return realmGet$user_id();
    }

    /**
     * Returns an Integer that may be null, and adding it to other points with + unboxes it, which
     * throws NullPointerException on null. For example, post_points 10 with a missing
     * follower_points makes 10 + null fail instead of giving 10.
     */
    public Integer getPost_points() {
        return realmGet$post_points();
    }

    public Integer getFollower_points() {
        return realmGet$follower_points();
    }

    public Integer getShare_points() {
        return realmGet$share_points();
    }

    public Integer getAgreePoints() {
        return realmGet$agreePoints();
    }

    public Integer getComment_points() {
        return realmGet$comment_points();
    }

    public Integer getReward_points() {
        return realmGet$reward_points();
    }

    public String getCreatedAt() {
        return realmGet$createdAt();
    }

    public String getUpdatedAt() {
        return realmGet$updatedAt();
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public long realmGet$user_id() {
        return user_id;
    }

    @Override
    public Integer realmGet$post_points() {
        return post_points;
    }

    @Override
    public Integer realmGet$follower_points() {
        return follower_points;
    }

    @Override
    public Integer realmGet$share_points() {
        return share_points;
    }

    @Override
    public Integer realmGet$agreePoints() {
        return agreePoints;
    }

    @Override
    public Integer realmGet$comment_points() {
        return comment_points;
    }

    @Override
    public Integer realmGet$reward_points() {
        return reward_points;
    }

    @Override
    public Integer realmGet$daily_points() {
        return daily_points;
    }

    @Override
    public String realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$updatedAt() {
        return updatedAt;
    }

    /**
     * Takes a primitive, so the value can be set but never cleared to null.
     */
    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$user_id(long user_id) {
        this.user_id = user_id;
    }

    /**
     * Accepts null, which the getter then passes straight back.
     */
    @Override
    public void realmSet$post_points(Integer post_points) {
        this.post_points = post_points;
    }

    @Override
    public void realmSet$follower_points(Integer follower_points) {
        this.follower_points = follower_points;
    }

    @Override
    public void realmSet$share_points(Integer share_points) {
        this.share_points = share_points;
    }

    @Override
    public void realmSet$agreePoints(Integer agreePoints) {
        this.agreePoints = agreePoints;
    }

    @Override
    public void realmSet$comment_points(Integer comment_points) {
        this.comment_points = comment_points;
    }

    @Override
    public void realmSet$reward_points(Integer reward_points) {
        this.reward_points = reward_points;
    }

    @Override
    public void realmSet$daily_points(Integer daily_points) {
        this.daily_points = daily_points;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
