/*
 * Declares the getter and setter pairs for a comment record in Realm. It holds Integer ids and
 * flags, String text and timestamps, and a link to the ThreadListing User type.
 */
package io.realm;

import com.app.weopined.model.ThreadListing.User;

public interface com_app_weopined_model_ViewAll_Trending_LatestCommentsRealmProxyInterface {
    /**
     * Ids here are Integer, while the linked User id and the Opinion id are Long. Values passed
     * between them change type.
     */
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
    /**
     * userId is stored apart from the user link below, and nothing here keeps the two in step.
     */
    public Integer realmGet$userId();
    public void realmSet$userId(Integer value);
    public User realmGet$user();
    public void realmSet$user(User value);
    public String realmGet$media();
    public void realmSet$media(String value);
}
