/*
 * Declares the getter and setter pairs for a feed comment record in Realm. Its fields and types
 * match the ViewAll.Trending LatestComments interface, except that the user link points to the
 * my_feeds User_ type.
 */
package io.realm;

import com.app.weopined.model.my_feeds.User_;

public interface com_app_weopined_model_my_feeds_LatestCommentRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public Integer realmGet$parentId();
    public void realmSet$parentId(Integer value);
    public Integer realmGet$isActive();
    public void realmSet$isActive(Integer value);
    public Integer realmGet$shortOpinionId();
    public void realmSet$shortOpinionId(Integer value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$comment();
    public void realmSet$comment(String value);
    public Integer realmGet$userId();
    public void realmSet$userId(Integer value);
    /**
     * User_ lacks the isFollowed field that my_feeds User has, so follow state cannot be read from
     * a comment's user.
     */
    public User_ realmGet$user();
    public void realmSet$user(User_ value);
    public String realmGet$media();
    public void realmSet$media(String value);
}
