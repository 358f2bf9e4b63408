/*
 * Declares the Realm getter and setter pairs for a user's point record: two numeric ids, seven
 * Integer point counters and two string timestamps.
 */
package io.realm;

public interface com_app_weopined_model_Achievement_PointRealmProxyInterface {

    /**
     * id and user_id are primitive long, so neither can be null.
     */
    public long realmGet$id();
    public long realmGet$user_id();
    /**
     * Every point counter is a boxed Integer, so any of them may be null, and callers that unbox
     * one must check for null first.
     */
    public Integer realmGet$post_points();
    public Integer realmGet$follower_points();
    public Integer realmGet$share_points();
    public Integer realmGet$agreePoints();
    public Integer realmGet$comment_points();
    public Integer realmGet$reward_points();
    public Integer realmGet$daily_points();
    /**
     * Timestamps are kept as plain strings, and nothing here parses or checks their format.
     */
    public String realmGet$createdAt();
    public String realmGet$updatedAt();
    public void realmSet$id(long value);
    public void realmSet$user_id(long value);
    public void realmSet$post_points(Integer value);
    public void realmSet$follower_points(Integer value);
    public void realmSet$share_points(Integer value);
    public void realmSet$agreePoints(Integer value);
    public void realmSet$comment_points(Integer value);
    public void realmSet$reward_points(Integer value);
    public void realmSet$daily_points(Integer value);
    public void realmSet$createdAt(String value);
    public void realmSet$updatedAt(String value);
}
