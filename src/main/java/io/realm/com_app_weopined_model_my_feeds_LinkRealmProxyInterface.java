/*
 * Declares the getter and setter pairs for nine String fields of a link preview in Realm, linked
 * from a feed post's links list.
 */
package io.realm;

/**
 * The field names and types are the same as in the ThreadListing Link interface. Each field is a
 * String and may hold null.
 */
public interface com_app_weopined_model_my_feeds_LinkRealmProxyInterface {
    public String realmGet$providerUrl();
    public void realmSet$providerUrl(String value);
    public String realmGet$providerName();
    public void realmSet$providerName(String value);
    public String realmGet$providerIcon();
    public void realmSet$providerIcon(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
}
