/*
 * Declares the app's HTTP endpoints as a Retrofit interface and builds the clients that send them.
 * Each abstract method pairs a relative path and HTTP verb with a body encoding, and Retrofit
 * turns the annotated arguments into headers, path segments, query parameters, form fields or
 * multipart parts. The nested ApiClient lazily creates two instances of this same interface: one
 * on BASE_URL with an added version header, and one on BASE_URL_NEWS. Callers get an instance from
 * ApiClient, call a method to obtain a Call, then run it with execute or enqueue; nothing goes
 * over the network before that.
 */
package com.app.weopined.network;

import com.app.weopined.model.Achievement.AchievementListResponse;
import com.app.weopined.model.Achievement.PointResponse;
import com.app.weopined.model.Achievement.UpdateAchievementResponse;
import com.app.weopined.model.Achievement.UserAchievementResponse;
import com.app.weopined.model.AddComments.AddCommentsResponse;
import com.app.weopined.model.ArticleBookmark.ArticleBookmarkResponse;
import com.app.weopined.model.ArticleLike.ArticleLikeResponse;
import com.app.weopined.model.Bookmark.BookmarkResponse;
import com.app.weopined.model.CategoryOpinionResponse;
import com.app.weopined.model.Comment.CommentResponse;
import com.app.weopined.model.Community.CommunityDetailResponse;
import com.app.weopined.model.Community.CommunityIndexResponse;
import com.app.weopined.model.Community.CommunityMemberResponse;
import com.app.weopined.model.ContactUs.ContactUsResponse;
import com.app.weopined.model.CreateArticle.CreateArticleResponse;
import com.app.weopined.model.EditOpinion.EditOpinionResponse;
import com.app.weopined.model.Follow.FollowResponse;
import com.app.weopined.model.Following.FollowingResponse;
import com.app.weopined.model.ForgotPassword.ForgotPasswordResponse;
import com.app.weopined.model.General.GeneralResponse;
import com.app.weopined.model.GetLatest.LatestResponse;
import com.app.weopined.model.GetMyFollow.GetMyFollowResponse;
import com.app.weopined.model.GetTopics.CategoryListResponse;
import com.app.weopined.model.GetTopics.TopicResponse;
import com.app.weopined.model.Invite.InviteResponse;
import com.app.weopined.model.Login.LoginResponse;
import com.app.weopined.model.News.NewsResponse;
import com.app.weopined.model.OpinionDetails.OpinionResponse;
import com.app.weopined.model.OpinionLikes.LikesResponse;
import com.app.weopined.model.ParticularThreadListing.ParticularThreadListResponse;
import com.app.weopined.model.Polls.MyPollsResponse;
import com.app.weopined.model.Polls.PollCreateResponse;
import com.app.weopined.model.Polls.PollResultResponse;
import com.app.weopined.model.PostDetails.PostDetailsResponse;
import com.app.weopined.model.PostListing.PostListResponse;
import com.app.weopined.model.Profile.FollowedThreadResponse;
import com.app.weopined.model.Profile.ProfileResponse;
import com.app.weopined.model.Register.RegisterResponse;
import com.app.weopined.model.Search.SearchResponse;
import com.app.weopined.model.SocialLogin.SocialLoginResponse;
import com.app.weopined.model.ThreadListing.CustomThreadListResponse;
import com.app.weopined.model.ThreadListing.ThreadListResponse;
import com.app.weopined.model.UpdateProfile.UpdateProfileResponse;
import com.app.weopined.model.VerifyOtp.ResendOTPResponse;
import com.app.weopined.model.VerifyOtp.VerifyOtpResponse;
import com.app.weopined.model.ViewAll.Trending.TrendingViewAllResponse;
import com.app.weopined.model.ViewAll.Trending.TrendingViewOpinionResponse;
import com.app.weopined.model.add_mobile.AddMobileResponse;
import com.app.weopined.model.allnotifications.AllNotificationsResponse;
import com.app.weopined.model.commentLikeModel.CommentLikeResponse;
import com.app.weopined.model.likes_model.Likes;
import com.app.weopined.model.my_feeds.MyFeedsResponse;
import com.app.weopined.model.my_feeds.ReportUserResponse;
import com.app.weopined.model.my_opinions.MyOpinionsResponse;
import com.app.weopined.model.my_profile_model.MyProfileResponse;
import com.app.weopined.model.other_profile.OtherProfileResponse;
import com.app.weopined.model.profile_articles.ProfileArticleResponse;
import com.app.weopined.model.search_tags.Tags;
import com.app.weopined.ui.fragment.ThreadListing.CircleOpinionResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime from these annotations. No relative path here
 * starts with a slash, so each is appended to the base URL's path: a base ending in /api/ plus
 * auth/login gives /api/auth/login. A leading slash would replace the /api/ segment instead. Most
 * methods take the value for the X-opined header first and, where a signed-in user is needed, the
 * Authorization token second.
 */
public interface RetrofitClient {

    @FormUrlEncoded
    @POST("auth/register2")
    Call<RegisterResponse> userRegister(@Header("X-opined") String api_key,
                                        @FieldMap Map<String, String> map);

