/*
 * Gson model of one bookmarked article, filled from the JSON keys named in each @SerializedName.
 * @Expose marks every field for both directions when the Gson instance is built to require that
 * annotation. The class exposes only getters, so an instance keeps the values it was created with,
 * whether Gson filled it or the full constructor did.
 */
package com.app.weopined.model.Bookmark;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The bookmarked article. The screen also builds it itself from a bookmark entry, so it has a
 * constructor taking the shown fields.
 */
public class Post_ {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("cover_type")
    @Expose
    private String coverType;
    @SerializedName("coverimage")
    @Expose
    private String coverimage;
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("plainbody")
    @Expose
    private String plainbody;
    /**
     * Boxed so that a missing or null "readtime" key stays null instead of becoming 0; callers
     * must check before unboxing.
     */
    @SerializedName("readtime")
    @Expose
    private Integer readtime;
    @SerializedName("user_id")
    @Expose
    private Long userId;
    @SerializedName("views")
    @Expose
    private Integer views;
    /**
     * Kept as the raw server string; nothing here parses it into a date.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    /**
     * Leaves every field null; Gson uses this constructor and then sets the fields that appear in
     * the JSON.
     */
    public Post_() {
    }

    /**
     * Arguments follow the field order exactly, and any of them may be null because every field is
     * a boxed or reference type.
     */
    public Post_(Long id, String title, String slug, String coverType, String coverimage, String body, String plainbody, Integer readtime, Long userId, Integer views, String createdAt) {
        this.id = id;
        this.title = title;
        this.slug = slug;
        this.coverType = coverType;
        this.coverimage = coverimage;
        this.body = body;
        this.plainbody = plainbody;
        this.readtime = readtime;
        this.userId = userId;
        this.views = views;
        this.createdAt = createdAt;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSlug() {
        return slug;
    }

    public String getCoverType() {
        return coverType;
    }

    public String getCoverimage() {
        return coverimage;
    }

    public String getBody() {
        return body;
    }

    public String getPlainbody() {
        return plainbody;
    }

    public Integer getReadtime() {
        return readtime;
    }

    public Long getUserId() {
        return userId;
    }

    public Integer getViews() {
        return views;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
