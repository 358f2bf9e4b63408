/*
 * Pairs a read accessor with a write accessor for each persisted field of a post record, so Realm
 * can get and set the values without direct field access. Numbers are boxed Integer and text is
 * String, which lets every value be absent. User, ShareUrls and UpdatedAt are single links to
 * other model objects. Categories and threads are RealmList links to many objects. Writes to a
 * Realm-managed instance require an open write transaction.
 */
package io.realm;

import com.app.weopined.model.PostListing.Category;
import com.app.weopined.model.PostListing.ShareUrls;
import com.app.weopined.model.PostListing.UpdatedAt;
import com.app.weopined.model.PostListing.User;

public interface com_app_weopined_model_PostListing_MostLikedPostRealmProxyInterface {
    public String realmGet$plainbody();
    public void realmSet$plainbody(String value);
    /**
     * isLiked, isBookmarked and isActive are stored as Integer, not boolean. Code reading them
     * should treat null and values other than the expected ones as possible.
     */
    public Integer realmGet$isLiked();
    public void realmSet$isLiked(Integer value);
    public String realmGet$body();
    public void realmSet$body(String value);
    public String realmGet$platform();
    public void realmSet$platform(String value);
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public Integer realmGet$isBookmarked();
    public void realmSet$isBookmarked(Integer value);
    public Integer realmGet$views();
    public void realmSet$views(Integer value);
    public Integer realmGet$commentsCount();
    public void realmSet$commentsCount(Integer value);
    /**
     * This is a linked object, while createdAt is plain text. Comparing the two timestamps means
     * reading through the UpdatedAt object first.
     */
    public UpdatedAt realmGet$updatedAt();
    public void realmSet$updatedAt(UpdatedAt value);
    public Integer realmGet$isActive();
    public void realmSet$isActive(Integer value);
    public String realmGet$coverimage();
    public void realmSet$coverimage(String value);
    /**
     * The package-qualified Thread avoids a clash with java.lang.Thread, which is in scope in
     * every Java source file.
     */
    public RealmList<com.app.weopined.model.PostListing.Thread> realmGet$threads();
    public void realmSet$threads(RealmList<com.app.weopined.model.PostListing.Thread> value);
    public Integer realmGet$likesCount();
    public void realmSet$likesCount(Integer value);
    public ShareUrls realmGet$shareUrls();
    public void realmSet$shareUrls(ShareUrls value);
    public Integer realmGet$readtime();
    public void realmSet$readtime(Integer value);
    public RealmList<Category> realmGet$categories();
    public void realmSet$categories(RealmList<Category> value);
    public Integer realmGet$userId();
    public void realmSet$userId(Integer value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$coverType();
    public void realmSet$coverType(String value);
    public Integer realmGet$status();
    public void realmSet$status(Integer value);
    public User realmGet$user();
    public void realmSet$user(User value);
    public String realmGet$slug();
    public void realmSet$slug(String value);
    public Integer realmGet$likes();
    public void realmSet$likes(Integer value);
}
