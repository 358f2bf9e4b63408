/*
 * Declares the getter and setter pairs for a feed author record in Realm. It has an Integer id,
 * five String fields and an isFollowed value.
 */
package io.realm;

public interface com_app_weopined_model_my_feeds_UserRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$username();
    public void realmSet$username(String value);
    public String realmGet$uniqueId();
    public void realmSet$uniqueId(String value);
    public String realmGet$profileUrl();
    public void realmSet$profileUrl(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    /**
     * isFollowed is a nullable Integer, not a boolean, so an unset value reads as null.
     */
    public Integer realmGet$isFollowed();
    public void realmSet$isFollowed(Integer value);
}
