/*
 * Lists suggested people to follow, one page at a time, with pull-to-refresh and a follow button
 * on each row. getFollowSuggestions asks for a page. A "first" response rebuilds the adapter, and
 * any other response appends to it. The paging fields isLoading, isLastPage, currentPage and
 * TOTAL_PAGES are driven by a scroll listener and put back on failure. Following a user sends a
 * request, and on success the row is removed from the list.
 */
package com.app.weopined.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.weopined.R;
import com.app.weopined.Utils.PaginationScrollListener;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.adapters.FollowPeopleAdapter;
import com.app.weopined.model.General.GeneralResponse;
import com.app.weopined.model.GetMyFollow.GetMyFollowResponse;
import com.app.weopined.model.GetMyFollow.UserFollow;
import com.app.weopined.network.RetrofitClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuggestFollowActivity extends AppCompatActivity {

    /**
     * Null until the first page loads successfully; the "next" paths and follow clicks need it to
     * exist.
     */
    FollowPeopleAdapter followPeopleAdapter;
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.rvCircle)
    RecyclerView rvCircle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    SharedPreferences sf;
    private static final int PAGE_START = 1;
    /**
     * True while a next-page request is in flight, so the scroll listener holds back further
     * requests.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Last page number taken from the meta of the latest successful response.
     */
    private int TOTAL_PAGES;
    /**
     * Page most recently requested; it is stepped back when a next-page request fails.
     */
    private int currentPage = PAGE_START;
    /**
     * Holds the users of the latest first page; followUser searches it for the user just followed.
     */
    private List<UserFollow> userList = new ArrayList<>();
    @BindView(R.id.follow_people_swipe)
    SwipeRefreshLayout followPeopleSwipe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_suggest);
        ButterKnife.bind(this);
        setupToolbar();
        sf = PreferenceManager.getDefaultSharedPreferences(this);

        // A refresh resets the paging fields and loads page 1 as "first", which builds a fresh
        // adapter.
        followPeopleSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = PAGE_START;
                isLastPage = false;
                getFollowSuggestions(PAGE_START, "first");
            }
        });
        getFollowSuggestions(PAGE_START, "first");
    }

    /**
     * page starts at 1. A status of "first" replaces the list and adapter; any other status
     * appends, and "next" also takes off the loading footer.
     */
    private void getFollowSuggestions(int page, String status) {
        RetrofitClient.ApiClient.getApiInterface().getThreadMayFollow(
                "YOUR_CONSUMER_KEY",
                SharedPrefs.getString(sf, "api_token")
                , page).enqueue(new Callback<GetMyFollowResponse>() {
            @Override
            public void onResponse(Call<GetMyFollowResponse> call, final Response<GetMyFollowResponse> response) {
                // A next-page request that returns another code removes the footer, clears
                // isLoading and steps currentPage back, so the same page can be asked for again.
                if (status.equals("next") && response.code() != 200) {
                    followPeopleAdapter.removeLoadingFooter();
                    isLoading = false;
                    currentPage -= 1;
                }
                if (response.code() == 200) {
                    GetMyFollowResponse followResponse = response.body();
                    // The footer is removed before new rows are appended, so it does not stay in
                    // the middle of the list.
                    if (status.equals("next")) {
                        followPeopleAdapter.removeLoadingFooter();
                        isLoading = false;
                    }
                    if (response.body().getStatus().equalsIgnoreCase("success")) {

                        TOTAL_PAGES = response.body().getMeta().getLastPage();
                        if (status.equals("first")) {
                            // The old first-page list is emptied before the field points to the
                            // new one.
                            if(userList!=null){
                                userList.clear();
                            }
                            userList = followResponse.getUsers();
                            setFollowAdapter(followResponse.getUsers());
                        } else {
                            followPeopleAdapter.addAll(followResponse.getUsers());
                            followPeopleAdapter.notifyDataSetChanged();
                        }
                        // Example: lastPage is 4. While currentPage is 1 to 3, a footer is added
                        // after each page. When it reaches 4, 4 < 4 is false, so isLastPage is set
                        // instead.
                        if (currentPage < TOTAL_PAGES) followPeopleAdapter.addLoadingFooter();
                        else isLastPage = true;

                        // Uses linearLayoutManager from setFollowAdapter, so a first page must
                        // have loaded before this runs.
                        rvCircle.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
                            @Override
                            protected void loadMoreItems() {
                                isLoading = true;
                                currentPage += 1;
                                // load the next page after a short delay
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Reads hasMorePages from the response that installed this
                                        // listener, not from the latest one.
                                        if (response.body().getMeta().getHasMorePages()) {
                                            getFollowSuggestions(currentPage, "next");
                                        }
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
                    } else if (response.code() == 400) {
                        Toast.makeText(SuggestFollowActivity.this, "invalid response", Toast.LENGTH_SHORT).show();
                    }
                }
                // The refresh spinner stops after every response, whatever its code.
                if (followPeopleSwipe.isRefreshing()) {
                    followPeopleSwipe.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<GetMyFollowResponse> call, Throwable t) {
                // Same rollback as a non-200 next-page response, so scrolling can ask for the page
                // again.
                if (status.equals("next")) {
                    followPeopleAdapter.removeLoadingFooter();
                    isLoading = false;
                    currentPage -= 1;
                }
                // The spinner also stops when the request fails.
                if (followPeopleSwipe.isRefreshing()) {
                    followPeopleSwipe.setRefreshing(false);
                }
            }
        });
    }

    /**
     * The list parameter shadows the userList field and is handed straight to the new adapter.
     */
    private void setFollowAdapter(List<UserFollow> userList) {
        linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        rvCircle.setLayoutManager(linearLayoutManager);
        rvCircle.setItemAnimator(new DefaultItemAnimator());
        followPeopleAdapter = new FollowPeopleAdapter(getApplicationContext(), userList);
        followPeopleAdapter.setFollowAdapterClickListener(new FollowPeopleAdapter.FollowAdapterClickListener() {
            @Override
            public void onAddClick(int pos) {
                // The row's id is read from the adapter at click time and sent as the user to
                // follow.
                followUser(String.valueOf(followPeopleAdapter.getItem(pos).getId()), pos);
            }
        });
        rvCircle.setAdapter(followPeopleAdapter);
    }

    private void setupToolbar() {

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Follow Suggestions");


        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Sends a follow request for user_id. Only a 200 response with result 1 removes the row of the
     * user that was at position; any other outcome leaves the list as it is.
     */
    private void followUser(String user_id, final int position) {
        Map<String, String> user_follow = new HashMap<>();
        user_follow.put("user_id", user_id);
        // The clicked user is kept as an object, so the response finds its row with indexOf even
        // if rows moved while the request was pending.
        final UserFollow followedUser = followPeopleAdapter.getItem(position);

        RetrofitClient.ApiClient.getApiInterface().manageFollow("YOUR_CONSUMER_KEY",
                SharedPrefs.getString(sf, "api_token"), user_follow).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                if (response.code() == 200) {
                    if (response.body().getResult().longValue() == 1) {
                        Toast.makeText(getApplicationContext(), "User Folllowed", Toast.LENGTH_SHORT).show();
                        // indexOf gives -1 when the user is no longer in the list, for example
                        // after a refresh replaced it; nothing is removed then.
                        int index = userList.indexOf(followedUser);
                        if (index != -1) {
                            userList.remove(index);
                            followPeopleAdapter.notifyItemRemoved(index);
                        }
                    }
                }
            }

            // A failed follow request is ignored and the list stays as it is.
            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {

            }
        });
    }
}
