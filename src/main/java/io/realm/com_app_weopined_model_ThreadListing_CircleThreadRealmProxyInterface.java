/*
 * Declares the getter and setter pairs for a circle thread record stored by Realm. It holds an id,
 * a name, view and count fields as nullable boxed numbers, and one link to an Opinion object.
 */
package io.realm;

import com.app.weopined.model.ThreadListing.Opinion;

public interface com_app_weopined_model_ThreadListing_CircleThreadRealmProxyInterface {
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
     * This is a to-one link to an Opinion. Null means no opinion is attached to the thread.
     */
    public Opinion realmGet$opinion();
    public void realmSet$opinion(Opinion value);
}
