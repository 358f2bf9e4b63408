/*
 * Routes each model-specific operation the Realm runtime asks for to static methods on the proxy
 * class paired with each of 42 model types. Those operations are schema description, column info,
 * proxy creation, copying, inserting, JSON import and detached copies. A static unmodifiable set
 * names the types. Every overridden method tests the incoming Class, or the class behind a given
 * object, in one fixed if-else chain and calls the matching proxy. An object that is already a
 * proxy is first resolved to its model superclass. A class found in no branch ends in the
 * exception from getMissingProxyClassException.
 */
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes this mediator a Realm module and the concrete RealmProxyMediator for the model types
 * listed below. The class declares no instance fields. All lookup data lives in the static set or
 * is rebuilt per call, so one instance can serve every caller without setup. The methods never
 * call one another; each repeats the class test on its own. A type left out of only one chain
 * therefore fails only in the operation that chain serves, and a new model type must be added to
 * the set, the schema map and every chain.
 */
@io.realm.annotations.RealmModule
class DefaultRealmModuleMediator extends io.realm.internal.RealmProxyMediator {

    /**
     * Holds the fixed list of model classes this mediator answers for. It is filled once when the
     * class is initialised and never replaced. getModelClasses hands out this very instance, so
     * its contents are exactly what callers see as the supported types. Membership should match
     * the keys of getExpectedObjectSchemaInfoMap and the branches of every dispatch chain. Nothing
     * in the code compares them, so a mismatch shows up only when the affected class is actually
     * used.
     */
    private static final java.util.Set<java.lang.Class<? extends io.realm.RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 42 matches the number of classes added below. A HashSet built
        // this way rounds its table up to 64 buckets with a resize threshold of 64 times 0.75,
        // that is 48 entries, so all 42 additions fit without a rehash. Adding seven or more
        // further classes would cross that threshold and cause one resize during class
        // initialisation, which affects only speed, never the contents.
        java.util.Set<java.lang.Class<? extends io.realm.RealmModel>> modelClasses = new java.util.HashSet<java.lang.Class<? extends io.realm.RealmModel>>(42);
        // Insertion order carries no meaning, because a HashSet does not keep it, so callers
        // iterating the returned set cannot rely on seeing Achievement first. Adding the same
        // Class a second time would be silently ignored, leaving fewer members than lines without
        // any error. Each model type should therefore appear exactly once.
        modelClasses.add(com.app.weopined.model.Achievement.Achievement.class);
        modelClasses.add(com.app.weopined.model.Achievement.AchievementListResponse.class);
        modelClasses.add(com.app.weopined.model.Achievement.Point.class);
        modelClasses.add(com.app.weopined.model.Achievement.PointResponse.class);
        modelClasses.add(com.app.weopined.model.Achievement.UpdateAchievementResponse.class);
        modelClasses.add(com.app.weopined.model.Achievement.UserAchievement.class);
        modelClasses.add(com.app.weopined.model.Achievement.UserAchievementResponse.class);
        modelClasses.add(com.app.weopined.model.Community.Community.class);
        modelClasses.add(com.app.weopined.model.Community.CommunityIndexResponse.class);
        modelClasses.add(com.app.weopined.model.GetMyFollow.UserFollow.class);
        // Four different classes share the simple name User, from the Invite, my_feeds,
        // PostListing and ThreadListing packages. The set compares Class objects, not names, so
        // all four are separate members. Every reference in this class is fully qualified, which
        // is what lets all four appear side by side; at most one of them could have been imported
        // under the bare name User.
        modelClasses.add(com.app.weopined.model.Invite.User.class);
        modelClasses.add(com.app.weopined.model.my_feeds.Feed.class);
        modelClasses.add(com.app.weopined.model.my_feeds.LatestComment.class);
        // my_feeds.Link and ThreadListing.Link are two distinct classes with the same simple name.
        // Both are members, and each is routed to its own proxy in every chain below, because
        // every test uses the fully qualified Class.
        modelClasses.add(com.app.weopined.model.my_feeds.Link.class);
        modelClasses.add(com.app.weopined.model.my_feeds.User.class);
        // User_ with a trailing underscore is a separate class from my_feeds.User added just
        // above, with its own proxy. The underscore is kept unchanged in the name returned by
        // getSimpleClassNameImpl.
        modelClasses.add(com.app.weopined.model.my_feeds.User_.class);
        modelClasses.add(com.app.weopined.model.Polls.MyPollsResponse.class);
        modelClasses.add(com.app.weopined.model.Polls.Poll.class);
        modelClasses.add(com.app.weopined.model.Polls.PollOptionResult.class);
        modelClasses.add(com.app.weopined.model.Polls.PollOptions.class);
        modelClasses.add(com.app.weopined.model.Polls.PollResult.class);
        modelClasses.add(com.app.weopined.model.Polls.PollResultResponse.class);
        modelClasses.add(com.app.weopined.model.Polls.PollUser.class);
        modelClasses.add(com.app.weopined.model.PostListing.Category.class);
        modelClasses.add(com.app.weopined.model.PostListing.LatestPost.class);
        modelClasses.add(com.app.weopined.model.PostListing.MostLikedPost.class);
        modelClasses.add(com.app.weopined.model.PostListing.OtherCategoryPost.class);
        modelClasses.add(com.app.weopined.model.PostListing.Pivot.class);
        // Pivot_ is distinct from PostListing.Pivot on the previous line. Like User_, it keeps its
        // trailing underscore as its name and has its own proxy and its own column info type.
        modelClasses.add(com.app.weopined.model.PostListing.Pivot_.class);
        modelClasses.add(com.app.weopined.model.PostListing.PostListResponse.class);
        modelClasses.add(com.app.weopined.model.PostListing.ShareUrls.class);
        // PostListing.Thread shares its simple name with java.lang.Thread, which is visible
        // everywhere without an import. Writing the full package name here and in every chain is
        // what keeps each reference pointing at the model class rather than at the platform thread
        // class.
        modelClasses.add(com.app.weopined.model.PostListing.Thread.class);
        modelClasses.add(com.app.weopined.model.PostListing.TrendingPost.class);
        modelClasses.add(com.app.weopined.model.PostListing.UpdatedAt.class);
        modelClasses.add(com.app.weopined.model.PostListing.User.class);
        modelClasses.add(com.app.weopined.model.ThreadListing.CircleThread.class);
        modelClasses.add(com.app.weopined.model.ThreadListing.LatestThread.class);
        modelClasses.add(com.app.weopined.model.ThreadListing.Link.class);
        modelClasses.add(com.app.weopined.model.ThreadListing.Opinion.class);
        modelClasses.add(com.app.weopined.model.ThreadListing.TrendingThread.class);
        modelClasses.add(com.app.weopined.model.ThreadListing.User.class);
        // ViewAll.Trending.LatestComments, with a final s, is a different class from
        // my_feeds.LatestComment added earlier. The two are never confused, because membership and
        // every dispatch rely on Class identity. This is the 42nd and last member.
        modelClasses.add(com.app.weopined.model.ViewAll.Trending.LatestComments.class);
        // Wrapping the filled set in an unmodifiable view makes add, remove and clear through
        // MODEL_CLASSES throw UnsupportedOperationException. The backing HashSet is reachable only
        // through the local variable, which goes out of scope when this block ends. After
        // initialisation the contents therefore cannot change at all.
        MODEL_CLASSES = java.util.Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds, on every call, a map from each model class to the object-schema description its
     * proxy expects, by calling each proxy's static getExpectedObjectSchemaInfo. The keys repeat
     * the 42 classes of MODEL_CLASSES in the same order. If a class were in the set but not here,
     * or the other way round, the two views of this module would disagree, and nothing in this
     * method checks for that.
     */
    @Override
    public java.util.Map<java.lang.Class<? extends io.realm.RealmModel>, io.realm.internal.OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Sized with the same 42 as the set, so the 64-bucket table holds every entry below its
        // threshold of 48 without a resize.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(42);
        // HashMap.put replaces the value for a key already present. If a class were listed twice,
        // only the later schema description would survive and the map would hold fewer than 42
        // entries, with no error raised.
        infoMap.put(com.app.weopined.model.Achievement.Achievement.class, io.realm.com_app_weopined_model_Achievement_AchievementRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.Achievement.AchievementListResponse.class, io.realm.com_app_weopined_model_Achievement_AchievementListResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.Achievement.Point.class, io.realm.com_app_weopined_model_Achievement_PointRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.Achievement.PointResponse.class, io.realm.com_app_weopined_model_Achievement_PointResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.Achievement.UpdateAchievementResponse.class, io.realm.com_app_weopined_model_Achievement_UpdateAchievementResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.Achievement.UserAchievement.class, io.realm.com_app_weopined_model_Achievement_UserAchievementRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.Achievement.UserAchievementResponse.class, io.realm.com_app_weopined_model_Achievement_UserAchievementResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.Community.Community.class, io.realm.com_app_weopined_model_Community_CommunityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.Community.CommunityIndexResponse.class, io.realm.com_app_weopined_model_Community_CommunityIndexResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.GetMyFollow.UserFollow.class, io.realm.com_app_weopined_model_GetMyFollow_UserFollowRealmProxy.getExpectedObjectSchemaInfo());
        // Invite.User is keyed by its own Class object. The three other User classes below get
        // separate entries, each pointing at the schema description from its own proxy, so the
        // shared simple name never merges two entries.
        infoMap.put(com.app.weopined.model.Invite.User.class, io.realm.com_app_weopined_model_Invite_UserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.my_feeds.Feed.class, io.realm.com_app_weopined_model_my_feeds_FeedRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.my_feeds.LatestComment.class, io.realm.com_app_weopined_model_my_feeds_LatestCommentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.my_feeds.Link.class, io.realm.com_app_weopined_model_my_feeds_LinkRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.my_feeds.User.class, io.realm.com_app_weopined_model_my_feeds_UserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.my_feeds.User_.class, io.realm.com_app_weopined_model_my_feeds_User_RealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.Polls.MyPollsResponse.class, io.realm.com_app_weopined_model_Polls_MyPollsResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.Polls.Poll.class, io.realm.com_app_weopined_model_Polls_PollRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.Polls.PollOptionResult.class, io.realm.com_app_weopined_model_Polls_PollOptionResultRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.Polls.PollOptions.class, io.realm.com_app_weopined_model_Polls_PollOptionsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.Polls.PollResult.class, io.realm.com_app_weopined_model_Polls_PollResultRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.Polls.PollResultResponse.class, io.realm.com_app_weopined_model_Polls_PollResultResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.Polls.PollUser.class, io.realm.com_app_weopined_model_Polls_PollUserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.PostListing.Category.class, io.realm.com_app_weopined_model_PostListing_CategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.PostListing.LatestPost.class, io.realm.com_app_weopined_model_PostListing_LatestPostRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.PostListing.MostLikedPost.class, io.realm.com_app_weopined_model_PostListing_MostLikedPostRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.PostListing.OtherCategoryPost.class, io.realm.com_app_weopined_model_PostListing_OtherCategoryPostRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.PostListing.Pivot.class, io.realm.com_app_weopined_model_PostListing_PivotRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.PostListing.Pivot_.class, io.realm.com_app_weopined_model_PostListing_Pivot_RealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.PostListing.PostListResponse.class, io.realm.com_app_weopined_model_PostListing_PostListResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.PostListing.ShareUrls.class, io.realm.com_app_weopined_model_PostListing_ShareUrlsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.PostListing.Thread.class, io.realm.com_app_weopined_model_PostListing_ThreadRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.PostListing.TrendingPost.class, io.realm.com_app_weopined_model_PostListing_TrendingPostRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.PostListing.UpdatedAt.class, io.realm.com_app_weopined_model_PostListing_UpdatedAtRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.PostListing.User.class, io.realm.com_app_weopined_model_PostListing_UserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.ThreadListing.CircleThread.class, io.realm.com_app_weopined_model_ThreadListing_CircleThreadRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.ThreadListing.LatestThread.class, io.realm.com_app_weopined_model_ThreadListing_LatestThreadRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.ThreadListing.Link.class, io.realm.com_app_weopined_model_ThreadListing_LinkRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.ThreadListing.Opinion.class, io.realm.com_app_weopined_model_ThreadListing_OpinionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.ThreadListing.TrendingThread.class, io.realm.com_app_weopined_model_ThreadListing_TrendingThreadRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.app.weopined.model.ThreadListing.User.class, io.realm.com_app_weopined_model_ThreadListing_UserRealmProxy.getExpectedObjectSchemaInfo());
        // The last entry makes 42. The map's keys and the set's members are written out
        // separately, so adding a model type requires a line here as well as in the static block.
        infoMap.put(com.app.weopined.model.ViewAll.Trending.LatestComments.class, io.realm.com_app_weopined_model_ViewAll_Trending_LatestCommentsRealmProxy.getExpectedObjectSchemaInfo());
        // The map returned is a new, modifiable HashMap, so a caller that alters it changes only
        // its own copy. The next call rebuilds everything from the proxies, which costs 42 proxy
        // calls each time.
        return infoMap;
    }

    /**
     * Returns the column info for one model class by passing the given schema info to that class's
     * proxy. Only the ColumnInfo base type is promised here; the concrete type that comes back is
     * decided by the proxy.
     */
    @Override
    public io.realm.internal.ColumnInfo createColumnInfo(java.lang.Class<? extends io.realm.RealmModel> clazz, io.realm.internal.OsSchemaInfo schemaInfo) {
        // checkClass, inherited from the base mediator, runs before any comparison, so its rules
        // on the argument apply before the chain is reached. The chain itself has no null test: a
        // null clazz that got past the check would fail with NullPointerException at the first
        // equals call.
        checkClass(clazz);

        // Class does not override equals, so each test is an identity comparison. Only the exact
        // model class matches; a subclass of Achievement, or a proxy class passed directly, falls
        // through every branch to the exception. Tests run top to bottom, so cost grows with a
        // class's position in the chain.
        if (clazz.equals(com.app.weopined.model.Achievement.Achievement.class)) {
            return io.realm.com_app_weopined_model_Achievement_AchievementRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.Achievement.AchievementListResponse.class)) {
            return io.realm.com_app_weopined_model_Achievement_AchievementListResponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.Achievement.Point.class)) {
            return io.realm.com_app_weopined_model_Achievement_PointRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.Achievement.PointResponse.class)) {
            return io.realm.com_app_weopined_model_Achievement_PointResponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.Achievement.UpdateAchievementResponse.class)) {
            return io.realm.com_app_weopined_model_Achievement_UpdateAchievementResponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.Achievement.UserAchievement.class)) {
            return io.realm.com_app_weopined_model_Achievement_UserAchievementRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.Achievement.UserAchievementResponse.class)) {
            return io.realm.com_app_weopined_model_Achievement_UserAchievementResponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.Community.Community.class)) {
            return io.realm.com_app_weopined_model_Community_CommunityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.Community.CommunityIndexResponse.class)) {
            return io.realm.com_app_weopined_model_Community_CommunityIndexResponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.GetMyFollow.UserFollow.class)) {
            return io.realm.com_app_weopined_model_GetMyFollow_UserFollowRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.Invite.User.class)) {
            // Invite.User is the 11th test. Because every comparison is by Class identity,
            // reordering these branches would never change which proxy answers, only how many
            // tests run before it.
            return io.realm.com_app_weopined_model_Invite_UserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.my_feeds.Feed.class)) {
            return io.realm.com_app_weopined_model_my_feeds_FeedRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.my_feeds.LatestComment.class)) {
            return io.realm.com_app_weopined_model_my_feeds_LatestCommentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.my_feeds.Link.class)) {
            return io.realm.com_app_weopined_model_my_feeds_LinkRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.my_feeds.User.class)) {
            // my_feeds.User is matched on the 15th comparison, after the Invite.User branch has
            // already been skipped. The two classes receive column info from different proxies
            // even though their simple names are the same.
            return io.realm.com_app_weopined_model_my_feeds_UserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.my_feeds.User_.class)) {
            return io.realm.com_app_weopined_model_my_feeds_User_RealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.Polls.MyPollsResponse.class)) {
            return io.realm.com_app_weopined_model_Polls_MyPollsResponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.Polls.Poll.class)) {
            return io.realm.com_app_weopined_model_Polls_PollRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.Polls.PollOptionResult.class)) {
            return io.realm.com_app_weopined_model_Polls_PollOptionResultRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.Polls.PollOptions.class)) {
            return io.realm.com_app_weopined_model_Polls_PollOptionsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.Polls.PollResult.class)) {
            return io.realm.com_app_weopined_model_Polls_PollResultRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.Polls.PollResultResponse.class)) {
            return io.realm.com_app_weopined_model_Polls_PollResultResponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.Polls.PollUser.class)) {
            return io.realm.com_app_weopined_model_Polls_PollUserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.PostListing.Category.class)) {
            return io.realm.com_app_weopined_model_PostListing_CategoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.PostListing.LatestPost.class)) {
            return io.realm.com_app_weopined_model_PostListing_LatestPostRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.PostListing.MostLikedPost.class)) {
            return io.realm.com_app_weopined_model_PostListing_MostLikedPostRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.PostListing.OtherCategoryPost.class)) {
            return io.realm.com_app_weopined_model_PostListing_OtherCategoryPostRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.PostListing.Pivot.class)) {
            return io.realm.com_app_weopined_model_PostListing_PivotRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.PostListing.Pivot_.class)) {
            // Pivot_ is the 29th comparison, one after Pivot. Each has its own proxy, so their
            // column layouts come from separate factories.
            return io.realm.com_app_weopined_model_PostListing_Pivot_RealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.PostListing.PostListResponse.class)) {
            return io.realm.com_app_weopined_model_PostListing_PostListResponseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.PostListing.ShareUrls.class)) {
            return io.realm.com_app_weopined_model_PostListing_ShareUrlsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.PostListing.Thread.class)) {
            return io.realm.com_app_weopined_model_PostListing_ThreadRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.PostListing.TrendingPost.class)) {
            return io.realm.com_app_weopined_model_PostListing_TrendingPostRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.PostListing.UpdatedAt.class)) {
            return io.realm.com_app_weopined_model_PostListing_UpdatedAtRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.PostListing.User.class)) {
            // PostListing.User matches on the 35th test. Its column info is built by the
            // PostListing proxy, not by any of the other three User proxies.
            return io.realm.com_app_weopined_model_PostListing_UserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.CircleThread.class)) {
            return io.realm.com_app_weopined_model_ThreadListing_CircleThreadRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.LatestThread.class)) {
            return io.realm.com_app_weopined_model_ThreadListing_LatestThreadRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.Link.class)) {
            return io.realm.com_app_weopined_model_ThreadListing_LinkRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.Opinion.class)) {
            return io.realm.com_app_weopined_model_ThreadListing_OpinionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.TrendingThread.class)) {
            return io.realm.com_app_weopined_model_ThreadListing_TrendingThreadRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.User.class)) {
            return io.realm.com_app_weopined_model_ThreadListing_UserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.app.weopined.model.ViewAll.Trending.LatestComments.class)) {
            // LatestComments is reached only after 41 failed comparisons, and a class in no branch
            // costs all 42 before the else. Keeping the chain in the same order as MODEL_CLASSES
            // makes it easy to check that no class was skipped.
            return io.realm.com_app_weopined_model_ViewAll_Trending_LatestCommentsRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // getMissingProxyClassException builds the exception and this line throws it. The
            // method declares no checked exceptions, so whatever is thrown here must be unchecked
            // and reaches callers without a throws clause.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps each model class to a fixed name string, returned as a literal rather than computed
     * from Class.getSimpleName. Most strings equal the Java simple name. Where classes in
     * different packages share a simple name, all but one receive a distinct prefix, so all 42
     * strings are pairwise different.
     */
    @Override
    public java.lang.String getSimpleClassNameImpl(java.lang.Class<? extends io.realm.RealmModel> clazz) {
        // The same inherited check as in createColumnInfo guards this lookup before any string is
        // chosen.
        checkClass(clazz);

        if (clazz.equals(com.app.weopined.model.Achievement.Achievement.class)) {
            // For most classes, as for Achievement here, the string is just the Java simple name.
            // Nothing derives one from the other, so renaming a Java class without changing its
            // literal leaves the two out of step.
            return "Achievement";
        } else if (clazz.equals(com.app.weopined.model.Achievement.AchievementListResponse.class)) {
            return "AchievementListResponse";
        } else if (clazz.equals(com.app.weopined.model.Achievement.Point.class)) {
            return "Point";
        } else if (clazz.equals(com.app.weopined.model.Achievement.PointResponse.class)) {
            return "PointResponse";
        } else if (clazz.equals(com.app.weopined.model.Achievement.UpdateAchievementResponse.class)) {
            return "UpdateAchievementResponse";
        } else if (clazz.equals(com.app.weopined.model.Achievement.UserAchievement.class)) {
            return "UserAchievement";
        } else if (clazz.equals(com.app.weopined.model.Achievement.UserAchievementResponse.class)) {
            return "UserAchievementResponse";
        } else if (clazz.equals(com.app.weopined.model.Community.Community.class)) {
            return "Community";
        } else if (clazz.equals(com.app.weopined.model.Community.CommunityIndexResponse.class)) {
            return "CommunityIndexResponse";
        } else if (clazz.equals(com.app.weopined.model.GetMyFollow.UserFollow.class)) {
            return "UserFollow";
        } else if (clazz.equals(com.app.weopined.model.Invite.User.class)) {
            // Invite.User is the first of the four User classes and gets InviteUser rather than
            // User. Its name therefore cannot collide with my_feeds.User, which keeps the plain
            // string further down.
            return "InviteUser";
        } else if (clazz.equals(com.app.weopined.model.my_feeds.Feed.class)) {
            return "Feed";
        } else if (clazz.equals(com.app.weopined.model.my_feeds.LatestComment.class)) {
            return "LatestComment";
        } else if (clazz.equals(com.app.weopined.model.my_feeds.Link.class)) {
            // my_feeds.Link keeps the bare name Link. Its namesake ThreadListing.Link is the one
            // renamed, to ThreadsLink.
            return "Link";
        } else if (clazz.equals(com.app.weopined.model.my_feeds.User.class)) {
            // my_feeds.User is the only one of the four User classes that returns the plain string
            // User. Invite, PostListing and ThreadListing each return a prefixed variant.
            return "User";
        } else if (clazz.equals(com.app.weopined.model.my_feeds.User_.class)) {
            // User_ returns its simple name unchanged, underscore included, which already sets it
            // apart from User without a prefix.
            return "User_";
        } else if (clazz.equals(com.app.weopined.model.Polls.MyPollsResponse.class)) {
            return "MyPollsResponse";
        } else if (clazz.equals(com.app.weopined.model.Polls.Poll.class)) {
            return "Poll";
        } else if (clazz.equals(com.app.weopined.model.Polls.PollOptionResult.class)) {
            return "PollOptionResult";
        } else if (clazz.equals(com.app.weopined.model.Polls.PollOptions.class)) {
            return "PollOptions";
        } else if (clazz.equals(com.app.weopined.model.Polls.PollResult.class)) {
            return "PollResult";
        } else if (clazz.equals(com.app.weopined.model.Polls.PollResultResponse.class)) {
            return "PollResultResponse";
        } else if (clazz.equals(com.app.weopined.model.Polls.PollUser.class)) {
            return "PollUser";
        } else if (clazz.equals(com.app.weopined.model.PostListing.Category.class)) {
            return "Category";
        } else if (clazz.equals(com.app.weopined.model.PostListing.LatestPost.class)) {
            return "LatestPost";
        } else if (clazz.equals(com.app.weopined.model.PostListing.MostLikedPost.class)) {
            return "MostLikedPost";
        } else if (clazz.equals(com.app.weopined.model.PostListing.OtherCategoryPost.class)) {
            return "OtherCategoryPost";
        } else if (clazz.equals(com.app.weopined.model.PostListing.Pivot.class)) {
            return "Pivot";
        } else if (clazz.equals(com.app.weopined.model.PostListing.Pivot_.class)) {
            // Pivot_ likewise keeps its underscore, which is enough to tell it apart from Pivot.
            return "Pivot_";
        } else if (clazz.equals(com.app.weopined.model.PostListing.PostListResponse.class)) {
            return "PostListResponse";
        } else if (clazz.equals(com.app.weopined.model.PostListing.ShareUrls.class)) {
            return "ShareUrls";
        } else if (clazz.equals(com.app.weopined.model.PostListing.Thread.class)) {
            // The string Thread here is just a name value. The class it belongs to is
            // PostListing.Thread, matched by its full name, so the java.lang.Thread clash does not
            // arise.
            return "Thread";
        } else if (clazz.equals(com.app.weopined.model.PostListing.TrendingPost.class)) {
            return "TrendingPost";
        } else if (clazz.equals(com.app.weopined.model.PostListing.UpdatedAt.class)) {
            return "UpdatedAt";
        } else if (clazz.equals(com.app.weopined.model.PostListing.User.class)) {
            // PostListing.User returns PostUser. As a worked check, the four User classes yield
            // InviteUser, User, PostUser and ThreadsUser, none repeated.
            return "PostUser";
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.CircleThread.class)) {
            return "CircleThread";
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.LatestThread.class)) {
            return "LatestThread";
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.Link.class)) {
            // ThreadListing.Link becomes ThreadsLink so that it does not duplicate the Link
            // returned for my_feeds.Link.
            return "ThreadsLink";
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.Opinion.class)) {
            return "Opinion";
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.TrendingThread.class)) {
            return "TrendingThread";
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.User.class)) {
            // ThreadListing.User becomes ThreadsUser, completing four distinct names for the four
            // User classes.
            return "ThreadsUser";
        } else if (clazz.equals(com.app.weopined.model.ViewAll.Trending.LatestComments.class)) {
            // LatestComments and the LatestComment returned for my_feeds.LatestComment differ only
            // by the final s. They are still different strings, so every name in this method stays
            // unique.
            return "LatestComments";
        } else {
            // An unlisted class gets the exception rather than a fallback such as getSimpleName,
            // so this method never invents a name for a class it does not know.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates the proxy object for one model class and binds it to a realm, a row and column info
     * handed over through the object context from BaseRealm. The proxy constructors take no
     * arguments, so these values can reach the new object only through that context. It is filled
     * before the constructor runs and emptied afterwards. acceptDefaultValue and excludeFields
     * travel through the context the same way and are not read in this method.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends io.realm.RealmModel> E newInstance(java.lang.Class<E> clazz, java.lang.Object baseRealm, io.realm.internal.Row row, io.realm.internal.ColumnInfo columnInfo, boolean acceptDefaultValue, java.util.List<java.lang.String> excludeFields) {
        // The context is fetched once and used both to set the values and, in finally, to clear
        // them, so both steps act on the same object.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // Filling the context comes first, before the class check and the constructor call.
            // baseRealm is declared as Object and cast to BaseRealm here. A value of another type
            // fails with ClassCastException inside the try, so the finally block still runs.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Checking the class after the context is set, but inside the try, means a rejected
            // class still leads to the context being cleared.
            checkClass(clazz);

            // Each branch calls the proxy's no-argument constructor while the context still holds
            // this call's realm, row and column info. It then returns the proxy through
            // clazz.cast, which succeeds because each proxy is a subclass of its model class. The
            // superclass lookups in the object-based methods below rely on that same relationship.
            if (clazz.equals(com.app.weopined.model.Achievement.Achievement.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_Achievement_AchievementRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.Achievement.AchievementListResponse.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_Achievement_AchievementListResponseRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.Achievement.Point.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_Achievement_PointRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.Achievement.PointResponse.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_Achievement_PointResponseRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.Achievement.UpdateAchievementResponse.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_Achievement_UpdateAchievementResponseRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.Achievement.UserAchievement.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_Achievement_UserAchievementRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.Achievement.UserAchievementResponse.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_Achievement_UserAchievementResponseRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.Community.Community.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_Community_CommunityRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.Community.CommunityIndexResponse.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_Community_CommunityIndexResponseRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.GetMyFollow.UserFollow.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_GetMyFollow_UserFollowRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.Invite.User.class)) {
                // For Invite.User the 11th test matches and the Invite proxy is constructed. The
                // my_feeds, PostListing and ThreadListing User classes each construct their own
                // proxy further down.
                return clazz.cast(new io.realm.com_app_weopined_model_Invite_UserRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.my_feeds.Feed.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_my_feeds_FeedRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.my_feeds.LatestComment.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_my_feeds_LatestCommentRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.my_feeds.Link.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_my_feeds_LinkRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.my_feeds.User.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_my_feeds_UserRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.my_feeds.User_.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_my_feeds_User_RealmProxy());
            } else if (clazz.equals(com.app.weopined.model.Polls.MyPollsResponse.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_Polls_MyPollsResponseRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.Polls.Poll.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_Polls_PollRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.Polls.PollOptionResult.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_Polls_PollOptionResultRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.Polls.PollOptions.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_Polls_PollOptionsRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.Polls.PollResult.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_Polls_PollResultRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.Polls.PollResultResponse.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_Polls_PollResultResponseRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.Polls.PollUser.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_Polls_PollUserRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.PostListing.Category.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_PostListing_CategoryRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.PostListing.LatestPost.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_PostListing_LatestPostRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.PostListing.MostLikedPost.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_PostListing_MostLikedPostRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.PostListing.OtherCategoryPost.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_PostListing_OtherCategoryPostRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.PostListing.Pivot.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_PostListing_PivotRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.PostListing.Pivot_.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_PostListing_Pivot_RealmProxy());
            } else if (clazz.equals(com.app.weopined.model.PostListing.PostListResponse.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_PostListing_PostListResponseRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.PostListing.ShareUrls.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_PostListing_ShareUrlsRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.PostListing.Thread.class)) {
                // PostListing.Thread builds its proxy here. Because the class is named in full,
                // the test cannot be confused with java.lang.Thread.
                return clazz.cast(new io.realm.com_app_weopined_model_PostListing_ThreadRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.PostListing.TrendingPost.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_PostListing_TrendingPostRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.PostListing.UpdatedAt.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_PostListing_UpdatedAtRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.PostListing.User.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_PostListing_UserRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.ThreadListing.CircleThread.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_ThreadListing_CircleThreadRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.ThreadListing.LatestThread.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_ThreadListing_LatestThreadRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.ThreadListing.Link.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_ThreadListing_LinkRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.ThreadListing.Opinion.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_ThreadListing_OpinionRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.ThreadListing.TrendingThread.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_ThreadListing_TrendingThreadRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.ThreadListing.User.class)) {
                return clazz.cast(new io.realm.com_app_weopined_model_ThreadListing_UserRealmProxy());
            } else if (clazz.equals(com.app.weopined.model.ViewAll.Trending.LatestComments.class)) {
                // The last branch, reached after 41 failed tests, builds the LatestComments proxy
                // the same way as the others.
                return clazz.cast(new io.realm.com_app_weopined_model_ViewAll_Trending_LatestCommentsRealmProxy());
            } else {
                // Throwing from inside the try still passes through finally, so an unknown class
                // leaves no realm or row behind in the context.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally runs whether a proxy was returned or an exception escaped. A
            // later newInstance call, or any other reader of the same context, therefore never
            // sees the realm and row of an earlier call.
            objectContext.clear();
        }
    }

    /**
     * Returns the unmodifiable MODEL_CLASSES instance itself rather than a copy. Every call gets
     * the same object, and callers cannot change it.
     */
    @Override
    public java.util.Set<java.lang.Class<? extends io.realm.RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm, or updates the stored copy when update is true, through the
     * matching proxy's copyOrUpdate. The model type is taken from the object rather than passed
     * in, and checkClass is not called, so an object of an unlisted type reaches the exception at
     * the end of the chain instead. The cache and flags are forwarded untouched, so the proxy
     * receives the caller's own map and flag set rather than fresh ones.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends io.realm.RealmModel> E copyOrUpdate(io.realm.Realm realm, E obj, boolean update, java.util.Map<io.realm.RealmModel,io.realm.internal.RealmObjectProxy> cache, java.util.Set<io.realm.ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy) ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();

        // For a plain Achievement the object's class is Achievement itself. A managed Achievement
        // implements RealmObjectProxy, so its class is the proxy subclass, whose superclass is
        // Achievement; both therefore land here. A null obj never reaches this test: instanceof is
        // false for null, and the following getClass call throws NullPointerException.
        if (clazz.equals(com.app.weopined.model.Achievement.Achievement.class)) {
            // The column info is fetched from the realm's schema for the model class and cast to
            // the proxy's nested AchievementColumnInfo type. If the schema held another ColumnInfo
            // type for this class, the cast would throw ClassCastException before any copying
            // starts. The cast of obj to Achievement cannot fail, since the branch test already
            // matched that class.
            return clazz.cast(io.realm.com_app_weopined_model_Achievement_AchievementRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_Achievement_AchievementRealmProxy.AchievementColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.Achievement.Achievement.class), (com.app.weopined.model.Achievement.Achievement) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.Achievement.AchievementListResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Achievement_AchievementListResponseRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_Achievement_AchievementListResponseRealmProxy.AchievementListResponseColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.Achievement.AchievementListResponse.class), (com.app.weopined.model.Achievement.AchievementListResponse) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.Achievement.Point.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Achievement_PointRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_Achievement_PointRealmProxy.PointColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.Achievement.Point.class), (com.app.weopined.model.Achievement.Point) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.Achievement.PointResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Achievement_PointResponseRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_Achievement_PointResponseRealmProxy.PointResponseColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.Achievement.PointResponse.class), (com.app.weopined.model.Achievement.PointResponse) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.Achievement.UpdateAchievementResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Achievement_UpdateAchievementResponseRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_Achievement_UpdateAchievementResponseRealmProxy.UpdateAchievementResponseColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.Achievement.UpdateAchievementResponse.class), (com.app.weopined.model.Achievement.UpdateAchievementResponse) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.Achievement.UserAchievement.class)) {
            // The nested type for UserAchievement is UserAchievementColumnInfo: each branch casts
            // to a type named after the model's simple name plus ColumnInfo, inside that model's
            // own proxy.
            return clazz.cast(io.realm.com_app_weopined_model_Achievement_UserAchievementRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_Achievement_UserAchievementRealmProxy.UserAchievementColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.Achievement.UserAchievement.class), (com.app.weopined.model.Achievement.UserAchievement) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.Achievement.UserAchievementResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Achievement_UserAchievementResponseRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_Achievement_UserAchievementResponseRealmProxy.UserAchievementResponseColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.Achievement.UserAchievementResponse.class), (com.app.weopined.model.Achievement.UserAchievementResponse) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.Community.Community.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Community_CommunityRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_Community_CommunityRealmProxy.CommunityColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.Community.Community.class), (com.app.weopined.model.Community.Community) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.Community.CommunityIndexResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Community_CommunityIndexResponseRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_Community_CommunityIndexResponseRealmProxy.CommunityIndexResponseColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.Community.CommunityIndexResponse.class), (com.app.weopined.model.Community.CommunityIndexResponse) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.GetMyFollow.UserFollow.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_GetMyFollow_UserFollowRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_GetMyFollow_UserFollowRealmProxy.UserFollowColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.GetMyFollow.UserFollow.class), (com.app.weopined.model.GetMyFollow.UserFollow) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.Invite.User.class)) {
            // The Invite.User proxy has a nested type named UserColumnInfo, and so do the
            // my_feeds, PostListing and ThreadListing User proxies. The names clash but the types
            // do not, because each is qualified by its own proxy class. The casts in these four
            // branches are therefore not interchangeable.
            return clazz.cast(io.realm.com_app_weopined_model_Invite_UserRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_Invite_UserRealmProxy.UserColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.Invite.User.class), (com.app.weopined.model.Invite.User) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.my_feeds.Feed.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_my_feeds_FeedRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_my_feeds_FeedRealmProxy.FeedColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.my_feeds.Feed.class), (com.app.weopined.model.my_feeds.Feed) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.my_feeds.LatestComment.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_my_feeds_LatestCommentRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_my_feeds_LatestCommentRealmProxy.LatestCommentColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.my_feeds.LatestComment.class), (com.app.weopined.model.my_feeds.LatestComment) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.my_feeds.Link.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_my_feeds_LinkRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_my_feeds_LinkRealmProxy.LinkColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.my_feeds.Link.class), (com.app.weopined.model.my_feeds.Link) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.my_feeds.User.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_my_feeds_UserRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_my_feeds_UserRealmProxy.UserColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.my_feeds.User.class), (com.app.weopined.model.my_feeds.User) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.my_feeds.User_.class)) {
            // For User_ the nested type is User_ColumnInfo, following the same naming pattern with
            // the underscore kept.
            return clazz.cast(io.realm.com_app_weopined_model_my_feeds_User_RealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_my_feeds_User_RealmProxy.User_ColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.my_feeds.User_.class), (com.app.weopined.model.my_feeds.User_) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.Polls.MyPollsResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Polls_MyPollsResponseRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_Polls_MyPollsResponseRealmProxy.MyPollsResponseColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.Polls.MyPollsResponse.class), (com.app.weopined.model.Polls.MyPollsResponse) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.Polls.Poll.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Polls_PollRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_Polls_PollRealmProxy.PollColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.Polls.Poll.class), (com.app.weopined.model.Polls.Poll) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.Polls.PollOptionResult.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Polls_PollOptionResultRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_Polls_PollOptionResultRealmProxy.PollOptionResultColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.Polls.PollOptionResult.class), (com.app.weopined.model.Polls.PollOptionResult) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.Polls.PollOptions.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Polls_PollOptionsRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_Polls_PollOptionsRealmProxy.PollOptionsColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.Polls.PollOptions.class), (com.app.weopined.model.Polls.PollOptions) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.Polls.PollResult.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Polls_PollResultRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_Polls_PollResultRealmProxy.PollResultColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.Polls.PollResult.class), (com.app.weopined.model.Polls.PollResult) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.Polls.PollResultResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Polls_PollResultResponseRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_Polls_PollResultResponseRealmProxy.PollResultResponseColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.Polls.PollResultResponse.class), (com.app.weopined.model.Polls.PollResultResponse) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.Polls.PollUser.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Polls_PollUserRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_Polls_PollUserRealmProxy.PollUserColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.Polls.PollUser.class), (com.app.weopined.model.Polls.PollUser) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.PostListing.Category.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_CategoryRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_PostListing_CategoryRealmProxy.CategoryColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.PostListing.Category.class), (com.app.weopined.model.PostListing.Category) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.PostListing.LatestPost.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_LatestPostRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_PostListing_LatestPostRealmProxy.LatestPostColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.PostListing.LatestPost.class), (com.app.weopined.model.PostListing.LatestPost) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.PostListing.MostLikedPost.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_MostLikedPostRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_PostListing_MostLikedPostRealmProxy.MostLikedPostColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.PostListing.MostLikedPost.class), (com.app.weopined.model.PostListing.MostLikedPost) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.PostListing.OtherCategoryPost.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_OtherCategoryPostRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_PostListing_OtherCategoryPostRealmProxy.OtherCategoryPostColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.PostListing.OtherCategoryPost.class), (com.app.weopined.model.PostListing.OtherCategoryPost) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.PostListing.Pivot.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_PivotRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_PostListing_PivotRealmProxy.PivotColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.PostListing.Pivot.class), (com.app.weopined.model.PostListing.Pivot) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.PostListing.Pivot_.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_Pivot_RealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_PostListing_Pivot_RealmProxy.Pivot_ColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.PostListing.Pivot_.class), (com.app.weopined.model.PostListing.Pivot_) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.PostListing.PostListResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_PostListResponseRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_PostListing_PostListResponseRealmProxy.PostListResponseColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.PostListing.PostListResponse.class), (com.app.weopined.model.PostListing.PostListResponse) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.PostListing.ShareUrls.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_ShareUrlsRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_PostListing_ShareUrlsRealmProxy.ShareUrlsColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.PostListing.ShareUrls.class), (com.app.weopined.model.PostListing.ShareUrls) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.PostListing.Thread.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_ThreadRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_PostListing_ThreadRealmProxy.ThreadColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.PostListing.Thread.class), (com.app.weopined.model.PostListing.Thread) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.PostListing.TrendingPost.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_TrendingPostRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_PostListing_TrendingPostRealmProxy.TrendingPostColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.PostListing.TrendingPost.class), (com.app.weopined.model.PostListing.TrendingPost) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.PostListing.UpdatedAt.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_UpdatedAtRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_PostListing_UpdatedAtRealmProxy.UpdatedAtColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.PostListing.UpdatedAt.class), (com.app.weopined.model.PostListing.UpdatedAt) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.PostListing.User.class)) {
            // PostListing.User casts to the PostListing proxy's UserColumnInfo. Using another User
            // proxy's nested type here would not match the object this branch hands over.
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_UserRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_PostListing_UserRealmProxy.UserColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.PostListing.User.class), (com.app.weopined.model.PostListing.User) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.CircleThread.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_ThreadListing_CircleThreadRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_ThreadListing_CircleThreadRealmProxy.CircleThreadColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.ThreadListing.CircleThread.class), (com.app.weopined.model.ThreadListing.CircleThread) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.LatestThread.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_ThreadListing_LatestThreadRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_ThreadListing_LatestThreadRealmProxy.LatestThreadColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.ThreadListing.LatestThread.class), (com.app.weopined.model.ThreadListing.LatestThread) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.Link.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_ThreadListing_LinkRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_ThreadListing_LinkRealmProxy.LinkColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.ThreadListing.Link.class), (com.app.weopined.model.ThreadListing.Link) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.Opinion.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_ThreadListing_OpinionRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_ThreadListing_OpinionRealmProxy.OpinionColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.ThreadListing.Opinion.class), (com.app.weopined.model.ThreadListing.Opinion) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.TrendingThread.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_ThreadListing_TrendingThreadRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_ThreadListing_TrendingThreadRealmProxy.TrendingThreadColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.ThreadListing.TrendingThread.class), (com.app.weopined.model.ThreadListing.TrendingThread) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.User.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_ThreadListing_UserRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_ThreadListing_UserRealmProxy.UserColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.ThreadListing.User.class), (com.app.weopined.model.ThreadListing.User) obj, update, cache, flags));
        } else if (clazz.equals(com.app.weopined.model.ViewAll.Trending.LatestComments.class)) {
            // The LatestComments branch uses LatestCommentsColumnInfo from its own proxy, which is
            // a separate type from the LatestCommentColumnInfo used for my_feeds.LatestComment.
            // The two nested types must not be swapped.
            return clazz.cast(io.realm.com_app_weopined_model_ViewAll_Trending_LatestCommentsRealmProxy.copyOrUpdate(realm, (io.realm.com_app_weopined_model_ViewAll_Trending_LatestCommentsRealmProxy.LatestCommentsColumnInfo) realm.getSchema().getColumnInfo(com.app.weopined.model.ViewAll.Trending.LatestComments.class), (com.app.weopined.model.ViewAll.Trending.LatestComments) obj, update, cache, flags));
        } else {
            // With no checkClass in this method, this throw is the only rejection of an unlisted
            // object in copyOrUpdate. It happens before anything is written to the realm.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object into the realm through its proxy's static insert and returns nothing,
     * unlike copyOrUpdate, which returns the proxy's result. The cache is the caller's map from
     * model objects to Long values and is passed straight through. A caller inserting several
     * objects one at a time can therefore hand the same map to each call.
     */
    @Override
    public void insert(io.realm.Realm realm, io.realm.RealmModel object, java.util.Map<io.realm.RealmModel,java.lang.Long> cache) {
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

        // Class selection mirrors copyOrUpdate: a proxy instance resolves to its model superclass,
        // a plain object to its own class, and null fails with NullPointerException before this
        // test. Each branch casts object to the matched model type, which the test already
        // guarantees.
        if (clazz.equals(com.app.weopined.model.Achievement.Achievement.class)) {
            io.realm.com_app_weopined_model_Achievement_AchievementRealmProxy.insert(realm, (com.app.weopined.model.Achievement.Achievement) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Achievement.AchievementListResponse.class)) {
            io.realm.com_app_weopined_model_Achievement_AchievementListResponseRealmProxy.insert(realm, (com.app.weopined.model.Achievement.AchievementListResponse) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Achievement.Point.class)) {
            io.realm.com_app_weopined_model_Achievement_PointRealmProxy.insert(realm, (com.app.weopined.model.Achievement.Point) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Achievement.PointResponse.class)) {
            io.realm.com_app_weopined_model_Achievement_PointResponseRealmProxy.insert(realm, (com.app.weopined.model.Achievement.PointResponse) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Achievement.UpdateAchievementResponse.class)) {
            io.realm.com_app_weopined_model_Achievement_UpdateAchievementResponseRealmProxy.insert(realm, (com.app.weopined.model.Achievement.UpdateAchievementResponse) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Achievement.UserAchievement.class)) {
            io.realm.com_app_weopined_model_Achievement_UserAchievementRealmProxy.insert(realm, (com.app.weopined.model.Achievement.UserAchievement) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Achievement.UserAchievementResponse.class)) {
            io.realm.com_app_weopined_model_Achievement_UserAchievementResponseRealmProxy.insert(realm, (com.app.weopined.model.Achievement.UserAchievementResponse) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Community.Community.class)) {
            io.realm.com_app_weopined_model_Community_CommunityRealmProxy.insert(realm, (com.app.weopined.model.Community.Community) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Community.CommunityIndexResponse.class)) {
            io.realm.com_app_weopined_model_Community_CommunityIndexResponseRealmProxy.insert(realm, (com.app.weopined.model.Community.CommunityIndexResponse) object, cache);
        } else if (clazz.equals(com.app.weopined.model.GetMyFollow.UserFollow.class)) {
            io.realm.com_app_weopined_model_GetMyFollow_UserFollowRealmProxy.insert(realm, (com.app.weopined.model.GetMyFollow.UserFollow) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Invite.User.class)) {
            // Invite.User is written by its own proxy's insert. The PostListing, ThreadListing and
            // my_feeds User classes each have their own branch, so no User object is ever written
            // by another package's proxy.
            io.realm.com_app_weopined_model_Invite_UserRealmProxy.insert(realm, (com.app.weopined.model.Invite.User) object, cache);
        } else if (clazz.equals(com.app.weopined.model.my_feeds.Feed.class)) {
            io.realm.com_app_weopined_model_my_feeds_FeedRealmProxy.insert(realm, (com.app.weopined.model.my_feeds.Feed) object, cache);
        } else if (clazz.equals(com.app.weopined.model.my_feeds.LatestComment.class)) {
            io.realm.com_app_weopined_model_my_feeds_LatestCommentRealmProxy.insert(realm, (com.app.weopined.model.my_feeds.LatestComment) object, cache);
        } else if (clazz.equals(com.app.weopined.model.my_feeds.Link.class)) {
            io.realm.com_app_weopined_model_my_feeds_LinkRealmProxy.insert(realm, (com.app.weopined.model.my_feeds.Link) object, cache);
        } else if (clazz.equals(com.app.weopined.model.my_feeds.User.class)) {
            io.realm.com_app_weopined_model_my_feeds_UserRealmProxy.insert(realm, (com.app.weopined.model.my_feeds.User) object, cache);
        } else if (clazz.equals(com.app.weopined.model.my_feeds.User_.class)) {
            io.realm.com_app_weopined_model_my_feeds_User_RealmProxy.insert(realm, (com.app.weopined.model.my_feeds.User_) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Polls.MyPollsResponse.class)) {
            io.realm.com_app_weopined_model_Polls_MyPollsResponseRealmProxy.insert(realm, (com.app.weopined.model.Polls.MyPollsResponse) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Polls.Poll.class)) {
            io.realm.com_app_weopined_model_Polls_PollRealmProxy.insert(realm, (com.app.weopined.model.Polls.Poll) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Polls.PollOptionResult.class)) {
            io.realm.com_app_weopined_model_Polls_PollOptionResultRealmProxy.insert(realm, (com.app.weopined.model.Polls.PollOptionResult) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Polls.PollOptions.class)) {
            io.realm.com_app_weopined_model_Polls_PollOptionsRealmProxy.insert(realm, (com.app.weopined.model.Polls.PollOptions) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Polls.PollResult.class)) {
            io.realm.com_app_weopined_model_Polls_PollResultRealmProxy.insert(realm, (com.app.weopined.model.Polls.PollResult) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Polls.PollResultResponse.class)) {
            io.realm.com_app_weopined_model_Polls_PollResultResponseRealmProxy.insert(realm, (com.app.weopined.model.Polls.PollResultResponse) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Polls.PollUser.class)) {
            io.realm.com_app_weopined_model_Polls_PollUserRealmProxy.insert(realm, (com.app.weopined.model.Polls.PollUser) object, cache);
        } else if (clazz.equals(com.app.weopined.model.PostListing.Category.class)) {
            io.realm.com_app_weopined_model_PostListing_CategoryRealmProxy.insert(realm, (com.app.weopined.model.PostListing.Category) object, cache);
        } else if (clazz.equals(com.app.weopined.model.PostListing.LatestPost.class)) {
            io.realm.com_app_weopined_model_PostListing_LatestPostRealmProxy.insert(realm, (com.app.weopined.model.PostListing.LatestPost) object, cache);
        } else if (clazz.equals(com.app.weopined.model.PostListing.MostLikedPost.class)) {
            io.realm.com_app_weopined_model_PostListing_MostLikedPostRealmProxy.insert(realm, (com.app.weopined.model.PostListing.MostLikedPost) object, cache);
        } else if (clazz.equals(com.app.weopined.model.PostListing.OtherCategoryPost.class)) {
            io.realm.com_app_weopined_model_PostListing_OtherCategoryPostRealmProxy.insert(realm, (com.app.weopined.model.PostListing.OtherCategoryPost) object, cache);
        } else if (clazz.equals(com.app.weopined.model.PostListing.Pivot.class)) {
            io.realm.com_app_weopined_model_PostListing_PivotRealmProxy.insert(realm, (com.app.weopined.model.PostListing.Pivot) object, cache);
        } else if (clazz.equals(com.app.weopined.model.PostListing.Pivot_.class)) {
            io.realm.com_app_weopined_model_PostListing_Pivot_RealmProxy.insert(realm, (com.app.weopined.model.PostListing.Pivot_) object, cache);
        } else if (clazz.equals(com.app.weopined.model.PostListing.PostListResponse.class)) {
            io.realm.com_app_weopined_model_PostListing_PostListResponseRealmProxy.insert(realm, (com.app.weopined.model.PostListing.PostListResponse) object, cache);
        } else if (clazz.equals(com.app.weopined.model.PostListing.ShareUrls.class)) {
            io.realm.com_app_weopined_model_PostListing_ShareUrlsRealmProxy.insert(realm, (com.app.weopined.model.PostListing.ShareUrls) object, cache);
        } else if (clazz.equals(com.app.weopined.model.PostListing.Thread.class)) {
            io.realm.com_app_weopined_model_PostListing_ThreadRealmProxy.insert(realm, (com.app.weopined.model.PostListing.Thread) object, cache);
        } else if (clazz.equals(com.app.weopined.model.PostListing.TrendingPost.class)) {
            io.realm.com_app_weopined_model_PostListing_TrendingPostRealmProxy.insert(realm, (com.app.weopined.model.PostListing.TrendingPost) object, cache);
        } else if (clazz.equals(com.app.weopined.model.PostListing.UpdatedAt.class)) {
            io.realm.com_app_weopined_model_PostListing_UpdatedAtRealmProxy.insert(realm, (com.app.weopined.model.PostListing.UpdatedAt) object, cache);
        } else if (clazz.equals(com.app.weopined.model.PostListing.User.class)) {
            // PostListing.User is the 35th test. An object of that class reaches here only after
            // the Invite and my_feeds User branches have failed on identity.
            io.realm.com_app_weopined_model_PostListing_UserRealmProxy.insert(realm, (com.app.weopined.model.PostListing.User) object, cache);
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.CircleThread.class)) {
            io.realm.com_app_weopined_model_ThreadListing_CircleThreadRealmProxy.insert(realm, (com.app.weopined.model.ThreadListing.CircleThread) object, cache);
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.LatestThread.class)) {
            io.realm.com_app_weopined_model_ThreadListing_LatestThreadRealmProxy.insert(realm, (com.app.weopined.model.ThreadListing.LatestThread) object, cache);
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.Link.class)) {
            io.realm.com_app_weopined_model_ThreadListing_LinkRealmProxy.insert(realm, (com.app.weopined.model.ThreadListing.Link) object, cache);
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.Opinion.class)) {
            io.realm.com_app_weopined_model_ThreadListing_OpinionRealmProxy.insert(realm, (com.app.weopined.model.ThreadListing.Opinion) object, cache);
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.TrendingThread.class)) {
            io.realm.com_app_weopined_model_ThreadListing_TrendingThreadRealmProxy.insert(realm, (com.app.weopined.model.ThreadListing.TrendingThread) object, cache);
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.User.class)) {
            io.realm.com_app_weopined_model_ThreadListing_UserRealmProxy.insert(realm, (com.app.weopined.model.ThreadListing.User) object, cache);
        } else if (clazz.equals(com.app.weopined.model.ViewAll.Trending.LatestComments.class)) {
            // LatestComments is the final candidate. An object of any other type falls to the else
            // without touching the realm.
            io.realm.com_app_weopined_model_ViewAll_Trending_LatestCommentsRealmProxy.insert(realm, (com.app.weopined.model.ViewAll.Trending.LatestComments) object, cache);
        } else {
            // This exception is the only outcome for an unlisted class, since insert does not call
            // checkClass first.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes a whole collection, assuming every element has the same model class as the first. The
     * first element is inserted on its own so its class can be determined. The rest of the
     * iterator, already advanced past it, then goes in one call to the same proxy's iterator-based
     * insert, and one cache map serves both calls.
     */
    @Override
    public void insert(io.realm.Realm realm, java.util.Collection<? extends io.realm.RealmModel> objects) {
        // The iterator is created once and shared. After next() below it points past the first
        // element, which is why the later proxy call receives only the remaining elements and the
        // first is never written twice.
        java.util.Iterator<? extends io.realm.RealmModel> iterator = objects.iterator();
        // The cache is sized by the element count. A HashMap given capacity n rounds up to the
        // next power of two and resizes once three quarters of it are filled. For 10 objects it
        // starts with 16 buckets and grows if more than 12 entries are stored. An empty collection
        // still creates the map, which then goes unused.
        java.util.Map<io.realm.RealmModel, java.lang.Long> cache = new java.util.HashMap<io.realm.RealmModel, java.lang.Long>(objects.size());
        // An empty collection skips everything below, so inserting no objects does nothing and
        // raises no error.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the rest.
            io.realm.RealmModel first = iterator.next();
            // Only the first element decides the class; later elements are not inspected here. All
            // remaining elements go to the first element's proxy, so the collection is expected to
            // hold a single model type.
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (first instanceof RealmObjectProxy) ? (Class<RealmModel>) first.getClass().getSuperclass() : (Class<RealmModel>) first.getClass();

            // This first chain writes just the first element, cast to the matched type. Whatever
            // the proxy records in the shared cache is then available when the remaining elements
            // are written.
            if (clazz.equals(com.app.weopined.model.Achievement.Achievement.class)) {
                io.realm.com_app_weopined_model_Achievement_AchievementRealmProxy.insert(realm, (com.app.weopined.model.Achievement.Achievement) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Achievement.AchievementListResponse.class)) {
                io.realm.com_app_weopined_model_Achievement_AchievementListResponseRealmProxy.insert(realm, (com.app.weopined.model.Achievement.AchievementListResponse) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Achievement.Point.class)) {
                io.realm.com_app_weopined_model_Achievement_PointRealmProxy.insert(realm, (com.app.weopined.model.Achievement.Point) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Achievement.PointResponse.class)) {
                io.realm.com_app_weopined_model_Achievement_PointResponseRealmProxy.insert(realm, (com.app.weopined.model.Achievement.PointResponse) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Achievement.UpdateAchievementResponse.class)) {
                io.realm.com_app_weopined_model_Achievement_UpdateAchievementResponseRealmProxy.insert(realm, (com.app.weopined.model.Achievement.UpdateAchievementResponse) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Achievement.UserAchievement.class)) {
                io.realm.com_app_weopined_model_Achievement_UserAchievementRealmProxy.insert(realm, (com.app.weopined.model.Achievement.UserAchievement) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Achievement.UserAchievementResponse.class)) {
                io.realm.com_app_weopined_model_Achievement_UserAchievementResponseRealmProxy.insert(realm, (com.app.weopined.model.Achievement.UserAchievementResponse) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Community.Community.class)) {
                io.realm.com_app_weopined_model_Community_CommunityRealmProxy.insert(realm, (com.app.weopined.model.Community.Community) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Community.CommunityIndexResponse.class)) {
                io.realm.com_app_weopined_model_Community_CommunityIndexResponseRealmProxy.insert(realm, (com.app.weopined.model.Community.CommunityIndexResponse) first, cache);
            } else if (clazz.equals(com.app.weopined.model.GetMyFollow.UserFollow.class)) {
                io.realm.com_app_weopined_model_GetMyFollow_UserFollowRealmProxy.insert(realm, (com.app.weopined.model.GetMyFollow.UserFollow) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Invite.User.class)) {
                io.realm.com_app_weopined_model_Invite_UserRealmProxy.insert(realm, (com.app.weopined.model.Invite.User) first, cache);
            } else if (clazz.equals(com.app.weopined.model.my_feeds.Feed.class)) {
                io.realm.com_app_weopined_model_my_feeds_FeedRealmProxy.insert(realm, (com.app.weopined.model.my_feeds.Feed) first, cache);
            } else if (clazz.equals(com.app.weopined.model.my_feeds.LatestComment.class)) {
                io.realm.com_app_weopined_model_my_feeds_LatestCommentRealmProxy.insert(realm, (com.app.weopined.model.my_feeds.LatestComment) first, cache);
            } else if (clazz.equals(com.app.weopined.model.my_feeds.Link.class)) {
                io.realm.com_app_weopined_model_my_feeds_LinkRealmProxy.insert(realm, (com.app.weopined.model.my_feeds.Link) first, cache);
            } else if (clazz.equals(com.app.weopined.model.my_feeds.User.class)) {
                io.realm.com_app_weopined_model_my_feeds_UserRealmProxy.insert(realm, (com.app.weopined.model.my_feeds.User) first, cache);
            } else if (clazz.equals(com.app.weopined.model.my_feeds.User_.class)) {
                io.realm.com_app_weopined_model_my_feeds_User_RealmProxy.insert(realm, (com.app.weopined.model.my_feeds.User_) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Polls.MyPollsResponse.class)) {
                io.realm.com_app_weopined_model_Polls_MyPollsResponseRealmProxy.insert(realm, (com.app.weopined.model.Polls.MyPollsResponse) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Polls.Poll.class)) {
                io.realm.com_app_weopined_model_Polls_PollRealmProxy.insert(realm, (com.app.weopined.model.Polls.Poll) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Polls.PollOptionResult.class)) {
                io.realm.com_app_weopined_model_Polls_PollOptionResultRealmProxy.insert(realm, (com.app.weopined.model.Polls.PollOptionResult) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Polls.PollOptions.class)) {
                io.realm.com_app_weopined_model_Polls_PollOptionsRealmProxy.insert(realm, (com.app.weopined.model.Polls.PollOptions) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Polls.PollResult.class)) {
                io.realm.com_app_weopined_model_Polls_PollResultRealmProxy.insert(realm, (com.app.weopined.model.Polls.PollResult) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Polls.PollResultResponse.class)) {
                io.realm.com_app_weopined_model_Polls_PollResultResponseRealmProxy.insert(realm, (com.app.weopined.model.Polls.PollResultResponse) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Polls.PollUser.class)) {
                io.realm.com_app_weopined_model_Polls_PollUserRealmProxy.insert(realm, (com.app.weopined.model.Polls.PollUser) first, cache);
            } else if (clazz.equals(com.app.weopined.model.PostListing.Category.class)) {
                io.realm.com_app_weopined_model_PostListing_CategoryRealmProxy.insert(realm, (com.app.weopined.model.PostListing.Category) first, cache);
            } else if (clazz.equals(com.app.weopined.model.PostListing.LatestPost.class)) {
                io.realm.com_app_weopined_model_PostListing_LatestPostRealmProxy.insert(realm, (com.app.weopined.model.PostListing.LatestPost) first, cache);
            } else if (clazz.equals(com.app.weopined.model.PostListing.MostLikedPost.class)) {
                io.realm.com_app_weopined_model_PostListing_MostLikedPostRealmProxy.insert(realm, (com.app.weopined.model.PostListing.MostLikedPost) first, cache);
            } else if (clazz.equals(com.app.weopined.model.PostListing.OtherCategoryPost.class)) {
                io.realm.com_app_weopined_model_PostListing_OtherCategoryPostRealmProxy.insert(realm, (com.app.weopined.model.PostListing.OtherCategoryPost) first, cache);
            } else if (clazz.equals(com.app.weopined.model.PostListing.Pivot.class)) {
                io.realm.com_app_weopined_model_PostListing_PivotRealmProxy.insert(realm, (com.app.weopined.model.PostListing.Pivot) first, cache);
            } else if (clazz.equals(com.app.weopined.model.PostListing.Pivot_.class)) {
                io.realm.com_app_weopined_model_PostListing_Pivot_RealmProxy.insert(realm, (com.app.weopined.model.PostListing.Pivot_) first, cache);
            } else if (clazz.equals(com.app.weopined.model.PostListing.PostListResponse.class)) {
                io.realm.com_app_weopined_model_PostListing_PostListResponseRealmProxy.insert(realm, (com.app.weopined.model.PostListing.PostListResponse) first, cache);
            } else if (clazz.equals(com.app.weopined.model.PostListing.ShareUrls.class)) {
                io.realm.com_app_weopined_model_PostListing_ShareUrlsRealmProxy.insert(realm, (com.app.weopined.model.PostListing.ShareUrls) first, cache);
            } else if (clazz.equals(com.app.weopined.model.PostListing.Thread.class)) {
                io.realm.com_app_weopined_model_PostListing_ThreadRealmProxy.insert(realm, (com.app.weopined.model.PostListing.Thread) first, cache);
            } else if (clazz.equals(com.app.weopined.model.PostListing.TrendingPost.class)) {
                io.realm.com_app_weopined_model_PostListing_TrendingPostRealmProxy.insert(realm, (com.app.weopined.model.PostListing.TrendingPost) first, cache);
            } else if (clazz.equals(com.app.weopined.model.PostListing.UpdatedAt.class)) {
                io.realm.com_app_weopined_model_PostListing_UpdatedAtRealmProxy.insert(realm, (com.app.weopined.model.PostListing.UpdatedAt) first, cache);
            } else if (clazz.equals(com.app.weopined.model.PostListing.User.class)) {
                io.realm.com_app_weopined_model_PostListing_UserRealmProxy.insert(realm, (com.app.weopined.model.PostListing.User) first, cache);
            } else if (clazz.equals(com.app.weopined.model.ThreadListing.CircleThread.class)) {
                io.realm.com_app_weopined_model_ThreadListing_CircleThreadRealmProxy.insert(realm, (com.app.weopined.model.ThreadListing.CircleThread) first, cache);
            } else if (clazz.equals(com.app.weopined.model.ThreadListing.LatestThread.class)) {
                io.realm.com_app_weopined_model_ThreadListing_LatestThreadRealmProxy.insert(realm, (com.app.weopined.model.ThreadListing.LatestThread) first, cache);
            } else if (clazz.equals(com.app.weopined.model.ThreadListing.Link.class)) {
                io.realm.com_app_weopined_model_ThreadListing_LinkRealmProxy.insert(realm, (com.app.weopined.model.ThreadListing.Link) first, cache);
            } else if (clazz.equals(com.app.weopined.model.ThreadListing.Opinion.class)) {
                io.realm.com_app_weopined_model_ThreadListing_OpinionRealmProxy.insert(realm, (com.app.weopined.model.ThreadListing.Opinion) first, cache);
            } else if (clazz.equals(com.app.weopined.model.ThreadListing.TrendingThread.class)) {
                io.realm.com_app_weopined_model_ThreadListing_TrendingThreadRealmProxy.insert(realm, (com.app.weopined.model.ThreadListing.TrendingThread) first, cache);
            } else if (clazz.equals(com.app.weopined.model.ThreadListing.User.class)) {
                io.realm.com_app_weopined_model_ThreadListing_UserRealmProxy.insert(realm, (com.app.weopined.model.ThreadListing.User) first, cache);
            } else if (clazz.equals(com.app.weopined.model.ViewAll.Trending.LatestComments.class)) {
                io.realm.com_app_weopined_model_ViewAll_Trending_LatestCommentsRealmProxy.insert(realm, (com.app.weopined.model.ViewAll.Trending.LatestComments) first, cache);
            } else {
                // An unlisted first element throws here, before any element is written, so the
                // whole collection is rejected.
                throw getMissingProxyClassException(clazz);
            }
            // For a one-element collection the iterator is now exhausted, so the bulk call is
            // skipped.
            if (iterator.hasNext()) {
                // The second chain repeats the same tests against the same clazz, so it always
                // picks the proxy already used for the first element. Passing the iterator rather
                // than a list lets the proxy consume the remaining elements directly, and the
                // cache filled during the first insert is handed along.
                if (clazz.equals(com.app.weopined.model.Achievement.Achievement.class)) {
                    // The proxy's insert is overloaded, and Java chooses the overload from the
                    // static argument type. Passing an Iterator here selects the bulk form, while
                    // the cast element passed above selected the single-object form.
                    io.realm.com_app_weopined_model_Achievement_AchievementRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Achievement.AchievementListResponse.class)) {
                    io.realm.com_app_weopined_model_Achievement_AchievementListResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Achievement.Point.class)) {
                    io.realm.com_app_weopined_model_Achievement_PointRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Achievement.PointResponse.class)) {
                    io.realm.com_app_weopined_model_Achievement_PointResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Achievement.UpdateAchievementResponse.class)) {
                    io.realm.com_app_weopined_model_Achievement_UpdateAchievementResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Achievement.UserAchievement.class)) {
                    io.realm.com_app_weopined_model_Achievement_UserAchievementRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Achievement.UserAchievementResponse.class)) {
                    io.realm.com_app_weopined_model_Achievement_UserAchievementResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Community.Community.class)) {
                    io.realm.com_app_weopined_model_Community_CommunityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Community.CommunityIndexResponse.class)) {
                    io.realm.com_app_weopined_model_Community_CommunityIndexResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.GetMyFollow.UserFollow.class)) {
                    io.realm.com_app_weopined_model_GetMyFollow_UserFollowRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Invite.User.class)) {
                    io.realm.com_app_weopined_model_Invite_UserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.my_feeds.Feed.class)) {
                    io.realm.com_app_weopined_model_my_feeds_FeedRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.my_feeds.LatestComment.class)) {
                    io.realm.com_app_weopined_model_my_feeds_LatestCommentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.my_feeds.Link.class)) {
                    io.realm.com_app_weopined_model_my_feeds_LinkRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.my_feeds.User.class)) {
                    io.realm.com_app_weopined_model_my_feeds_UserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.my_feeds.User_.class)) {
                    io.realm.com_app_weopined_model_my_feeds_User_RealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Polls.MyPollsResponse.class)) {
                    io.realm.com_app_weopined_model_Polls_MyPollsResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Polls.Poll.class)) {
                    io.realm.com_app_weopined_model_Polls_PollRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Polls.PollOptionResult.class)) {
                    io.realm.com_app_weopined_model_Polls_PollOptionResultRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Polls.PollOptions.class)) {
                    io.realm.com_app_weopined_model_Polls_PollOptionsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Polls.PollResult.class)) {
                    io.realm.com_app_weopined_model_Polls_PollResultRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Polls.PollResultResponse.class)) {
                    io.realm.com_app_weopined_model_Polls_PollResultResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Polls.PollUser.class)) {
                    io.realm.com_app_weopined_model_Polls_PollUserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.PostListing.Category.class)) {
                    io.realm.com_app_weopined_model_PostListing_CategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.PostListing.LatestPost.class)) {
                    io.realm.com_app_weopined_model_PostListing_LatestPostRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.PostListing.MostLikedPost.class)) {
                    io.realm.com_app_weopined_model_PostListing_MostLikedPostRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.PostListing.OtherCategoryPost.class)) {
                    io.realm.com_app_weopined_model_PostListing_OtherCategoryPostRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.PostListing.Pivot.class)) {
                    io.realm.com_app_weopined_model_PostListing_PivotRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.PostListing.Pivot_.class)) {
                    io.realm.com_app_weopined_model_PostListing_Pivot_RealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.PostListing.PostListResponse.class)) {
                    io.realm.com_app_weopined_model_PostListing_PostListResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.PostListing.ShareUrls.class)) {
                    io.realm.com_app_weopined_model_PostListing_ShareUrlsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.PostListing.Thread.class)) {
                    io.realm.com_app_weopined_model_PostListing_ThreadRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.PostListing.TrendingPost.class)) {
                    io.realm.com_app_weopined_model_PostListing_TrendingPostRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.PostListing.UpdatedAt.class)) {
                    io.realm.com_app_weopined_model_PostListing_UpdatedAtRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.PostListing.User.class)) {
                    io.realm.com_app_weopined_model_PostListing_UserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.ThreadListing.CircleThread.class)) {
                    io.realm.com_app_weopined_model_ThreadListing_CircleThreadRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.ThreadListing.LatestThread.class)) {
                    io.realm.com_app_weopined_model_ThreadListing_LatestThreadRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.ThreadListing.Link.class)) {
                    io.realm.com_app_weopined_model_ThreadListing_LinkRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.ThreadListing.Opinion.class)) {
                    io.realm.com_app_weopined_model_ThreadListing_OpinionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.ThreadListing.TrendingThread.class)) {
                    io.realm.com_app_weopined_model_ThreadListing_TrendingThreadRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.ThreadListing.User.class)) {
                    io.realm.com_app_weopined_model_ThreadListing_UserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.ViewAll.Trending.LatestComments.class)) {
                    // In the last iterator branch, the first LatestComments object has already
                    // been inserted by the chain above before the rest are handed over.
                    io.realm.com_app_weopined_model_ViewAll_Trending_LatestCommentsRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Works like insert, with the same class resolution and cache handling, but each branch calls
     * the proxy's insertOrUpdate. The choice between inserting and updating is made inside the
     * proxy, not here.
     */
    @Override
    public void insertOrUpdate(io.realm.Realm realm, io.realm.RealmModel object, java.util.Map<io.realm.RealmModel,java.lang.Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

        // Apart from the proxy method called, every branch here matches the insert branch for the
        // same class. Changing one chain without the other would make insert and insertOrUpdate
        // route a class differently.
        if (clazz.equals(com.app.weopined.model.Achievement.Achievement.class)) {
            // As with insert, the object is cast to the matched type and the caller's Long-valued
            // cache goes through unchanged. Nothing is returned.
            io.realm.com_app_weopined_model_Achievement_AchievementRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Achievement.Achievement) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Achievement.AchievementListResponse.class)) {
            io.realm.com_app_weopined_model_Achievement_AchievementListResponseRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Achievement.AchievementListResponse) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Achievement.Point.class)) {
            io.realm.com_app_weopined_model_Achievement_PointRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Achievement.Point) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Achievement.PointResponse.class)) {
            io.realm.com_app_weopined_model_Achievement_PointResponseRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Achievement.PointResponse) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Achievement.UpdateAchievementResponse.class)) {
            io.realm.com_app_weopined_model_Achievement_UpdateAchievementResponseRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Achievement.UpdateAchievementResponse) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Achievement.UserAchievement.class)) {
            io.realm.com_app_weopined_model_Achievement_UserAchievementRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Achievement.UserAchievement) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Achievement.UserAchievementResponse.class)) {
            io.realm.com_app_weopined_model_Achievement_UserAchievementResponseRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Achievement.UserAchievementResponse) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Community.Community.class)) {
            io.realm.com_app_weopined_model_Community_CommunityRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Community.Community) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Community.CommunityIndexResponse.class)) {
            io.realm.com_app_weopined_model_Community_CommunityIndexResponseRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Community.CommunityIndexResponse) object, cache);
        } else if (clazz.equals(com.app.weopined.model.GetMyFollow.UserFollow.class)) {
            io.realm.com_app_weopined_model_GetMyFollow_UserFollowRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.GetMyFollow.UserFollow) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Invite.User.class)) {
            io.realm.com_app_weopined_model_Invite_UserRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Invite.User) object, cache);
        } else if (clazz.equals(com.app.weopined.model.my_feeds.Feed.class)) {
            io.realm.com_app_weopined_model_my_feeds_FeedRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.my_feeds.Feed) object, cache);
        } else if (clazz.equals(com.app.weopined.model.my_feeds.LatestComment.class)) {
            io.realm.com_app_weopined_model_my_feeds_LatestCommentRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.my_feeds.LatestComment) object, cache);
        } else if (clazz.equals(com.app.weopined.model.my_feeds.Link.class)) {
            io.realm.com_app_weopined_model_my_feeds_LinkRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.my_feeds.Link) object, cache);
        } else if (clazz.equals(com.app.weopined.model.my_feeds.User.class)) {
            io.realm.com_app_weopined_model_my_feeds_UserRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.my_feeds.User) object, cache);
        } else if (clazz.equals(com.app.weopined.model.my_feeds.User_.class)) {
            io.realm.com_app_weopined_model_my_feeds_User_RealmProxy.insertOrUpdate(realm, (com.app.weopined.model.my_feeds.User_) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Polls.MyPollsResponse.class)) {
            io.realm.com_app_weopined_model_Polls_MyPollsResponseRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Polls.MyPollsResponse) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Polls.Poll.class)) {
            io.realm.com_app_weopined_model_Polls_PollRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Polls.Poll) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Polls.PollOptionResult.class)) {
            io.realm.com_app_weopined_model_Polls_PollOptionResultRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Polls.PollOptionResult) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Polls.PollOptions.class)) {
            io.realm.com_app_weopined_model_Polls_PollOptionsRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Polls.PollOptions) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Polls.PollResult.class)) {
            io.realm.com_app_weopined_model_Polls_PollResultRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Polls.PollResult) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Polls.PollResultResponse.class)) {
            io.realm.com_app_weopined_model_Polls_PollResultResponseRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Polls.PollResultResponse) object, cache);
        } else if (clazz.equals(com.app.weopined.model.Polls.PollUser.class)) {
            io.realm.com_app_weopined_model_Polls_PollUserRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Polls.PollUser) object, cache);
        } else if (clazz.equals(com.app.weopined.model.PostListing.Category.class)) {
            io.realm.com_app_weopined_model_PostListing_CategoryRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.PostListing.Category) object, cache);
        } else if (clazz.equals(com.app.weopined.model.PostListing.LatestPost.class)) {
            io.realm.com_app_weopined_model_PostListing_LatestPostRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.PostListing.LatestPost) object, cache);
        } else if (clazz.equals(com.app.weopined.model.PostListing.MostLikedPost.class)) {
            io.realm.com_app_weopined_model_PostListing_MostLikedPostRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.PostListing.MostLikedPost) object, cache);
        } else if (clazz.equals(com.app.weopined.model.PostListing.OtherCategoryPost.class)) {
            io.realm.com_app_weopined_model_PostListing_OtherCategoryPostRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.PostListing.OtherCategoryPost) object, cache);
        } else if (clazz.equals(com.app.weopined.model.PostListing.Pivot.class)) {
            io.realm.com_app_weopined_model_PostListing_PivotRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.PostListing.Pivot) object, cache);
        } else if (clazz.equals(com.app.weopined.model.PostListing.Pivot_.class)) {
            io.realm.com_app_weopined_model_PostListing_Pivot_RealmProxy.insertOrUpdate(realm, (com.app.weopined.model.PostListing.Pivot_) object, cache);
        } else if (clazz.equals(com.app.weopined.model.PostListing.PostListResponse.class)) {
            io.realm.com_app_weopined_model_PostListing_PostListResponseRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.PostListing.PostListResponse) object, cache);
        } else if (clazz.equals(com.app.weopined.model.PostListing.ShareUrls.class)) {
            io.realm.com_app_weopined_model_PostListing_ShareUrlsRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.PostListing.ShareUrls) object, cache);
        } else if (clazz.equals(com.app.weopined.model.PostListing.Thread.class)) {
            io.realm.com_app_weopined_model_PostListing_ThreadRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.PostListing.Thread) object, cache);
        } else if (clazz.equals(com.app.weopined.model.PostListing.TrendingPost.class)) {
            io.realm.com_app_weopined_model_PostListing_TrendingPostRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.PostListing.TrendingPost) object, cache);
        } else if (clazz.equals(com.app.weopined.model.PostListing.UpdatedAt.class)) {
            io.realm.com_app_weopined_model_PostListing_UpdatedAtRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.PostListing.UpdatedAt) object, cache);
        } else if (clazz.equals(com.app.weopined.model.PostListing.User.class)) {
            io.realm.com_app_weopined_model_PostListing_UserRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.PostListing.User) object, cache);
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.CircleThread.class)) {
            io.realm.com_app_weopined_model_ThreadListing_CircleThreadRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.ThreadListing.CircleThread) object, cache);
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.LatestThread.class)) {
            io.realm.com_app_weopined_model_ThreadListing_LatestThreadRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.ThreadListing.LatestThread) object, cache);
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.Link.class)) {
            io.realm.com_app_weopined_model_ThreadListing_LinkRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.ThreadListing.Link) object, cache);
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.Opinion.class)) {
            io.realm.com_app_weopined_model_ThreadListing_OpinionRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.ThreadListing.Opinion) object, cache);
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.TrendingThread.class)) {
            io.realm.com_app_weopined_model_ThreadListing_TrendingThreadRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.ThreadListing.TrendingThread) object, cache);
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.User.class)) {
            io.realm.com_app_weopined_model_ThreadListing_UserRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.ThreadListing.User) object, cache);
        } else if (clazz.equals(com.app.weopined.model.ViewAll.Trending.LatestComments.class)) {
            io.realm.com_app_weopined_model_ViewAll_Trending_LatestCommentsRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.ViewAll.Trending.LatestComments) object, cache);
        } else {
            // Unlisted objects end here without a prior checkClass, exactly as in insert.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk form of insertOrUpdate, shaped like the bulk insert: the first element is written alone
     * to learn the class, then the iterator with the rest goes to the same proxy's iterator-based
     * insertOrUpdate. Only the proxy methods called differ from bulk insert.
     */
    @Override
    public void insertOrUpdate(io.realm.Realm realm, java.util.Collection<? extends io.realm.RealmModel> objects) {
        java.util.Iterator<? extends io.realm.RealmModel> iterator = objects.iterator();
        // The cache, sized by the element count, exists for this call only and is shared between
        // the first-element write and the iterator write. It is not returned to the caller.
        java.util.Map<io.realm.RealmModel, java.lang.Long> cache = new java.util.HashMap<io.realm.RealmModel, java.lang.Long>(objects.size());
        // No elements means no work and no exception.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the rest.
            io.realm.RealmModel first = iterator.next();
            // The first element's class stands for the whole collection, so all elements are
            // expected to share it.
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (first instanceof RealmObjectProxy) ? (Class<RealmModel>) first.getClass().getSuperclass() : (Class<RealmModel>) first.getClass();

            // Writing the first element before handing over the iterator is what makes the class
            // known. The branch for that class is then repeated below for the remaining elements.
            if (clazz.equals(com.app.weopined.model.Achievement.Achievement.class)) {
                io.realm.com_app_weopined_model_Achievement_AchievementRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Achievement.Achievement) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Achievement.AchievementListResponse.class)) {
                io.realm.com_app_weopined_model_Achievement_AchievementListResponseRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Achievement.AchievementListResponse) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Achievement.Point.class)) {
                io.realm.com_app_weopined_model_Achievement_PointRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Achievement.Point) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Achievement.PointResponse.class)) {
                io.realm.com_app_weopined_model_Achievement_PointResponseRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Achievement.PointResponse) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Achievement.UpdateAchievementResponse.class)) {
                io.realm.com_app_weopined_model_Achievement_UpdateAchievementResponseRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Achievement.UpdateAchievementResponse) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Achievement.UserAchievement.class)) {
                io.realm.com_app_weopined_model_Achievement_UserAchievementRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Achievement.UserAchievement) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Achievement.UserAchievementResponse.class)) {
                io.realm.com_app_weopined_model_Achievement_UserAchievementResponseRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Achievement.UserAchievementResponse) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Community.Community.class)) {
                io.realm.com_app_weopined_model_Community_CommunityRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Community.Community) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Community.CommunityIndexResponse.class)) {
                io.realm.com_app_weopined_model_Community_CommunityIndexResponseRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Community.CommunityIndexResponse) first, cache);
            } else if (clazz.equals(com.app.weopined.model.GetMyFollow.UserFollow.class)) {
                io.realm.com_app_weopined_model_GetMyFollow_UserFollowRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.GetMyFollow.UserFollow) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Invite.User.class)) {
                io.realm.com_app_weopined_model_Invite_UserRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Invite.User) first, cache);
            } else if (clazz.equals(com.app.weopined.model.my_feeds.Feed.class)) {
                io.realm.com_app_weopined_model_my_feeds_FeedRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.my_feeds.Feed) first, cache);
            } else if (clazz.equals(com.app.weopined.model.my_feeds.LatestComment.class)) {
                io.realm.com_app_weopined_model_my_feeds_LatestCommentRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.my_feeds.LatestComment) first, cache);
            } else if (clazz.equals(com.app.weopined.model.my_feeds.Link.class)) {
                io.realm.com_app_weopined_model_my_feeds_LinkRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.my_feeds.Link) first, cache);
            } else if (clazz.equals(com.app.weopined.model.my_feeds.User.class)) {
                io.realm.com_app_weopined_model_my_feeds_UserRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.my_feeds.User) first, cache);
            } else if (clazz.equals(com.app.weopined.model.my_feeds.User_.class)) {
                io.realm.com_app_weopined_model_my_feeds_User_RealmProxy.insertOrUpdate(realm, (com.app.weopined.model.my_feeds.User_) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Polls.MyPollsResponse.class)) {
                io.realm.com_app_weopined_model_Polls_MyPollsResponseRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Polls.MyPollsResponse) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Polls.Poll.class)) {
                io.realm.com_app_weopined_model_Polls_PollRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Polls.Poll) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Polls.PollOptionResult.class)) {
                io.realm.com_app_weopined_model_Polls_PollOptionResultRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Polls.PollOptionResult) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Polls.PollOptions.class)) {
                io.realm.com_app_weopined_model_Polls_PollOptionsRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Polls.PollOptions) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Polls.PollResult.class)) {
                io.realm.com_app_weopined_model_Polls_PollResultRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Polls.PollResult) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Polls.PollResultResponse.class)) {
                io.realm.com_app_weopined_model_Polls_PollResultResponseRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Polls.PollResultResponse) first, cache);
            } else if (clazz.equals(com.app.weopined.model.Polls.PollUser.class)) {
                io.realm.com_app_weopined_model_Polls_PollUserRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.Polls.PollUser) first, cache);
            } else if (clazz.equals(com.app.weopined.model.PostListing.Category.class)) {
                io.realm.com_app_weopined_model_PostListing_CategoryRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.PostListing.Category) first, cache);
            } else if (clazz.equals(com.app.weopined.model.PostListing.LatestPost.class)) {
                io.realm.com_app_weopined_model_PostListing_LatestPostRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.PostListing.LatestPost) first, cache);
            } else if (clazz.equals(com.app.weopined.model.PostListing.MostLikedPost.class)) {
                io.realm.com_app_weopined_model_PostListing_MostLikedPostRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.PostListing.MostLikedPost) first, cache);
            } else if (clazz.equals(com.app.weopined.model.PostListing.OtherCategoryPost.class)) {
                io.realm.com_app_weopined_model_PostListing_OtherCategoryPostRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.PostListing.OtherCategoryPost) first, cache);
            } else if (clazz.equals(com.app.weopined.model.PostListing.Pivot.class)) {
                io.realm.com_app_weopined_model_PostListing_PivotRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.PostListing.Pivot) first, cache);
            } else if (clazz.equals(com.app.weopined.model.PostListing.Pivot_.class)) {
                io.realm.com_app_weopined_model_PostListing_Pivot_RealmProxy.insertOrUpdate(realm, (com.app.weopined.model.PostListing.Pivot_) first, cache);
            } else if (clazz.equals(com.app.weopined.model.PostListing.PostListResponse.class)) {
                io.realm.com_app_weopined_model_PostListing_PostListResponseRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.PostListing.PostListResponse) first, cache);
            } else if (clazz.equals(com.app.weopined.model.PostListing.ShareUrls.class)) {
                io.realm.com_app_weopined_model_PostListing_ShareUrlsRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.PostListing.ShareUrls) first, cache);
            } else if (clazz.equals(com.app.weopined.model.PostListing.Thread.class)) {
                io.realm.com_app_weopined_model_PostListing_ThreadRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.PostListing.Thread) first, cache);
            } else if (clazz.equals(com.app.weopined.model.PostListing.TrendingPost.class)) {
                io.realm.com_app_weopined_model_PostListing_TrendingPostRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.PostListing.TrendingPost) first, cache);
            } else if (clazz.equals(com.app.weopined.model.PostListing.UpdatedAt.class)) {
                io.realm.com_app_weopined_model_PostListing_UpdatedAtRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.PostListing.UpdatedAt) first, cache);
            } else if (clazz.equals(com.app.weopined.model.PostListing.User.class)) {
                io.realm.com_app_weopined_model_PostListing_UserRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.PostListing.User) first, cache);
            } else if (clazz.equals(com.app.weopined.model.ThreadListing.CircleThread.class)) {
                io.realm.com_app_weopined_model_ThreadListing_CircleThreadRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.ThreadListing.CircleThread) first, cache);
            } else if (clazz.equals(com.app.weopined.model.ThreadListing.LatestThread.class)) {
                io.realm.com_app_weopined_model_ThreadListing_LatestThreadRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.ThreadListing.LatestThread) first, cache);
            } else if (clazz.equals(com.app.weopined.model.ThreadListing.Link.class)) {
                io.realm.com_app_weopined_model_ThreadListing_LinkRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.ThreadListing.Link) first, cache);
            } else if (clazz.equals(com.app.weopined.model.ThreadListing.Opinion.class)) {
                io.realm.com_app_weopined_model_ThreadListing_OpinionRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.ThreadListing.Opinion) first, cache);
            } else if (clazz.equals(com.app.weopined.model.ThreadListing.TrendingThread.class)) {
                io.realm.com_app_weopined_model_ThreadListing_TrendingThreadRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.ThreadListing.TrendingThread) first, cache);
            } else if (clazz.equals(com.app.weopined.model.ThreadListing.User.class)) {
                io.realm.com_app_weopined_model_ThreadListing_UserRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.ThreadListing.User) first, cache);
            } else if (clazz.equals(com.app.weopined.model.ViewAll.Trending.LatestComments.class)) {
                io.realm.com_app_weopined_model_ViewAll_Trending_LatestCommentsRealmProxy.insertOrUpdate(realm, (com.app.weopined.model.ViewAll.Trending.LatestComments) first, cache);
            } else {
                // An unlisted first element is rejected here, with nothing yet written for this
                // collection.
                throw getMissingProxyClassException(clazz);
            }
            // With only one element the iterator is already empty and the second call is skipped.
            if (iterator.hasNext()) {
                // clazz is unchanged, so this chain always lands in the branch matching the first
                // one. The iterator handed in starts at the second element.
                if (clazz.equals(com.app.weopined.model.Achievement.Achievement.class)) {
                    // Passing the Iterator selects the proxy's bulk insertOrUpdate overload by
                    // static type, just as the cast element above selected the single-object one.
                    io.realm.com_app_weopined_model_Achievement_AchievementRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Achievement.AchievementListResponse.class)) {
                    io.realm.com_app_weopined_model_Achievement_AchievementListResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Achievement.Point.class)) {
                    io.realm.com_app_weopined_model_Achievement_PointRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Achievement.PointResponse.class)) {
                    io.realm.com_app_weopined_model_Achievement_PointResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Achievement.UpdateAchievementResponse.class)) {
                    io.realm.com_app_weopined_model_Achievement_UpdateAchievementResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Achievement.UserAchievement.class)) {
                    io.realm.com_app_weopined_model_Achievement_UserAchievementRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Achievement.UserAchievementResponse.class)) {
                    io.realm.com_app_weopined_model_Achievement_UserAchievementResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Community.Community.class)) {
                    io.realm.com_app_weopined_model_Community_CommunityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Community.CommunityIndexResponse.class)) {
                    io.realm.com_app_weopined_model_Community_CommunityIndexResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.GetMyFollow.UserFollow.class)) {
                    io.realm.com_app_weopined_model_GetMyFollow_UserFollowRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Invite.User.class)) {
                    io.realm.com_app_weopined_model_Invite_UserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.my_feeds.Feed.class)) {
                    io.realm.com_app_weopined_model_my_feeds_FeedRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.my_feeds.LatestComment.class)) {
                    io.realm.com_app_weopined_model_my_feeds_LatestCommentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.my_feeds.Link.class)) {
                    io.realm.com_app_weopined_model_my_feeds_LinkRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.my_feeds.User.class)) {
                    io.realm.com_app_weopined_model_my_feeds_UserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.my_feeds.User_.class)) {
                    io.realm.com_app_weopined_model_my_feeds_User_RealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Polls.MyPollsResponse.class)) {
                    io.realm.com_app_weopined_model_Polls_MyPollsResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Polls.Poll.class)) {
                    io.realm.com_app_weopined_model_Polls_PollRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Polls.PollOptionResult.class)) {
                    io.realm.com_app_weopined_model_Polls_PollOptionResultRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Polls.PollOptions.class)) {
                    io.realm.com_app_weopined_model_Polls_PollOptionsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Polls.PollResult.class)) {
                    io.realm.com_app_weopined_model_Polls_PollResultRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Polls.PollResultResponse.class)) {
                    io.realm.com_app_weopined_model_Polls_PollResultResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.Polls.PollUser.class)) {
                    io.realm.com_app_weopined_model_Polls_PollUserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.PostListing.Category.class)) {
                    io.realm.com_app_weopined_model_PostListing_CategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.PostListing.LatestPost.class)) {
                    io.realm.com_app_weopined_model_PostListing_LatestPostRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.PostListing.MostLikedPost.class)) {
                    io.realm.com_app_weopined_model_PostListing_MostLikedPostRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.PostListing.OtherCategoryPost.class)) {
                    io.realm.com_app_weopined_model_PostListing_OtherCategoryPostRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.PostListing.Pivot.class)) {
                    io.realm.com_app_weopined_model_PostListing_PivotRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.PostListing.Pivot_.class)) {
                    io.realm.com_app_weopined_model_PostListing_Pivot_RealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.PostListing.PostListResponse.class)) {
                    io.realm.com_app_weopined_model_PostListing_PostListResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.PostListing.ShareUrls.class)) {
                    io.realm.com_app_weopined_model_PostListing_ShareUrlsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.PostListing.Thread.class)) {
                    io.realm.com_app_weopined_model_PostListing_ThreadRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.PostListing.TrendingPost.class)) {
                    io.realm.com_app_weopined_model_PostListing_TrendingPostRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.PostListing.UpdatedAt.class)) {
                    io.realm.com_app_weopined_model_PostListing_UpdatedAtRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.PostListing.User.class)) {
                    io.realm.com_app_weopined_model_PostListing_UserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.ThreadListing.CircleThread.class)) {
                    io.realm.com_app_weopined_model_ThreadListing_CircleThreadRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.ThreadListing.LatestThread.class)) {
                    io.realm.com_app_weopined_model_ThreadListing_LatestThreadRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.ThreadListing.Link.class)) {
                    io.realm.com_app_weopined_model_ThreadListing_LinkRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.ThreadListing.Opinion.class)) {
                    io.realm.com_app_weopined_model_ThreadListing_OpinionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.ThreadListing.TrendingThread.class)) {
                    io.realm.com_app_weopined_model_ThreadListing_TrendingThreadRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.ThreadListing.User.class)) {
                    io.realm.com_app_weopined_model_ThreadListing_UserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.app.weopined.model.ViewAll.Trending.LatestComments.class)) {
                    io.realm.com_app_weopined_model_ViewAll_Trending_LatestCommentsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // For the same reason this throw is never the first to fire: an unlisted class
                    // already failed in the chain above.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates one object of the given model class from a JSONObject, or updates it when update is
     * true, by calling the matching proxy's createOrUpdateUsingJsonObject. The update flag is
     * forwarded unchanged. Parse failures from the proxy surface as org.json.JSONException, which
     * this method declares and lets pass.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends io.realm.RealmModel> E createOrUpdateUsingJsonObject(java.lang.Class<E> clazz, io.realm.Realm realm, org.json.JSONObject json, boolean update)
        throws org.json.JSONException {
        // The class is supplied by the caller and checked first, unlike the object-based methods,
        // so the type to create never depends on anything inside the JSON.
        checkClass(clazz);

        if (clazz.equals(com.app.weopined.model.Achievement.Achievement.class)) {
            // The proxy's result goes through clazz.cast, which checks at run time that it is an
            // E. A null result would pass through the cast as null.
            return clazz.cast(io.realm.com_app_weopined_model_Achievement_AchievementRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.Achievement.AchievementListResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Achievement_AchievementListResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.Achievement.Point.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Achievement_PointRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.Achievement.PointResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Achievement_PointResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.Achievement.UpdateAchievementResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Achievement_UpdateAchievementResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.Achievement.UserAchievement.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Achievement_UserAchievementRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.Achievement.UserAchievementResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Achievement_UserAchievementResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.Community.Community.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Community_CommunityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.Community.CommunityIndexResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Community_CommunityIndexResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.GetMyFollow.UserFollow.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_GetMyFollow_UserFollowRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.Invite.User.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Invite_UserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.my_feeds.Feed.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_my_feeds_FeedRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.my_feeds.LatestComment.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_my_feeds_LatestCommentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.my_feeds.Link.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_my_feeds_LinkRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.my_feeds.User.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_my_feeds_UserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.my_feeds.User_.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_my_feeds_User_RealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.Polls.MyPollsResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Polls_MyPollsResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.Polls.Poll.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Polls_PollRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.Polls.PollOptionResult.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Polls_PollOptionResultRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.Polls.PollOptions.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Polls_PollOptionsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.Polls.PollResult.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Polls_PollResultRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.Polls.PollResultResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Polls_PollResultResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.Polls.PollUser.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Polls_PollUserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.PostListing.Category.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_CategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.PostListing.LatestPost.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_LatestPostRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.PostListing.MostLikedPost.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_MostLikedPostRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.PostListing.OtherCategoryPost.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_OtherCategoryPostRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.PostListing.Pivot.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_PivotRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.PostListing.Pivot_.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_Pivot_RealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.PostListing.PostListResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_PostListResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.PostListing.ShareUrls.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_ShareUrlsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.PostListing.Thread.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_ThreadRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.PostListing.TrendingPost.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_TrendingPostRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.PostListing.UpdatedAt.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_UpdatedAtRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.PostListing.User.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_UserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.CircleThread.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_ThreadListing_CircleThreadRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.LatestThread.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_ThreadListing_LatestThreadRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.Link.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_ThreadListing_LinkRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.Opinion.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_ThreadListing_OpinionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.TrendingThread.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_ThreadListing_TrendingThreadRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.User.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_ThreadListing_UserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.app.weopined.model.ViewAll.Trending.LatestComments.class)) {
            // The LatestComments proxy would read the same JSONObject any other branch would; only
            // the class argument decides which proxy interprets it.
            return clazz.cast(io.realm.com_app_weopined_model_ViewAll_Trending_LatestCommentsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // An unlisted class is rejected here before the JSON is read at all.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a new object of the given model class by letting its proxy read it from an
     * android.util.JsonReader. There is no update flag, so this path only creates. I/O failures
     * arrive as the declared IOException.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends io.realm.RealmModel> E createUsingJsonStream(java.lang.Class<E> clazz, io.realm.Realm realm, android.util.JsonReader reader)
        throws java.io.IOException {
        // checkClass is not given the reader, so a class rejected here leaves the stream unread.
        checkClass(clazz);

        if (clazz.equals(com.app.weopined.model.Achievement.Achievement.class)) {
            // As in the JSONObject variant, the caller's class alone picks the proxy, and
            // clazz.cast checks the type of the returned object.
            return clazz.cast(io.realm.com_app_weopined_model_Achievement_AchievementRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.Achievement.AchievementListResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Achievement_AchievementListResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.Achievement.Point.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Achievement_PointRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.Achievement.PointResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Achievement_PointResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.Achievement.UpdateAchievementResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Achievement_UpdateAchievementResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.Achievement.UserAchievement.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Achievement_UserAchievementRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.Achievement.UserAchievementResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Achievement_UserAchievementResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.Community.Community.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Community_CommunityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.Community.CommunityIndexResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Community_CommunityIndexResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.GetMyFollow.UserFollow.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_GetMyFollow_UserFollowRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.Invite.User.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Invite_UserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.my_feeds.Feed.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_my_feeds_FeedRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.my_feeds.LatestComment.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_my_feeds_LatestCommentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.my_feeds.Link.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_my_feeds_LinkRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.my_feeds.User.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_my_feeds_UserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.my_feeds.User_.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_my_feeds_User_RealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.Polls.MyPollsResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Polls_MyPollsResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.Polls.Poll.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Polls_PollRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.Polls.PollOptionResult.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Polls_PollOptionResultRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.Polls.PollOptions.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Polls_PollOptionsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.Polls.PollResult.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Polls_PollResultRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.Polls.PollResultResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Polls_PollResultResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.Polls.PollUser.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Polls_PollUserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.PostListing.Category.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_CategoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.PostListing.LatestPost.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_LatestPostRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.PostListing.MostLikedPost.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_MostLikedPostRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.PostListing.OtherCategoryPost.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_OtherCategoryPostRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.PostListing.Pivot.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_PivotRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.PostListing.Pivot_.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_Pivot_RealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.PostListing.PostListResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_PostListResponseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.PostListing.ShareUrls.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_ShareUrlsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.PostListing.Thread.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_ThreadRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.PostListing.TrendingPost.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_TrendingPostRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.PostListing.UpdatedAt.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_UpdatedAtRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.PostListing.User.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_UserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.CircleThread.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_ThreadListing_CircleThreadRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.LatestThread.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_ThreadListing_LatestThreadRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.Link.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_ThreadListing_LinkRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.Opinion.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_ThreadListing_OpinionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.TrendingThread.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_ThreadListing_TrendingThreadRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.User.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_ThreadListing_UserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.app.weopined.model.ViewAll.Trending.LatestComments.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_ViewAll_Trending_LatestCommentsRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // An unlisted class throws before any proxy reads from the stream, so the reader's
            // position is unchanged.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes a detached copy of a realm object through the matching proxy's createDetachedCopy,
     * passing maxDepth and the caller's cache. Each proxy call receives the literal 0 ahead of
     * maxDepth, so every top-level call starts counting from zero. The cache maps model objects to
     * CacheData and is forwarded unchanged.
     */
    @Override
    public <E extends io.realm.RealmModel> E createDetachedCopy(E realmObject, int maxDepth, java.util.Map<io.realm.RealmModel, io.realm.internal.RealmObjectProxy.CacheData<io.realm.RealmModel>> cache) {

        // The class is always taken from the superclass, without the instanceof test the other
        // object-based methods use, so realmObject is expected to be a proxy instance. A plain
        // model object would resolve to its parent type instead. Unless that parent is itself a
        // listed model class, it matches no branch and ends in the exception.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(com.app.weopined.model.Achievement.Achievement.class)) {
            // The object is cast to Achievement and handed over together with 0 and maxDepth.
            // clazz.cast then confirms that whatever the proxy returns is an Achievement.
            return clazz.cast(io.realm.com_app_weopined_model_Achievement_AchievementRealmProxy.createDetachedCopy((com.app.weopined.model.Achievement.Achievement) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.Achievement.AchievementListResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Achievement_AchievementListResponseRealmProxy.createDetachedCopy((com.app.weopined.model.Achievement.AchievementListResponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.Achievement.Point.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Achievement_PointRealmProxy.createDetachedCopy((com.app.weopined.model.Achievement.Point) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.Achievement.PointResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Achievement_PointResponseRealmProxy.createDetachedCopy((com.app.weopined.model.Achievement.PointResponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.Achievement.UpdateAchievementResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Achievement_UpdateAchievementResponseRealmProxy.createDetachedCopy((com.app.weopined.model.Achievement.UpdateAchievementResponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.Achievement.UserAchievement.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Achievement_UserAchievementRealmProxy.createDetachedCopy((com.app.weopined.model.Achievement.UserAchievement) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.Achievement.UserAchievementResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Achievement_UserAchievementResponseRealmProxy.createDetachedCopy((com.app.weopined.model.Achievement.UserAchievementResponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.Community.Community.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Community_CommunityRealmProxy.createDetachedCopy((com.app.weopined.model.Community.Community) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.Community.CommunityIndexResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Community_CommunityIndexResponseRealmProxy.createDetachedCopy((com.app.weopined.model.Community.CommunityIndexResponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.GetMyFollow.UserFollow.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_GetMyFollow_UserFollowRealmProxy.createDetachedCopy((com.app.weopined.model.GetMyFollow.UserFollow) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.Invite.User.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Invite_UserRealmProxy.createDetachedCopy((com.app.weopined.model.Invite.User) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.my_feeds.Feed.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_my_feeds_FeedRealmProxy.createDetachedCopy((com.app.weopined.model.my_feeds.Feed) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.my_feeds.LatestComment.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_my_feeds_LatestCommentRealmProxy.createDetachedCopy((com.app.weopined.model.my_feeds.LatestComment) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.my_feeds.Link.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_my_feeds_LinkRealmProxy.createDetachedCopy((com.app.weopined.model.my_feeds.Link) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.my_feeds.User.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_my_feeds_UserRealmProxy.createDetachedCopy((com.app.weopined.model.my_feeds.User) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.my_feeds.User_.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_my_feeds_User_RealmProxy.createDetachedCopy((com.app.weopined.model.my_feeds.User_) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.Polls.MyPollsResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Polls_MyPollsResponseRealmProxy.createDetachedCopy((com.app.weopined.model.Polls.MyPollsResponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.Polls.Poll.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Polls_PollRealmProxy.createDetachedCopy((com.app.weopined.model.Polls.Poll) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.Polls.PollOptionResult.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Polls_PollOptionResultRealmProxy.createDetachedCopy((com.app.weopined.model.Polls.PollOptionResult) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.Polls.PollOptions.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Polls_PollOptionsRealmProxy.createDetachedCopy((com.app.weopined.model.Polls.PollOptions) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.Polls.PollResult.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Polls_PollResultRealmProxy.createDetachedCopy((com.app.weopined.model.Polls.PollResult) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.Polls.PollResultResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Polls_PollResultResponseRealmProxy.createDetachedCopy((com.app.weopined.model.Polls.PollResultResponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.Polls.PollUser.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_Polls_PollUserRealmProxy.createDetachedCopy((com.app.weopined.model.Polls.PollUser) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.PostListing.Category.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_CategoryRealmProxy.createDetachedCopy((com.app.weopined.model.PostListing.Category) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.PostListing.LatestPost.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_LatestPostRealmProxy.createDetachedCopy((com.app.weopined.model.PostListing.LatestPost) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.PostListing.MostLikedPost.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_MostLikedPostRealmProxy.createDetachedCopy((com.app.weopined.model.PostListing.MostLikedPost) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.PostListing.OtherCategoryPost.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_OtherCategoryPostRealmProxy.createDetachedCopy((com.app.weopined.model.PostListing.OtherCategoryPost) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.PostListing.Pivot.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_PivotRealmProxy.createDetachedCopy((com.app.weopined.model.PostListing.Pivot) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.PostListing.Pivot_.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_Pivot_RealmProxy.createDetachedCopy((com.app.weopined.model.PostListing.Pivot_) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.PostListing.PostListResponse.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_PostListResponseRealmProxy.createDetachedCopy((com.app.weopined.model.PostListing.PostListResponse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.PostListing.ShareUrls.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_ShareUrlsRealmProxy.createDetachedCopy((com.app.weopined.model.PostListing.ShareUrls) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.PostListing.Thread.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_ThreadRealmProxy.createDetachedCopy((com.app.weopined.model.PostListing.Thread) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.PostListing.TrendingPost.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_TrendingPostRealmProxy.createDetachedCopy((com.app.weopined.model.PostListing.TrendingPost) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.PostListing.UpdatedAt.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_UpdatedAtRealmProxy.createDetachedCopy((com.app.weopined.model.PostListing.UpdatedAt) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.PostListing.User.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_PostListing_UserRealmProxy.createDetachedCopy((com.app.weopined.model.PostListing.User) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.CircleThread.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_ThreadListing_CircleThreadRealmProxy.createDetachedCopy((com.app.weopined.model.ThreadListing.CircleThread) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.LatestThread.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_ThreadListing_LatestThreadRealmProxy.createDetachedCopy((com.app.weopined.model.ThreadListing.LatestThread) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.Link.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_ThreadListing_LinkRealmProxy.createDetachedCopy((com.app.weopined.model.ThreadListing.Link) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.Opinion.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_ThreadListing_OpinionRealmProxy.createDetachedCopy((com.app.weopined.model.ThreadListing.Opinion) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.TrendingThread.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_ThreadListing_TrendingThreadRealmProxy.createDetachedCopy((com.app.weopined.model.ThreadListing.TrendingThread) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.ThreadListing.User.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_ThreadListing_UserRealmProxy.createDetachedCopy((com.app.weopined.model.ThreadListing.User) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.app.weopined.model.ViewAll.Trending.LatestComments.class)) {
            return clazz.cast(io.realm.com_app_weopined_model_ViewAll_Trending_LatestCommentsRealmProxy.createDetachedCopy((com.app.weopined.model.ViewAll.Trending.LatestComments) realmObject, 0, maxDepth, cache));
        } else {
            // Reached for any realmObject whose superclass is unlisted, including a plain model
            // object passed instead of a proxy.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Always answers true to the base mediator. Nothing in this class reads the value, so its
     * effect lies entirely with the caller.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
