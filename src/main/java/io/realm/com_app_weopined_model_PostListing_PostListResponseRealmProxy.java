/*
 * Backs PostListResponse objects with a Realm table row holding a status string, a nullable
 * integer result, and four lists of links to TrendingPost, MostLikedPost, OtherCategoryPost and
 * LatestPost rows. Instance getters and setters read and write that row through proxyState, using
 * column indices cached in PostListResponseColumnInfo. Setters behave differently while the proxy
 * is still under construction. Static helpers build objects from JSON, copy unmanaged object
 * graphs into a Realm, bulk-insert objects and make detached copies, handing each list element to
 * the matching element proxy class. Identity maps passed through these helpers record objects
 * already handled, so shared or cyclic references end up as one row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.app.weopined.model.PostListing.LatestPost;
import com.app.weopined.model.PostListing.MostLikedPost;
import com.app.weopined.model.PostListing.OtherCategoryPost;
import com.app.weopined.model.PostListing.PostListResponse;
import com.app.weopined.model.PostListing.TrendingPost;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses the model so a managed object can be handed out wherever a PostListResponse is
 * expected. Every accessor goes through the bound row instead of Java fields, and equality is row
 * identity rather than field values.
 */
public class com_app_weopined_model_PostListing_PostListResponseRealmProxy extends PostListResponse
    implements RealmObjectProxy, com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface {

    /**
     * Holds the column index of each persisted property, resolved once from the schema, so
     * accessors never look a column up by name on each read or write.
     */
    static final class PostListResponseColumnInfo extends ColumnInfo {
        long statusIndex;
        long resultIndex;
        long trendingPostsIndex;
        long mostLikedPostsIndex;
        long otherCategoryPostIndex;
        long latestPostsIndex;
        /**
         * Read from the schema rather than counted from the six fields above, and handed to
         * OsObjectBuilder when copy builds a new row.
         */
        long maxColumnIndexValue;

        PostListResponseColumnInfo(OsSchemaInfo schemaInfo) {
            // Reserves room for six column entries, one for each persisted property registered
            // below.
            super(6);
            // This lookup name has to match the class name used in createExpectedObjectSchemaInfo
            // and returned by getSimpleClassName.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PostListResponse");
            // Each call maps the Java field name to the stored column of the same name and returns
            // that column's index; the two names are identical here because no field is renamed.
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this.resultIndex = addColumnDetails("result", "result", objectSchemaInfo);
            this.trendingPostsIndex = addColumnDetails("trendingPosts", "trendingPosts", objectSchemaInfo);
            this.mostLikedPostsIndex = addColumnDetails("mostLikedPosts", "mostLikedPosts", objectSchemaInfo);
            this.otherCategoryPostIndex = addColumnDetails("otherCategoryPost", "otherCategoryPost", objectSchemaInfo);
            this.latestPostsIndex = addColumnDetails("latestPosts", "latestPosts", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Builds a copy of src whose mutability is set by the flag, then transfers every index
         * through copy(src, this).
         */
        PostListResponseColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Lets the base class duplicate column info without knowing this subclass's fields.
            return new PostListResponseColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PostListResponseColumnInfo src = (PostListResponseColumnInfo) rawSrc;
            final PostListResponseColumnInfo dst = (PostListResponseColumnInfo) rawDst;
            dst.statusIndex = src.statusIndex;
            dst.resultIndex = src.resultIndex;
            dst.trendingPostsIndex = src.trendingPostsIndex;
            dst.mostLikedPostsIndex = src.mostLikedPostsIndex;
            dst.otherCategoryPostIndex = src.otherCategoryPostIndex;
            dst.latestPostsIndex = src.latestPostsIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext; every accessor reads column indices from it, so
     * a proxy that was never injected fails on first access.
     */
    private PostListResponseColumnInfo columnInfo;
    /**
     * Holds the Realm, row, default-value flag and excluded fields for this proxy. It is declared
     * without an initializer, so a value assigned before this class's own constructor body runs is
     * not reset to null by field initialization.
     */
    private ProxyState<PostListResponse> proxyState;
    /**
     * Lazily created wrappers around the row's link lists, one per list field. Each getter builds
     * its wrapper on the first call and returns that same instance afterwards.
     */
    private RealmList<TrendingPost> trendingPostsRealmList;
    private RealmList<MostLikedPost> mostLikedPostsRealmList;
    private RealmList<OtherCategoryPost> otherCategoryPostRealmList;
    private RealmList<LatestPost> latestPostsRealmList;

    /**
     * proxyState has to be set before this body runs. Marking construction finished moves every
     * setter from the under-construction path, which may skip writes, to the normal path that
     * checks the Realm and writes straight to the row.
     */
    com_app_weopined_model_PostListing_PostListResponseRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (PostListResponseColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<PostListResponse>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$status() {
        // Checks the Realm is still usable on this thread before reading; the returned string may
        // be null because the column is nullable.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.statusIndex);
    }

    public void realmSet$status(String value) {
        // While under construction, a write happens only if the context accepts default values.
        // newProxyInstance passes false, so a setter called while such a proxy is being built
        // writes nothing.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // The table-level setters end with a true flag that marks the write as a default
                // value, unlike the row setters used once construction is finished.
                row.getTable().setNull(columnInfo.statusIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.statusIndex, row.getIndex(), value, true);
            return;
        }

        // After construction every write first checks the Realm, then writes through the row. A
        // null value clears the column.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.statusIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.statusIndex, value);
    }

    @SuppressWarnings("cast")
    public Integer realmGet$result() {
        proxyState.getRealm$realm().checkIfValid();
        // result is nullable, so the null flag is checked before the value is read. The cast back
        // to int is lossless for values written by realmSet$result, since they start as an
        // Integer.
        if (proxyState.getRow$realm().isNull(columnInfo.resultIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.resultIndex);
    }

    public void realmSet$result(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.resultIndex, row.getIndex(), true);
                return;
            }
            // The Integer is unboxed here only after the null case has already returned, so
            // unboxing cannot throw.
            row.getTable().setLong(columnInfo.resultIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.resultIndex);
            return;
        }
        // Example: setting 200 stores the long 200, which realmGet$result later returns as the
        // Integer 200.
        proxyState.getRow$realm().setLong(columnInfo.resultIndex, value);
    }

    @SuppressWarnings("cast")
    public RealmList<TrendingPost> realmGet$trendingPosts() {
        // Checks the Realm, then returns the cached wrapper or builds one around the row's link
        // list for the trendingPosts column, so repeated calls share one RealmList instance.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (trendingPostsRealmList != null) {
            return trendingPostsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.trendingPostsIndex);
            trendingPostsRealmList = new RealmList<TrendingPost>(TrendingPost.class, osList, proxyState.getRealm$realm());
            return trendingPostsRealmList;
        }
    }

    public void realmSet$trendingPosts(RealmList<TrendingPost> value) {
        // During construction the write is skipped if defaults are refused, or if the caller
        // excluded trendingPosts, as createOrUpdateUsingJsonObject does for lists it fills from
        // JSON itself.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("trendingPosts")) {
                return;
            }
            // An unmanaged input list is rebuilt so that its elements are managed: null and
            // already-managed items are kept, and each other item is copied into this Realm with
            // copyToRealm. Unlike the scalar setters there is no return afterwards, so
            // construction falls through to the write code below.
            if (value != null && !value.isManaged()) {final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<TrendingPost> original = value;
                value = new RealmList<TrendingPost>();
                for (TrendingPost item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.trendingPostsIndex);
        // Example: with three rows already linked and a three-element value, each slot is
        // overwritten in place. With a two-element value the list is emptied and two links are
        // appended. A null value empties the list and then returns.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Each element has to be a managed proxy, because its row index is read through
                // realmGet$proxyState; checkValidObject is run on it first.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    public RealmList<MostLikedPost> realmGet$mostLikedPosts() {
        // Same caching scheme as trendingPosts, for the mostLikedPosts column and its own cached
        // wrapper field.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (mostLikedPostsRealmList != null) {
            return mostLikedPostsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.mostLikedPostsIndex);
            mostLikedPostsRealmList = new RealmList<MostLikedPost>(MostLikedPost.class, osList, proxyState.getRealm$realm());
            return mostLikedPostsRealmList;
        }
    }

    public void realmSet$mostLikedPosts(RealmList<MostLikedPost> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The excluded-field name checked here has to equal the JSON key that
            // createOrUpdateUsingJsonObject adds to the exclusion list.
            if (proxyState.getExcludeFields$realm().contains("mostLikedPosts")) {
                return;
            }
            // Unmanaged MostLikedPost items are copied into this Realm one by one. Managed or null
            // items are kept as they are, and the original order is preserved.
            if (value != null && !value.isManaged()) {final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<MostLikedPost> original = value;
                value = new RealmList<MostLikedPost>();
                for (MostLikedPost item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.mostLikedPostsIndex);
        // Equal sizes overwrite links slot by slot; any other size, or null, empties the list
        // first. Example: a stored list of five links and a new value of five keeps the list
        // length at five throughout.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    public RealmList<OtherCategoryPost> realmGet$otherCategoryPost() {
        // Returns the wrapper cached for otherCategoryPost, or builds it from the row's link list
        // for that column on first use.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (otherCategoryPostRealmList != null) {
            return otherCategoryPostRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.otherCategoryPostIndex);
            otherCategoryPostRealmList = new RealmList<OtherCategoryPost>(OtherCategoryPost.class, osList, proxyState.getRealm$realm());
            return otherCategoryPostRealmList;
        }
    }

    public void realmSet$otherCategoryPost(RealmList<OtherCategoryPost> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skips the write when the caller listed otherCategoryPost among the fields to leave
            // untouched during construction.
            if (proxyState.getExcludeFields$realm().contains("otherCategoryPost")) {
                return;
            }
            if (value != null && !value.isManaged()) {final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<OtherCategoryPost> original = value;
                value = new RealmList<OtherCategoryPost>();
                for (OtherCategoryPost item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.otherCategoryPostIndex);
        // Same replace-or-rebuild rule as the other list setters. A two-element value against a
        // stored list of two overwrites both slots, while an empty value against a non-empty list
        // clears it.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    public RealmList<LatestPost> realmGet$latestPosts() {
        // Returns the cached latestPosts wrapper, or builds one around the row's link list for
        // that column.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (latestPostsRealmList != null) {
            return latestPostsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.latestPostsIndex);
            latestPostsRealmList = new RealmList<LatestPost>(LatestPost.class, osList, proxyState.getRealm$realm());
            return latestPostsRealmList;
        }
    }

    public void realmSet$latestPosts(RealmList<LatestPost> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // latestPosts is skipped during construction when the creation call excluded it, which
            // leaves the list for the caller to fill.
            if (proxyState.getExcludeFields$realm().contains("latestPosts")) {
                return;
            }
            // Replaces an unmanaged list with one whose LatestPost items are managed, copying each
            // unmanaged item into the same Realm as this proxy.
            if (value != null && !value.isManaged()) {final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<LatestPost> original = value;
                value = new RealmList<LatestPost>();
                for (LatestPost item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.latestPostsIndex);
        // Elements are written by row index, so each one has to belong to this Realm. A null value
        // only clears the list.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Describes the table this proxy expects: six persisted properties and no computed ones.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PostListResponse", 6, 0);
        // The three false flags mean no primary key, no index and not required, which is why
        // status and result accept null.
        builder.addPersistedProperty("status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("result", RealmFieldType.INTEGER, false, false, false);
        // Each link list names its target class by internal class name, and that name has to match
        // the target class's own schema name.
        builder.addPersistedLinkProperty("trendingPosts", RealmFieldType.LIST, "TrendingPost");
        builder.addPersistedLinkProperty("mostLikedPosts", RealmFieldType.LIST, "MostLikedPost");
        builder.addPersistedLinkProperty("otherCategoryPost", RealmFieldType.LIST, "OtherCategoryPost");
        builder.addPersistedLinkProperty("latestPosts", RealmFieldType.LIST, "LatestPost");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves this class's column indices against the given schema, through the schema-based
     * constructor of the column info class.
     */
    public static PostListResponseColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PostListResponseColumnInfo(schemaInfo);
    }

    /**
     * Returns the internal class name, the same string that names the schema entry and the one
     * held by ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "PostListResponse";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "PostListResponse";
    }

    @SuppressWarnings("cast")
    public static PostListResponse createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity four matches the number of list fields that can be excluded. A list key present
        // in the JSON, even with a null value, is excluded so that creation leaves that list for
        // the code below.
        final List<String> excludeFields = new ArrayList<String>(4);
        if (json.has("trendingPosts")) {
            excludeFields.add("trendingPosts");
        }
        if (json.has("mostLikedPosts")) {
            excludeFields.add("mostLikedPosts");
        }
        if (json.has("otherCategoryPost")) {
            excludeFields.add("otherCategoryPost");
        }
        if (json.has("latestPosts")) {
            excludeFields.add("latestPosts");
        }
        // The true argument lets setters called during creation write default values, except for
        // the excluded list fields.
        PostListResponse obj = realm.createObjectInternal(PostListResponse.class, true, excludeFields);

        final com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface objProxy = (com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface) obj;
        // Keys missing from the JSON leave the field as creation set it; an explicit JSON null
        // stores null.
        if (json.has("status")) {
            if (json.isNull("status")) {
                objProxy.realmSet$status(null);
            } else {
                objProxy.realmSet$status((String) json.getString("status"));
            }
        }
        if (json.has("result")) {
            if (json.isNull("result")) {
                objProxy.realmSet$result(null);
            } else {
                // getInt throws JSONException if the value cannot be read as a number, which ends
                // the whole import at that point.
                objProxy.realmSet$result((int) json.getInt("result"));
            }
        }
        if (json.has("trendingPosts")) {
            if (json.isNull("trendingPosts")) {
                objProxy.realmSet$trendingPosts(null);
            } else {
                // The list is cleared before appending, so the JSON array fully replaces its
                // contents. Every array element has to be a JSON object or getJSONObject throws.
                // Example: an array of two objects gives two TrendingPost rows linked in array
                // order.
                objProxy.realmGet$trendingPosts().clear();
                JSONArray array = json.getJSONArray("trendingPosts");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    TrendingPost trendingPostsItem = com_app_weopined_model_PostListing_TrendingPostRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    objProxy.realmGet$trendingPosts().add(trendingPostsItem);
                }
            }
        }
        if (json.has("mostLikedPosts")) {
            if (json.isNull("mostLikedPosts")) {
                objProxy.realmSet$mostLikedPosts(null);
            } else {
                // Same replacement as for trendingPosts; each element is built or updated by the
                // MostLikedPost proxy and appended in array order.
                objProxy.realmGet$mostLikedPosts().clear();
                JSONArray array = json.getJSONArray("mostLikedPosts");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    MostLikedPost mostLikedPostsItem = com_app_weopined_model_PostListing_MostLikedPostRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    objProxy.realmGet$mostLikedPosts().add(mostLikedPostsItem);
                }
            }
        }
        if (json.has("otherCategoryPost")) {
            if (json.isNull("otherCategoryPost")) {
                objProxy.realmSet$otherCategoryPost(null);
            } else {
                // Clears otherCategoryPost and refills it from the array; an empty array leaves
                // the list empty.
                objProxy.realmGet$otherCategoryPost().clear();
                JSONArray array = json.getJSONArray("otherCategoryPost");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    OtherCategoryPost otherCategoryPostItem = com_app_weopined_model_PostListing_OtherCategoryPostRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    objProxy.realmGet$otherCategoryPost().add(otherCategoryPostItem);
                }
            }
        }
        if (json.has("latestPosts")) {
            if (json.isNull("latestPosts")) {
                objProxy.realmSet$latestPosts(null);
            } else {
                // Clears latestPosts and appends one LatestPost per array element, created or
                // updated by its own proxy class.
                objProxy.realmGet$latestPosts().clear();
                JSONArray array = json.getJSONArray("latestPosts");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    LatestPost latestPostsItem = com_app_weopined_model_PostListing_LatestPostRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    objProxy.realmGet$latestPosts().add(latestPostsItem);
                }
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static PostListResponse createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        PostListResponse obj = new PostListResponse();
        final com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface objProxy = (com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("status")) {
                // A JSON null still has to be consumed with skipValue, or the reader would not
                // advance to the next name.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$status((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$status(null);
                }
            } else if (name.equals("result")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt throws if the token cannot be read as an int, which aborts parsing
                    // of the whole object.
                    objProxy.realmSet$result((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$result(null);
                }
            } else if (name.equals("trendingPosts")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$trendingPosts(null);
                } else {
                    // A new empty list is set first, then each element parsed from the array is
                    // appended through the getter in array order.
                    objProxy.realmSet$trendingPosts(new RealmList<TrendingPost>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        TrendingPost item = com_app_weopined_model_PostListing_TrendingPostRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$trendingPosts().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("mostLikedPosts")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$mostLikedPosts(null);
                } else {
                    // Parses the mostLikedPosts array element by element; the nested parser has to
                    // leave the reader after the element it consumed so the loop can continue.
                    objProxy.realmSet$mostLikedPosts(new RealmList<MostLikedPost>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        MostLikedPost item = com_app_weopined_model_PostListing_MostLikedPostRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$mostLikedPosts().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("otherCategoryPost")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$otherCategoryPost(null);
                } else {
                    // Same array handling for otherCategoryPost, closed with endArray once hasNext
                    // reports no more elements.
                    objProxy.realmSet$otherCategoryPost(new RealmList<OtherCategoryPost>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        OtherCategoryPost item = com_app_weopined_model_PostListing_OtherCategoryPostRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$otherCategoryPost().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("latestPosts")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$latestPosts(null);
                } else {
                    // Same array handling for latestPosts; a JSON null instead stores a null list.
                    objProxy.realmSet$latestPosts(new RealmList<LatestPost>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        LatestPost item = com_app_weopined_model_PostListing_LatestPostRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$latestPosts().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names are skipped together with their values, so extra fields in the
                // payload do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The object enters the Realm only here; an exception thrown while reading leaves this
        // method before copyToRealm is reached.
        return realm.copyToRealm(obj);
    }

    /**
     * Proxies have to be created through this method, because the constructor depends on the
     * thread-local context being set. clear() afterwards stops the row from carrying over to the
     * next proxy built on this thread.
     */
    private static com_app_weopined_model_PostListing_PostListResponseRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Passes false for accepting defaults and an empty exclusion list, so no setter writes
        // while this proxy is built.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(PostListResponse.class), false, Collections.<String> emptyList());
        com_app_weopined_model_PostListing_PostListResponseRealmProxy obj = new com_app_weopined_model_PostListing_PostListResponseRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns an object already managed by a Realm at the same path unchanged, and rejects one
     * managed on a different thread. It returns the cached copy of anything already copied in this
     * operation, and otherwise delegates to copy. A managed object from a Realm at a different
     * path is copied like an unmanaged one.
     */
    public static PostListResponse copyOrUpdate(Realm realm, PostListResponseColumnInfo columnInfo, PostListResponse object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Comparing thread ids is done before comparing paths, so an object from another
                // thread is refused even when it lives in this same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies already created for them during this copy,
        // so an object reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PostListResponse) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    @SuppressWarnings("cast")
    public static PostListResponse copy(Realm realm, PostListResponseColumnInfo columnInfo, PostListResponse newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PostListResponse) cachedRealmObject;
        }

        final com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface realmObjectSource = (com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface) newObject;

        Table table = realm.getTable(PostListResponse.class);
        // The builder collects scalar values against column indices and writes them when
        // createNewObject creates the row; flags are passed through unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.statusIndex, realmObjectSource.realmGet$status());
        builder.addInteger(columnInfo.resultIndex, realmObjectSource.realmGet$result());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The new proxy is bound to the row with defaults refused, so no setter writes while it is
        // being built.
        com_app_weopined_model_PostListing_PostListResponseRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<TrendingPost> trendingPostsList = realmObjectSource.realmGet$trendingPosts();
        // A null source list leaves the new row's list as created. Otherwise the target list is
        // cleared and filled in source order. Items already in the cache reuse their copy, and all
        // other items go through the element class's copyOrUpdate.
        if (trendingPostsList != null) {
            RealmList<TrendingPost> trendingPostsRealmList = realmObjectCopy.realmGet$trendingPosts();
            trendingPostsRealmList.clear();
            for (int i = 0; i < trendingPostsList.size(); i++) {
                TrendingPost trendingPostsItem = trendingPostsList.get(i);
                TrendingPost cachetrendingPosts = (TrendingPost) cache.get(trendingPostsItem);
                if (cachetrendingPosts != null) {
                    trendingPostsRealmList.add(cachetrendingPosts);
                } else {
                    trendingPostsRealmList.add(com_app_weopined_model_PostListing_TrendingPostRealmProxy.copyOrUpdate(realm, (com_app_weopined_model_PostListing_TrendingPostRealmProxy.TrendingPostColumnInfo) realm.getSchema().getColumnInfo(TrendingPost.class), trendingPostsItem, update, cache, flags));
                }
            }
        }

        // Rebuilds mostLikedPosts the same way; the column info cast has to match the
        // MostLikedPost proxy's own column info class.
        RealmList<MostLikedPost> mostLikedPostsList = realmObjectSource.realmGet$mostLikedPosts();
        if (mostLikedPostsList != null) {
            RealmList<MostLikedPost> mostLikedPostsRealmList = realmObjectCopy.realmGet$mostLikedPosts();
            mostLikedPostsRealmList.clear();
            for (int i = 0; i < mostLikedPostsList.size(); i++) {
                MostLikedPost mostLikedPostsItem = mostLikedPostsList.get(i);
                MostLikedPost cachemostLikedPosts = (MostLikedPost) cache.get(mostLikedPostsItem);
                if (cachemostLikedPosts != null) {
                    mostLikedPostsRealmList.add(cachemostLikedPosts);
                } else {
                    mostLikedPostsRealmList.add(com_app_weopined_model_PostListing_MostLikedPostRealmProxy.copyOrUpdate(realm, (com_app_weopined_model_PostListing_MostLikedPostRealmProxy.MostLikedPostColumnInfo) realm.getSchema().getColumnInfo(MostLikedPost.class), mostLikedPostsItem, update, cache, flags));
                }
            }
        }

        // Rebuilds otherCategoryPost in source order, reusing cached copies so an element shared
        // with an earlier list links to the same row.
        RealmList<OtherCategoryPost> otherCategoryPostList = realmObjectSource.realmGet$otherCategoryPost();
        if (otherCategoryPostList != null) {
            RealmList<OtherCategoryPost> otherCategoryPostRealmList = realmObjectCopy.realmGet$otherCategoryPost();
            otherCategoryPostRealmList.clear();
            for (int i = 0; i < otherCategoryPostList.size(); i++) {
                OtherCategoryPost otherCategoryPostItem = otherCategoryPostList.get(i);
                OtherCategoryPost cacheotherCategoryPost = (OtherCategoryPost) cache.get(otherCategoryPostItem);
                if (cacheotherCategoryPost != null) {
                    otherCategoryPostRealmList.add(cacheotherCategoryPost);
                } else {
                    otherCategoryPostRealmList.add(com_app_weopined_model_PostListing_OtherCategoryPostRealmProxy.copyOrUpdate(realm, (com_app_weopined_model_PostListing_OtherCategoryPostRealmProxy.OtherCategoryPostColumnInfo) realm.getSchema().getColumnInfo(OtherCategoryPost.class), otherCategoryPostItem, update, cache, flags));
                }
            }
        }

        // Rebuilds latestPosts last; by then every list has been filled, and the cached proxy is
        // what later references to newObject receive.
        RealmList<LatestPost> latestPostsList = realmObjectSource.realmGet$latestPosts();
        if (latestPostsList != null) {
            RealmList<LatestPost> latestPostsRealmList = realmObjectCopy.realmGet$latestPosts();
            latestPostsRealmList.clear();
            for (int i = 0; i < latestPostsList.size(); i++) {
                LatestPost latestPostsItem = latestPostsList.get(i);
                LatestPost cachelatestPosts = (LatestPost) cache.get(latestPostsItem);
                if (cachelatestPosts != null) {
                    latestPostsRealmList.add(cachelatestPosts);
                } else {
                    latestPostsRealmList.add(com_app_weopined_model_PostListing_LatestPostRealmProxy.copyOrUpdate(realm, (com_app_weopined_model_PostListing_LatestPostRealmProxy.LatestPostColumnInfo) realm.getSchema().getColumnInfo(LatestPost.class), latestPostsItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes the object straight into the table and returns its row index, without creating
     * proxies for new rows. An object already managed by a Realm at the same path is not written
     * again; its existing index is returned instead.
     */
    public static long insert(Realm realm, PostListResponse object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(PostListResponse.class);
        long tableNativePtr = table.getNativePtr();
        PostListResponseColumnInfo columnInfo = (PostListResponseColumnInfo) realm.getSchema().getColumnInfo(PostListResponse.class);
        long rowIndex = OsObject.createRow(table);
        // The cache entry is made before any list is walked, so an element graph that leads back
        // to this object links to this row instead of inserting the object again.
        cache.put(object, rowIndex);
        String realmGet$status = ((com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface) object).realmGet$status();
        // Null scalars are not written at all, leaving that column of the new row at its initial
        // value.
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        }
        Integer realmGet$result = ((com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface) object).realmGet$result();
        if (realmGet$result != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.resultIndex, rowIndex, realmGet$result, false);
        }

        RealmList<TrendingPost> trendingPostsList = ((com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface) object).realmGet$trendingPosts();
        if (trendingPostsList != null) {
            // Elements are appended in source order. Each row index comes from the cache if the
            // element was already inserted in this call chain, or else from inserting it through
            // its own proxy class.
            OsList trendingPostsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.trendingPostsIndex);
            for (TrendingPost trendingPostsItem : trendingPostsList) {
                Long cacheItemIndextrendingPosts = cache.get(trendingPostsItem);
                if (cacheItemIndextrendingPosts == null) {
                    cacheItemIndextrendingPosts = com_app_weopined_model_PostListing_TrendingPostRealmProxy.insert(realm, trendingPostsItem, cache);
                }
                trendingPostsOsList.addRow(cacheItemIndextrendingPosts);
            }
        }

        RealmList<MostLikedPost> mostLikedPostsList = ((com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface) object).realmGet$mostLikedPosts();
        if (mostLikedPostsList != null) {
            // Appends MostLikedPost links; an element already inserted anywhere in this call chain
            // is linked by its cached index instead of being inserted again.
            OsList mostLikedPostsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.mostLikedPostsIndex);
            for (MostLikedPost mostLikedPostsItem : mostLikedPostsList) {
                Long cacheItemIndexmostLikedPosts = cache.get(mostLikedPostsItem);
                if (cacheItemIndexmostLikedPosts == null) {
                    cacheItemIndexmostLikedPosts = com_app_weopined_model_PostListing_MostLikedPostRealmProxy.insert(realm, mostLikedPostsItem, cache);
                }
                mostLikedPostsOsList.addRow(cacheItemIndexmostLikedPosts);
            }
        }

        RealmList<OtherCategoryPost> otherCategoryPostList = ((com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface) object).realmGet$otherCategoryPost();
        if (otherCategoryPostList != null) {
            // Same append loop for otherCategoryPost, through a list view opened on this new row's
            // column.
            OsList otherCategoryPostOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.otherCategoryPostIndex);
            for (OtherCategoryPost otherCategoryPostItem : otherCategoryPostList) {
                Long cacheItemIndexotherCategoryPost = cache.get(otherCategoryPostItem);
                if (cacheItemIndexotherCategoryPost == null) {
                    cacheItemIndexotherCategoryPost = com_app_weopined_model_PostListing_OtherCategoryPostRealmProxy.insert(realm, otherCategoryPostItem, cache);
                }
                otherCategoryPostOsList.addRow(cacheItemIndexotherCategoryPost);
            }
        }

        RealmList<LatestPost> latestPostsList = ((com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface) object).realmGet$latestPosts();
        if (latestPostsList != null) {
            // Appends LatestPost links for this row; a null source list writes no links at all.
            OsList latestPostsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.latestPostsIndex);
            for (LatestPost latestPostsItem : latestPostsList) {
                Long cacheItemIndexlatestPosts = cache.get(latestPostsItem);
                if (cacheItemIndexlatestPosts == null) {
                    cacheItemIndexlatestPosts = com_app_weopined_model_PostListing_LatestPostRealmProxy.insert(realm, latestPostsItem, cache);
                }
                latestPostsOsList.addRow(cacheItemIndexlatestPosts);
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. Table, native pointer and column info are looked up once for the whole
     * iterator, and the same cache is shared across all objects.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(PostListResponse.class);
        long tableNativePtr = table.getNativePtr();
        PostListResponseColumnInfo columnInfo = (PostListResponseColumnInfo) realm.getSchema().getColumnInfo(PostListResponse.class);
        PostListResponse object = null;
        while (objects.hasNext()) {
            object = (PostListResponse) objects.next();
            // Objects seen earlier in the batch, or already inserted as list elements of an
            // earlier object, are skipped, so duplicates in the iterator produce one row.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object at the same path only records its existing index, so later
                    // list links in the batch can find it in the cache.
                    cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            // Each remaining object gets a new row, and its scalars and lists are then written
            // exactly as in the single-object insert.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$status = ((com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface) object).realmGet$status();
            if (realmGet$status != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
            }
            Integer realmGet$result = ((com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface) object).realmGet$result();
            if (realmGet$result != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.resultIndex, rowIndex, realmGet$result, false);
            }

            RealmList<TrendingPost> trendingPostsList = ((com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface) object).realmGet$trendingPosts();
            if (trendingPostsList != null) {
                // Links are appended in source order, with cache lookups shared across the whole
                // batch.
                OsList trendingPostsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.trendingPostsIndex);
                for (TrendingPost trendingPostsItem : trendingPostsList) {
                    Long cacheItemIndextrendingPosts = cache.get(trendingPostsItem);
                    if (cacheItemIndextrendingPosts == null) {
                        cacheItemIndextrendingPosts = com_app_weopined_model_PostListing_TrendingPostRealmProxy.insert(realm, trendingPostsItem, cache);
                    }
                    trendingPostsOsList.addRow(cacheItemIndextrendingPosts);
                }
            }

            RealmList<MostLikedPost> mostLikedPostsList = ((com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface) object).realmGet$mostLikedPosts();
            if (mostLikedPostsList != null) {
                // Same for mostLikedPosts; an element shared by two batch objects is inserted once
                // and linked from both.
                OsList mostLikedPostsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.mostLikedPostsIndex);
                for (MostLikedPost mostLikedPostsItem : mostLikedPostsList) {
                    Long cacheItemIndexmostLikedPosts = cache.get(mostLikedPostsItem);
                    if (cacheItemIndexmostLikedPosts == null) {
                        cacheItemIndexmostLikedPosts = com_app_weopined_model_PostListing_MostLikedPostRealmProxy.insert(realm, mostLikedPostsItem, cache);
                    }
                    mostLikedPostsOsList.addRow(cacheItemIndexmostLikedPosts);
                }
            }

            RealmList<OtherCategoryPost> otherCategoryPostList = ((com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface) object).realmGet$otherCategoryPost();
            if (otherCategoryPostList != null) {
                // otherCategoryPost links are appended for this batch object's row only.
                OsList otherCategoryPostOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.otherCategoryPostIndex);
                for (OtherCategoryPost otherCategoryPostItem : otherCategoryPostList) {
                    Long cacheItemIndexotherCategoryPost = cache.get(otherCategoryPostItem);
                    if (cacheItemIndexotherCategoryPost == null) {
                        cacheItemIndexotherCategoryPost = com_app_weopined_model_PostListing_OtherCategoryPostRealmProxy.insert(realm, otherCategoryPostItem, cache);
                    }
                    otherCategoryPostOsList.addRow(cacheItemIndexotherCategoryPost);
                }
            }

            RealmList<LatestPost> latestPostsList = ((com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface) object).realmGet$latestPosts();
            if (latestPostsList != null) {
                // latestPosts links close out this object before the loop moves to the next one.
                OsList latestPostsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.latestPostsIndex);
                for (LatestPost latestPostsItem : latestPostsList) {
                    Long cacheItemIndexlatestPosts = cache.get(latestPostsItem);
                    if (cacheItemIndexlatestPosts == null) {
                        cacheItemIndexlatestPosts = com_app_weopined_model_PostListing_LatestPostRealmProxy.insert(realm, latestPostsItem, cache);
                    }
                    latestPostsOsList.addRow(cacheItemIndexlatestPosts);
                }
            }
        }
    }

    /**
     * Follows the same flow as insert, but null scalars are written as explicit nulls, and each
     * list is rewritten with the replace-or-rebuild rule used by the list setters. Nested elements
     * go through their classes' insertOrUpdate. A new row is created for every object not already
     * managed at this path.
     */
    public static long insertOrUpdate(Realm realm, PostListResponse object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(PostListResponse.class);
        long tableNativePtr = table.getNativePtr();
        PostListResponseColumnInfo columnInfo = (PostListResponseColumnInfo) realm.getSchema().getColumnInfo(PostListResponse.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$status = ((com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
            // Writing null explicitly makes the stored column null whenever the source value is
            // null.
            Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }
        Integer realmGet$result = ((com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface) object).realmGet$result();
        if (realmGet$result != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.resultIndex, rowIndex, realmGet$result, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.resultIndex, rowIndex, false);
        }

        // Example: a source list of four elements against a target of a different length clears
        // the target and appends four links; a null source list just clears it.
        OsList trendingPostsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.trendingPostsIndex);
        RealmList<TrendingPost> trendingPostsList = ((com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface) object).realmGet$trendingPosts();
        if (trendingPostsList != null && trendingPostsList.size() == trendingPostsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = trendingPostsList.size();
            for (int i = 0; i < objects; i++) {
                TrendingPost trendingPostsItem = trendingPostsList.get(i);
                Long cacheItemIndextrendingPosts = cache.get(trendingPostsItem);
                if (cacheItemIndextrendingPosts == null) {
                    cacheItemIndextrendingPosts = com_app_weopined_model_PostListing_TrendingPostRealmProxy.insertOrUpdate(realm, trendingPostsItem, cache);
                }
                trendingPostsOsList.setRow(i, cacheItemIndextrendingPosts);
            }
        } else {
            trendingPostsOsList.removeAll();
            if (trendingPostsList != null) {
                for (TrendingPost trendingPostsItem : trendingPostsList) {
                    Long cacheItemIndextrendingPosts = cache.get(trendingPostsItem);
                    if (cacheItemIndextrendingPosts == null) {
                        cacheItemIndextrendingPosts = com_app_weopined_model_PostListing_TrendingPostRealmProxy.insertOrUpdate(realm, trendingPostsItem, cache);
                    }
                    trendingPostsOsList.addRow(cacheItemIndextrendingPosts);
                }
            }
        }

        // mostLikedPosts follows the same rule, with elements resolved through the cache or
        // MostLikedPost insertOrUpdate.
        OsList mostLikedPostsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.mostLikedPostsIndex);
        RealmList<MostLikedPost> mostLikedPostsList = ((com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface) object).realmGet$mostLikedPosts();
        if (mostLikedPostsList != null && mostLikedPostsList.size() == mostLikedPostsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = mostLikedPostsList.size();
            for (int i = 0; i < objects; i++) {
                MostLikedPost mostLikedPostsItem = mostLikedPostsList.get(i);
                Long cacheItemIndexmostLikedPosts = cache.get(mostLikedPostsItem);
                if (cacheItemIndexmostLikedPosts == null) {
                    cacheItemIndexmostLikedPosts = com_app_weopined_model_PostListing_MostLikedPostRealmProxy.insertOrUpdate(realm, mostLikedPostsItem, cache);
                }
                mostLikedPostsOsList.setRow(i, cacheItemIndexmostLikedPosts);
            }
        } else {
            mostLikedPostsOsList.removeAll();
            if (mostLikedPostsList != null) {
                for (MostLikedPost mostLikedPostsItem : mostLikedPostsList) {
                    Long cacheItemIndexmostLikedPosts = cache.get(mostLikedPostsItem);
                    if (cacheItemIndexmostLikedPosts == null) {
                        cacheItemIndexmostLikedPosts = com_app_weopined_model_PostListing_MostLikedPostRealmProxy.insertOrUpdate(realm, mostLikedPostsItem, cache);
                    }
                    mostLikedPostsOsList.addRow(cacheItemIndexmostLikedPosts);
                }
            }
        }

        // otherCategoryPost is rewritten by slot when sizes match, and otherwise rebuilt from
        // empty.
        OsList otherCategoryPostOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.otherCategoryPostIndex);
        RealmList<OtherCategoryPost> otherCategoryPostList = ((com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface) object).realmGet$otherCategoryPost();
        if (otherCategoryPostList != null && otherCategoryPostList.size() == otherCategoryPostOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = otherCategoryPostList.size();
            for (int i = 0; i < objects; i++) {
                OtherCategoryPost otherCategoryPostItem = otherCategoryPostList.get(i);
                Long cacheItemIndexotherCategoryPost = cache.get(otherCategoryPostItem);
                if (cacheItemIndexotherCategoryPost == null) {
                    cacheItemIndexotherCategoryPost = com_app_weopined_model_PostListing_OtherCategoryPostRealmProxy.insertOrUpdate(realm, otherCategoryPostItem, cache);
                }
                otherCategoryPostOsList.setRow(i, cacheItemIndexotherCategoryPost);
            }
        } else {
            otherCategoryPostOsList.removeAll();
            if (otherCategoryPostList != null) {
                for (OtherCategoryPost otherCategoryPostItem : otherCategoryPostList) {
                    Long cacheItemIndexotherCategoryPost = cache.get(otherCategoryPostItem);
                    if (cacheItemIndexotherCategoryPost == null) {
                        cacheItemIndexotherCategoryPost = com_app_weopined_model_PostListing_OtherCategoryPostRealmProxy.insertOrUpdate(realm, otherCategoryPostItem, cache);
                    }
                    otherCategoryPostOsList.addRow(cacheItemIndexotherCategoryPost);
                }
            }
        }

        // latestPosts is the last list rewritten; the new row's index is returned after it.
        OsList latestPostsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.latestPostsIndex);
        RealmList<LatestPost> latestPostsList = ((com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface) object).realmGet$latestPosts();
        if (latestPostsList != null && latestPostsList.size() == latestPostsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = latestPostsList.size();
            for (int i = 0; i < objects; i++) {
                LatestPost latestPostsItem = latestPostsList.get(i);
                Long cacheItemIndexlatestPosts = cache.get(latestPostsItem);
                if (cacheItemIndexlatestPosts == null) {
                    cacheItemIndexlatestPosts = com_app_weopined_model_PostListing_LatestPostRealmProxy.insertOrUpdate(realm, latestPostsItem, cache);
                }
                latestPostsOsList.setRow(i, cacheItemIndexlatestPosts);
            }
        } else {
            latestPostsOsList.removeAll();
            if (latestPostsList != null) {
                for (LatestPost latestPostsItem : latestPostsList) {
                    Long cacheItemIndexlatestPosts = cache.get(latestPostsItem);
                    if (cacheItemIndexlatestPosts == null) {
                        cacheItemIndexlatestPosts = com_app_weopined_model_PostListing_LatestPostRealmProxy.insertOrUpdate(realm, latestPostsItem, cache);
                    }
                    latestPostsOsList.addRow(cacheItemIndexlatestPosts);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. It shares one cache and one column-info lookup across every
     * object in the iterator.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(PostListResponse.class);
        long tableNativePtr = table.getNativePtr();
        PostListResponseColumnInfo columnInfo = (PostListResponseColumnInfo) realm.getSchema().getColumnInfo(PostListResponse.class);
        PostListResponse object = null;
        while (objects.hasNext()) {
            object = (PostListResponse) objects.next();
            // Skips objects already written earlier in this batch, including ones that were
            // reached as list elements.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Same-path managed objects only record their current index, leaving their row
                    // untouched.
                    cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            // Null status and result are stored as explicit nulls rather than skipped.
            String realmGet$status = ((com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface) object).realmGet$status();
            if (realmGet$status != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
            }
            Integer realmGet$result = ((com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface) object).realmGet$result();
            if (realmGet$result != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.resultIndex, rowIndex, realmGet$result, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.resultIndex, rowIndex, false);
            }

            OsList trendingPostsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.trendingPostsIndex);
            RealmList<TrendingPost> trendingPostsList = ((com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface) object).realmGet$trendingPosts();
            if (trendingPostsList != null && trendingPostsList.size() == trendingPostsOsList.size()) {
                // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                int objectsSize = trendingPostsList.size();
                for (int i = 0; i < objectsSize; i++) {
                    TrendingPost trendingPostsItem = trendingPostsList.get(i);
                    Long cacheItemIndextrendingPosts = cache.get(trendingPostsItem);
                    if (cacheItemIndextrendingPosts == null) {
                        cacheItemIndextrendingPosts = com_app_weopined_model_PostListing_TrendingPostRealmProxy.insertOrUpdate(realm, trendingPostsItem, cache);
                    }
                    trendingPostsOsList.setRow(i, cacheItemIndextrendingPosts);
                }
            } else {
                trendingPostsOsList.removeAll();
                if (trendingPostsList != null) {
                    for (TrendingPost trendingPostsItem : trendingPostsList) {
                        Long cacheItemIndextrendingPosts = cache.get(trendingPostsItem);
                        if (cacheItemIndextrendingPosts == null) {
                            cacheItemIndextrendingPosts = com_app_weopined_model_PostListing_TrendingPostRealmProxy.insertOrUpdate(realm, trendingPostsItem, cache);
                        }
                        trendingPostsOsList.addRow(cacheItemIndextrendingPosts);
                    }
                }
            }

            // mostLikedPosts gets the same replace-or-rebuild rewrite for each batch object.
            OsList mostLikedPostsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.mostLikedPostsIndex);
            RealmList<MostLikedPost> mostLikedPostsList = ((com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface) object).realmGet$mostLikedPosts();
            if (mostLikedPostsList != null && mostLikedPostsList.size() == mostLikedPostsOsList.size()) {
                // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                int objectsSize = mostLikedPostsList.size();
                for (int i = 0; i < objectsSize; i++) {
                    MostLikedPost mostLikedPostsItem = mostLikedPostsList.get(i);
                    Long cacheItemIndexmostLikedPosts = cache.get(mostLikedPostsItem);
                    if (cacheItemIndexmostLikedPosts == null) {
                        cacheItemIndexmostLikedPosts = com_app_weopined_model_PostListing_MostLikedPostRealmProxy.insertOrUpdate(realm, mostLikedPostsItem, cache);
                    }
                    mostLikedPostsOsList.setRow(i, cacheItemIndexmostLikedPosts);
                }
            } else {
                mostLikedPostsOsList.removeAll();
                if (mostLikedPostsList != null) {
                    for (MostLikedPost mostLikedPostsItem : mostLikedPostsList) {
                        Long cacheItemIndexmostLikedPosts = cache.get(mostLikedPostsItem);
                        if (cacheItemIndexmostLikedPosts == null) {
                            cacheItemIndexmostLikedPosts = com_app_weopined_model_PostListing_MostLikedPostRealmProxy.insertOrUpdate(realm, mostLikedPostsItem, cache);
                        }
                        mostLikedPostsOsList.addRow(cacheItemIndexmostLikedPosts);
                    }
                }
            }

            // otherCategoryPost elements resolve through the batch-wide cache before falling back
            // to insertOrUpdate.
            OsList otherCategoryPostOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.otherCategoryPostIndex);
            RealmList<OtherCategoryPost> otherCategoryPostList = ((com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface) object).realmGet$otherCategoryPost();
            if (otherCategoryPostList != null && otherCategoryPostList.size() == otherCategoryPostOsList.size()) {
                // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                int objectsSize = otherCategoryPostList.size();
                for (int i = 0; i < objectsSize; i++) {
                    OtherCategoryPost otherCategoryPostItem = otherCategoryPostList.get(i);
                    Long cacheItemIndexotherCategoryPost = cache.get(otherCategoryPostItem);
                    if (cacheItemIndexotherCategoryPost == null) {
                        cacheItemIndexotherCategoryPost = com_app_weopined_model_PostListing_OtherCategoryPostRealmProxy.insertOrUpdate(realm, otherCategoryPostItem, cache);
                    }
                    otherCategoryPostOsList.setRow(i, cacheItemIndexotherCategoryPost);
                }
            } else {
                otherCategoryPostOsList.removeAll();
                if (otherCategoryPostList != null) {
                    for (OtherCategoryPost otherCategoryPostItem : otherCategoryPostList) {
                        Long cacheItemIndexotherCategoryPost = cache.get(otherCategoryPostItem);
                        if (cacheItemIndexotherCategoryPost == null) {
                            cacheItemIndexotherCategoryPost = com_app_weopined_model_PostListing_OtherCategoryPostRealmProxy.insertOrUpdate(realm, otherCategoryPostItem, cache);
                        }
                        otherCategoryPostOsList.addRow(cacheItemIndexotherCategoryPost);
                    }
                }
            }

            // latestPosts links complete this object's row before the next object is read from the
            // iterator.
            OsList latestPostsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.latestPostsIndex);
            RealmList<LatestPost> latestPostsList = ((com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface) object).realmGet$latestPosts();
            if (latestPostsList != null && latestPostsList.size() == latestPostsOsList.size()) {
                // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                int objectsSize = latestPostsList.size();
                for (int i = 0; i < objectsSize; i++) {
                    LatestPost latestPostsItem = latestPostsList.get(i);
                    Long cacheItemIndexlatestPosts = cache.get(latestPostsItem);
                    if (cacheItemIndexlatestPosts == null) {
                        cacheItemIndexlatestPosts = com_app_weopined_model_PostListing_LatestPostRealmProxy.insertOrUpdate(realm, latestPostsItem, cache);
                    }
                    latestPostsOsList.setRow(i, cacheItemIndexlatestPosts);
                }
            } else {
                latestPostsOsList.removeAll();
                if (latestPostsList != null) {
                    for (LatestPost latestPostsItem : latestPostsList) {
                        Long cacheItemIndexlatestPosts = cache.get(latestPostsItem);
                        if (cacheItemIndexlatestPosts == null) {
                            cacheItemIndexlatestPosts = com_app_weopined_model_PostListing_LatestPostRealmProxy.insertOrUpdate(realm, latestPostsItem, cache);
                        }
                        latestPostsOsList.addRow(cacheItemIndexlatestPosts);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links down to maxDepth. The cache
     * maps each source object to its copy and the shallowest depth it was copied at, so shared
     * objects produce one copy.
     */
    public static PostListResponse createDetachedCopy(PostListResponse realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 1, the root at depth 0 copies its four lists and their elements
        // are copied at depth 1. A depth past maxDepth, or a null input, returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PostListResponse unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new PostListResponse();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (PostListResponse) cachedObject.object;
            }
            unmanagedObject = (PostListResponse) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface unmanagedCopy = (com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface) unmanagedObject;
        com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface realmSource = (com_app_weopined_model_PostListing_PostListResponseRealmProxyInterface) realmObject;
        // Scalars are copied at every depth, including at the depth limit.
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());
        unmanagedCopy.realmSet$result(realmSource.realmGet$result());

        // Deep copy of trendingPosts
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$trendingPosts(null);
        } else {
            RealmList<TrendingPost> managedtrendingPostsList = realmSource.realmGet$trendingPosts();
            RealmList<TrendingPost> unmanagedtrendingPostsList = new RealmList<TrendingPost>();
            // The new list is attached before it is filled, so the copy holds the same list object
            // that the loop appends to.
            unmanagedCopy.realmSet$trendingPosts(unmanagedtrendingPostsList);
            int nextDepth = currentDepth + 1;
            int size = managedtrendingPostsList.size();
            for (int i = 0; i < size; i++) {
                // Elements are copied one level deeper; an element past the limit comes back null
                // and is still appended, keeping list positions aligned.
                TrendingPost item = com_app_weopined_model_PostListing_TrendingPostRealmProxy.createDetachedCopy(managedtrendingPostsList.get(i), nextDepth, maxDepth, cache);
                unmanagedtrendingPostsList.add(item);
            }
        }

        // Deep copy of mostLikedPosts
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$mostLikedPosts(null);
        } else {
            RealmList<MostLikedPost> managedmostLikedPostsList = realmSource.realmGet$mostLikedPosts();
            RealmList<MostLikedPost> unmanagedmostLikedPostsList = new RealmList<MostLikedPost>();
            unmanagedCopy.realmSet$mostLikedPosts(unmanagedmostLikedPostsList);
            int nextDepth = currentDepth + 1;
            int size = managedmostLikedPostsList.size();
            for (int i = 0; i < size; i++) {
                MostLikedPost item = com_app_weopined_model_PostListing_MostLikedPostRealmProxy.createDetachedCopy(managedmostLikedPostsList.get(i), nextDepth, maxDepth, cache);
                unmanagedmostLikedPostsList.add(item);
            }
        }

        // Deep copy of otherCategoryPost
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$otherCategoryPost(null);
        } else {
            RealmList<OtherCategoryPost> managedotherCategoryPostList = realmSource.realmGet$otherCategoryPost();
            RealmList<OtherCategoryPost> unmanagedotherCategoryPostList = new RealmList<OtherCategoryPost>();
            unmanagedCopy.realmSet$otherCategoryPost(unmanagedotherCategoryPostList);
            int nextDepth = currentDepth + 1;
            int size = managedotherCategoryPostList.size();
            for (int i = 0; i < size; i++) {
                OtherCategoryPost item = com_app_weopined_model_PostListing_OtherCategoryPostRealmProxy.createDetachedCopy(managedotherCategoryPostList.get(i), nextDepth, maxDepth, cache);
                unmanagedotherCategoryPostList.add(item);
            }
        }

        // Deep copy of latestPosts
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$latestPosts(null);
        } else {
            RealmList<LatestPost> managedlatestPostsList = realmSource.realmGet$latestPosts();
            RealmList<LatestPost> unmanagedlatestPostsList = new RealmList<LatestPost>();
            unmanagedCopy.realmSet$latestPosts(unmanagedlatestPostsList);
            int nextDepth = currentDepth + 1;
            int size = managedlatestPostsList.size();
            for (int i = 0; i < size; i++) {
                LatestPost item = com_app_weopined_model_PostListing_LatestPostRealmProxy.createDetachedCopy(managedlatestPostsList.get(i), nextDepth, maxDepth, cache);
                unmanagedlatestPostsList.add(item);
            }
        }

        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid proxy, such as one whose row was deleted, prints a fixed marker instead of
        // touching the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PostListResponse = proxy[");
        stringBuilder.append("{status:");
        // A null status prints as the text null.
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{result:");
        stringBuilder.append(realmGet$result() != null ? realmGet$result() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{trendingPosts:");
        // Lists are shown only by element count, for example RealmList<TrendingPost>[3], so nested
        // objects are not printed.
        stringBuilder.append("RealmList<TrendingPost>[").append(realmGet$trendingPosts().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mostLikedPosts:");
        stringBuilder.append("RealmList<MostLikedPost>[").append(realmGet$mostLikedPosts().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{otherCategoryPost:");
        stringBuilder.append("RealmList<OtherCategoryPost>[").append(realmGet$otherCategoryPost().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latestPosts:");
        stringBuilder.append("RealmList<LatestPost>[").append(realmGet$latestPosts().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Other proxies read a linked object's row index through this accessor when writing list
     * links.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Combines the Realm path, table name and row index, the same three values equals
        // compares, so equal proxies hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XORing its halves; for example, index 5
        // contributes 5 and index 2^32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal only when they have the same class and point at the same row index
        // of the same table in the Realm at the same path; field values are not compared.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        com_app_weopined_model_PostListing_PostListResponseRealmProxy aPostListResponse = (com_app_weopined_model_PostListing_PostListResponseRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aPostListResponse.proxyState.getRealm$realm().getPath();
        // Two null paths count as equal; a null path never equals a non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPostListResponse.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, after path and table name agree.
        if (proxyState.getRow$realm().getIndex() != aPostListResponse.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
