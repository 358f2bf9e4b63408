/*
 * Shows the user's notifications as a paged, pull-to-refresh list and opens an opinion, article or
 * profile screen when an entry or its sender is tapped. getAllNotifcations fetches one page with
 * the stored api_token. A "first" call replaces the list and installs a new adapter, while a
 * "next" call appends to the current adapter, so "next" only works after a first page has loaded.
 * The network callbacks and the scroll listener share paging state through currentPage, isLoading,
 * isLastPage and TOTAL_PAGES. restoreNextPageState rolls that state back after a failed "next"
 * call. Opening the screen also resets the saved notification count to 0.
 */
package com.app.weopined.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.weopined.R;
import com.app.weopined.Utils.PaginationScrollListener;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.adapters.AllNotificationAdapter;
import com.app.weopined.model.allnotifications.AllNotificationsResponse;
import com.app.weopined.model.allnotifications.Notification;
import com.app.weopined.network.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends AppCompatActivity implements AllNotificationAdapter.NotificationClickListener {


    @BindView(R.id.notification_recycler)
    RecyclerView notificationRecycler;
    @BindView(R.id.notification_swipe)
    SwipeRefreshLayout notificationSwipe;
    @BindView(R.id.notification_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_no_notifications)
    TextView tv_no_notifications;

    private SharedPreferences sharedPreferences;
    /**
     * Holds the items the adapter shows. Each first page's list replaces it, and later pages grow
     * it in place.
     */
    private List<Notification> notifications = new ArrayList<>();

    private LinearLayoutManager linearLayoutManager;
    private AllNotificationAdapter allNotificationAdapter;

    /**
     * True from the moment the scroll listener asks for a page until that page arrives or fails;
     * exposed to the listener through isLoading().
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Last page number from the response meta; 0 until a page succeeds.
     */
    private int TOTAL_PAGES;
    /**
     * 1-based page number of the most recent request.
     */
    private int currentPage = 1;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // Binding must follow setContentView and come before initViews, which uses the bound
        // toolbar, recycler and swipe layout.
        ButterKnife.bind(this);
        initViews();
    }


    private void initViews() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Notifications");
        }
        progressBar = findViewById(R.id.progressBar9);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPrefs.saveCount(sharedPreferences,"count",0);

        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        notificationRecycler.setLayoutManager(linearLayoutManager);

        notificationSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over from page 1 and clears the flags, so a list that reached
                // its last page can page again.
                currentPage = 1;
                isLastPage = false;
                isLoading = false;
                getAllNotifcations(currentPage, "first");
            }
        });

        currentPage = 1;
        getAllNotifcations(currentPage, "first");
    }


    private void getAllNotifcations(int page, String callPage) {
        RetrofitClient.ApiClient.getApiInterface()
                .getAllNotifications(
                        "YOUR_API_KEY",
                        SharedPrefs.getString(sharedPreferences, "api_token"), page
                )
                .enqueue(new Callback<AllNotificationsResponse>() {
                    @Override
                    public void onResponse(Call<AllNotificationsResponse> call, Response<AllNotificationsResponse> response) {

                        AllNotificationsResponse allNotificationsResponse = response.body();
                        if (allNotificationsResponse != null) {
                            // Checked before the status: an empty page shows the empty-state text
                            // and hides the spinner.
                            if (allNotificationsResponse.getNotifications().size() > 0) {
                                tv_no_notifications.setVisibility(View.GONE);

                            } else {
                                tv_no_notifications.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                            }
                            if (allNotificationsResponse.getStatus().equals("success")) {

                                progressBar.setVisibility(View.GONE);
                                // Example with a last page of 3: pages 1 and 2 end with a loading
                                // footer. After page 3, currentPage equals TOTAL_PAGES, so
                                // isLastPage becomes true and no footer is added.
                                TOTAL_PAGES = allNotificationsResponse.getMeta().getLastPage();
                                if (callPage.equals("next")) {
                                    isLoading = false;
                                    // The footer added after the previous page is removed before
                                    // the new items are appended.
                                    allNotificationAdapter.removeLoadingFooter();
                                    notifications.addAll(allNotificationsResponse.getNotifications());
                                    allNotificationAdapter.notifyDataSetChanged();
                                } else {
                                    // Clears the previous list before it is swapped out for the
                                    // new page's list.
                                    if (notifications != null) notifications.clear();
                                    notifications = allNotificationsResponse.getNotifications();
                                    // A fresh adapter is made on each first load, so the click
                                    // listener must be set on it again.
                                    allNotificationAdapter = new AllNotificationAdapter(NotificationActivity.this, notifications);
                                    notificationRecycler.setAdapter(allNotificationAdapter);
                                    allNotificationAdapter.setNotificationClickListener(NotificationActivity.this);
                                }


                                // Add footer loading view if there are more pages to load
                                if (currentPage < TOTAL_PAGES) allNotificationAdapter.addLoadingFooter();
                                else isLastPage = true;

                                notificationRecycler.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
                                    @Override
                                    protected void loadMoreItems() {
                                        // Marks loading and advances the page before the delay, so
                                        // isLoading() reports true until the response or
                                        // restoreNextPageState clears it.
                                        isLoading = true;
                                        currentPage += 1;
                                        // Waits one second before fetching; the Handler binds to
                                        // the looper of the thread that calls loadMoreItems.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // hasMorePages comes from the response whose success
                                                // registered this listener, not from the latest
                                                // page. When it is false, no page is requested and
                                                // isLoading stays true.
                                                if (response.body().getMeta().getHasMorePages())
                                                    getAllNotifcations(currentPage, "next");
                                            }
                                        }, 1000);
                                    }

                                    @Override
                                    public int getTotalPageCount() {
                                        return TOTAL_PAGES;
                                    }

                                    @Override
                                    public boolean isLastPage() {
                                        return isLastPage;
                                    }

                                    @Override
                                    public boolean isLoading() {
                                        return isLoading;
                                    }
                                });

                            } else {
                                // A non-success status undoes a "next" request's page bump and
                                // shows the HTTP message.
                                restoreNextPageState(callPage);
                                Toast.makeText(NotificationActivity.this, "Error Loading " + response.message(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // No body, as for an error HTTP status: only the paging state is
                            // restored, with no message shown.
                            restoreNextPageState(callPage);
                        }

                        // Stops the pull-to-refresh spinner whatever the outcome.
                        if (notificationSwipe.isRefreshing()) notificationSwipe.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(Call<AllNotificationsResponse> call, Throwable t) {
                        // On a network or conversion failure, paging state is rolled back for a
                        // "next" call and the error is shown.
                        restoreNextPageState(callPage);
                        Toast.makeText(NotificationActivity.this, "Error Loading " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        if (notificationSwipe.isRefreshing()) notificationSwipe.setRefreshing(false);
                    }
                });
    }

    /**
     * After a next page did not load, lets the scroll listener request the same page again.
     * The loading footer is kept, so the next successful page removes it as usual.
     */
    private void restoreNextPageState(String callPage) {
        // Example: a failed request for page 3 puts currentPage back to 2, so the next scroll asks
        // for page 3 again; a failed "first" call changes nothing.
        if (callPage.equals("next")) {
            isLoading = false;
            currentPage -= 1;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onNotificationClick(int position) {
        setupNotificationClick(position);
    }

    @Override
    public void onUserClick(int position) {
        Intent intent = new Intent(getApplicationContext(), OtherUserProfileActivity.class);
        // Uses the entry's top-level sender id, passed as a string under "sender_id".
        intent.putExtra("sender_id", Integer.toString(notifications.get(position).getSenderId()));
        startActivity(intent);
    }


    private void setupNotificationClick(int position) {

        // Routes by the event name in the entry's data; events not listed below do nothing.
        switch (notifications.get(position).getData().getEvent()) {

            // OPINION_LIKED and COMMENTED_ON_OPINION fall through to OPINION_CREATED's branch and
            // open the same opinion screen.
            case "OPINION_LIKED":

            case "COMMENTED_ON_OPINION":

            case "OPINION_CREATED":
                // The opinion id comes from the nested data and is sent as a string.
                Intent intentOpinionDetail = new Intent(this, OpinionDetailsActivity.class);
                intentOpinionDetail.putExtra("opinion_id",
                        Integer.toString(notifications.get(position).getData().getData().getOpinionId()));
                startActivity(intentOpinionDetail);
                break;

            // For article events, post_id is the article's id from the nested data.
            case "COMMENTED_ON_ARTICLE":

            case "ARTICLE_PUBLISHED":

            case "ARTICLE_LIKED":
                Intent intentPostDetail = new Intent(this, PostDetailsActivity.class);
                intentPostDetail.putExtra("post_id",
                        Integer.toString(notifications.get(position).getData().getData().getPostId()));
                startActivity(intentPostDetail);
                break;


            // Opens the follower's profile, reusing the "sender_id" key that onUserClick sends to
            // the same activity.
            case "ADDED_IN_CIRCLE":

                Intent intent = new Intent(getApplicationContext(), OtherUserProfileActivity.class);
                intent.putExtra("sender_id",
                        Integer.toString(notifications.get(position).getData().getData().getFollowerId()));
                startActivity(intent);

                break;

        }

    }
}
