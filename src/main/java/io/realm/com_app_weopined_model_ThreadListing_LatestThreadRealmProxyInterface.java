/*
 * Declares the getter and setter pairs for a latest-thread record held in Realm. It has the same
 * six fields, with the same types, as the circle thread interface, including the link to one
 * Opinion.
 */
package io.realm;

import com.app.weopined.model.ThreadListing.Opinion;

public interface com_app_weopined_model_ThreadListing_LatestThreadRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public Long realmGet$views();
    public void realmSet$views(Long value);
    public Integer realmGet$opinionsCount();
    public void realmSet$opinionsCount(Integer value);
    public Integer realmGet$followersCount();
    public void realmSet$followersCount(Integer value);
    /**
     * The Opinion here is the ThreadListing type, so it is the same model that the circle and
     * trending threads link to.
     */
    public Opinion realmGet$opinion();
    public void realmSet$opinion(Opinion value);
}
