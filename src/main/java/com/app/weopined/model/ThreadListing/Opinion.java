/*
 * Holds one opinion as Gson reads it from a thread reply and Realm stores it, nested under the
 * opinion key of CircleThread and LatestThread. Scalars carry ids, text, counters and flags;
 * cover, links and latestComments are RealmLists and user is one linked object, so copying an
 * opinion into Realm also copies its links, comments and author. Each public getter and setter
 * delegates to the matching realmGet$ or realmSet$ method, which reads the plain field on an
 * unmanaged instance and is overridden by Realm's proxy on a managed one.
 */
package com.app.weopined.model.ThreadListing;

import com.app.weopined.model.ViewAll.Trending.LatestComments;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_app_weopined_model_ThreadListing_OpinionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * An opinion inside a thread, stored in Realm. Ids and counters are Long here, unlike Feed.
 */
public class Opinion extends RealmObject implements com_app_weopined_model_ThreadListing_OpinionRealmProxyInterface {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("user_id")
    @Expose
    private Long userId;
    @SerializedName("post_id")
    @Expose
    private Long postId;
    @SerializedName("uuid")
    @Expose
    private String uuid;
    /**
     * A String although thread ids are Long in CircleThread, LatestThread and Search.Thread. Gson
     * reads a JSON number here as text, so 42 arrives as "42", and matching it against id 42L
     * needs Long.parseLong(threadId) first, which throws NumberFormatException on non-numeric
     * text.
     */
    @SerializedName("thread_id")
    @Expose
    private String threadId;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * body and plain_body are stored side by side as separate texts; neither is derived from the
     * other here.
     */
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("plain_body")
    @Expose
    private String plainBody;
    /**
     * One String, not a list; a JSON array under hash_tags would make Gson fail.
     */
    @SerializedName("hash_tags")
    @Expose
    private String hashTags;
    /**
     * A Realm list of plain strings rather than of model objects; null when the reply has no cover
     * key.
     */
    @SerializedName("cover")
    @Expose
    private RealmList<String> cover;
    @SerializedName("cover_type")
    @Expose
    private String coverType;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    /**
     * Elements are this package's Link type; each one becomes its own linked row when the opinion
     * is copied into Realm.
     */
    @SerializedName("links")
    @Expose
    private RealmList<Link> links;
    /**
     * Flags held as boxed Long, unlike the primitive isAgreed below; a missing key gives null, and
     * unboxing that into a long throws NullPointerException.
     */
    @SerializedName("is_active")
    @Expose
    private Long isActive;
    @SerializedName("is_liked")
    @Expose
    private Long isLiked;
    /**
     * likes and comments are Long while agree and disagree are Integer; getLikes() + getAgree()
     * unboxes both and yields a long, and throws NullPointerException if either is null.
     */
    @SerializedName("likes")
    @Expose
    private Long likes;
    @SerializedName("comments")
    @Expose
    private Long comments;
    @SerializedName("agree")
    @Expose
    private Integer agree;
    @SerializedName("disagree")
    @Expose
    private Integer disagree;
    /**
     * Primitive, so a missing or null is_agreed leaves it false instead of null. Gson accepts JSON
     * true or false, parses a string with Boolean.parseBoolean, so "yes" gives false, and fails on
     * a number such as 1.
     */
    @SerializedName("is_agreed")
    @Expose
    private boolean isAgreed;
    @SerializedName("is_disagreed")
    @Expose
    private boolean isDisagreed;
    /**
     * Elements must be a Realm model type for the list to be stored; null when the reply has no
     * latest_comments key.
     */
    @SerializedName("latest_comments")
    @Expose
    private RealmList<LatestComments> latestComments;
    @SerializedName("formatted_date")
    @Expose
    private String formattedDate;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * A plain String here, while PostListing's UpdatedAt is an object; if updated_at carried that
     * object, Gson would fail to parse this opinion.
     */
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * The same-package User type, used without an import; not PostListing.User or Search.User.
     */
    @SerializedName("user")
    @Expose
    private User user;

