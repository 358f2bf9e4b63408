/*
 * Describes one feed post as Gson reads it from JSON and as a Realm object: text, covers, links,
 * counts, author and recent comments. Each public getter and setter forwards to a realmGet$ or
 * realmSet$ accessor. On a plain instance that accessor only reads or writes the backing field,
 * letting a managed Realm proxy supply database-backed storage instead. The constructor handles
 * proxy context, then sets the three list fields to null. Counts are boxed Integers that stay null
 * when absent, while the two agreement flags are primitive booleans defaulting to false.
 */
package com.app.weopined.model.my_feeds;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_app_weopined_model_my_feeds_FeedRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Feed extends RealmObject implements com_app_weopined_model_my_feeds_FeedRealmProxyInterface {

    /**
     * Boxed Long, unlike the Integer ids in LatestComments; it stays null until Gson or setId
     * provides a value.
     */
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("body")
    @Expose
    private String body;
    /**
     * Holds post text like body but comes from the separate "plain_body" key; the class never
     * derives one from the other.
     */
    @SerializedName("plain_body")
    @Expose
    private String plainBody;
    @SerializedName("hash_tags")
    @Expose
    private String hashTags;
    /**
     * Holds the entries of the "cover" array; coverType is a separate field and is not derived
     * from this list.
     */
    @SerializedName("cover")
    @Expose
    private RealmList<String> cover;
    @SerializedName("cover_type")
    @Expose
    private String coverType;
    /**
     * Each element is a my_feeds Link read from the "links" array; the list itself is null until
     * set.
     */
    @SerializedName("links")
    @Expose
    private RealmList<Link> links;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    /**
     * A String, while postId and userId are Integers, so thread ids are compared as text.
     */
    @SerializedName("thread_id")
    @Expose
    private String threadId;
    /**
     * type and platform are kept as the raw strings sent; this class does not check them against
     * any set of values.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("post_id")
    @Expose
    private Integer postId;
    @SerializedName("platform")
    @Expose
    private String platform;
    @SerializedName("is_active")
    @Expose
    private Integer isActive;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * views, likes and comments are boxed counts. A missing key leaves null, so unboxing them in
     * arithmetic throws NullPointerException.
     */
    @SerializedName("views")
    @Expose
    private Integer views;
    @SerializedName("likes")
    @Expose
    private Integer likes;
    @SerializedName("comments")
    @Expose
    private Integer comments;
    /**
     * An Integer flag, unlike isAgreed and isDisagreed below, which are booleans. A missing
     * is_liked key gives null here but false for those two.
     */
    @SerializedName("is_liked")
    @Expose
    private Integer isLiked;
    /**
     * The unqualified LatestComment resolves to the my_feeds package type, not the LatestComments
     * class of the trending model.
     */
    @SerializedName("latest_comments")
    @Expose
    private RealmList<LatestComment> latestComments;
    @SerializedName("formatted_date")
    @Expose
    private String formattedDate;
    /**
     * Likewise the my_feeds User, not the ThreadListing User that LatestComments links to.
     */
    @SerializedName("user")
    @Expose
    private User user;
    @Expose
    @SerializedName("agree")
    private Integer agree;
    @Expose
    @SerializedName("disagree")
    private Integer disagree;
    /**
     * Primitive booleans: Gson leaves them false when the key is absent or null, so false cannot
     * tell "not agreed" from "not sent".
     */
    @Expose
    @SerializedName("is_agreed")
    private boolean isAgreed;
    @Expose
    @SerializedName("is_disagreed")
    private boolean isDisagreed;

    /**
     * The instanceof test is false for a plain new Feed(), so only a proxy gets its Realm object
     * context injected. That happens before the list setters below call their accessors.
     */
    public Feed(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Stores null into cover, links and latestComments through their accessors. On a plain
        // instance the fields were already null, and the getters keep returning null, not an empty
        // list, until a list is set.
        realmSet$cover (null);
        realmSet$links (null);
        realmSet$latestComments (null);
    }

    /**
     * Returns null on a new Feed or when the JSON had no latest_comments, so check before
     * iterating.
     */
    public RealmList<LatestComment> getLatestComments() {
        return realmGet$latestComments ();
    }

    public void setLatestComments(RealmList<LatestComment> latestComments) {
        realmSet$latestComments (latestComments);
    }

    public Long getId() {
        return realmGet$id ();
    }

    public void setId(Long id) {
        realmSet$id (id);
    }

    public String getUuid() {
        return realmGet$uuid ();
    }

    public void setUuid(String uuid) {
        realmSet$uuid (uuid);
    }

    public String getBody() {
        return realmGet$body ();
    }

    public void setBody(String body) {
        realmSet$body (body);
    }

    public String getPlainBody() {
        return realmGet$plainBody ();
    }

    public void setPlainBody(String plainBody) {
        realmSet$plainBody (plainBody);
    }

    public String getHashTags() {
        return realmGet$hashTags ();
    }

    public void setHashTags(String hashTags) {
        realmSet$hashTags (hashTags);
    }

    /**
     * Returns the raw RealmList from realmGet$cover() as RealmList<String>; element types are not
     * checked on this path.
     */
    public RealmList<String> getCover() {
        return realmGet$cover ();
    }

    public void setCover(RealmList<String> cover) {
        realmSet$cover (cover);
    }

    public String getCoverType() {
        return realmGet$coverType ();
    }

    public void setCoverType(String coverType) {
        realmSet$coverType (coverType);
    }

    public RealmList<Link> getLinks() {
        return realmGet$links ();
    }

    public void setLinks(RealmList<Link> links) {
        realmSet$links (links);
    }

    public String getThumbnail() {
        return realmGet$thumbnail ();
    }

    public void setThumbnail(String thumbnail) {
        realmSet$thumbnail (thumbnail);
    }

    public Integer getUserId() {
        return realmGet$userId ();
    }

    public void setUserId(Integer userId) {
        realmSet$userId (userId);
    }

    public String getThreadId() {
        return realmGet$threadId ();
    }

    public void setThreadId(String threadId) {
        realmSet$threadId (threadId);
    }

    public String getType() {
        return realmGet$type ();
    }

    public void setType(String type) {
        realmSet$type (type);
    }

    public Integer getPostId() {
        return realmGet$postId ();
    }

    public void setPostId(Integer postId) {
        realmSet$postId (postId);
    }

    public String getPlatform() {
        return realmGet$platform ();
    }

    public void setPlatform(String platform) {
        realmSet$platform (platform);
    }

    public Integer getIsActive() {
        return realmGet$isActive ();
    }

    public void setIsActive(Integer isActive) {
        realmSet$isActive (isActive);
    }

    public String getCreatedAt() {
        return realmGet$createdAt ();
    }

    public void setCreatedAt(String createdAt) {
        realmSet$createdAt (createdAt);
    }

    public String getUpdatedAt() {
        return realmGet$updatedAt ();
    }

    public void setUpdatedAt(String updatedAt) {
        realmSet$updatedAt (updatedAt);
    }

    public Integer getViews() {
        return realmGet$views ();
    }

    public void setViews(Integer views) {
        realmSet$views (views);
    }

    public Integer getLikes() {
        return realmGet$likes ();
    }

    public void setLikes(Integer likes) {
        realmSet$likes (likes);
    }

    public Integer getComments() {
        return realmGet$comments ();
    }

    public void setComments(Integer comments) {
        realmSet$comments (comments);
    }

    public Integer getIsLiked() {
        return realmGet$isLiked ();
    }

    public void setIsLiked(Integer isLiked) {
        realmSet$isLiked (isLiked);
    }

    public String getFormattedDate() {
        return realmGet$formattedDate ();
    }

    public void setFormattedDate(String formattedDate) {
        realmSet$formattedDate (formattedDate);
    }

    public User getUser() {
        return realmGet$user ();
    }

    public void setUser(User user) {
        realmSet$user (user);
    }

    /**
     * agree and disagree are boxed counts that stay null when absent, separate from the isAgreed
     * and isDisagreed booleans.
     */
    public Integer getAgree() {
        return realmGet$agree ();
    }

    public void setAgree(Integer agree) {
        realmSet$agree (agree);
    }

    public Integer getDisagree() {
        return realmGet$disagree ();
    }

    public void setDisagree(Integer disagree) {
        realmSet$disagree (disagree);
    }

    /**
     * Returns the primitive flag through realmGet$isAgreed(), so it is false, never null, when
     * unset; setAgreed writes it.
     */
    public boolean isAgreed() {
        return realmGet$isAgreed ();
    }

    public void setAgreed(boolean agreed) {
        realmSet$isAgreed (agreed);
    }

    public boolean isDisagreed() {
        return realmGet$isDisagreed ();
    }

    public void setDisagreed(boolean disagreed) {
        realmSet$isDisagreed (disagreed);
    }

    @Override
    public Integer realmGet$agree() {
        return agree;
    }

    @Override
    public String realmGet$body() {
        return body;
    }

    @Override
    public Integer realmGet$comments() {
        return comments;
    }

    /**
     * Declared with the raw RealmList type, as are the links and latestComments accessors, so any
     * RealmList passes through here unchecked.
     */
    @Override
    public RealmList realmGet$cover() {
        return cover;
    }

    @Override
    public String realmGet$coverType() {
        return coverType;
    }

    @Override
    public String realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public Integer realmGet$disagree() {
        return disagree;
    }

    @Override
    public String realmGet$formattedDate() {
        return formattedDate;
    }

    @Override
    public String realmGet$hashTags() {
        return hashTags;
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public Integer realmGet$isActive() {
        return isActive;
    }

    @Override
    public boolean realmGet$isAgreed() {
        return isAgreed;
    }

    @Override
    public boolean realmGet$isDisagreed() {
        return isDisagreed;
    }

    @Override
    public Integer realmGet$isLiked() {
        return isLiked;
    }

    @Override
    public RealmList realmGet$latestComments() {
        return latestComments;
    }

    @Override
    public Integer realmGet$likes() {
        return likes;
    }

    @Override
    public RealmList realmGet$links() {
        return links;
    }

    @Override
    public String realmGet$plainBody() {
        return plainBody;
    }

    @Override
    public String realmGet$platform() {
        return platform;
    }

    @Override
    public Integer realmGet$postId() {
        return postId;
    }

    @Override
    public String realmGet$threadId() {
        return threadId;
    }

    @Override
    public String realmGet$thumbnail() {
        return thumbnail;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$updatedAt() {
        return updatedAt;
    }

    /**
     * Returns the my_feeds User field. getUser() calls this so that a managed instance yields the
     * linked record instead.
     */
    @Override
    public User realmGet$user() {
        return user;
    }

    @Override
    public Integer realmGet$userId() {
        return userId;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public Integer realmGet$views() {
        return views;
    }

    /**
     * Each realmSet$ method below only assigns its field. On a plain instance that is the whole
     * effect, while a managed proxy replaces it with a write to the database.
     */
    @Override
    public void realmSet$agree(Integer agree) {

        this.agree = agree;

    }

    @Override
    public void realmSet$body(String body) {

        this.body = body;

    }

    @Override
    public void realmSet$comments(Integer comments) {

        this.comments = comments;

    }

    @Override
    public void realmSet$cover(RealmList cover) {

        this.cover = cover;

    }

    @Override
    public void realmSet$coverType(String coverType) {

        this.coverType = coverType;

    }

    @Override
    public void realmSet$createdAt(String createdAt) {

        this.createdAt = createdAt;

    }

    @Override
    public void realmSet$disagree(Integer disagree) {

        this.disagree = disagree;

    }

    @Override
    public void realmSet$formattedDate(String formattedDate) {

        this.formattedDate = formattedDate;

    }

    @Override
    public void realmSet$hashTags(String hashTags) {

        this.hashTags = hashTags;

    }

    @Override
    public void realmSet$id(Long id) {

        this.id = id;

    }

    @Override
    public void realmSet$isActive(Integer isActive) {

        this.isActive = isActive;

    }

    /**
     * Takes a primitive boolean, so unlike the Integer setters it cannot clear the flag to null.
     */
    @Override
    public void realmSet$isAgreed(boolean isAgreed) {

        this.isAgreed = isAgreed;

    }

    @Override
    public void realmSet$isDisagreed(boolean isDisagreed) {

        this.isDisagreed = isDisagreed;

    }

    @Override
    public void realmSet$isLiked(Integer isLiked) {

        this.isLiked = isLiked;

    }

    /**
     * Accepts null, which is what the constructor passes; getLatestComments then returns null.
     */
    @Override
    public void realmSet$latestComments(RealmList latestComments) {

        this.latestComments = latestComments;

    }

    @Override
    public void realmSet$likes(Integer likes) {

        this.likes = likes;

    }

    @Override
    public void realmSet$links(RealmList links) {

        this.links = links;

    }

    @Override
    public void realmSet$plainBody(String plainBody) {

        this.plainBody = plainBody;

    }

    @Override
    public void realmSet$platform(String platform) {

        this.platform = platform;

    }

    @Override
    public void realmSet$postId(Integer postId) {

        this.postId = postId;

    }

    @Override
    public void realmSet$threadId(String threadId) {

        this.threadId = threadId;

    }

    @Override
    public void realmSet$thumbnail(String thumbnail) {

        this.thumbnail = thumbnail;

    }

    @Override
    public void realmSet$type(String type) {

        this.type = type;

    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {

        this.updatedAt = updatedAt;

    }

    @Override
    public void realmSet$user(User user) {

        this.user = user;

    }

    @Override
    public void realmSet$userId(Integer userId) {

        this.userId = userId;

    }

    @Override
    public void realmSet$uuid(String uuid) {

        this.uuid = uuid;

    }

    /**
     * Last of the plain assignments. views stays a boxed Integer, so null is accepted and stored
     * as is.
     */
    @Override
    public void realmSet$views(Integer views) {

        this.views = views;

    }

}
