/*
 * Declares the Realm getter and setter pairs for a points response: a status string, an Integer
 * result, a primitive long user_id that cannot be null, and a linked Point object.
 */
package io.realm;

import com.app.weopined.model.Achievement.Point;

public interface com_app_weopined_model_Achievement_PointResponseRealmProxyInterface {

    public String realmGet$status();
    public Integer realmGet$result();
    public long realmGet$user_id();
    public Point realmGet$point();
    public void realmSet$status(String value);
    public void realmSet$result(Integer value);
    public void realmSet$user_id(long value);
    public void realmSet$point(Point value);
}
