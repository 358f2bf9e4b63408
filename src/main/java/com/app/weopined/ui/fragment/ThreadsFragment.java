/*
 * Dashboard tab that loads three independent sections and keeps each in a list that its adapter
 * also holds. onCreateView binds the views and the refresh listener. onViewCreated reads
 * preferences and attaches the three adapters, then loadAll sends the trending, circle and invite
 * requests. Each success callback clears and refills its own list in place and notifies its
 * adapter, so the list objects must never be reassigned. Agree and disagree clicks send the vote
 * and then adjust the clicked model's counts from the state the server returns. Only the trending
 * request drives the processing overlay, and only that call is kept so it can be cancelled.
 */
package com.app.weopined.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.weopined.R;
import com.app.weopined.Utils.NetworkUtils;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.Utils.Utilities;
import com.app.weopined.adapters.InvitePeopleAdapter;
import com.app.weopined.adapters.SliderPagerAdapter;
import com.app.weopined.adapters.TrendingOpinionSliderAdapter;
import com.app.weopined.adapters.TypeOpinionSliderAdapter;
import com.app.weopined.model.General.GeneralResponse;
import com.app.weopined.model.Invite.InviteResponse;
import com.app.weopined.model.Invite.User;
import com.app.weopined.model.ThreadListing.Opinion;
import com.app.weopined.model.ThreadListing.ThreadListResponse;
import com.app.weopined.model.ThreadListing.TrendingThread;
import com.app.weopined.model.dummymodel.SliderModel;
import com.app.weopined.model.my_feeds.Feed;
import com.app.weopined.network.RetrofitClient;
import com.app.weopined.ui.activity.AllCommentsActivity;
import com.app.weopined.ui.activity.LikesActivity;
import com.app.weopined.ui.activity.OtherUserProfileActivity;
import com.app.weopined.ui.activity.PostDetailsActivity;
import com.app.weopined.ui.activity.SeeAllContactsActivity;
import com.app.weopined.ui.activity.SuggestFollowActivity;
import com.app.weopined.ui.activity.UserProfileActivity;
import com.app.weopined.ui.activity.VideoActivity;
import com.app.weopined.ui.activity.ViewAllThreadsActivity;
import com.app.weopined.ui.fragment.ThreadListing.CircleOpinionResponse;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Threads tab of the dashboard: a slider of trending opinions (one per trending thread), a slider
 * of opinions from threads trending in the user's circle, and a strip of contacts to invite.
 * Each section has a "see all" link. Pull-to-refresh loads every section again.
 */
public class ThreadsFragment extends Fragment {

    /**
     * Sent as the first argument of every API call here, together with the stored api_token.
     */
    private static final String api_key = "YOUR_API_KEY";

    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    /**
     * Pager for the trending opinions; setupTrendingSlider attaches its adapter.
     */
    @BindView(R.id.trending_slider_pager)
    ViewPager trending_slider_pager;
    /**
     * Overlay shown while the trending request runs. It is hidden when that request answers or
     * fails without being cancelled, and also on an offline first start.
     */
    @BindView(R.id.rl_processing)
    FrameLayout rl_processing;
    @BindView(R.id.rv_invite_to_app)
    RecyclerView rv_invite_to_app;
    @BindView(R.id.btn_see_all_trendInCircle)
    TextView btn_see_all_trendInCircle;
    @BindView(R.id.trendInCircle_slider_pager)
    ViewPager trendInCircle_slider_pager;
    /**
     * Page dots for the circle pager, linked in setupCircleSlider.
     */
    @BindView(R.id.trendInCircle_slider_indicator)
    TabLayout trendInCircle_slider_indicator;
    @BindView(R.id.swipe_refresh_threads)
    SwipeRefreshLayout swipe_refresh_threads;

    /**
     * Released and set to null in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Default preferences, read for api_token, user_id and user_name.
     */
    SharedPreferences sf;
    /**
     * Used for the exit dialog shown on a 401 from the trending request.
     */
    Utilities utilities;

