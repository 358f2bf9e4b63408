/*
 * Holds four nullable accessor pairs linking a post id to a category id, with both timestamps kept
 * as plain strings.
 */
package io.realm;

public interface com_app_weopined_model_PostListing_PivotRealmProxyInterface {
    public Integer realmGet$postId();
    public void realmSet$postId(Integer value);
    public Integer realmGet$categoryId();
    public void realmSet$categoryId(Integer value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
}
