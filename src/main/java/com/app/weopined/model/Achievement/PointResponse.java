/*
 * Maps the JSON reply that carries one user's points and stores it in Realm, with the nested Point
 * linked as its own Realm object. As in the other models, getters and setters go through realmGet$
 * and realmSet$ so a managed proxy reads from the database.
 */
package com.app.weopined.model.Achievement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_app_weopined_model_Achievement_PointResponseRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class PointResponse extends RealmObject implements com_app_weopined_model_Achievement_PointResponseRealmProxyInterface {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private Integer result;
    /**
     * user_id appears both here and inside Point, and nothing here checks that the two agree. As a
     * primitive long, it reads 0 when absent.
     */
    @SerializedName("user_id")
    @Expose
    private long user_id;
    /**
     * Null when the reply has no "point" object, so callers of getPoint() must check before
     * reading the totals.
     */
    @SerializedName("point")
    @Expose
    private Point point;

    public PointResponse() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public Integer getResult() {
        return realmGet$result();
    }

    public void setResult(Integer result) {
        realmSet$result(result);
    }

    public long getUser_id() {
        return realmGet$user_id();
    }

    public void setUser_id(long user_id) {
        realmSet$user_id(user_id);
    }

    /**
     * point has no public setter and is filled by Gson or through realmSet$point.
     */
    public Point getPoint() {
        return realmGet$point();
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public Integer realmGet$result() {
        return result;
    }

    @Override
    public long realmGet$user_id() {
        return user_id;
    }

    @Override
    public Point realmGet$point() {
        return point;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$result(Integer result) {
        this.result = result;
    }

    @Override
    public void realmSet$user_id(long user_id) {
        this.user_id = user_id;
    }

    @Override
    public void realmSet$point(Point point) {
        this.point = point;
    }
}
