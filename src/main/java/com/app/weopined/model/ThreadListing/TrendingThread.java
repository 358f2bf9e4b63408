/*
 * Realm-storable record of one trending thread, filled by Gson from a trending_threads entry and
 * writable to Realm as is. Every public getter and setter goes through a realmGet$ or realmSet$
 * method. On a plain instance those read and write the private fields. A Realm-managed proxy
 * overrides them to use the stored row, so callers must use the accessors rather than the fields.
 */
package com.app.weopined.model.ThreadListing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_app_weopined_model_ThreadListing_TrendingThreadRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * A hashtag thread with its top opinion.
 */
public class TrendingThread extends RealmObject implements com_app_weopined_model_ThreadListing_TrendingThreadRealmProxyInterface {

    /**
     * Boxed Long, so a missing id reads back as null; no primary key is declared on it here.
     */
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("views")
    @Expose
    private Long views;
    @SerializedName("opinions_count")
    @Expose
    private Integer opinionsCount;
    @SerializedName("opinion")
    @Expose
    private Opinion opinion;

    /**
     * Realm proxy subclasses run this no-arg constructor. Only they pass the instanceof check and
     * hook up their object context, while instances made by Gson or by new skip it.
     */
    public TrendingThread() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Long getId() {
        return realmGet$id();
    }

    public void setId(Long id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public Long getViews() {
        return realmGet$views();
    }

    public void setViews(Long views) {
        realmSet$views(views);
    }

    public Integer getOpinionsCount() {
        return realmGet$opinionsCount();
    }

    public void setOpinionsCount(Integer opinionsCount) {
        realmSet$opinionsCount(opinionsCount);
    }

    /**
     * On a managed instance this returns the linked object, or null when no opinion is linked.
     */
    public Opinion getOpinion() {
        return realmGet$opinion();
    }

    public void setOpinion(Opinion opinion) {
        realmSet$opinion(opinion);
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public Long realmGet$views() {
        return views;
    }

    @Override
    public Integer realmGet$opinionsCount() {
        return opinionsCount;
    }

    @Override
    public Opinion realmGet$opinion() {
        return opinion;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$views(Long views) {
        this.views = views;
    }

    @Override
    public void realmSet$opinionsCount(Integer opinionsCount) {
        this.opinionsCount = opinionsCount;
    }

    @Override
    public void realmSet$opinion(Opinion opinion) {
        this.opinion = opinion;
    }
}
