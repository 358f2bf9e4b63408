/*
 * Declares the getter and setter pairs for an opinion record stored in Realm. It joins scalar
 * fields with links to other Realm objects: one User, a list of Link objects and a list of
 * LatestComments from the ViewAll.Trending package. The circle, latest and trending thread
 * interfaces each reach one Opinion through their opinion accessors, so all three share this
 * shape.
 */
package io.realm;

import com.app.weopined.model.ThreadListing.Link;
import com.app.weopined.model.ThreadListing.User;
import com.app.weopined.model.ViewAll.Trending.LatestComments;

public interface com_app_weopined_model_ThreadListing_OpinionRealmProxyInterface {
    public Long realmGet$isActive();
    public void realmSet$isActive(Long value);
    public Long realmGet$isLiked();
    public void realmSet$isLiked(Long value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public Long realmGet$likes();
    public void realmSet$likes(Long value);
    public Long realmGet$comments();
    public void realmSet$comments(Long value);
    public Long realmGet$id();
    public void realmSet$id(Long value);
    /**
     * This is a to-one link, and userId below is a separate plain number. Nothing in these
     * accessors keeps userId equal to the linked user's id.
     */
    public User realmGet$user();
    public void realmSet$user(User value);
    public Long realmGet$userId();
    public void realmSet$userId(Long value);
    public String realmGet$body();
    public void realmSet$body(String value);
    public String realmGet$plainBody();
    public void realmSet$plainBody(String value);
    public Integer realmGet$agree();
    public void realmSet$agree(Integer value);
    public Integer realmGet$disagree();
    public void realmSet$disagree(Integer value);
    /**
     * This is a primitive boolean, unlike the boxed fields around it. It cannot be null and reads
     * false when unset.
     */
    public boolean realmGet$isAgreed();
    public void realmSet$isAgreed(boolean value);
    public boolean realmGet$isDisagreed();
    public void realmSet$isDisagreed(boolean value);
    /**
     * This is a Realm list of plain strings, not links to objects. The setter replaces the whole
     * RealmList.
     */
    public RealmList<String> realmGet$cover();
    public void realmSet$cover(RealmList<String> value);
    public String realmGet$coverType();
    public void realmSet$coverType(String value);
    /**
     * LatestComments comes from the ViewAll.Trending package, not my_feeds. Opinion comments and
     * feed comments are therefore stored as different types.
     */
    public RealmList<LatestComments> realmGet$latestComments();
    public void realmSet$latestComments(RealmList<LatestComments> value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public Long realmGet$postId();
    public void realmSet$postId(Long value);
    public String realmGet$formattedDate();
    public void realmSet$formattedDate(String value);
    /**
     * threadId is a String, while id and postId are Long. Comparing it with a thread's Long id
     * needs a conversion.
     */
    public String realmGet$threadId();
    public void realmSet$threadId(String value);
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    /**
     * This is a list of links to ThreadListing Link objects, separate from the my_feeds Link type
     * used by feeds.
     */
    public RealmList<Link> realmGet$links();
    public void realmSet$links(RealmList<Link> value);
    public String realmGet$thumbnail();
    public void realmSet$thumbnail(String value);
    public String realmGet$hashTags();
    public void realmSet$hashTags(String value);
}