    /**
     * Like registration, this call carries only the X-opined header and no Authorization token.
     * Everything the server needs to check the code travels in the map.
     */
    @FormUrlEncoded
    @POST("auth/verify_otp")
    Call<VerifyOtpResponse> verifyOTP(@Header("X-opined") String api_key,
                                      @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("auth/resend_otp")
    Call<ResendOTPResponse> resendOTP(@Header("X-opined") String api_key,
                                      @FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("auth/login")
    Call<LoginResponse> checkLogin(@Header("X-opined") String api_key,
                                   @FieldMap Map<String, String> map);

    /**
     * Social sign-in, adding a mobile number and the other auth/ calls before it share one shape:
     * the key header plus a form map, with no token, because no session exists yet.
     */
    @FormUrlEncoded
    @POST("auth/social")
    Call<SocialLoginResponse> socialLogin(@Header("X-opined") String api_key, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("auth/add_mobile")
    Call<AddMobileResponse> addMobileNumber(@Header("X-opined") String api_key, @FieldMap Map<String, String> map);

    /**
     * A GET with no body and no parameters besides the key header, so two calls with the same key
     * build the same request.
     */
    @GET("post/topics")
    Call<TopicResponse> getTopics(@Header("X-opined") String api_key);

    @GET("post/index")
    Call<PostListResponse> postIndex(@Header("X-opined") String api_key);

    /**
     * The opinion id fills {number} and Retrofit percent-encodes it, so 12 gives
     * opinion/Agree_Disagrees/12, while a space or slash is encoded instead of opening a new
     * segment. Retrofit throws on a null path value, so the id must be set.
     */
    @GET("opinion/Agree_Disagrees/{number}")
    Call<LikesResponse> getOpinionADs(@Header("X-opined") String apiKey,
                                      @Header("Authorization") String token,
                                      @Path("number") String opinion_id);


    /**
     * Here the id is a boxed Long whose toString fills the path, so 42L gives opinion/edit/42. A
     * null Long fails the same way a null path string does.
     */
    @GET("opinion/edit/{number}")
    Call<EditOpinionResponse> editOpinion(@Header("X-opined") String apiKey,
                                          @Header("Authorization") String token,
                                          @Path("number") Long opinion_id);

    /**
     * This shares LikesResponse with getOpinionADs, so one model parses both lists and only the
     * path differs.
     */
    @GET("opinion/likes/{number}")
    Call<LikesResponse> getOpinionLikes(@Header("X-opined") String api_key, @Header("Authorization") String token, @Path("number") String topic_id);

    @FormUrlEncoded
    @POST("auth/password/email")
    Call<ForgotPasswordResponse> forgotPassword(@Header("X-opined") String api_key, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("Polls/create")
    Call<PollCreateResponse> pollCreateMCPS(@Header("X-opined") String api_key,
                                            @Header("Authorization") String token,
                                            @Field("title") String title,
                                            @Field("description") String desc,
                                            @Field("option1") String option1,
                                            @Field("option2") String option2,
                                            @Field("poll_duration") Integer poll_duration
    );
    @FormUrlEncoded
    @POST("Polls/create")
    Call<PollCreateResponse> pollCreateMCPS3(@Header("X-opined") String api_key,
                                            @Header("Authorization") String token,
                                            @Field("title") String title,
                                            @Field("description") String desc,
                                            @Field("option1") String option1,
                                            @Field("option2") String option2,
                                            @Field("option3") String option3,
                                            @Field("poll_duration") Integer poll_duration
    );

    @FormUrlEncoded
    @POST("Polls/create")
    Call<PollCreateResponse> pollCreateMCPS4(@Header("X-opined") String api_key,
                                            @Header("Authorization") String token,
                                            @Field("title") String title,
                                            @Field("description") String desc,
                                            @Field("option1") String option1,
                                            @Field("option2") String option2,
                                            @Field("option3") String option3,
                                            @Field("option4") String option4,
                                            @Field("poll_duration") Integer poll_duration
    );

    /**
     * Both vote methods post to Polls/store and return Call<Void>. Retrofit discards the response
     * body, so callers learn the result only from the HTTP status. This variant sends the choice
     * as select, while pollVoteUDN sends voting plus voting_type. poll_id is a primitive long, so
     * it is always present.
     */
    @FormUrlEncoded
    @POST("Polls/store")
    Call<Void> pollVoteMCPS(@Header("X-opined") String api_key,
                            @Header("Authorization") String token,
                            @Field("voting_type_head") String voting_type_head,
                            @Field("poll_id") long poll_id,
                            @Field("select") Integer select,
                            @Field("url") String url
    );

    @FormUrlEncoded
    @POST("Polls/store")
    Call<Void> pollVoteUDN(@Header("X-opined") String api_key,
                           @Header("Authorization") String token,
                           @Field("voting_type") String voting_type,
                           @Field("voting_type_head") String voting_type_head,
                           @Field("poll_id") long poll_id,
                           @Field("voting") Integer voting,
                           @Field("url") String url
    );
    /**
     * The slug travels as a request header named slug, not as a path or query value. Retrofit
     * drops the header when slug is null, and OkHttp throws on header values holding characters
     * such as line breaks.
     */
    @GET("Polls/get_polls_individual")
    Call<PollResultResponse> getIndividualPoll(@Header("X-opined") String api_key,
                                               @Header("Authorization") String token,
                                               @Header("slug") String slug
    );
    @GET("Polls/get_user_polls")
    Call<MyPollsResponse> getUserPolls(@Header("X-opined") String api_key,
                                               @Header("Authorization") String token
    );

    /**
     * The other user is identified by a username header, the same pattern getIndividualPoll uses
     * for its slug.
     */
    @GET("Polls/get_other_user_polls")
    Call<MyPollsResponse> getOtherPoll(@Header("X-opined") String api_key,
                                       @Header("Authorization") String token,
                                       @Header("username") String username
    );



    /**
     * pollsIndex and pollsIndex2 read the index2 and index3 paths and both decode into
     * MyPollsResponse. Any field one response lacks is left at its Java default by Gson.
     */
    @GET("Polls/index2")
    Call<MyPollsResponse> pollsIndex(@Header("X-opined") String api_key,
                                     @Header("Authorization") String token);

    @GET("Polls/index3")
    Call<MyPollsResponse> pollsIndex2(@Header("X-opined") String api_key,
                                      @Header("Authorization") String token);

    /**
     * postDetailsSlug and postDetails both return PostDetailsResponse. The first puts its string
     * under read_by_slug and the second under read, in each case as a single percent-encoded path
     * segment.
     */
    @GET("post/read_by_slug/{number}")
    Call<PostDetailsResponse> postDetailsSlug(@Header("X-opined") String api_key, @Header("Authorization") String token, @Path("number") String post_id);

    @GET("post/read/{number}")
    Call<PostDetailsResponse> postDetails(@Header("X-opined") String api_key, @Header("Authorization") String token, @Path("number") String post_id);

    /**
     * Opinion details come either by numeric id, a primitive long that can never be null, or by
     * string through opnionDetailsByUUID. Both decode into OpinionResponse.
     */
    @GET("opinion/read2/{number}")
    Call<OpinionResponse> opnionDetails(@Header("X-opined") String api_key, @Header("Authorization") String token, @Path("number") long post_id);

    @GET("opinion/read_uuid/{number}")
    Call<OpinionResponse> opnionDetailsByUUID(@Header("X-opined") String api_key, @Header("Authorization") String token, @Path("number") String uuid);

    @GET("post/likes/{number}")
    Call<Likes> getUsersLiked(@Header("X-opined") String api_key, @Header("Authorization") String token, @Path("number") String post_id);

    @GET("post/topics/{number}")
    Call<Likes> getUserTopic(@Header("X-opined") String api_key, @Header("Authorization") String token, @Path("number") String topic_id);

    /**
     * No token is needed. A null query is left out of the URL, which leaves a bare search/thread
     * request.
     */
    @GET("search/thread")
    Call<Tags> getTags(@Header("X-opined") String api_key, @Query("query") String query);

    /**
     * Bookmark changes carry both headers plus a form map, and the null rule for map entries noted
     * at userRegister applies here.
     */
    @FormUrlEncoded
    @POST("me/manage_bookmark")
    Call<ArticleBookmarkResponse> manageBookmark(@Header("X-opined") String api_key, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * page is a primitive int, so it is always sent: page 1 adds ?page=1 to the URL. The other
     * paged GETs with an int page follow the same rule.
     */
    @GET("me/bookmarks")
    Call<BookmarkResponse> getBookmarks(@Header("X-opined") String api_key, @Header("Authorization") String token, @Query("page") int number);

    @GET("me/notifications/all")
    Call<AllNotificationsResponse> getAllNotifications(@Header("X-opined") String api_key, @Header("Authorization") String token, @Query("page") int number);

    @GET("me/contacts/invite")
    Call<InviteResponse> getInvite(@Header("X-opined") String api_key, @Header("Authorization") String token, @Query("page") int number);

    @GET("me/contacts/follow")
    Call<GetMyFollowResponse> getThreadMayFollow(@Header("X-opined") String api_key, @Header("Authorization") String token, @Query("page") int number);

    /**
     * threadIndex and threadIndex2 read the index2 and index3 paths into different response types,
     * so moving a caller from one to the other also changes the model it must handle.
     */
    @GET("threads/index2")
    Call<ThreadListResponse> threadIndex(@Header("X-opined") String api_key, @Header("Authorization") String token);

    @GET("threads/index3")
    Call<CircleOpinionResponse> threadIndex2(@Header("X-opined") String api_key, @Header("Authorization") String token);

    /**
     * The thread name fills {name} and is percent-encoded. The trending, latest and circle
     * listings below differ only in their last path segment and share
     * ParticularThreadListResponse.
     */
    @GET("threads/{name}/trending")
    Call<ParticularThreadListResponse> onlyTrendThreadAll(@Header("X-opined") String api_key, @Header("Authorization") String token,
                                                          @Path("name") String name, @Query("page") int page);

    @GET("threads/{name}/latest")
    Call<ParticularThreadListResponse> onlyLatestThreadAll(@Header("X-opined") String api_key, @Header("Authorization") String token,
                                                           @Path("name") String name, @Query("page") int page);


    @GET("threads/{name}/circle")
    Call<ParticularThreadListResponse> onlyCircleThreadAll(@Header("X-opined") String api_key, @Header("Authorization") String token,
                                                           @Path("name") String name, @Query("page") int page);

    @GET(value = "threads/trending")
    Call<TrendingViewAllResponse> trendingAll(@Header("X-opined") String api_key, @Header("Authorization") String token, @Query("page") int page);

    @GET(value = "threads/trending_opinions")
    Call<TrendingViewOpinionResponse> trendingAllOpinions(@Header("X-opined") String api_key, @Header("Authorization") String token);

    @GET(value = "threads/circle")
    Call<TrendingViewAllResponse> trendingCircleAll(@Header("X-opined") String api_key, @Header("Authorization") String token, @Query("page") int page);

    @GET(value = "threads/latest")
    Call<TrendingViewAllResponse> latestThreadAll(@Header("X-opined") String api_key, @Header("Authorization") String token, @Query("page") int page);

    /**
     * Logout names the device in a device_serial field, the same field name updateFcmToken sends
     * with a push token.
     */
    @FormUrlEncoded
    @POST("auth/logout")
    Call<GeneralResponse> logout(@Header("X-opined") String api_key, @Header("Authorization") String token, @Field("device_serial") String device_serial);

    @FormUrlEncoded
    @POST("threads/like_opinion")
    Call<GeneralResponse> threadOpnionLike(@Header("X-opined") String api_key, @Header("Authorization") String token, @Field("opinion_id") long opinion_id);

    @FormUrlEncoded
    @POST("threads/follow")
    Call<GeneralResponse> followThread(@Header("X-opined") String api_key, @Header("Authorization") String token, @Field("thread_id") long thread_id);

    /**
     * Agree_Disagree is a primitive int sent as a form field, so 1 is sent as Agree_Disagree=1.
     * Which number means which choice is not set in this interface.
     */
    @FormUrlEncoded
    @POST("threads/AgreeDisagree_opinion")
    Call<GeneralResponse> threadAgreeDisagree(@Header("X-opined") String api_key, @Header("Authorization") String token,
                                              @Field("opinion_id") long opinion_id, @Field("Agree_Disagree") int Agree_Disagree);

    /**
     * The id is a boxed Long, and a null one is left out of the form. The reply is kept as a raw
     * Gson JsonObject, so callers read fields by name instead of through a model class.
     */
    @FormUrlEncoded
    @POST("opinion/delete")
    Call<JsonObject> threadOpnionDelete(@Header("X-opined") String api_key, @Header("Authorization") String token, @Field("opinion_id") Long opinion_id);

    @GET("search")
    Call<SearchResponse> getsearch(@Header("X-opined") String api_key, @Header("Authorization") String token, @Query("query") String query);

    @GET("community/index")
    Call<CommunityIndexResponse> getAllCommunities(@Header("X-opined") String api_key, @Header("Authorization") String token);

    /**
     * The path argument comes first here and the headers after. Retrofit binds values by
     * annotation, but callers must still pass arguments in this declared order. The type string is
     * the whole segment after post/, so x gives post/x.
     */
    @GET("post/{type}")
    Call<LatestResponse> getLatestPost(@Path("type") String type, @Header("X-opined") String api_key, @Header("Authorization") String token, @Query("page") int page);

    /**
     * This is the only method that passes a key as a query parameter (apiKey) instead of the
     * X-opined header. Like every method, it resolves against the base URL of the instance it is
     * called on.
     */
    @GET("top-headlines")
    Call<NewsResponse> getTopHeadlines(@Query("country") String country, @Query("apiKey") String apiKey);

    /**
     * getTrendingPost and getMostLiked need only the key header and a page, with no token.
     */
    @GET("post/trending")
    Call<LatestResponse> getTrendingPost(@Header("X-opined") String api_key, @Query("page") int page);

    @GET("post/mostliked")
    Call<LatestResponse> getMostLiked(@Header("X-opined") String api_key, @Query("page") int page);

    /**
     * A POST with neither form nor multipart annotations. Retrofit sends an empty request body, so
     * the two headers alone identify the session to clear, or the account to delete in
     * deleteAccount.
     */
    @POST("me/sessions/clear")
    Call<GeneralResponse> clearSession(@Header("X-opined") String api_key, @Header("Authorization") String token);

    @POST("me/account/delete")
    Call<GeneralResponse> deleteAccount(@Header("X-opined") String api_key, @Header("Authorization") String token);

    @GET("me/profile")
    Call<MyProfileResponse> getProfile(@Header("X-opined") String api_key, @Header("Authorization") String token);

    /**
     * Unlike getProfile, the path id is the first argument here. The string is placed into
     * user/{user_id}/profile after percent-encoding.
     */
    @GET("user/{user_id}/profile")
    Call<OtherProfileResponse> getOtherProfile(@Path("user_id") String user_id, @Header("X-opined") String api_key, @Header("Authorization") String token);

    @GET("me/posts")
    Call<ProfileArticleResponse> loggedInUserArticles(@Header("X-opined") String api_key, @Header("Authorization") String token);

    /**
     * Argument order varies among the user/ calls: otherUserArticles takes its path id last, while
     * getOtherUserOpinions and the other-user points and achievement calls take it first.
     */
    @GET("user/{userId}/posts/latest")
    Call<ProfileArticleResponse> otherUserArticles(@Header("X-opined") String api_key, @Header("Authorization") String token, @Path("userId") String user_id);

    @GET("me/opinions")
    Call<MyOpinionsResponse> loggedinUserOpinions(@Header("X-opined") String api_key, @Header("Authorization") String token, @Query("page") int page);

    @GET("user/{userId}/opinions/latest")
    Call<MyOpinionsResponse> getOtherUserOpinions(@Path("userId") String user_id, @Header("X-opined") String api_key, @Header("Authorization") String token, @Query("page") int page);

    /**
     * Each me/ call reads the signed-in user from the token, and its user/{userId} twin reads
     * another user by path id. Each pair shares a response type; getUserPoints and
     * getOtherUserPoints, for example, both return PointResponse.
     */
    @GET("me/profile/points")
    Call<PointResponse> getUserPoints(@Header("X-opined") String api_key, @Header("Authorization") String token);

    @GET("user/{userId}/profile/points")
    Call<PointResponse> getOtherUserPoints(@Path("userId") String user_id, @Header("X-opined") String api_key, @Header("Authorization") String token);

    @GET("me/profile/get_achievements")
    Call<AchievementListResponse> getProfileAchievements(@Header("X-opined") String api_key, @Header("Authorization") String token);

    @GET("user/{userId}/profile/achievements")
    Call<AchievementListResponse> getOtherAllAchievements(@Path("userId") String user_id, @Header("X-opined") String api_key, @Header("Authorization") String token);

    @GET("me/profile/get_user_achievements")
    Call<UserAchievementResponse> getUserAchievements(@Header("X-opined") String api_key, @Header("Authorization") String token);

    @GET("user/{userId}/profile/user_achievements")
    Call<UserAchievementResponse> getOtherUserAchievements(@Path("userId") String userId, @Header("X-opined") String api_key, @Header("Authorization") String token);

    @GET("me/profile/get_categories")
    Call<CategoryListResponse> getProfileCategories(@Header("X-opined") String api_key, @Header("Authorization") String token);

    @GET("me/followed_category")
    Call<CategoryListResponse> getFollowedCategory(@Header("X-opined") String api_key, @Header("Authorization") String token);

    @GET("me/MyThreads")
    Call<FollowedThreadResponse> getFollowedThread(@Header("X-opined") String api_key, @Header("Authorization") String token);

    /**
     * user_id is a boxed Long here, not the String most other user/ paths take, so a null id makes
     * Retrofit throw instead of sending the request.
     */
    @GET("user/{number}/profile/user_followed_threads")
    Call<FollowedThreadResponse> getUserFollowedThread(@Header("X-opined") String api_key, @Header("Authorization") String token,
                                                       @Path("number") Long user_id);

    @GET("user/{number}/profile")
    Call<ProfileResponse> getUserProfile(@Header("X-opined") String api_key, @Header("Authorization") String token,
                                         @Path("number") Long user_id);

    /**
     * Unlike the other field maps, these values are Long. Retrofit converts each with toString, so
     * 7L is sent as 7, and null keys or values are rejected.
     */
    @FormUrlEncoded
    @POST("me/manage_category_follow")
    Call<GeneralResponse> manageCategory(@Header("X-opined") String api_key, @Header("Authorization") String token, @FieldMap Map<String, Long> map);


    /**
     * getFollowing and getFollowers take the same arguments in the same order and differ only in
     * the final path segment and the response type.
     */
    @GET("user/{number}/following")
    Call<FollowingResponse> getFollowing(@Header("X-opined") String api_key, @Header("Authorization") String token, @Path("number") String userId, @Query("page") int page);

    @GET("user/{number}/followers")
    Call<FollowResponse> getFollowers(@Header("X-opined") String api_key, @Header("Authorization") String token, @Path("number") String userId, @Query("page") int page);

    /**
     * manageLike and manageLikePostDetails match in path, headers, body and return type, so the
     * same map produces the same request through either.
     */
    @FormUrlEncoded
    @POST("me/manage_likes")
    Call<ArticleLikeResponse> manageLike(@Header("X-opined") String api_key, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("me/manage_likes")
    Call<ArticleLikeResponse> manageLikePostDetails(@Header("X-opined") String api_key, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * A form POST that also puts page in the URL query: the post id travels in the body, while
     * ?page=n is added to comment/show.
     */
    @FormUrlEncoded
    @POST("comment/show")
    Call<CommentResponse> getComments(@Header("X-opined") String api_key, @Header("Authorization") String token, @Field("post_id") String post_id, @Query("page") int page);

    /**
     * This sends a text-only comment as form fields. addCommentsImage posts to the same path as
     * multipart and adds an image part.
     */
    @FormUrlEncoded
    @POST("comment/create")
    Call<AddCommentsResponse> addComments(@Header("X-opined") String api_key, @Header("Authorization") String Authorization, @Field("post_id") String post_id, @Field("comment") String comment);

    @Multipart
    @POST("comment/create")
    Call<AddCommentsResponse> addCommentsImage(@Header("X-opined") String api_key, @Header("Authorization") String Authorization,
                                               @Part MultipartBody.Part image,
                                               @Part("post_id") RequestBody post_id,
                                               @Part("comment") RequestBody comment);


    @Multipart
    @POST("opinion/comment/create")
    Call<AddCommentsResponse> addOpinionCommentsImage(@Header("X-opined") String api_key, @Header("Authorization") String Authorization,
                                                      @Part MultipartBody.Part image,
                                                      @Part("opinion_id") RequestBody opinion_id,
                                                      @Part("comment") RequestBody comment);

    /**
     * The Java parameter is named post_id, but the form field sent is opinion_id.
     */
    @FormUrlEncoded
    @POST("opinion/comment/create")
    Call<AddCommentsResponse> addOpnionComments(@Header("X-opined") String api_key, @Header("Authorization") String Authorization, @Field("opinion_id") String post_id, @Field("comment") String comment);

    /**
     * Adding parent_id turns the comment into a reply to that comment; apart from that field, this
     * matches addOpnionComments.
     */
    @FormUrlEncoded
    @POST("opinion/comment/create")
    Call<AddCommentsResponse> addOpnionCommentsReply(@Header("X-opined") String api_key, @Header("Authorization") String Authorization, @Field("opinion_id") String post_id, @Field("parent_id") String parent_id, @Field("comment") String comment);

    /**
     * Poll comments reuse the opinion_id field name for the poll's id and return the same
     * AddCommentsResponse as the other comment-create calls.
     */
    @FormUrlEncoded
    @POST("Polls/comment/create")
    Call<AddCommentsResponse> addPollComments(@Header("X-opined") String api_key, @Header("Authorization") String Authorization, @Field("opinion_id") String post_id, @Field("comment") String comment);

    @FormUrlEncoded
    @POST("Polls/comment/create")
    Call<AddCommentsResponse> addPollCommentsReply(@Header("X-opined") String api_key, @Header("Authorization") String Authorization, @Field("opinion_id") String post_id, @Field("parent_id") String parent_id, @Field("comment") String comment);

    @Multipart
    @POST("Polls/comment/create")
    Call<AddCommentsResponse> addPollCommentsImage(@Header("X-opined") String api_key, @Header("Authorization") String Authorization,
                                                   @Part MultipartBody.Part image,
                                                   @Part("opinion_id") RequestBody opinion_id,
                                                   @Part("comment") RequestBody comment);


    /**
     * The four comment listings split into top-level and reply forms for opinions and polls.
     * Top-level ones send the parent item's id as opinion_id, reply listings send comment_id, and
     * all four page through the URL query.
     */
    @FormUrlEncoded
    @POST("opinion/comment/show")
    Call<CommentResponse> getOpinionComments(@Header("X-opined") String api_key, @Header("Authorization") String token, @Field("opinion_id") String opinion_id, @Query("page") int page);

    @FormUrlEncoded
    @POST("opinion/comment/replies")
    Call<CommentResponse> getOpinionCommentsReplies(@Header("X-opined") String api_key, @Header("Authorization") String token, @Field("comment_id") String comment_id, @Query("page") int page);

    @FormUrlEncoded
    @POST("Polls/comment/show")
    Call<CommentResponse> getPollComments(@Header("X-opined") String api_key, @Header("Authorization") String token, @Field("opinion_id") String opinion_id, @Query("page") int page);

    @FormUrlEncoded
    @POST("Polls/comment/replies")
    Call<CommentResponse> getPollCommentsReplies(@Header("X-opined") String api_key, @Header("Authorization") String token, @Field("comment_id") String comment_id, @Query("page") int page);

    @FormUrlEncoded
    @POST("comment/like")
    Call<CommentLikeResponse> likeComment(@Header("X-opined") String api_key, @Header("Authorization") String token, @Field("comment_id") String comment_id);

    /**
     * Builds and caches the two clients. Each getter creates its instance on the first call and
     * returns that same object afterwards, so the settings below apply only to the first build in
     * a process.
     */
    class ApiClient {
        // The system properties point the app at another server, such as the stand-in in stubs/.
        public static final String BASE_URL = System.getProperty("opined.base_url", "https://social-app.example/api/");
        /**
         * Both base URLs are read once, when ApiClient is first loaded, so a property set later
         * has no effect. Retrofit throws IllegalArgumentException for a base URL that does not end
         * in a slash, so an override must keep the trailing slash.
         */
        public static final String BASE_URL_NEWS = System.getProperty("opined.news_base_url", "https://newsapi.org/v2/");
        /**
         * This is the cached main client, null until getApiInterface first runs.
         */
        public static RetrofitClient apiInterface;
        /**
         * This is the cached news client, null until getNewsApiInterface first runs.
         */
        public static RetrofitClient apiNewsInterface;

        public static RetrofitClient getApiInterface() {
            if (apiInterface == null) {
                // Lenient Gson accepts some non-strict JSON, such as unquoted names or
                // single-quoted strings, instead of failing the parse.
                Gson gson = new GsonBuilder().setLenient().create();
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                // Level NONE keeps the interceptor in the chain but makes it write nothing; a
                // higher level would log this client's traffic.
                logging.setLevel(HttpLoggingInterceptor.Level.NONE);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // OkHttp fails a call with an IOException once a timeout passes. With a
                // three-minute read timeout, a response that stalls for longer than that between
                // reads fails.
                builder.connectTimeout(1, TimeUnit.MINUTES);
                builder.writeTimeout(1, TimeUnit.MINUTES);
                builder.readTimeout(3, TimeUnit.MINUTES);

                // Sends the app version as a header with every request
                Interceptor headerInterceptor = new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Requests are immutable, so newBuilder starts from a copy. header()
                        // replaces any app_version header already present rather than adding a
                        // second one.
                        Request.Builder requestBuilder = request.newBuilder();
                        requestBuilder.header("app_version", "2.1.8");
                        request = requestBuilder.build();
                        // proceed hands the rewritten request to the rest of the chain and returns
                        // its response unchanged.
                        return chain.proceed(request);
                    }
                };
                builder.addInterceptor(headerInterceptor);

                // Application interceptors run in the order they are added, so the version header
                // is already set when the logging interceptor sees the request.
                builder.addInterceptor(logging);
                // GsonConverterFactory decodes every response body into the method's declared
                // type. It also encodes multipart @Part arguments that are not RequestBody, such
                // as an Integer community_id, as JSON parts: 5 becomes a part whose body is 5.
                apiInterface = new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .baseUrl(BASE_URL)
                        .client(builder.build())
                        .build().create(RetrofitClient.class);
            }
            return apiInterface;
        }

        /**
         * The news client uses the same lenient Gson and the same timeouts but adds no
         * interceptors to its builder, so its requests carry no app_version header.
         */
        public static RetrofitClient getNewsApiInterface() {
            if (apiNewsInterface == null) {
                Gson gson = new GsonBuilder().setLenient().create();
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.NONE);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(1, TimeUnit.MINUTES);
                builder.writeTimeout(1, TimeUnit.MINUTES);
                builder.readTimeout(3, TimeUnit.MINUTES);
                // This creates a second implementation of the whole interface on BASE_URL_NEWS.
                // Any method can be called on it, but its path then resolves against the news
                // base.
                apiNewsInterface = new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .baseUrl(BASE_URL_NEWS)
                        .client(builder.build())
                        .build().create(RetrofitClient.class);
            }
            return apiNewsInterface;
        }
    }


    /**
     * Blocking, unblocking and reporting a user all post user_id, and all decode into
     * ReportUserResponse; reporting adds a flag field.
     */
    @FormUrlEncoded
    @POST("me/profile/unblock")
    Call<ReportUserResponse> unblockUser(@Header("X-opined") String api_key, @Header("Authorization") String token, @Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("me/profile/report")
    Call<ReportUserResponse> reportUser(@Header("X-opined") String api_key, @Header("Authorization") String token, @Field("user_id") String user_id, @Field("flag") String flag);

    @FormUrlEncoded
    @POST("me/profile/block")
    Call<ReportUserResponse> blockUser(@Header("X-opined") String api_key, @Header("Authorization") String token, @Field("user_id") String user_id);


    /**
     * The legal/ GETs need only the key header, with no token, and all six decode into
     * GeneralResponse.
     */
    @GET("legal/acceptable_use_policy")
    Call<GeneralResponse> acceptPolicy(@Header("X-opined") String api_key);

    @GET("legal/writer_terms")
    Call<GeneralResponse> writerTerms(@Header("X-opined") String api_key);

    @GET("legal/privacy_policy")
    Call<GeneralResponse> privacyPolicy(@Header("X-opined") String api_key);

    @GET("legal/full_terms_of_service")
    Call<GeneralResponse> fullTermsService(@Header("X-opined") String api_key);

    @GET("legal/terms_of_service")
    Call<GeneralResponse> termsService(@Header("X-opined") String api_key);

    @GET("legal/copyright_policy")
    Call<GeneralResponse> copyRightPolicy(@Header("X-opined") String api_key);

    /**
     * Post reports and the comment reports below both send a caller-built field map with both
     * headers and return GeneralResponse.
     */
    @FormUrlEncoded
    @POST("post/report")
    Call<GeneralResponse> postReports(@Header("X-opined") String api_key, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * The achievement updaters post user_id to one of two paths. updateEmailPoints and
     * update_follower_achievement use update_email_points, while update_dailyPoints_achievements,
     * update_opinions_achievements and update_following_achievement use
     * update_following_achievement. Methods with different names can therefore send the very same
     * request.
     */
    @FormUrlEncoded
    @POST("me/profile/update_email_points")
    Call<UpdateAchievementResponse> updateEmailPoints(@Header("X-opined") String api_key, @Header("Authorization") String token, @Field("user_id") String Otherid);

    @FormUrlEncoded
    @POST("me/profile/update_following_achievement")
    Call<UpdateAchievementResponse> update_dailyPoints_achievements(@Header("X-opined") String api_key, @Header("Authorization") String token, @Field("user_id") String Otherid);

    @FormUrlEncoded
    @POST("opinion/comment/report")
    Call<GeneralResponse> commentReports(@Header("X-opined") String api_key, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * The contact form needs no token; any of its four fields passed as null is left out of the
     * body.
     */
    @FormUrlEncoded
    @POST("pages/contact_us")
    Call<ContactUsResponse> contactUs(@Header("X-opined") String api_key, @Field("name") String name, @Field("email") String email, @Field("subject") String subject, @Field("message") String message);

    @FormUrlEncoded
    @POST("me/profile/update_following_achievement")
    Call<UpdateAchievementResponse> update_opinions_achievements(@Header("X-opined") String api_key, @Header("Authorization") String token, @Field("user_id") String Otherid);

    @FormUrlEncoded
    @POST("me/profile/update_email_points")
    Call<UpdateAchievementResponse> update_follower_achievement(@Header("X-opined") String api_key, @Header("Authorization") String token, @Field("user_id") String Otherid);

    @FormUrlEncoded
    @POST("me/profile/update_following_achievement")
    Call<UpdateAchievementResponse> update_following_achievement(@Header("X-opined") String api_key, @Header("Authorization") String token, @Field("user_id") String Otherid);

    /**
     * The Java parameter fcm_token is sent under the form field name gcm_token, and the reply
     * stays a raw JsonObject.
     */
    @FormUrlEncoded
    @POST("auth/update_gcm_token")
    Call<JsonObject> updateFcmToken(@Header("X-opined") String api_key, @Header("Authorization") String token,
                                    @Field("device_serial") String device_serial, @Field("gcm_token") String fcm_token);

    /**
     * Five methods post to opinion/create: one image part, an array of image parts, an image plus
     * a video part, and two form-encoded versions that send either a cover string or no media.
     * community_id is encoded by Gson as a JSON part and skipped when null.
     */
    @Multipart
    @POST("opinion/create")
    Call<CreateArticleResponse> createOpnionWithImage(@Header("X-opined") String api_key, @Header("Authorization") String Authorization,
                                                      @Part MultipartBody.Part image,
                                                      @Part("type") RequestBody type,
                                                      @Part("body") RequestBody body,
                                                      @Part("platform") RequestBody platform,
                                                      @Part("community_id") Integer community_id);

    /**
     * This overload takes an array of parts, and Retrofit adds each element as its own part, so
     * three images give three image parts. A null element is skipped.
     */
    @Multipart
    @POST("opinion/create")
    Call<CreateArticleResponse> createOpnionWithImage(@Header("X-opined") String api_key, @Header("Authorization") String Authorization,
                                                      @Part MultipartBody.Part image[],
                                                      @Part("type") RequestBody type,
                                                      @Part("body") RequestBody body,
                                                      @Part("platform") RequestBody platform,
                                                      @Part("community_id") Integer community_id);

    /**
     * Retrofit skips either raw part when it is null, so this method can carry a video with no
     * image or an image with no video.
     */
    @Multipart
    @POST("opinion/create")
    Call<CreateArticleResponse> createOpnionWithVideo(@Header("X-opined") String api_key, @Header("Authorization") String Authorization,
                                                      @Part MultipartBody.Part image,
                                                      @Part MultipartBody.Part video,
                                                      @Part("type") RequestBody type,
                                                      @Part("body") RequestBody body,
                                                      @Part("platform") RequestBody platform,
                                                      @Part("community_id") Integer community_id);

    /**
     * This one is form-encoded rather than multipart, so cover is a plain string field and a null
     * community_id is left out.
     */
    @FormUrlEncoded
    @POST("opinion/create")
    Call<CreateArticleResponse> createOpnionGIF(@Header("X-opined") String api_key, @Header("Authorization") String Authorization,
                                                @Field("type") String type,
                                                @Field("body") String body,
                                                @Field("cover") String cover,
                                                @Field("platform") String platform,
                                                @Field("community_id") Integer community_id);

    @FormUrlEncoded
    @POST("opinion/create")
    Call<CreateArticleResponse> createOpnionWithoutImgVid(@Header("X-opined") String api_key, @Header("Authorization") String Authorization,
                                                          @Field("type") String type,
                                                          @Field("body") String body,
                                                          @Field("platform") String platform,
                                                          @Field("community_id") Integer community_id);

    /**
     * The part layout matches createOpnionWithVideo plus an opinion_id part naming the opinion to
     * change. No community_id is sent.
     */
    @Multipart
    @POST("opinion/update")
    Call<CreateArticleResponse> updateOpinion(@Header("X-opined") String api_key, @Header("Authorization") String Authorization,
                                              @Part MultipartBody.Part image,
                                              @Part MultipartBody.Part video,
                                              @Part("opinion_id") RequestBody opinion_id,
                                              @Part("type") RequestBody type,
                                              @Part("body") RequestBody body,
                                              @Part("platform") RequestBody platform);

    /**
     * The first argument, named token, fills the X-opined header, and the second, named key, fills
     * Authorization. Values bind by annotation, so the API key must come first here as well.
     */
    @FormUrlEncoded
    @POST("opinion/comment/disagree")
    Call<CommentLikeResponse> dislikeOpinionComment(@Header("X-opined") String token, @Header("Authorization") String key, @Field("comment_id") String comment_id);

    @FormUrlEncoded
    @POST("opinion/comment/like")
    Call<CommentLikeResponse> likeOpinionComment(@Header("X-opined") String token, @Header("Authorization") String key, @Field("comment_id") String comment_id);

    /**
     * The poll comment vote calls mirror the opinion ones, with the same swapped parameter names
     * and header order.
     */
    @FormUrlEncoded
    @POST("Polls/comment/disagree")
    Call<CommentLikeResponse> dislikePollComment(@Header("X-opined") String token, @Header("Authorization") String key, @Field("comment_id") String comment_id);

    @FormUrlEncoded
    @POST("Polls/comment/like")
    Call<CommentLikeResponse> likePollComment(@Header("X-opined") String token, @Header("Authorization") String key, @Field("comment_id") String comment_id);

    /**
     * The profile image part comes before the two headers and the cover image part after them.
     * Both are raw parts that Retrofit skips when null, so either image can be left unchanged.
     * Every text value is a RequestBody the caller builds.
     */
    @Multipart
    @POST("me/profile/update")
    Call<UpdateProfileResponse> updateProfileWithImage(@Part MultipartBody.Part image, @Header("X-opined") String api_key, @Header("Authorization") String token,
                                                       @Part MultipartBody.Part cover_image, @Part("name") RequestBody name, @Part("gender") RequestBody gender, @Part("birthdate") RequestBody birthdate,
                                                       @Part("is_subscribed") RequestBody is_subscribed, @Part("bio") RequestBody bio, @Part("facebook_url") RequestBody facebook_url, @Part("twitter_url") RequestBody twitter_url,
                                                       @Part("linkedin_url") RequestBody linkedin_url, @Part("keywords") RequestBody keywords, @Part("instagram_url") RequestBody instagram_url,
                                                       @Part("youtube_channel_url") RequestBody youtube_channel_url, @Part("website_url") RequestBody website_url);


    @Multipart
    @POST("me/profile/update")
    Call<UpdateProfileResponse> updateProfileWithoutImage(@Header("X-opined") String api_key, @Header("Authorization") String token, @Part("name") RequestBody name, @Part("gender") RequestBody gender, @Part("birthdate") RequestBody birthdate,
                                                          @Part("is_subscribed") RequestBody is_subscribed, @Part("bio") RequestBody bio, @Part("facebook_url") RequestBody facebook_url, @Part("twitter_url") RequestBody twitter_url,
                                                          @Part("googleplus_url") RequestBody googleplus_url, @Part("linkedin_url") RequestBody linkedin_url, @Part("keywords") RequestBody keywords, @Part("instagram_url") RequestBody instagram_url,
                                                          @Part("youtube_channel_url") RequestBody youtube_channel_url, @Part("website_url") RequestBody website_url);

    /**
     * The contacts upload, the mobile update and the reject and follow calls below all decode into
     * GeneralResponse. The map-based ones follow the null rule noted at userRegister.
     */
    @FormUrlEncoded
    @POST("me/contacts")
    Call<GeneralResponse> uploadContact(@Header("X-opined") String api_key, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("me/mobile/update")
    Call<GeneralResponse> updateMobileNumber(@Header("X-opined") String api_key, @Header("Authorization") String token, @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("me/contacts/reject_invite")
    Call<GeneralResponse> rejectedInvite(@Header("X-opined") String api_key, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("me/contacts/reject_follow")
    Call<GeneralResponse> rejectedFollow(@Header("X-opined") String api_key, @Header("Authorization") String token, @FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("me/manage_follow")
    Call<GeneralResponse> manageFollow(@Header("X-opined") String api_key, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * category_id is a boxed Long. The same id gives the thread list at threads/{id} and the
     * opinion list at threads/{id}/opinion.
     */
    @GET("threads/{category_id}")
    Call<CustomThreadListResponse> getCategoryThread(@Header("X-opined") String api_key, @Header("Authorization") String token, @Path("category_id") Long category_id);

    @GET("threads/{category_id}/opinion")
    Call<CategoryOpinionResponse> getCategoryOpinion(@Header("X-opined") String api_key, @Header("Authorization") String token, @Path("category_id") Long category_id);

    /**
     * The personal feed and getCommunityOpinions both decode into MyFeedsResponse, so one list
     * model can show either.
     */
    @GET("opinion/feed")
    Call<MyFeedsResponse> myFeeds(@Header("X-opined") String api_key, @Header("Authorization") String token, @Query("page") int number);

    /**
     * Leaving a community is a GET to remove_member with the id in the path, while joining is a
     * form POST with community_id in the body.
     */
    @GET("community/remove_member/{community_id}")
    Call<GeneralResponse> exitCommunity(@Header("X-opined") String api_key, @Header("Authorization") String token, @Path("community_id") long community_id);

    @FormUrlEncoded
    @POST("community/join")
    Call<GeneralResponse> joinCommunity(@Header("X-opined") String api_key, @Header("Authorization") String token, @Field("community_id") long community_id);

    @GET("community/get_opinions/{community_id}")//communityFeeds
    Call<MyFeedsResponse> getCommunityOpinions(@Header("X-opined") String api_key, @Header("Authorization") String token, @Path("community_id") int community_id, @Query("page") int number);


    /**
     * communityID is a boxed Integer, so a null value makes Retrofit throw before sending.
     */
    @GET("community/get_members/{community_id}")
    Call<CommunityMemberResponse> getMembers(@Header("X-opined") String apiKey, @Header("Authorization") String token, @Path("community_id") Integer communityID);

    /**
     * id and contest_category are not RequestBody values, so the Gson converter encodes them as
     * JSON parts: contest_category 3 is sent as a part whose body is 3. The Void reply means only
     * the HTTP status reports success.
     */
    @Multipart
    @POST("community/update")
    Call<Void> updateCommunity(@Header("X-opined") String apiKey, @Header("Authorization") String token,
                               @Part("id") Integer communityID,
                               @Part("name") RequestBody name,
                               @Part("description") RequestBody description,
                               @Part("contest_category") long contest_category,
                               @Part MultipartBody.Part image);

    /**
     * The Java parameter code fills the {thread_id} segment, and the embed reply stays a raw
     * JsonObject.
     */
    @GET("opinion/embed/{thread_id}")
    Call<JsonObject> getEmbedCode(@Header("X-opined") String apiKey, @Header("Authorization") String token, @Path("thread_id") String code);

    /**
     * This is the same request as updateCommunity without the image part.
     */
    @Multipart
    @POST("community/update")
    Call<Void> updateCommunityWithoutCover(@Header("X-opined") String apiKey, @Header("Authorization") String token,
                                           @Part("id") Integer communityID,
                                           @Part("name") RequestBody name,
                                           @Part("description") RequestBody description,
                                           @Part("contest_category") long contest_category);

    /**
     * Creating a community sends the same parts as updateCommunity except id, since the server has
     * not assigned one yet.
     */
    @Multipart
    @POST("community/create")
    Call<Void> storeCommunity(@Header("X-opined") String apiKey, @Header("Authorization") String token,
                              @Part("name") RequestBody name,
                              @Part("description") RequestBody description,
                              @Part("contest_category") long contest_category,
                              @Part MultipartBody.Part image);

    /**
     * Community details come by string through getCommunityDetailsUUID or by int id through
     * getCommunityDetails, and both decode into CommunityDetailResponse.
     */
    @GET("community/get_details_uuid/{uuid}")
    Call<CommunityDetailResponse> getCommunityDetailsUUID(@Header("X-opined") String apiKey, @Header("Authorization") String token, @Path("uuid") String uuid);

    @GET("community/get_details/{community_id}")
    Call<CommunityDetailResponse> getCommunityDetails(@Header("X-opined") String apiKey, @Header("Authorization") String token, @Path("community_id") int communityID);


}