    /**
     * Only a Realm proxy subclass passes the instanceof test and gets its context injected; an
     * opinion made with new or by Gson stays unmanaged.
     */
    public Opinion() {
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

    public Long getUserId() {
        return realmGet$userId();
    }

    public void setUserId(Long userId) {
        realmSet$userId(userId);
    }

    public Long getPostId() {
        return realmGet$postId();
    }

    public void setPostId(Long postId) {
        realmSet$postId(postId);
    }

    public String getUuid() {
        return realmGet$uuid();
    }

    public void setUuid(String uuid) {
        realmSet$uuid(uuid);
    }

    public String getThreadId() {
        return realmGet$threadId();
    }

    public void setThreadId(String threadId) {
        realmSet$threadId(threadId);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getBody() {
        return realmGet$body();
    }

    public void setBody(String body) {
        realmSet$body(body);
    }

    public String getPlainBody() {
        return realmGet$plainBody();
    }

    public void setPlainBody(String plainBody) {
        realmSet$plainBody(plainBody);
    }

    public String getHashTags() {
        return realmGet$hashTags();
    }

    public void setHashTags(String hashTags) {
        realmSet$hashTags(hashTags);
    }

    /**
     * Returns the list itself, not a copy: adding to it on an unmanaged opinion changes this
     * object, and on a managed one the change needs an open write transaction.
     */
    public RealmList<String> getCover() {
        return realmGet$cover();
    }

    public void setCover(RealmList<String> cover) {
        realmSet$cover(cover);
    }

    public String getCoverType() {
        return realmGet$coverType();
    }

    public void setCoverType(String coverType) {
        realmSet$coverType(coverType);
    }

    public String getThumbnail() {
        return realmGet$thumbnail();
    }

    public void setThumbnail(String thumbnail) {
        realmSet$thumbnail(thumbnail);
    }

    public RealmList<Link> getLinks() {
        return realmGet$links();
    }

    public void setLinks(RealmList<Link> links) {
        realmSet$links(links);
    }

    public Long getIsActive() {
        return realmGet$isActive();
    }

    public void setIsActive(Long isActive) {
        realmSet$isActive(isActive);
    }

    public Long getIsLiked() {
        return realmGet$isLiked();
    }

    public void setIsLiked(Long isLiked) {
        realmSet$isLiked(isLiked);
    }

    public Long getLikes() {
        return realmGet$likes();
    }

    public void setLikes(Long likes) {
        realmSet$likes(likes);
    }

    public Long getComments() {
        return realmGet$comments();
    }

    public void setComments(Long comments) {
        realmSet$comments(comments);
    }

    public Integer getAgree() {
        return realmGet$agree();
    }

    public void setAgree(Integer agree) {
        realmSet$agree(agree);
    }

    public Integer getDisagree() {
        return realmGet$disagree();
    }

    public void setDisagree(Integer disagree) {
        realmSet$disagree(disagree);
    }

    /**
     * Named isAgreed and setAgreed, in the boolean bean style, not after the field; the primitive
     * return never yields null.
     */
    public boolean isAgreed() {
        return realmGet$isAgreed();
    }

    public void setAgreed(boolean isAgreed) {
        realmSet$isAgreed(isAgreed);
    }

    public boolean isDisagreed() {
        return realmGet$isDisagreed();
    }

    public void setDisagreed(boolean isDisagreed) {
        realmSet$isDisagreed(isDisagreed);
    }

    public RealmList<LatestComments> getLatestComments() {
        return realmGet$latestComments();
    }

    public void setLatestComments(RealmList<LatestComments> latestComments) {
        realmSet$latestComments(latestComments);
    }

    public String getFormattedDate() {
        return realmGet$formattedDate();
    }

    public void setFormattedDate(String formattedDate) {
        realmSet$formattedDate(formattedDate);
    }

    public String getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(String createdAt) {
        realmSet$createdAt(createdAt);
    }

    public String getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setUpdatedAt(String updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public User getUser() {
        return realmGet$user();
    }

    public void setUser(User user) {
        realmSet$user(user);
    }

    /**
     * Field read for unmanaged instances; Realm's proxy overrides every realmGet$ method, which is
     * why the getters above call these instead of the fields.
     */
    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public Long realmGet$userId() {
        return userId;
    }

    @Override
    public Long realmGet$postId() {
        return postId;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public String realmGet$threadId() {
        return threadId;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$body() {
        return body;
    }

    @Override
    public String realmGet$plainBody() {
        return plainBody;
    }

    @Override
    public String realmGet$hashTags() {
        return hashTags;
    }

    @Override
    public RealmList<String> realmGet$cover() {
        return cover;
    }

    @Override
    public String realmGet$coverType() {
        return coverType;
    }

    @Override
    public String realmGet$thumbnail() {
        return thumbnail;
    }

    @Override
    public RealmList<Link> realmGet$links() {
        return links;
    }

    @Override
    public Long realmGet$isActive() {
        return isActive;
    }

    @Override
    public Long realmGet$isLiked() {
        return isLiked;
    }

    @Override
    public Long realmGet$likes() {
        return likes;
    }

    @Override
    public Long realmGet$comments() {
        return comments;
    }

    @Override
    public Integer realmGet$agree() {
        return agree;
    }

    @Override
    public Integer realmGet$disagree() {
        return disagree;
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
    public RealmList<LatestComments> realmGet$latestComments() {
        return latestComments;
    }

    @Override
    public String realmGet$formattedDate() {
        return formattedDate;
    }

    @Override
    public String realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public User realmGet$user() {
        return user;
    }

    /**
     * Field write for unmanaged instances; on a managed proxy the override writes the database and
     * throws IllegalStateException outside a write transaction.
     */
    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public void realmSet$userId(Long userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$postId(Long postId) {
        this.postId = postId;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public void realmSet$threadId(String threadId) {
        this.threadId = threadId;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$body(String body) {
        this.body = body;
    }

    @Override
    public void realmSet$plainBody(String plainBody) {
        this.plainBody = plainBody;
    }

    @Override
    public void realmSet$hashTags(String hashTags) {
        this.hashTags = hashTags;
    }

    /**
     * On an unmanaged opinion this swaps the list reference itself, so the old list is no longer
     * reachable from the opinion.
     */
    @Override
    public void realmSet$cover(RealmList<String> cover) {
        this.cover = cover;
    }

    @Override
    public void realmSet$coverType(String coverType) {
        this.coverType = coverType;
    }

    @Override
    public void realmSet$thumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public void realmSet$links(RealmList<Link> links) {
        this.links = links;
    }

    @Override
    public void realmSet$isActive(Long isActive) {
        this.isActive = isActive;
    }

    @Override
    public void realmSet$isLiked(Long isLiked) {
        this.isLiked = isLiked;
    }

    @Override
    public void realmSet$likes(Long likes) {
        this.likes = likes;
    }

    @Override
    public void realmSet$comments(Long comments) {
        this.comments = comments;
    }

    @Override
    public void realmSet$agree(Integer agree) {
        this.agree = agree;
    }

    @Override
    public void realmSet$disagree(Integer disagree) {
        this.disagree = disagree;
    }

    @Override
    public void realmSet$isAgreed(boolean isAgreed) {
        this.isAgreed = isAgreed;
    }

    @Override
    public void realmSet$isDisagreed(boolean isDisagreed) {
        this.isDisagreed = isDisagreed;
    }

    @Override
    public void realmSet$latestComments(RealmList<LatestComments> latestComments) {
        this.latestComments = latestComments;
    }

    @Override
    public void realmSet$formattedDate(String formattedDate) {
        this.formattedDate = formattedDate;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Stores only the reference on an unmanaged opinion; the linked User is copied into Realm
     * together with the opinion, not here.
     */
    @Override
    public void realmSet$user(User user) {
        this.user = user;
    }
}
