/*
 * Holds one post from the trending_posts list of the JSON response. It is the same shape, with the
 * same keys and nested Realm links, as OtherCategoryPost. Public getters and setters delegate to
 * the realmGet$ and realmSet$ methods of the Realm proxy interface. That way an unmanaged
 * instance, such as one just built by Gson, uses its own fields, while a managed one is served by
 * Realm's proxy subclass, which overrides those methods after the constructor has injected its
 * context.
 */
package com.app.weopined.model.PostListing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_app_weopined_model_PostListing_TrendingPostRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * An article of the "trending" section of the article home, stored in Realm.
 */
public class TrendingPost extends RealmObject implements com_app_weopined_model_PostListing_TrendingPostRealmProxyInterface {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("plainbody")
    @Expose
    private String plainbody;
    @SerializedName("coverimage")
    @Expose
    private String coverimage;
    @SerializedName("cover_type")
    @Expose
    private String coverType;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    /**
     * status, isActive, views and the other counters are boxed Integer, left null when a key is
     * missing or null. Unboxing them, for example by adding them to an int, throws
     * NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("is_active")
    @Expose
    private Integer isActive;
    @SerializedName("platform")
    @Expose
    private String platform;
    @SerializedName("readtime")
    @Expose
    private Integer readtime;
    @SerializedName("views")
    @Expose
    private Integer views;
    @SerializedName("likes")
    @Expose
    private Integer likes;
    /**
     * likesCount is a separate key from likes. The two are stored independently and nothing here
     * keeps them in step.
     */
    @SerializedName("likes_count")
    @Expose
    private Integer likesCount;
    @SerializedName("comments_count")
    @Expose
    private Integer commentsCount;
    /**
     * Integer flags are kept exactly as the server sends them, with no conversion to boolean.
     */
    @SerializedName("is_liked")
    @Expose
    private Integer isLiked;
    @SerializedName("is_bookmarked")
    @Expose
    private Integer isBookmarked;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Read as an UpdatedAt object; a string value for updated_at makes Gson throw
     * JsonSyntaxException for the whole response.
     */
    @SerializedName("updated_at")
    @Expose
    private UpdatedAt updatedAt;
    @SerializedName("user")
    @Expose
    private User user;
    /**
     * Stays null on an unmanaged instance when categories is absent from the JSON.
     */
    @SerializedName("categories")
    @Expose
    private RealmList<Category> categories;
    /**
     * The qualified name makes plain that this is this package's Thread. Inside the package, the
     * simple name would also resolve to it rather than to java.lang.Thread, because package types
     * shadow the java.lang import.
     */
    @SerializedName("threads")
    @Expose
    private RealmList<com.app.weopined.model.PostListing.Thread> threads;
    @SerializedName("share_urls")
    @Expose
    private ShareUrls shareUrls;

    /**
     * Realm needs this public no-argument constructor. Injection only runs for Realm's proxy
     * subclass, before any accessor reads the row, and is skipped for plain or Gson-built objects.
     */
    public TrendingPost() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Goes through realmGet$id() because a managed object never fills the Java field; only the
     * proxy override reads the stored value.
     */
    public Integer getId() {
        return realmGet$id();
    }

    /**
     * On a managed post this writes to Realm and needs an open write transaction, or Realm throws
     * IllegalStateException. On an unmanaged post it only sets the field.
     */
    public void setId(Integer id) {
        realmSet$id(id);
    }

    public String getUuid() {
        return realmGet$uuid();
    }

    public void setUuid(String uuid) {
        realmSet$uuid(uuid);
    }

    public String getSlug() {
        return realmGet$slug();
    }

