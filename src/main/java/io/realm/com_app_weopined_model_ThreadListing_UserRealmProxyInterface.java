/*
 * Declares the getter and setter pairs for a user record in Realm, with a Long id and five String
 * fields. Opinion and LatestComments link to it through their user accessors.
 */
package io.realm;

public interface com_app_weopined_model_ThreadListing_UserRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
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
