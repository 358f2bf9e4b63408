/*
 * Declares paired read and write accessors, named realmGet$ and realmSet$ plus a property name,
 * for the stored properties of a trending post as Realm sees them. Code that implements the
 * interface routes reads and writes through these methods rather than plain fields. Each getter
 * returns the same type its setter accepts, so each pair stays in step. Scalars use boxed Integer
 * or String, while linked records use model object types or RealmList.
 */
package io.realm;

public interface com_app_weopined_model_PostListing_TrendingPostRealmProxyInterface {
    /**
     * The id is an Integer rather than an int, so it can hold null, as can the other numeric
     * properties here.
     */
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$slug();
    public void realmSet$slug(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$plainbody();
    public void realmSet$plainbody(String value);
    public String realmGet$body();
    public void realmSet$body(String value);
    public Integer realmGet$userId();
    public void realmSet$userId(Integer value);
    public Integer realmGet$status();
    public void realmSet$status(Integer value);
    public Integer realmGet$isActive();
    public void realmSet$isActive(Integer value);
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public Integer realmGet$views();
    public void realmSet$views(Integer value);
    public Integer realmGet$readtime();
    public void realmSet$readtime(Integer value);
    public Integer realmGet$likes();
    public void realmSet$likes(Integer value);
    public String realmGet$platform();
    public void realmSet$platform(String value);
    /**
     * createdAt is kept as plain text, unlike updatedAt below, which is a linked object.
     */
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$coverimage();
    public void realmSet$coverimage(String value);
    public String realmGet$coverType();
    public void realmSet$coverType(String value);
    public Integer realmGet$likesCount();
    public void realmSet$likesCount(Integer value);
    public Integer realmGet$isLiked();
    public void realmSet$isLiked(Integer value);
    public Integer realmGet$commentsCount();
    public void realmSet$commentsCount(Integer value);
    public Integer realmGet$isBookmarked();
    public void realmSet$isBookmarked(Integer value);
    /**
     * A single linked User object; the other single links here follow the same pattern.
     */
    public com.app.weopined.model.PostListing.User realmGet$user();
    public void realmSet$user(com.app.weopined.model.PostListing.User value);
    /**
     * A RealmList holds an ordered link to many Category records.
     */
    public RealmList<com.app.weopined.model.PostListing.Category> realmGet$categories();
    public void realmSet$categories(RealmList<com.app.weopined.model.PostListing.Category> value);
    public com.app.weopined.model.PostListing.UpdatedAt realmGet$updatedAt();
    public void realmSet$updatedAt(com.app.weopined.model.PostListing.UpdatedAt value);
    public RealmList<com.app.weopined.model.PostListing.Thread> realmGet$threads();
    public void realmSet$threads(RealmList<com.app.weopined.model.PostListing.Thread> value);
    /**
     * Another single linked object, typed like user and updatedAt.
     */
    public com.app.weopined.model.PostListing.ShareUrls realmGet$shareUrls();
    public void realmSet$shareUrls(com.app.weopined.model.PostListing.ShareUrls value);
}