    public void setSlug(String slug) {
        realmSet$slug(slug);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getBody() {
        return realmGet$body();
    }

    public void setBody(String body) {
        realmSet$body(body);
    }

    public String getPlainbody() {
        return realmGet$plainbody();
    }

    public void setPlainbody(String plainbody) {
        realmSet$plainbody(plainbody);
    }

    public String getCoverimage() {
        return realmGet$coverimage();
    }

    public void setCoverimage(String coverimage) {
        realmSet$coverimage(coverimage);
    }

    public String getCoverType() {
        return realmGet$coverType();
    }

    public void setCoverType(String coverType) {
        realmSet$coverType(coverType);
    }

    public Integer getUserId() {
        return realmGet$userId();
    }

    public void setUserId(Integer userId) {
        realmSet$userId(userId);
    }

    public Integer getStatus() {
        return realmGet$status();
    }

    public void setStatus(Integer status) {
        realmSet$status(status);
    }

    public Integer getIsActive() {
        return realmGet$isActive();
    }

    public void setIsActive(Integer isActive) {
        realmSet$isActive(isActive);
    }

    public String getPlatform() {
        return realmGet$platform();
    }

    public void setPlatform(String platform) {
        realmSet$platform(platform);
    }

    public Integer getReadtime() {
        return realmGet$readtime();
    }

    public void setReadtime(Integer readtime) {
        realmSet$readtime(readtime);
    }

    public Integer getViews() {
        return realmGet$views();
    }

    public void setViews(Integer views) {
        realmSet$views(views);
    }

    public Integer getLikes() {
        return realmGet$likes();
    }

    public void setLikes(Integer likes) {
        realmSet$likes(likes);
    }

    public Integer getLikesCount() {
        return realmGet$likesCount();
    }

    public void setLikesCount(Integer likesCount) {
        realmSet$likesCount(likesCount);
    }

    public Integer getCommentsCount() {
        return realmGet$commentsCount();
    }

    public void setCommentsCount(Integer commentsCount) {
        realmSet$commentsCount(commentsCount);
    }

    public Integer getIsLiked() {
        return realmGet$isLiked();
    }

    public void setIsLiked(Integer isLiked) {
        realmSet$isLiked(isLiked);
    }

    public Integer getIsBookmarked() {
        return realmGet$isBookmarked();
    }

    public void setIsBookmarked(Integer isBookmarked) {
        realmSet$isBookmarked(isBookmarked);
    }

    public String getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(String createdAt) {
        realmSet$createdAt(createdAt);
    }

    public UpdatedAt getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setUpdatedAt(UpdatedAt updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    /**
     * Returns null when the response had no user object, so callers reading the author must check
     * for it.
     */
    public User getUser() {
        return realmGet$user();
    }

    public void setUser(User user) {
        realmSet$user(user);
    }

    public RealmList<Category> getCategories() {
        return realmGet$categories();
    }

    public void setCategories(RealmList<Category> categories) {
        realmSet$categories(categories);
    }

    public RealmList<com.app.weopined.model.PostListing.Thread> getThreads() {
        return realmGet$threads();
    }

    public void setThreads(RealmList<com.app.weopined.model.PostListing.Thread> threads) {
        realmSet$threads(threads);
    }

    public ShareUrls getShareUrls() {
        return realmGet$shareUrls();
    }

    public void setShareUrls(ShareUrls shareUrls) {
        realmSet$shareUrls(shareUrls);
    }

    /**
     * Field-backed implementations for unmanaged instances. Realm's proxy subclass overrides each
     * one for managed posts, so code placed in these bodies does not run for stored data.
     */
    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public String realmGet$slug() {
        return slug;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$body() {
        return body;
    }

    @Override
    public String realmGet$plainbody() {
        return plainbody;
    }

    @Override
    public String realmGet$coverimage() {
        return coverimage;
    }

    @Override
    public String realmGet$coverType() {
        return coverType;
    }

    @Override
    public Integer realmGet$userId() {
        return userId;
    }

    @Override
    public Integer realmGet$status() {
        return status;
    }

    @Override
    public Integer realmGet$isActive() {
        return isActive;
    }

    @Override
    public String realmGet$platform() {
        return platform;
    }

    @Override
    public Integer realmGet$readtime() {
        return readtime;
    }

    @Override
    public Integer realmGet$views() {
        return views;
    }

    @Override
    public Integer realmGet$likes() {
        return likes;
    }

    @Override
    public Integer realmGet$likesCount() {
        return likesCount;
    }

    @Override
    public Integer realmGet$commentsCount() {
        return commentsCount;
    }

    @Override
    public Integer realmGet$isLiked() {
        return isLiked;
    }

    @Override
    public Integer realmGet$isBookmarked() {
        return isBookmarked;
    }

    @Override
    public String realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public UpdatedAt realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public User realmGet$user() {
        return user;
    }

    @Override
    public RealmList<Category> realmGet$categories() {
        return categories;
    }

    @Override
    public RealmList<com.app.weopined.model.PostListing.Thread> realmGet$threads() {
        // Returns the field reference itself, so a caller that changes the list changes this
        // unmanaged post's threads.
        return threads;
    }

    @Override
    public ShareUrls realmGet$shareUrls() {
        return shareUrls;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public void realmSet$slug(String slug) {
        this.slug = slug;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$body(String body) {
        this.body = body;
    }

    @Override
    public void realmSet$plainbody(String plainbody) {
        this.plainbody = plainbody;
    }

    @Override
    public void realmSet$coverimage(String coverimage) {
        this.coverimage = coverimage;
    }

    @Override
    public void realmSet$coverType(String coverType) {
        this.coverType = coverType;
    }

    @Override
    public void realmSet$userId(Integer userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$status(Integer status) {
        this.status = status;
    }

    @Override
    public void realmSet$isActive(Integer isActive) {
        this.isActive = isActive;
    }

    @Override
    public void realmSet$platform(String platform) {
        this.platform = platform;
    }

    @Override
    public void realmSet$readtime(Integer readtime) {
        this.readtime = readtime;
    }

    @Override
    public void realmSet$views(Integer views) {
        this.views = views;
    }

    @Override
    public void realmSet$likes(Integer likes) {
        this.likes = likes;
    }

    @Override
    public void realmSet$likesCount(Integer likesCount) {
        this.likesCount = likesCount;
    }

    @Override
    public void realmSet$commentsCount(Integer commentsCount) {
        this.commentsCount = commentsCount;
    }

    @Override
    public void realmSet$isLiked(Integer isLiked) {
        this.isLiked = isLiked;
    }

    @Override
    public void realmSet$isBookmarked(Integer isBookmarked) {
        this.isBookmarked = isBookmarked;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$updatedAt(UpdatedAt updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void realmSet$user(User user) {
        this.user = user;
    }

    /**
     * Stores the given list reference unchanged, with no copying or null check. Posts given the
     * same list share it.
     */
    @Override
    public void realmSet$categories(RealmList<Category> categories) {
        this.categories = categories;
    }

    @Override
    public void realmSet$threads(RealmList<com.app.weopined.model.PostListing.Thread> threads) {
        this.threads = threads;
    }

    /**
     * Accepts null, which clears the share link of an unmanaged post.
     */
    @Override
    public void realmSet$shareUrls(ShareUrls shareUrls) {
        this.shareUrls = shareUrls;
    }
}
