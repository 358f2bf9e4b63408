/*
 * Shows a paged list of articles for one category and handles the actions on each row.
 * callArticleTypeApi resets paging and loads page 1, both at start and on swipe-to-refresh.
 * getArticles either rebuilds the adapter over the first page or appends a later page, and after
 * each success it installs a scroll listener that requests the next page when the user scrolls to
 * the bottom. currentPage, TOTAL_PAGES, isLastPage and the visibility of loadMoreProgressBar are
 * shared between the response callbacks and that listener, and they guard against overlapping
 * loads. Row callbacks open details, comments, profiles or a share chooser, or call the like and
 * bookmark endpoints and redraw the row.
 */
package com.app.weopined.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.weopined.R;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.adapters.LatestAdapter;
import com.app.weopined.model.ArticleBookmark.ArticleBookmarkResponse;
import com.app.weopined.model.ArticleLike.ArticleLikeResponse;
import com.app.weopined.model.GetLatest.LatestResponse;
import com.app.weopined.model.GetLatest.PostsResult;
import com.app.weopined.network.RetrofitClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleListingActivity extends AppCompatActivity
        implements LatestAdapter.AdapterClickListener {

    /**
     * Category taken from the TYPE extra, 0 when the extra is absent; it picks both the requested
     * post type and the toolbar title.
     */
    int type;
    LinearLayoutManager linearLayoutManager;
    private LatestAdapter latestAdapter;
    private PostsResult postsResult;

    private static final int PAGE_START = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Last page number reported in the server's meta, refreshed on each successful response.
     */
    private int TOTAL_PAGES;
    /**
     * Page most recently requested; the scroll listener raises it before asking for the next page,
     * and onFailure lowers it again.
     */
    private int currentPage = PAGE_START;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    @BindView(R.id.rvArticles)
    RecyclerView rvArticles;
    @BindView(R.id.articles_scrollView)
    NestedScrollView articles_scrollView;
    @BindView(R.id.progress_bar_circular)
    ProgressBar loadMoreProgressBar;
    SharedPreferences sf;
    /**
     * Replaced by the server's list on each first-page load; the click callbacks index it with the
     * adapter position.
     */
    private List<PostsResult> latestPostListing = new ArrayList<>();

    Toolbar layout_toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_listing);
        ButterKnife.bind(this);

        sf = PreferenceManager.getDefaultSharedPreferences(this);
        layout_toolbar = findViewById(R.id.toolbar);
        // Read before setupToolbar, which picks the title from it.
        type = getIntent().getIntExtra("TYPE", 0);

        setupToolbar();
        callArticleTypeApi(type);

        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 of the same category.
                callArticleTypeApi(type);
            }
        });

    }

    private void callArticleTypeApi(int type) {
        // Resetting the page and the last-page flag lets a refresh that follows reaching the end
        // load further pages again.
        currentPage = PAGE_START;
        isLastPage = false;
        // Types 1 and 3 both request trending posts; any value outside 0 to 3 sends no request.
        switch (type) {
            case 0:
                getArticles(PAGE_START, "latest", "first");
                break;
            case 1:
                getArticles(PAGE_START, "trending", "first");
                break;
            case 2:
                getArticles(PAGE_START, "mostliked", "first");
                break;
            case 3:
                getArticles(PAGE_START, "trending", "first");
                break;
        }
    }


    /**
     * nxtPageCall is the page number sent to the server and postType the category; callPage
     * "first" replaces the list, while any other value appends to the current adapter.
     */
    private void getArticles(int nxtPageCall, String postType, String callPage) {
        Call<LatestResponse> call = RetrofitClient.ApiClient.getApiInterface().getLatestPost(postType, "YOUR_API_KEY",
                SharedPrefs.getString(sf, "api_token"), nxtPageCall);

        Log.d("postType", "getArticles: " + call.request().url().toString());

        call.enqueue(new Callback<LatestResponse>() {
            @Override
            public void onResponse(Call<LatestResponse> call, Response<LatestResponse> response) {
                if (response.code() == 200) {

                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        TOTAL_PAGES = response.body().getMeta().getLastPage();

                        // The old list is emptied and the field then points at the new page, and a
                        // fresh adapter is built over it.
                        if (callPage.equals("first")) {
                            if (latestPostListing != null)
                                latestPostListing.clear();
                            latestPostListing = response.body().getPostsResult();
                            setArticlesAdapter();
                        } else {
                            // Removes the footer added after the previous page before the new rows
                            // are appended.
                            isLoading = false;
                            latestAdapter.removeLoadingFooter();

                            //PUT NEW DATA INTO ADAPTER
                            latestAdapter.addAll(response.body().getPostsResult());
                            isLoading = false;
                        }

                        // Hiding the bar again re-arms the scroll listener, which only loads when
                        // the bar is INVISIBLE.
                        if (ArticleListingActivity.this.loadMoreProgressBar.getVisibility() == View.VISIBLE) {
                            ArticleListingActivity.this.loadMoreProgressBar.setVisibility(View.INVISIBLE);
                        }
                        // With currentPage 1 and TOTAL_PAGES 3, a footer is added; once
                        // currentPage reaches 3, isLastPage becomes true and the listener stops
                        // requesting.
                        if (ArticleListingActivity.this.currentPage < ArticleListingActivity.this.TOTAL_PAGES) {
                            ArticleListingActivity.this.latestAdapter.addLoadingFooter();
                        } else {
                            ArticleListingActivity.this.isLastPage = true;
                        }

                        // A new listener replaces the old one after each success; it captures this
                        // response, so its hasMorePages check reads the latest page's meta.
                        ArticleListingActivity.this.articles_scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {


                            @Override
                            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                if (v.getChildAt(v.getChildCount() - 1) != null) {
                                    if (ArticleListingActivity.this.loadMoreProgressBar.getVisibility() == View.INVISIBLE) {
                                        if (!ArticleListingActivity.this.isLastPage) {
                                            // Bottom test: with a 3000-pixel child in a 1200-pixel
                                            // view it fires once scrollY reaches 1800, and only
                                            // while scrolling down.
                                            if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())
                                                    && scrollY > oldScrollY) {
                                                // Showing the bar blocks further triggers until the
                                                // response or failure callback hides it.
                                                ArticleListingActivity.this.loadMoreProgressBar.setVisibility(View.VISIBLE);
                                                ArticleListingActivity.this.isLoading = true;
                                                ArticleListingActivity.this.currentPage += 1;
                                                // The next page is requested only when the response
                                                // this listener captured reports more pages.
                                                if (response.body().getMeta().getHasMorePages()) {
                                                    getArticles(ArticleListingActivity.this.currentPage, postType, "next");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        });

                    }
                    // Returning here skips the refresh-indicator reset below.
                    if (response.body().getStatus().equalsIgnoreCase("fail")) {
                        Toast.makeText(ArticleListingActivity.this, "unsuccessfull", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Stops the pull-to-refresh spinner after a success or a non-200 response.
                if (swipe_refresh.isRefreshing())
                    swipe_refresh.setRefreshing(false);

            }

            @Override
            public void onFailure(Call<LatestResponse> call, Throwable t) {
                if (swipe_refresh.isRefreshing())
                    swipe_refresh.setRefreshing(false);
                // A failed next-page load hides the bar and steps currentPage back, so the next
                // scroll to the bottom retries the same page.
                if (!callPage.equals("first")) {
                    loadMoreProgressBar.setVisibility(View.INVISIBLE);
                    currentPage -= 1;
                    isLoading = false;
                }
                Log.d("====>", String.valueOf(t));

            }
        });
    }

    /**
     * Builds a new adapter over the current list on every first-page load and registers this
     * activity for its row callbacks.
     */
    private void setArticlesAdapter() {
        latestAdapter = new LatestAdapter(this, latestPostListing);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvArticles.setLayoutManager(linearLayoutManager);
        rvArticles.setItemAnimator(new DefaultItemAnimator());
        rvArticles.setAdapter(latestAdapter);
        latestAdapter.setAdapterClickListener(this);

    }

    private void setupToolbar() {
        setSupportActionBar(layout_toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            String title = null;
            switch (type) {
                case 0:
                    title = "Latest Articles";
                    break;
                case 1:
                    title = "Trending Articles";
                    break;
                case 2:
                    title = "MostLiked Articles";
                    break;
                case 3:
                    title = "Other Articles";
                    break;
                default:
                    title = "Articles";
                    break;
            }
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onArticleClicked(int position, int id) {
        Intent intent = new Intent(this, PostDetailsActivity.class);
        // The post id goes out as a string under post_id, while onCommentClick passes it under
        // POST_ID without the string conversion.
        intent.putExtra("post_id", Long.toString(latestPostListing.get(position).getId()));
        startActivity(intent);
    }

    @Override
    public void onArticleLiked(int position, int id) {
        // The server toggles the like; position picks the post, and id is the adapter row redrawn
        // when the response arrives.
        manageLike(Long.toString(latestPostListing.get(position).getId()), position, id);
    }

    @Override
    public void onCommentClick(int position, int id) {
        Intent intent = new Intent(this, AllCommentsActivity.class);
        intent.putExtra("POST_ID", latestPostListing.get(position).getId());
        intent.putExtra("COMMENT_TYPE", "post");
        startActivity(intent);
    }

    @Override
    public void onUserClick(int position, int id) {
        // Compares the post's author with the stored user_id to open either the user's own profile
        // or another user's profile with sender_id.
        if (latestPostListing.get(position).getUserId().equals(SharedPrefs.getLong(sf, "user_id"))) {
            startActivity(new Intent(this, UserProfileActivity.class));
        } else {
            Intent intent = new Intent(this, OtherUserProfileActivity.class);
            intent.putExtra("sender_id", Long.toString(latestPostListing.get(position).getUserId()));
            startActivity(intent);
        }

    }

    @Override
    public void articleShared(int position, int id) {
        // Shares a link built from the post's slug through a system chooser; any exception is
        // caught and ignored.
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Opined");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://www.app.example/opinion/" + latestPostListing.get(position).getSlug());
            startActivity(Intent.createChooser(sendIntent, "choose one"));
        } catch (Exception e) {
        }

    }

    @Override
    public void articleBookmarked(int position, int id) {
        mangeBookmark(String.valueOf(latestPostListing.get(position).getId()), position, id);
    }


    /**
     * Toggles the bookmark on the server. With result 1, a message equal to "bookmark removed" in
     * any letter case marks the post unbookmarked and any other message marks it bookmarked, and
     * then row id is redrawn.
     */
    public void mangeBookmark(String post_id, int position, int id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("post_id", post_id);

        Call<ArticleBookmarkResponse> call = RetrofitClient.ApiClient.getApiInterface().
                manageBookmark("YOUR_API_KEY",
                        SharedPrefs.getString(sf, "api_token"), params);

        call.enqueue(new Callback<ArticleBookmarkResponse>() {
            @Override
            public void onResponse(Call<ArticleBookmarkResponse> call, Response<ArticleBookmarkResponse> response) {
                if (response.code() == 200) {
                    if (response.body().getResult() == 1) {

                        if (response.body().getMessage().equalsIgnoreCase("bookmark removed")) {
                            latestPostListing.get(position).setIsBookmarked((long) 0);
                            latestAdapter.notifyItemChanged(id);
                        } else {
                            latestPostListing.get(position).setIsBookmarked((long) 1);
                            latestAdapter.notifyItemChanged(id);
                        }


                    }
                }
            }

            @Override
            public void onFailure(Call<ArticleBookmarkResponse> call, Throwable t) {
            }
        });
    }


    /**
     * Toggles the like on the server; result 0 marks the post unliked and 1 marks it liked, both
     * take the new count from the response's total, and any other result changes nothing.
     */
    public void manageLike(String post_id, int position, int id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("post_id", post_id);

        Call<ArticleLikeResponse> call = RetrofitClient.ApiClient.getApiInterface().
                manageLike("YOUR_API_KEY",
                        SharedPrefs.getString(sf, "api_token"), params);

        call.enqueue(new Callback<ArticleLikeResponse>() {
            @Override
            public void onResponse(Call<ArticleLikeResponse> call, Response<ArticleLikeResponse> response) {
                if (response.code() == 200) {
                    if (response.body().getResult() == 0) {
                        latestPostListing.get(position).setIsLiked(0);
                        latestPostListing.get(position).setIsLiked(0);
                        latestPostListing.get(position).setLikesCount(response.body().getTotal());
                        latestAdapter.notifyItemChanged(id);
                    }
                    if (response.body().getResult() == 1) {
                        latestPostListing.get(position).setIsLiked(1);
                        latestPostListing.get(position).setLikesCount(response.body().getTotal());
                        latestAdapter.notifyItemChanged(id);
                    }
                }
            }

            @Override
            public void onFailure(Call<ArticleLikeResponse> call, Throwable t) {
            }
        });
    }
}