    /**
     * The opinion of each trending thread, in the order of the response.
     */
    private List<Opinion> trendingOpinions = new ArrayList<>();
    /**
     * Built over trendingOpinions itself, so changing that list and notifying the adapter updates
     * the pages.
     */
    private TrendingOpinionSliderAdapter trendingOpinionSliderAdapter;

    /**
     * One page per opinion from the circle; the title of each is the opinion's first hashtag.
     */
    private List<SliderModel> circleSliderList = new ArrayList<>();
    /**
     * Built over circleSliderList itself, so changing that list and notifying the adapter updates
     * the pages.
     */
    private SliderPagerAdapter circleSliderAdapter;

    /**
     * Contacts from the invite request; rejectInvite removes entries one at a time.
     */
    private List<User> inviteList = new ArrayList<>();
    private InvitePeopleAdapter invitePeopleAdapter;

    /**
     * The latest trending request. A new load cancels it, so an older reply cannot overwrite newer
     * data.
     */
    private Call<ThreadListResponse> trendingCall;

    /**
     * Group 1 is a hash sign followed by one or more word characters; "Nice #rain_day!" gives
     * "#rain_day".
     */
    private static final Pattern HASH_TAG = Pattern.compile("(#\\w+)");

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_threads, container, false);
        unbinder = ButterKnife.bind(this, view);
        swipe_refresh_threads.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once; each section replaces its data when its response
                // arrives.
                swipe_refresh_threads.setRefreshing(false);
                // When offline, the refresh only shows a toast and every section keeps its current
                // data.
                if (NetworkUtils.checkConnection(getActivity().getApplicationContext())) {
                    loadAll();
                } else {
                    Toast.makeText(getActivity(), "no internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Preferences are read before the loads start, because every request takes the stored
        // api_token.
        sf = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        utilities = new Utilities(getActivity());
        // The adapters are attached before loadAll, so every response callback finds its adapter
        // non-null.
        setupTrendingSlider();
        setupCircleSlider();
        setupInviteRecycler();
        if (NetworkUtils.checkConnection(getActivity().getApplicationContext())) {
            loadAll();
        } else {
            // On an offline first start the overlay is cleared and the sections stay empty until a
            // refresh succeeds.
            rl_processing.setVisibility(View.GONE);
        }
    }

    /**
     * The three requests run in parallel and can finish in any order; each updates only its own
     * list and adapter.
     */
    private void loadAll() {
        getTrendingThreads();
        getCircleOpinions();
        getInvitePeople();
    }

    @OnClick(R.id.btn_see_all_trending)
    void onAllTrendingClick() {
        openViewAllThreads("Trending", 1);
    }

    @OnClick(R.id.btn_see_all_trendInCircle)
    void seeAllTrendingInCircle() {
        openViewAllThreads("Trending in your circle", 2);
    }

    @OnClick(R.id.btn_see_all_circle_people)
    void seeAllFollowSuggestions() {
        startActivity(new Intent(getActivity(), SuggestFollowActivity.class));
    }

    @OnClick(R.id.btn_see_all_invite)
    void onClickSeeAllInvite() {
        startActivity(new Intent(getActivity(), SeeAllContactsActivity.class));
    }

    /**
     * ViewAllThreadsActivity reads TITLE for its toolbar and TYPE to pick the list: 1 trending,
     * 2 trending in the circle.
     */
    private void openViewAllThreads(String title, int type) {
        Intent intent = new Intent(getActivity(), ViewAllThreadsActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("TYPE", type);
        startActivity(intent);
    }

    private void setupTrendingSlider() {
        // The adapter receives the list object, not a copy of it, which is what lets in-place
        // updates reach the pages.
        trendingOpinionSliderAdapter = new TrendingOpinionSliderAdapter(getActivity(), trendingOpinions);
        trendingOpinionSliderAdapter.setTypeOpinionAdapterClickListener(new TrendingOpinionSliderAdapter.TypeOpinionAdapterClickListener() {
            @Override
            public void onUserClick(String userId) {
                openUserProfile(userId);
            }

            @Override
            public void onLikeClick(Long opinionId, int position) {
                // The position is the slider index into trendingOpinions; 1 requests agree and 0
                // requests disagree.
                manageTrendingVote(position, 1);
            }

            @Override
            public void onDislikeClick(Long opinionId, int position) {
                manageTrendingVote(position, 0);
            }

            @Override
            public void onSeeLikesClick(Long opinionId) {
                openViewLikeActivity(opinionId);
            }

            @Override
            public void onShareClick(Long opinionId, String username, String uuid) {
                // Only the author's name and the uuid go into the share link; the opinion id is
                // not used.
                openShareDialog(username, uuid);
            }

            @Override
            public void onCommentClick(Long opinionId) {
                openAllCommentsActivity(opinionId);
            }

            @Override
            public void onDeleteClick(Long opinionId, int position) {
                // The slider has no delete button.
            }

            @Override
            public void onPlayClick(String url) {
                openVideoActivity(url);
            }

            @Override
            public void onArticleClick(Long postId) {
                openPostDetailsActivity(postId);
            }
        });
        trending_slider_pager.setAdapter(trendingOpinionSliderAdapter);
    }

    private void setupCircleSlider() {
        circleSliderAdapter = new SliderPagerAdapter(getActivity(), circleSliderList);
        circleSliderAdapter.setTypeOpinionAdapterClickListener(new TypeOpinionSliderAdapter.TypeOpinionAdapterClickListener() {
            @Override
            public void onLikeClick(Long id, int position) {
                // The position indexes circleSliderList; the vote goes to the Feed attached to
                // that page.
                manageCircleVote(position, 1);
            }

            @Override
            public void onDislikeClick(Long id, int position) {
                manageCircleVote(position, 0);
            }

            @Override
            public void onUserClick(String id) {
                openUserProfile(id);
            }

            @Override
            public void onCommentClick(Long id) {
                openAllCommentsActivity(id);
            }

            @Override
            public void onSeeLikesClick(Long id) {
                openViewLikeActivity(id);
            }

            @Override
            public void onShareClick(Long id, String userName, String uuid) {
                openShareDialog(userName, uuid);
            }

            @Override
            public void onDeleteClick(Long id, int position) {
                // The slider has no delete button.
            }

            @Override
            public void onArticleClick(Long id) {
                openPostDetailsActivity(id);
            }

            @Override
            public void onPlayClick(String url) {
                openVideoActivity(url);
            }
        });
        trendInCircle_slider_pager.setAdapter(circleSliderAdapter);
        // With autoRefresh set to true, the dots are rebuilt whenever the adapter's data changes.
        trendInCircle_slider_indicator.setupWithViewPager(trendInCircle_slider_pager, true);
    }

    private void setupInviteRecycler() {
        // Horizontal strip in normal order, not reversed.
        rv_invite_to_app.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rv_invite_to_app.setItemAnimator(new DefaultItemAnimator());
        invitePeopleAdapter = new InvitePeopleAdapter(getActivity(), inviteList);
        // Set before the adapter is attached, because each holder keeps the listener it was
        // created with.
        invitePeopleAdapter.setInviteAdapterClickListener(new InvitePeopleAdapter.InviteAdapterClickListener() {
            @Override
            public void onRejectClick(int pos) {
                rejectInvite(pos);
            }

            @Override
            public void onInviteClick(int pos) {
                openSmsInvitation(pos);
            }
        });
        rv_invite_to_app.setAdapter(invitePeopleAdapter);
    }

    private void getTrendingThreads() {
        // The overlay appears on every trending load, including a pull-to-refresh.
        rl_processing.setVisibility(View.VISIBLE);
        if (trendingCall != null) {
            // The cancelled call ends in onFailure, which returns early; the new call is the one
            // that hides the overlay.
            trendingCall.cancel();
        }
        // api_token is sent exactly as stored, with its "Bearer " prefix.
        trendingCall = RetrofitClient.ApiClient.getApiInterface().threadIndex(api_key, SharedPrefs.getString(sf, "api_token"));
        trendingCall.enqueue(new Callback<ThreadListResponse>() {
            @Override
            public void onResponse(Call<ThreadListResponse> call, retrofit2.Response<ThreadListResponse> response) {
                rl_processing.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    ThreadListResponse threadListResponse = response.body();
                    // The status is compared ignoring case, so "SUCCESS" also counts.
                    if (threadListResponse != null && "success".equalsIgnoreCase(threadListResponse.getStatus())) {
                        // The list is cleared only after a success status, so a failed reload
                        // keeps the old pages.
                        trendingOpinions.clear();
                        if (threadListResponse.getTrendingThreads() != null) {
                            for (TrendingThread thread : threadListResponse.getTrendingThreads()) {
                                // Threads without an opinion are skipped, so a slider index does
                                // not always match the index in the thread list.
                                if (thread.getOpinion() != null) {
                                    trendingOpinions.add(thread.getOpinion());
                                }
                            }
                        }
                        trendingOpinionSliderAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getActivity().getApplicationContext(), "invalid response", Toast.LENGTH_SHORT).show();
                    }
                } else if (response.code() == 401) {
                    // A 401 shows a dialog whose button leaves the app, with a message about
                    // signing in on another device.
                    utilities.showMessageDialogWithExit("Authentication failed", "This may happen if you have logged in from another device recently.", getActivity());
                } else {
                    Toast.makeText(getContext(), "Error " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ThreadListResponse> call, Throwable t) {
                // Covers cancellation from a new load or from onDestroyView; it returns before
                // touching views that may already be unbound.
                if (call.isCanceled()) {
                    return;
                }
                rl_processing.setVisibility(View.GONE);
                Toast.makeText(getActivity().getApplicationContext(), "Response failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getCircleOpinions() {
        RetrofitClient.ApiClient.getApiInterface().threadIndex2(api_key, SharedPrefs.getString(sf, "api_token")).enqueue(new Callback<CircleOpinionResponse>() {
            @Override
            public void onResponse(Call<CircleOpinionResponse> call, retrofit2.Response<CircleOpinionResponse> response) {
                // A non-200 status or an empty body leaves the circle slider as it was, with no
                // message.
                if (response.code() != 200 || response.body() == null) {
                    return;
                }
                CircleOpinionResponse circleOpinionResponse = response.body();
                // Any other status also keeps the previous pages.
                if ("success".equalsIgnoreCase(circleOpinionResponse.getStatus())) {
                    circleSliderList.clear();
                    if (circleOpinionResponse.getCircleThreads() != null) {
                        for (Feed feed : circleOpinionResponse.getCircleThreads()) {
                            String tag = firstHashTag(feed);
                            // The page title must be "#name": the slider drops its first
                            // character to open the thread.
                            if (tag != null) {
                                // The tag becomes the page title. The Feed is attached right
                                // after, so that votes can update that same object.
                                SliderModel sliderModel = new SliderModel(null, tag, feed.getBody(), feed.getPostId(), feed.getPlainBody());
                                sliderModel.setOpinion(feed);
                                circleSliderList.add(sliderModel);
                            }
                        }
                    }
                    // The indicator follows through its auto-refresh link to the pager.
                    circleSliderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<CircleOpinionResponse> call, Throwable t) {
            }
        });
    }

    /**
     * The first "#word" of the opinion's hashtags, else of its body; null when it has none.
     */
    private static String firstHashTag(Feed feed) {
        // The hashtags field is searched first, and the body only when it has no match. With null
        // hashtags and the body "Read #news now", the result is "#news". With no match in either,
        // the result is null and the feed gets no page.
        String[] sources = {feed.getHashTags(), feed.getBody()};
        for (String source : sources) {
            if (source != null) {
                Matcher matcher = HASH_TAG.matcher(source);
                if (matcher.find()) {
                    // find scans left to right, so only the first tag in the source is used.
                    return matcher.group(1);
                }
            }
        }
        return null;
    }

    private void getInvitePeople() {
        // On success with a user list, the invite list is replaced entirely; a null list or
        // another status keeps the old entries.
        RetrofitClient.ApiClient.getApiInterface().getInvite(api_key, SharedPrefs.getString(sf, "api_token"), 1).enqueue(new Callback<InviteResponse>() {
            @Override
            public void onResponse(Call<InviteResponse> call, retrofit2.Response<InviteResponse> response) {
                if (response.code() != 200 || response.body() == null) {
                    return;
                }
                if ("success".equalsIgnoreCase(response.body().getStatus()) && response.body().getUsers() != null) {
                    inviteList.clear();
                    inviteList.addAll(response.body().getUsers());
                    invitePeopleAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<InviteResponse> call, Throwable t) {
            }
        });
    }

    private void rejectInvite(int position) {
        Map<String, String> map = new HashMap<>();
        // The User object is captured, not just its position, so the callback can find it again
        // after the list changes.
        final User user = inviteList.get(position);
        map.put("id", String.valueOf(user.getId()));
        RetrofitClient.ApiClient.getApiInterface().rejectedInvite(api_key, SharedPrefs.getString(sf, "api_token"), map).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, retrofit2.Response<GeneralResponse> response) {
                if (response.code() == 200 && response.body() != null && response.body().getResult() == 1) {
                    // The contact is looked up again, as the list may have changed since the
                    // click; list and adapter are trimmed together.
                    int index = inviteList.indexOf(user);
                    if (index >= 0) {
                        // The entry is removed before the notify call, so the adapter's count
                        // already matches; if indexOf finds no equal entry, nothing changes.
                        inviteList.remove(index);
                        invitePeopleAdapter.notifyItemRemoved(index);
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Opens the messaging app on the contact's number with an invitation filled in.
     */
    private void openSmsInvitation(int position) {
        // The message combines the stored user_name, the app name and a store link built from this
        // package's name.
        String smsMessage = SharedPrefs.getString(sf, "user_name") + " would like to discuss opinions with you on "
                + getString(R.string.app_name) + ". https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
        String number = inviteList.get(position).getNumber();
        // An "sms" URI with the number as its scheme-specific part opens a messaging app, and
        // "sms_body" fills in the text.
        Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", number, null));
        smsIntent.putExtra("sms_body", smsMessage);
        startActivity(smsIntent);
    }

    /**
     * agreeDisagree is 1 for agree, 0 for disagree. The reply gives the resulting state: "1"
     * agreed, "0" disagreed, anything else neither; 429 retries five seconds later.
     */
    private void manageTrendingVote(int position, int agreeDisagree) {
        // The opinion is captured when the user clicks, so the reply updates that object even if
        // the list is refilled in the meantime.
        Opinion opinion = trendingOpinions.get(position);
        RetrofitClient.ApiClient.getApiInterface().threadAgreeDisagree(api_key, SharedPrefs.getString(sf, "api_token"), opinion.getId(), agreeDisagree).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, retrofit2.Response<GeneralResponse> response) {
                if (response.code() == 200 && response.body() != null) {
                    String state = response.body().getAgree_Disagree();
                    // Null counts are treated as 0.
                    int agree = opinion.getAgree() == null ? 0 : opinion.getAgree();
                    int disagree = opinion.getDisagree() == null ? 0 : opinion.getDisagree();
                    // The user's previous vote is removed before the new state is applied. For
                    // example, with agreed true, agree 5, disagree 2 and reply "0", agree becomes
                    // 4, then disagreed becomes true and disagree becomes 3.
                    if (opinion.isAgreed()) agree--;
                    if (opinion.isDisagreed()) disagree--;
                    // Any state other than "1" or "0", including null, clears both flags, so the
                    // counts only lose the previous vote.
                    opinion.setAgreed("1".equals(state));
                    opinion.setDisagreed("0".equals(state));
                    if (opinion.isAgreed()) agree++;
                    if (opinion.isDisagreed()) disagree++;
                    opinion.setAgree(agree);
                    opinion.setDisagree(disagree);
                    trendingOpinionSliderAdapter.notifyDataSetChanged();
                } else if (response.code() == 429) {
                    // After five seconds the same position is sent again. The opinion is then read
                    // from the list afresh, which may hold different data by then.
                    new Handler().postDelayed(() -> manageTrendingVote(position, agreeDisagree), 5000);
                } else {
                    Toast.makeText(getContext(), "Error " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                Toast.makeText(getContext(), "Error " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same as manageTrendingVote, for an opinion of the circle slider.
     */
    private void manageCircleVote(int position, int agreeDisagree) {
        // The Feed that getCircleOpinions attached to this page; the counting below mirrors
        // manageTrendingVote.
        Feed feed = circleSliderList.get(position).getOpinion();
        RetrofitClient.ApiClient.getApiInterface().threadAgreeDisagree(api_key, SharedPrefs.getString(sf, "api_token"), feed.getId(), agreeDisagree).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, retrofit2.Response<GeneralResponse> response) {
                if (response.code() == 200 && response.body() != null) {
                    String state = response.body().getAgree_Disagree();
                    int agree = feed.getAgree() == null ? 0 : feed.getAgree();
                    int disagree = feed.getDisagree() == null ? 0 : feed.getDisagree();
                    if (feed.isAgreed()) agree--;
                    if (feed.isDisagreed()) disagree--;
                    feed.setAgreed("1".equals(state));
                    feed.setDisagreed("0".equals(state));
                    if (feed.isAgreed()) agree++;
                    if (feed.isDisagreed()) disagree++;
                    feed.setAgree(agree);
                    feed.setDisagree(disagree);
                    circleSliderAdapter.notifyDataSetChanged();
                } else if (response.code() == 429) {
                    // Retries by position, like the trending retry, and reads the page again when
                    // it runs.
                    new Handler().postDelayed(() -> manageCircleVote(position, agreeDisagree), 5000);
                } else {
                    Toast.makeText(getContext(), "Error " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                Toast.makeText(getContext(), "Error " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void openUserProfile(String senderId) {
        Intent intent;
        // The sender id is compared with the stored user_id in string form; a match opens the
        // user's own profile screen.
        if (senderId.equals(String.valueOf(SharedPrefs.getLong(sf, "user_id")))) {
            intent = new Intent(getActivity(), UserProfileActivity.class);
        } else {
            intent = new Intent(getActivity(), OtherUserProfileActivity.class);
        }
        intent.putExtra("sender_id", senderId);
        startActivity(intent);
    }

    private void openViewLikeActivity(Long opinionId) {
        Intent intent = new Intent(getActivity(), LikesActivity.class);
        // The id travels as a string, with isOpinion set so the likes screen treats it as an
        // opinion.
        intent.putExtra("post_id", Long.toString(opinionId));
        intent.putExtra("isOpinion", true);
        startActivity(intent);
    }

    private void openAllCommentsActivity(Long opinionId) {
        Intent intent = new Intent(getActivity(), AllCommentsActivity.class);
        // POST_ID is passed as a Long here, while the post_id extras in this class are strings.
        intent.putExtra("POST_ID", opinionId);
        intent.putExtra("COMMENT_TYPE", "opinion");
        startActivity(intent);
    }

    private void openVideoActivity(String url) {
        Intent intent = new Intent(getActivity(), VideoActivity.class);
        intent.putExtra("videoUrl", url);
        startActivity(intent);
    }

    private void openPostDetailsActivity(Long postId) {
        Intent intent = new Intent(getActivity(), PostDetailsActivity.class);
        // Article ids are passed as strings.
        intent.putExtra("post_id", Long.toString(postId));
        startActivity(intent);
    }

    private void openShareDialog(String username, String uuid) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // The text holds the opinion link built from the username and uuid, followed by an install
        // invitation with its own link.
        intent.putExtra(Intent.EXTRA_TEXT, "https://app.example/@" + username + "/opinion/" + uuid
                + "\n\nInstall " + getString(R.string.app_name) + " and start discussing your opinions: https://app.example/install");
        // The chooser appears every time, even when a default app is set for plain-text sharing.
        startActivity(Intent.createChooser(intent, "choose one"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending trending call is cancelled; its onFailure sees the cancellation and returns
        // without touching the views.
        if (trendingCall != null) {
            trendingCall.cancel();
            trendingCall = null;
        }
        unbinder.unbind();
        // Set to null after unbinding, so it no longer holds the old bindings.
        unbinder = null;
    }
}
