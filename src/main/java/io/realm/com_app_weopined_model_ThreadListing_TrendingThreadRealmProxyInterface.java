/*
 * Declares the getter and setter pairs for a trending thread record in Realm. It has the fields of
 * the circle and latest thread interfaces except followersCount.
 */
package io.realm;

import com.app.weopined.model.ThreadListing.Opinion;

public interface com_app_weopined_model_ThreadListing_TrendingThreadRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public Long realmGet$views();
    public void realmSet$views(Long value);
    public Integer realmGet$opinionsCount();
    public void realmSet$opinionsCount(Integer value);
    public Opinion realmGet$opinion();
    public void realmSet$opinion(Opinion value);
}
