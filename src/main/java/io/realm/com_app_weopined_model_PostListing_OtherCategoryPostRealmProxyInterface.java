/*
 * Gives Realm typed access to each stored field of a post record through matching realmGet$ and
 * realmSet$ methods. Simple fields are String or Integer, so any of them can be null, and Integer
 * values are unboxed only at the caller's risk. Related records are reached through single object
 * links (ShareUrls, UpdatedAt, User) or RealmList links (threads, categories). On a managed
 * instance, each setter call needs a surrounding write transaction.
 */
package io.realm;

import com.app.weopined.model.PostListing.Category;
import com.app.weopined.model.PostListing.ShareUrls;
import com.app.weopined.model.PostListing.UpdatedAt;
import com.app.weopined.model.PostListing.User;

public interface com_app_weopined_model_PostListing_OtherCategoryPostRealmProxyInterface {
    public String realmGet$plainbody();
    public void realmSet$plainbody(String value);
    public String realmGet$platform();
    public void realmSet$platform(String value);
    public Integer realmGet$likesCount();
    public void realmSet$likesCount(Integer value);
    public Integer realmGet$views();
    public void realmSet$views(Integer value);
    public Integer realmGet$likes();
    public void realmSet$likes(Integer value);
    public String realmGet$coverType();
    public void realmSet$coverType(String value);
    public ShareUrls realmGet$shareUrls();
    public void realmSet$shareUrls(ShareUrls value);
    public String realmGet$body();
    public void realmSet$body(String value);
    public String realmGet$slug();
    public void realmSet$slug(String value);
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    /**
     * The name is fully qualified because an unqualified Thread would resolve to java.lang.Thread.
     */
    public RealmList<com.app.weopined.model.PostListing.Thread> realmGet$threads();
    public void realmSet$threads(RealmList<com.app.weopined.model.PostListing.Thread> value);
    /**
     * The RealmList stores links to Category objects. Changing a Category through this list
     * changes the same stored object seen elsewhere.
     */
    public RealmList<Category> realmGet$categories();
    public void realmSet$categories(RealmList<Category> value);
    public Integer realmGet$userId();
    public void realmSet$userId(Integer value);
    public Integer realmGet$isActive();
    public void realmSet$isActive(Integer value);
    /**
     * updatedAt is an object link, although createdAt is a String. A caller must check it for null
     * before reading its fields.
     */
    public UpdatedAt realmGet$updatedAt();
    public void realmSet$updatedAt(UpdatedAt value);
    public Integer realmGet$status();
    public void realmSet$status(Integer value);
    public String realmGet$coverimage();
    public void realmSet$coverimage(String value);
    public Integer realmGet$commentsCount();
    public void realmSet$commentsCount(Integer value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public Integer realmGet$readtime();
    public void realmSet$readtime(Integer value);
    public User realmGet$user();
    public void realmSet$user(User value);
    /**
     * These two flags are Integer, not boolean, so a null check is needed before unboxing.
     */
    public Integer realmGet$isBookmarked();
    public void realmSet$isBookmarked(Integer value);
    public Integer realmGet$isLiked();
    public void realmSet$isLiked(Integer value);
}
