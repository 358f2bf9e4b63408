/*
 * Shows the signed-in user's feed of opinions, loaded page by page, and a horizontal strip of
 * follow suggestions. Both are first filled from a Realm cache and then replaced by network
 * results. onViewCreated reads the cached Feed and UserFollow rows and, when online, calls
 * getUserFeeds for page 1 and getFollowSuggestions; their Retrofit callbacks rewrite the cache and
 * rebuild the adapters. Later pages are requested by a scroll listener guarded by currentPage,
 * isLastPage and the load-more spinner's visibility, and resetLoadMore rolls the page back after a
 * failed request. Adapter clicks go to agree, disagree, delete, share and navigation helpers that
 * change feedsList in place and notify the adapter by position.
 */
package com.app.weopined.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.weopined.R;
import com.app.weopined.Utils.NetworkUtils;
import com.app.weopined.Utils.OnFirePermission;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.Utils.Utilities;
import com.app.weopined.adapters.MyFeedsAdapter;
import com.app.weopined.adapters.PeopleInCircleAdapter;
import com.app.weopined.custom.CustomCamera.CameraVideoActivity;
import com.app.weopined.model.General.GeneralResponse;
import com.app.weopined.model.GetMyFollow.GetMyFollowResponse;
import com.app.weopined.model.GetMyFollow.UserFollow;
import com.app.weopined.model.my_feeds.Feed;
import com.app.weopined.model.my_feeds.MyFeedsResponse;
import com.app.weopined.network.RetrofitClient;
import com.app.weopined.ui.activity.AllCommentsActivity;
import com.app.weopined.ui.activity.CreateOpnion;
import com.app.weopined.ui.activity.LikesActivity;
import com.app.weopined.ui.activity.OtherUserProfileActivity;
import com.app.weopined.ui.activity.SuggestFollowActivity;
import com.app.weopined.ui.activity.UserProfileActivity;
import com.app.weopined.ui.activity.VideoActivity;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;

import retrofit2.Call;
import retrofit2.Callback;

import static android.app.Activity.RESULT_OK;

/**
 * Holds the feed and suggestion state for the life of its view. feedsList and userList are shared
 * by the network callbacks and the click listeners, which look up items by position in them.
 */
public class MyFeedsFragment extends Fragment {

    /**
     * Sent as the first argument of every API call made in this class, alongside the stored
     * api_token.
     */
    private static final String api_key = "YOUR_API_KEY";

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult to continue
     * into saveWaterMark.
     */
    private static final int REQUEST_PERMISSION_VIDEO = 101;
    @BindView(R.id.rv_myfeeds)
    RecyclerView rv_myfeeds;

    private LinearLayoutManager layoutManager;
    @BindView(R.id.swipe_refresh_feeds)
    SwipeRefreshLayout swipe_refresh_feeds;
    MyFeedsAdapter myFeedsAdapter;
    int shareVia;
    private PopupWindow mPopupWindow;
    int adCount;

    /**
     * Every click handler looks up its item here by position. The list is replaced outright when
     * the first page loads and appended to when later pages load.
     */
    private List<Feed> feedsList = new ArrayList<>();

    Unbinder unbinder;
    private PeopleInCircleAdapter peopleInCircleAdapter;
    RelativeLayout r1_add_circle;
    RecyclerView rv_add_to_circle;
    /**
     * Shown while a rate-limited agree or disagree request waits to retry, and hidden again by the
     * next 200 response.
     */
    ProgressBar actionProgress;

    Utilities utilities;
    SharedPreferences sf;
    String videoPath = "";

    private String filePath = "";
    private AlertDialog dialog;

    private static final int PAGE_START = 1;
    /**
     * The page most recently requested. The scroll listener increments it before it asks for the
     * next page, and resetLoadMore decrements it if that request fails.
     */
    private int currentPage = PAGE_START;
    private boolean isLoading = false;
    /**
     * Set once currentPage reaches TOTAL_PAGES, which stops the scroll listener from requesting
     * more. A swipe refresh clears it.
     */
    private boolean isLastPage = false;
    /**
     * Refreshed from the response meta's last page on every successful feed response.
     */
    private int TOTAL_PAGES;

