/*
 * Realm-storable link preview that Gson fills from an opinion's links array, holding provider,
 * target, text, image, status and type strings. Every getter and setter forwards to a realmGet$ or
 * realmSet$ method. Unmanaged, those use the private fields, while a Realm-managed proxy overrides
 * them to read and write the stored row, so the fields must not be read directly. Writes through a
 * managed Link need an open Realm write transaction.
 */
package com.app.weopined.model.my_feeds;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_app_weopined_model_my_feeds_LinkRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Preview of a link found in an opinion.
 */
public class Link extends RealmObject implements com_app_weopined_model_my_feeds_LinkRealmProxyInterface {

    /**
     * All nine fields are nullable strings, and any key missing from the JSON is stored as null,
     * so check before loading an image or opening a url.
     */
    @SerializedName("provider_url")
    @Expose
    private String providerUrl;
    @SerializedName("provider_name")
    @Expose
    private String providerName;
    @SerializedName("provider_icon")
    @Expose
    private String providerIcon;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Status and type are free strings with no set of values enforced here, so compare them
     * exactly as the server sends them.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Realm proxy subclasses run this no-arg constructor. Only they pass the instanceof check and
     * inject their object context, while Gson and plain new skip it.
     */
    public Link() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getProviderUrl() {
        return realmGet$providerUrl();
    }

    /**
     * On a managed Link each setter writes the row at once, so call it inside a write transaction.
     * Unmanaged, it only changes the field until the object is copied into Realm.
     */
    public void setProviderUrl(String providerUrl) {
        realmSet$providerUrl(providerUrl);
    }

    public String getProviderName() {
        return realmGet$providerName();
    }

    public void setProviderName(String providerName) {
        realmSet$providerName(providerName);
    }

    public String getProviderIcon() {
        return realmGet$providerIcon();
    }

    public void setProviderIcon(String providerIcon) {
        realmSet$providerIcon(providerIcon);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getImage() {
        return realmGet$image();
    }

    public void setImage(String image) {
        realmSet$image(image);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    /**
     * The unmanaged read path returns the field as set by Gson or a setter; a managed proxy
     * replaces it with a row read.
     */
    @Override
    public String realmGet$providerUrl() {
        return providerUrl;
    }

    @Override
    public String realmGet$providerName() {
        return providerName;
    }

    @Override
    public String realmGet$providerIcon() {
        return providerIcon;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$providerUrl(String providerUrl) {
        this.providerUrl = providerUrl;
    }

    @Override
    public void realmSet$providerName(String providerName) {
        this.providerName = providerName;
    }

    @Override
    public void realmSet$providerIcon(String providerIcon) {
        this.providerIcon = providerIcon;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}
