/*
 * Declares the getter and setter pairs for the user linked from a feed comment. It has the same
 * fields as my_feeds User without isFollowed, and uses an Integer id where the ThreadListing User
 * uses Long.
 */
package io.realm;

public interface com_app_weopined_model_my_feeds_User_RealmProxyInterface {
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
}
