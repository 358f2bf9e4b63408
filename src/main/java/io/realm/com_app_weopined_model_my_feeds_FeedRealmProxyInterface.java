/*
 * Declares the getter and setter pairs for a feed post record in Realm. It mixes scalar fields
 * with links to a my_feeds User, a list of my_feeds LatestComment objects and a list of my_feeds
 * Link objects. Its fields follow the ThreadListing Opinion interface but add platform and views.
 * It uses Integer for isActive, isLiked, likes, comments, userId and postId where Opinion uses
 * Long, and id stays Long.
 */
package io.realm;

import com.app.weopined.model.my_feeds.LatestComment;
import com.app.weopined.model.my_feeds.Link;
import com.app.weopined.model.my_feeds.User;

public interface com_app_weopined_model_my_feeds_FeedRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    /**
     * isActive and isLiked are nullable Integers, not booleans, so a missing value reads as null
     * rather than false.
     */
    public Integer realmGet$isActive();
    public void realmSet$isActive(Integer value);
    public Integer realmGet$isLiked();
    public void realmSet$isLiked(Integer value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$platform();
    public void realmSet$platform(String value);
    public Integer realmGet$likes();
    public void realmSet$likes(Integer value);
    public Integer realmGet$comments();
    public void realmSet$comments(Integer value);
    public Integer realmGet$views();
    public void realmSet$views(Integer value);
    /**
     * This links to the my_feeds User, which has isFollowed. Comments on the feed use the separate
     * User_ type instead.
     */
    public User realmGet$user();
    public void realmSet$user(User value);
    public Integer realmGet$userId();
    public void realmSet$userId(Integer value);
    public String realmGet$body();
    public void realmSet$body(String value);
    public String realmGet$plainBody();
    public void realmSet$plainBody(String value);
    public Integer realmGet$agree();
    public void realmSet$agree(Integer value);
    public Integer realmGet$disagree();
    public void realmSet$disagree(Integer value);
    /**
     * The two agreement flags are primitive booleans and cannot be null, unlike the agree and
     * disagree Integer counts above.
     */
    public boolean realmGet$isAgreed();
    public void realmSet$isAgreed(boolean value);
    public boolean realmGet$isDisagreed();
    public void realmSet$isDisagreed(boolean value);
    /**
     * cover is a list of plain strings, and coverType is kept as a separate String beside it.
     */
    public RealmList<String> realmGet$cover();
    public void realmSet$cover(RealmList<String> value);
    public String realmGet$coverType();
    public void realmSet$coverType(String value);
    /**
     * This is a list of links to my_feeds LatestComment objects, whose user field points at User_
     * rather than User.
     */
    public RealmList<LatestComment> realmGet$latestComments();
    public void realmSet$latestComments(RealmList<LatestComment> value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public Integer realmGet$postId();
    public void realmSet$postId(Integer value);
    public String realmGet$formattedDate();
    public void realmSet$formattedDate(String value);
    public String realmGet$threadId();
    public void realmSet$threadId(String value);
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    /**
     * my_feeds Link is a separate type from ThreadListing Link, with the same nine String fields.
     */
    public RealmList<Link> realmGet$links();
    public void realmSet$links(RealmList<Link> value);
    public String realmGet$thumbnail();
    public void realmSet$thumbnail(String value);
    public String realmGet$hashTags();
    public void realmSet$hashTags(String value);
}