    /**
     * Its visibility also acts as the in-flight guard: the scroll listener only requests a page
     * while the spinner is INVISIBLE, so a VISIBLE spinner blocks repeat requests.
     */
    @BindView(R.id.progress_bar_circular)
    ProgressBar loadMoreProgressBar;
    @BindView(R.id.tv_no_feeds)
    TextView tv_no_feeds;

    @BindView(R.id.feeds_scroll_view)
    NestedScrollView feeds_scroll_view;
    @BindView(R.id.btn_see_all_circle_people)
    TextView btn_see_all_circle_people;

    /**
     * The order matters because onRequestPermissionsResult pairs each grant result with the entry
     * at the same index.
     */
    String[] PERMISSION_VIDEO = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @BindView(R.id.rl_root)
    RelativeLayout rl_root;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myfeeds, container, false);
        // Must run before any @BindView field is touched. The returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        r1_add_circle = view.findViewById(R.id.r1_add_circle);

        rv_add_to_circle = view.findViewById(R.id.rv_add_to_circle);
        actionProgress = view.findViewById(R.id.actionProgress);
        // The feed stays unclickable until a successful feed response turns clicks back on.
        rv_myfeeds.setClickable(false);
        swipe_refresh_feeds.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.checkConnection(getActivity().getApplicationContext())) {
                    // Paging is reset so that the next-page logic counts from page 1 again after a
                    // refresh.
                    currentPage = PAGE_START;
                    isLastPage = false;
                    getUserFeeds(PAGE_START, "first");
                    getFollowSuggestions();
                    // The refresh indicator is cleared at once rather than when the responses
                    // arrive, because both requests run asynchronously.
                    swipe_refresh_feeds.setRefreshing(false);
                    Utilities.enableDisableView(rl_root, true);
                } else {
                    swipe_refresh_feeds.setRefreshing(false);
                    // Offline, the whole root view is disabled so that stale cached items can't be
                    // acted on.
                    Utilities.enableDisableView(rl_root, false);
                    rv_myfeeds.setClickable(false);
                    Toast.makeText(getActivity(), "no internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    @OnClick(R.id.btn_see_all_circle_people)
    void onSeeAllSuggestionsClick() {
        startActivity(new Intent(getActivity(), SuggestFollowActivity.class));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        String userProfImage = SharedPrefs.getString(PreferenceManager.getDefaultSharedPreferences(getActivity()), "user_prof_image");
        // Must be set before any API call, since every request reads api_token from these
        // preferences.
        sf = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        if (userProfImage != null) {
            if (!userProfImage.isEmpty()) {

            }
        }
        // The instance stays open until onDestroyView, and the network callbacks use it to rewrite
        // the cache.
        realm = Realm.getDefaultInstance();
        if (realm != null) {
            // show cached feeds and suggestions until the network responses arrive
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    RealmResults<Feed> cachedFeeds = realm.where(Feed.class).findAll();
                    RealmResults<UserFollow> cachedUsers = realm.where(UserFollow.class).findAll();
                    if (!realm.isClosed()) {
                        if (cachedFeeds != null) {
                            if (!cachedFeeds.isEmpty()) {
                                // feedsList is pointed at the live RealmResults, and the adapter's
                                // clicks stay off until a network response confirms the data.
                                feedsList = cachedFeeds;
                                setupfeedsRecyclerview(feedsList);
                                myFeedsAdapter.isClickable = false;
                            }
                        }
                    }
                    if (cachedUsers != null) {
                        if (!cachedUsers.isEmpty()) {
                            // copyFromRealm gives unmanaged copies, so followUser and
                            // rejectPersonFromCircle can remove entries from this list outside a
                            // transaction.
                            userList = realm.copyFromRealm(cachedUsers);
                            setupUserRecycler(userList);
                        }
                    }
                    // The cached content is shown disabled. The online branch below enables
                    // rl_root again; offline, it stays disabled.
                    Utilities.enableDisableView(rl_root, false);
                    rv_myfeeds.setClickable(false);
                }
            });
        }
        // Needed by the feed callback to show the authentication-failure dialog on a 401.
        utilities = new Utilities(getActivity());
        // With no connection, only the cached, disabled content stays on screen.
        if (NetworkUtils.checkConnection(getActivity().getApplicationContext())) {
            getUserFeeds(PAGE_START, "first");
            getFollowSuggestions();
            Utilities.enableDisableView(rl_root, true);
        }

    }

    private Realm realm = null;

    /**
     * Shows both suggestion containers when the list has entries and hides both when it is null or
     * empty. A new adapter is built on each call, and its listener turns a position into that
     * user's id for the follow or reject request.
     */
    private void setupUserRecycler(List<UserFollow> userList) {
        if (userList != null && !userList.isEmpty()) {
            r1_add_circle.setVisibility(View.VISIBLE);
            rv_add_to_circle.setVisibility(View.VISIBLE);
        } else {
            rv_add_to_circle.setVisibility(View.GONE);
            r1_add_circle.setVisibility(View.GONE);
        }

        // A horizontal layout lets the suggestions scroll sideways in one row.
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        rv_add_to_circle.setLayoutManager(layoutManager);
        rv_add_to_circle.setItemAnimator(new DefaultItemAnimator());
        peopleInCircleAdapter = new PeopleInCircleAdapter(getActivity(), userList);
        rv_add_to_circle.setAdapter(peopleInCircleAdapter);

        peopleInCircleAdapter.setCircleAdapterClickListener(new PeopleInCircleAdapter.CircleAdapterClickListener() {
            @Override
            public void onAddClick(int position) {
                // The id is converted to a String because the request body is a String-to-String
                // map.
                followUser(String.valueOf(userList.get(position).getId()), position);
            }

            @Override
            public void onRejectClick(int position) {
                rejectPersonFromCircle(String.valueOf(userList.get(position).getId()), position);
            }
        });
    }

    private void getFollowSuggestions() {
        // Asks for page 1 of the suggestions only.
        RetrofitClient.ApiClient.getApiInterface().getThreadMayFollow(api_key, SharedPrefs.getString(sf, "api_token"), 1).enqueue(new Callback<GetMyFollowResponse>() {
            @Override
            public void onResponse(Call<GetMyFollowResponse> call, final retrofit2.Response<GetMyFollowResponse> response) {
                // Only a 200 response is handled. Other codes and failures leave the current strip
                // as it is.
                if (response.code() == 200) {
                    if (response.body().getUsers() != null && !response.body().getUsers().isEmpty()) {
                        userList = response.body().getUsers();

                        if (realm != null && userList != null) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(@NonNull Realm realm) {
                                    // The cache is replaced wholesale, delete then insert in one
                                    // transaction, so users no longer suggested don't linger in
                                    // it.
                                    RealmResults<UserFollow> cachedUsers = realm.where(UserFollow.class).findAll();
                                    cachedUsers.deleteAllFromRealm();
                                    realm.insertOrUpdate(userList);
                                }
                            });
                        }
                        setupUserRecycler(userList);
                    } else {
                        // Only the recycler is hidden here; r1_add_circle keeps whatever
                        // visibility it had.
                        rv_add_to_circle.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetMyFollowResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Removes the suggestion at position only when the server returns result 1. Unlike followUser,
     * it doesn't hide the containers when the last entry goes.
     */
    private void rejectPersonFromCircle(String id, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        RetrofitClient.ApiClient.getApiInterface().rejectedFollow(api_key, SharedPrefs.getString(sf, "api_token"), map).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, retrofit2.Response<GeneralResponse> response) {
                if (response.code() == 200) {
                    if (response.body().getResult() == 1) {
                        userList.remove(position);
                        peopleInCircleAdapter.notifyItemRemoved(position);
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {

            }
        });
    }

    /**
     * On result 1, drops the followed user from the strip and hides both containers once none are
     * left, matching setupUserRecycler's rule for an empty list.
     */
    private void followUser(final String id, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", id);
        RetrofitClient.ApiClient.getApiInterface().manageFollow(api_key, SharedPrefs.getString(sf, "api_token"), map).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, retrofit2.Response<GeneralResponse> response) {
                if (response.code() == 200) {
                    if (response.body().getResult() == 1) {
                        Toast.makeText(getActivity().getApplicationContext(), "User Folllowed", Toast.LENGTH_SHORT).show();
                        userList.remove(position);
                        peopleInCircleAdapter.notifyItemRemoved(position);
                        if (userList != null && !userList.isEmpty()) {
                            r1_add_circle.setVisibility(View.VISIBLE);
                            rv_add_to_circle.setVisibility(View.VISIBLE);
                        } else {
                            rv_add_to_circle.setVisibility(View.GONE);
                            r1_add_circle.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                Toast.makeText(getContext(), "Error " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private List<UserFollow> userList = new ArrayList<>();


    private Call<MyFeedsResponse> mMyFeedResponseCall;

    /**
     * A callPage of "first" replaces feedsList, the Realm cache and the adapter. A callPage of
     * "next" appends to the list and notifies only the inserted range. The call is kept so
     * onDestroyView can cancel it.
     */
    private void getUserFeeds(int page, String callPage) {
        Log.d("qwerty", "getUserFeeds");
        mMyFeedResponseCall = RetrofitClient.ApiClient.getApiInterface().myFeeds(api_key, SharedPrefs.getString(sf, "api_token"), page);
        mMyFeedResponseCall.enqueue(new Callback<MyFeedsResponse>() {
            @Override
            public void onResponse(Call<MyFeedsResponse> call, final retrofit2.Response<MyFeedsResponse> response) {
                // isSuccessful covers any 2xx code. 401 and the other codes are handled in the
                // branches below.
                if (response.isSuccessful()) {
                    // A fresh response makes the feed actionable again after a cached or offline
                    // view.
                    rv_myfeeds.setClickable(true);
                    if (myFeedsAdapter != null)
                        myFeedsAdapter.isClickable = true;
                    if (response.body().getFeed().size() > 0) {
                        tv_no_feeds.setVisibility(View.GONE);
                    } else {
                        tv_no_feeds.setVisibility(View.VISIBLE);
                    }
                    MyFeedsResponse myFeedsResponse = response.body();
                    if (!myFeedsResponse.getFeed().isEmpty()) {
                        Log.e("MYFragment", "onResponse: myFeed: " + myFeedsResponse.getFeed().size() + "==" + myFeedsResponse.getFeed().get(0).isAgreed());
                    }
                    if (myFeedsResponse != null && myFeedsResponse.getResult() == 1) {
                        if (myFeedsResponse.getStatus().equalsIgnoreCase("success")) {
                            // Taken from every successful response, so the last-page check below
                            // uses the server's latest count.
                            TOTAL_PAGES = myFeedsResponse.getMeta().getLastPage();
                            // A finished next-page load clears the flag and hides the spinner, so
                            // the scroll listener can fire again.
                            if (callPage.equals("next")) {
                                isLoading = false;
                                if (loadMoreProgressBar.getVisibility() == View.VISIBLE) {
                                    loadMoreProgressBar.setVisibility(View.INVISIBLE);
                                }
                            }
                            if (callPage.equals("first")) {
                                // The first page replaces the list, and the cache is cleared and
                                // rewritten in one transaction so it holds only this page.
                                feedsList = myFeedsResponse.getFeed();
                                if (realm != null) {
                                    realm.executeTransaction(realm -> {
                                        RealmResults<Feed> feed = realm.where(Feed.class).findAll();
                                        feed.deleteAllFromRealm();
                                        realm.insertOrUpdate(feedsList);
                                    });
                                }
                                setupfeedsRecyclerview(feedsList);
                            } else {
                                // The adapter's count, read before addAll, is where the new rows
                                // start. With 10 rows shown and a page of 10 items, positions 10
                                // to 19 are notified.
                                int feedPosition = myFeedsAdapter.getItemCount();
                                feedsList.addAll(myFeedsResponse.getFeed());
                                myFeedsAdapter.notifyItemRangeInserted(feedPosition, myFeedsResponse.getFeed().size());
                            }

                            // With currentPage 3 and TOTAL_PAGES 3, isLastPage becomes true and
                            // scrolling stops requesting.
                            if (currentPage < TOTAL_PAGES) {
                                Log.d("asdasd", "onResponse: asdads");
                            } else {
                                isLastPage = true;
                            }
                            // The listener is set again after every successful response, so it
                            // captures the latest myFeedsResponse, whose hasMorePages decides
                            // whether the next request is sent.
                            feeds_scroll_view.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                                // on scroll change we are checking when users scroll as bottom.
                                if (v.getChildAt(v.getChildCount() - 1) != null) {
                                    if (loadMoreProgressBar.getVisibility() == View.INVISIBLE) {
                                        if (!isLastPage) {
                                            // Fires only at the bottom while scrolling down. With
                                            // content 3000 px tall in a 1000 px viewport, it
                                            // triggers once scrollY reaches 2000 and is still
                                            // growing.
                                            if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())
                                                    && scrollY > oldScrollY) {
                                                loadMoreProgressBar.setVisibility(View.VISIBLE);
                                                isLoading = true;
                                                // The page is advanced before the request. When
                                                // hasMorePages is false no request goes out, and the
                                                // spinner stays visible, which keeps this listener
                                                // from triggering again.
                                                currentPage += 1;
                                                if (myFeedsResponse.getMeta().getHasMorePages())
                                                    getUserFeeds(currentPage, "next");
                                            }
                                        }
                                    }
                                }
                            });
                        } else if (myFeedsResponse.getStatus().equalsIgnoreCase("fail")) {
                        }
                    } else {
                        Toast.makeText(getActivity().getApplicationContext(), "invalid response", Toast.LENGTH_SHORT).show();
                    }
                } else if (response.code() == 401) {
                    // The page counter is restored before the dialog so paging state stays
                    // consistent if the user stays on the screen.
                    resetLoadMore(callPage);
                    utilities.showMessageDialogWithExit("Authentication failed", "This may happen if you have logged in from another device recently.", getActivity());
                } else {
                    resetLoadMore(callPage);
                    Toast.makeText(getContext(), "Error " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MyFeedsResponse> call, Throwable t) {
                resetLoadMore(callPage);
                Toast.makeText(getActivity().getApplicationContext(), "Response failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only acts on "next" calls, undoing the scroll listener's increment so the same page is asked
     * for again. If loading page 4 fails, currentPage drops back to 3 and the next scroll requests
     * 4 again.
     */
    private void resetLoadMore(String callPage) {
        if (callPage.equals("next")) {
            isLoading = false;
            currentPage -= 1;
            if (loadMoreProgressBar != null) {
                loadMoreProgressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Builds a new layout manager and adapter on each call. The listener's positions index
     * feedsList, while adapterPosition is used only to notify the adapter.
     */
    private void setupfeedsRecyclerview(List<Feed> feeds) {
        layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        rv_myfeeds.setLayoutManager(layoutManager);
        myFeedsAdapter = new MyFeedsAdapter(getActivity(), feeds);
        rv_myfeeds.setAdapter(myFeedsAdapter);
        rv_myfeeds.addOnScrollListener(new RecyclerView.OnScrollListener() {
        });

        // Offline, the adapter's clicks are turned off even on a freshly built list.
        if (!NetworkUtils.checkConnection(getActivity().getApplicationContext())) {
            myFeedsAdapter.isClickable = false;
        }
        myFeedsAdapter.setFeedsCommentClickListener(new MyFeedsAdapter.RvFeedsClickListener() {
            @Override
            public void onAddCommentClick(View view, int position) {
                openAllCommentsActivity(position);
            }

            @Override
            public void onUserClick(View view, int position) {
                if (getActivity() != null) {
                    // The stored user_id is a long, turned into an Integer through its string
                    // form. A stored 42 becomes "42" and then 42, and it is compared with the
                    // author's id to choose the user's own profile or another user's profile.
                    if (feedsList.get(position).getUserId().equals(Integer.valueOf(String.valueOf(SharedPrefs.getLong(sf, "user_id"))))) {
                        Intent intent = new Intent(getActivity(), UserProfileActivity.class);
                        intent.putExtra("sender_id", Integer.toString(feedsList.get(position).getUserId()));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), OtherUserProfileActivity.class);
                        intent.putExtra("sender_id", Integer.toString(feedsList.get(position).getUserId()));
                        startActivity(intent);
                    }

                }
            }

            @Override
            public void onAgreeClick(View view, int position, int adapterPosition) {
                manageAgree(position, adapterPosition);
            }

            @Override
            public void onDisagreeClick(View view, int position, int adapterPosition) {
                manageDisagree(position, adapterPosition);
            }

            @Override
            public void onDeleteClick(View view, int position, int adapterPosition) {
                deleteOpinion(position, adapterPosition);
            }

            private int getListPosition(int position) {
                // Positions up to 4 are returned as they are; larger ones drop one per five. For
                // 12, the result is 12 - 2 = 10.
                return position > 4 ? position - (position / 5) : position;
            }

            private int getActualPosition(int position) {
                // Adds one for every four. For 8, the result is 8 + 2 = 10.
                return position + (position / 4);
            }

            @Override
            public void onShareClick(View view, int position) {
                openShareDialog(position);
            }

            @Override
            public void onInviteClick(View view, int position, Uri uri) {
                // The message combines the author's username and the opinion's uuid into a link,
                // and the image Uri from the adapter goes in as the stream.
                String link = "https://app.example/@" + feedsList.get(position).getUser().getUsername() + "/opinion/" + feedsList.get(position).getUuid();
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.putExtra(Intent.EXTRA_TEXT, "I think you might be interested in this Opinion " + link);
                getContext().startActivity(Intent.createChooser(share, "Share with"));
            }

            @Override
            public void onViewLikeClick(View v, int position) {
                Intent intent = new Intent(getActivity(), LikesActivity.class);
                intent.putExtra("post_id", Long.toString(feedsList.get(position).getId()));
                intent.putExtra("isOpinion", true);
                startActivity(intent);
            }

            @Override
            public void onCommentClick(View v, int position) {
                openAllCommentsActivity(position);
            }

            @Override
            public void onPlayClick(View v, int position) {
                Intent videoIntent = new Intent(getActivity().getApplicationContext(), VideoActivity.class);

                // Only the first cover entry is passed as videoUrl. If cover is null or empty,
                // VideoActivity starts without that extra.
                if (feedsList.get(position).getCover() != null) {
                    if (!feedsList.get(position).getCover().isEmpty()) {
                        videoIntent.putExtra("videoUrl", feedsList.get(position).getCover().get(0));
                    }
                }
                startActivity(videoIntent);
            }
        });
    }

    private void deleteOpinion(int position, int adapterPosition) {
        // position indexes feedsList and adapterPosition is used for the notify; the two are
        // passed separately because they can differ. The server's message is shown whether or not
        // the status was success.
        RetrofitClient.ApiClient.getApiInterface().threadOpnionDelete(api_key, SharedPrefs.getString(sf, "api_token"), feedsList.get(position).getId()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                JsonObject jsonObject = response.body();
                if (response.code() == 200 && jsonObject != null) {
                    if (jsonObject.get("status").getAsString().equals("success")) {
                        feedsList.remove(position);
                        myFeedsAdapter.notifyItemRemoved(adapterPosition);
                    }
                    Toast.makeText(getActivity().getApplicationContext(), jsonObject.get("message").getAsString(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity().getApplicationContext(), "Unable to delete opinion.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(getActivity().getApplicationContext(), "Unable to delete opinion.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * If any of the four permissions is missing, it only requests them, and
     * onRequestPermissionsResult continues to saveWaterMark when all are granted.
     */
    private void openVideoToCapture() {
        if (getActivity().getApplicationContext() != null) {
            if (!OnFirePermission.hasPermissions(getActivity().getApplicationContext(), PERMISSION_VIDEO)) {
                requestPermissions(PERMISSION_VIDEO, REQUEST_PERMISSION_VIDEO);
                return;
            } else
                saveWaterMark();
        }
    }

    /**
     * Writes the toolbar logo drawable as a PNG into the app's external files directory, then
     * launches the camera. The camera starts only if the stream flushes and closes without an
     * IOException.
     */
    private void saveWaterMark() {

        if (getActivity() != null) {
            try {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_toolbar_logo);
                String mPath = getActivity().getExternalFilesDir(null).getAbsolutePath() + "/";
                File imageFile = new File(mPath, "ic_logo_video.PNG");
                FileOutputStream outputStream = null;
                outputStream = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                try {
                    outputStream.flush();
                    outputStream.close();
                    // 654 is the request code that onActivityResult matches to pick up the
                    // recorded path.
                    startActivityForResult(new Intent(getActivity(), CameraVideoActivity.class), 654);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == 654) {
                    videoPath = data.getStringExtra("path");
                    // Keeps the directory part with its trailing slash: a path of /a/b/c.mp4 gives
                    // /a/b/.
                    filePath = videoPath.substring(0, videoPath.lastIndexOf("/")) + "/";
                    Intent intent = new Intent(getActivity(), CreateOpnion.class);
                    intent.putExtra("video_path", videoPath);
                    getActivity().startActivity(intent);
                }
            }
        }
    }

    //request permission
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_VIDEO:
                Map<String, Integer> perms = new HashMap<>();
                int denied = 0;
                // Index i of grantResults matches PERMISSION_VIDEO[i] because that same array was
                // requested.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        perms.put(PERMISSION_VIDEO[i], grantResults[i]);
                        denied = denied + 1;
                    }
                }

                // If even one permission is denied, nothing further happens and the camera is not
                // opened.
                if (denied == 0) {
                    saveWaterMark();
                }
                break;
        }
    }


    /**
     * Sends 1, but the local update follows the state the server returns. "1" means agreed, "0"
     * means disagreed, and anything else means neither. With agree 5, disagree 3 and isDisagreed
     * true, a "1" response gives agree 6 and disagree 2.
     */
    public void manageAgree(int position, int adapterPosition) {
        RetrofitClient.ApiClient.getApiInterface().threadAgreeDisagree(api_key, SharedPrefs.getString(sf, "api_token"), feedsList.get(position).getId(), 1).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, retrofit2.Response<GeneralResponse> response) {
                Log.d(getClass().getSimpleName(), "onRequest: " + response.body());
                if (response.code() == 200) {
                    actionProgress.setVisibility(View.GONE);
                    if (response.body().getAgree_Disagree().equals("1")) {
                        feedsList.get(position).setAgree(feedsList.get(position).getAgree() + 1);
                        if (feedsList.get(position).isDisagreed()) {
                            feedsList.get(position).setDisagree(feedsList.get(position).getDisagree() - 1);
                        }
                        feedsList.get(position).setDisagreed(false);
                        feedsList.get(position).setAgreed(true);
                        myFeedsAdapter.notifyItemChanged(adapterPosition);
                    } else if (response.body().getAgree_Disagree().equals("0")) {
                        feedsList.get(position).setDisagree(feedsList.get(position).getDisagree() + 1);
                        if (feedsList.get(position).isAgreed()) {
                            feedsList.get(position).setAgree(feedsList.get(position).getAgree() - 1);
                        }
                        feedsList.get(position).setDisagreed(true);
                        feedsList.get(position).setAgreed(false);
                        myFeedsAdapter.notifyItemChanged(adapterPosition);
                    } else {
                        // In the cleared state, only the count that was set is decremented, so
                        // counts drop for a vote that existed before.
                        if (feedsList.get(position).isAgreed()) {
                            feedsList.get(position).setAgree(feedsList.get(position).getAgree() - 1);
                        }
                        if (feedsList.get(position).isDisagreed()) {
                            feedsList.get(position).setDisagree(feedsList.get(position).getDisagree() - 1);
                        }
                        feedsList.get(position).setDisagreed(false);
                        feedsList.get(position).setAgreed(false);
                        myFeedsAdapter.notifyItemChanged(adapterPosition);
                    }
                } else if (response.code() == 429) {
                    actionProgress.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(() -> manageAgree(position, adapterPosition), 5000);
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
     * Same state handling as manageAgree but sends 0. Failures here show nothing.
     */
    public void manageDisagree(int position, int adapterPosition) {
        Log.d(getClass().getSimpleName(), "manageDisagree");
        RetrofitClient.ApiClient.getApiInterface().threadAgreeDisagree(api_key, SharedPrefs.getString(sf, "api_token"), feedsList.get(position).getId(), 0).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, retrofit2.Response<GeneralResponse> response) {
                Log.d(getClass().getSimpleName(), "onResponse: " + response.toString());
                if (response.code() == 200) {
                    actionProgress.setVisibility(View.GONE);
                    if (response.body().getAgree_Disagree().equals("1")) {
                        feedsList.get(position).setAgree(feedsList.get(position).getAgree() + 1);
                        if (feedsList.get(position).isDisagreed()) {
                            feedsList.get(position).setDisagree(feedsList.get(position).getDisagree() - 1);
                        }
                        feedsList.get(position).setDisagreed(false);
                        feedsList.get(position).setAgreed(true);
                        myFeedsAdapter.notifyItemChanged(adapterPosition);
                    } else if (response.body().getAgree_Disagree().equals("0")) {
                        feedsList.get(position).setDisagree(feedsList.get(position).getDisagree() + 1);
                        if (feedsList.get(position).isAgreed()) {
                            feedsList.get(position).setAgree(feedsList.get(position).getAgree() - 1);
                        }
                        feedsList.get(position).setDisagreed(true);
                        feedsList.get(position).setAgreed(false);
                        myFeedsAdapter.notifyItemChanged(adapterPosition);
                    } else {
                        if (feedsList.get(position).isAgreed()) {
                            feedsList.get(position).setAgree(feedsList.get(position).getAgree() - 1);
                        }
                        if (feedsList.get(position).isDisagreed()) {
                            feedsList.get(position).setDisagree(feedsList.get(position).getDisagree() - 1);
                        }
                        feedsList.get(position).setDisagreed(false);
                        feedsList.get(position).setAgreed(false);
                        myFeedsAdapter.notifyItemChanged(adapterPosition);
                    }
                } else if (response.code() == 429) {
                    actionProgress.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(() -> manageDisagree(position, adapterPosition), 5000);
                } else {
                    Toast.makeText(getContext(), "Error " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Result 0 removes the like and result 1 adds it, each adjusting the count by one. Any other
     * result changes nothing.
     */
    public void manageLike(int position, int adapterPosition) {
        RetrofitClient.ApiClient.getApiInterface().threadOpnionLike(api_key, SharedPrefs.getString(sf, "api_token"), feedsList.get(position).getId()).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, retrofit2.Response<GeneralResponse> response) {
                if (response.code() == 200) {
                    if (response.body().getResult() == 0) {
                        Toast.makeText(getActivity().getApplicationContext(), "like removed", Toast.LENGTH_SHORT).show();
                        feedsList.get(position).setIsLiked(0);
                        feedsList.get(position).setLikes(feedsList.get(position).getLikes() - 1);
                        myFeedsAdapter.notifyItemChanged(adapterPosition);
                    }
                    if (response.body().getResult() == 1) {
                        Toast.makeText(getActivity().getApplicationContext(), "liked opinion", Toast.LENGTH_SHORT).show();
                        feedsList.get(position).setIsLiked(1);
                        feedsList.get(position).setLikes(feedsList.get(position).getLikes() + 1);
                        myFeedsAdapter.notifyItemChanged(adapterPosition);
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Shares the opinion body as plain text, with HTML removed by html2text, followed by a link
     * built from the author's username and the opinion's uuid.
     */
    private void openShareDialog(int position) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Opined");
        String opinionLink = "https://app.example/@" + feedsList.get(position).getUser().getUsername()
                + "/opinion/" + feedsList.get(position).getUuid() + "\n\n";
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, html2text(feedsList.get(position).getBody()) +
                "\n\n\n" + opinionLink + "Install Opined and Start Discussing Your Opinions: https://app.example/install");
        startActivity(Intent.createChooser(shareIntent, "choose one"));
    }

    private void openAllCommentsActivity(int position) {
        Intent intent = new Intent(getActivity(), AllCommentsActivity.class);
        // The id is passed as the feed's own id type under POST_ID, with COMMENT_TYPE marking it
        // as an opinion.
        intent.putExtra("POST_ID", feedsList.get(position).getId());
        intent.putExtra("COMMENT_TYPE", "opinion");
        startActivity(intent);
    }

    /**
     * Jsoup parses the markup and text() returns its combined text without tags, so "<p>Hi
     * <b>there</b></p>" becomes "Hi there". The input is parsed twice, once for the log line and
     * once for the result.
     */
    public static String html2text(String html) {
        Log.d("qwerty", "html2text:" + Jsoup.parse(html).text());
        return Jsoup.parse(html).text();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first. The Realm is then closed and set to null, so the null checks in
        // callbacks that arrive later skip their cache writes.
        unbinder.unbind();
        if (realm != null) {
            realm.close();
            realm = null;
        }
        if (mMyFeedResponseCall != null) {
            // Cancelling the pending feed call stops its callback from touching views that have
            // already been unbound.
            mMyFeedResponseCall.cancel();
        }
    }
}
