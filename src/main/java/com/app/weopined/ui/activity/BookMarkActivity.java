/*
 * Shows the bookmarked posts in a paged vertical list with pull-to-refresh. getAllBookmark fetches
 * one page through Retrofit, and its callback copies each returned entry into a Post_. A "first"
 * load starts a new list and adapter, while a "next" load appends to the list the adapter already
 * holds. currentPage, TOTAL_PAGES, isLoading and isLastPage are shared by that callback, the
 * scroll listener that asks for the next page, and the refresh handler that resets to page one.
 */
package com.app.weopined.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.weopined.R;
import com.app.weopined.Utils.PaginationScrollListener;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.model.Bookmark.BookmarkResponse;
import com.app.weopined.model.Bookmark.Post;
import com.app.weopined.model.Bookmark.Post_;
import com.app.weopined.network.RetrofitClient;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookMarkActivity extends AppCompatActivity {


    /**
     * Pages are numbered from 1, and both the initial load and a refresh ask for this page.
     */
    private static final int PAGE_START = 1;
    /**
     * Set from the response meta's last page on each successful response; compared with
     * currentPage to decide whether a loading footer is shown.
     */
    private int TOTAL_PAGES;
    private BookmarksAdapter bookmarksAdapter;
    Toolbar toolbar;
    private RelativeLayout rlList;
    private TextView txtNoBookmark;
    private RecyclerView rvBookmark;
    private SwipeRefreshLayout srlBookmark;
    private int currentPage = PAGE_START;
    /**
     * True from the moment the scroll listener asks for more until that page's response or failure
     * arrives; the listener reads it through isLoading().
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The adapter built for a "first" load keeps this same list object, so posts from later "next"
     * pages are appended straight into the adapter's data.
     */
    private List<Post_> bookmarkListing = new ArrayList<>();
    SharedPreferences sf;
    private Post_ post;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);
        toolbar = findViewById(R.id.toolbar);
        rlList = findViewById(R.id.rlList);
        rvBookmark = findViewById(R.id.rvBookmark);
        srlBookmark = findViewById(R.id.srlBookmark);
        txtNoBookmark = findViewById(R.id.txtNoBookmark);

        sf = PreferenceManager.getDefaultSharedPreferences(this);
        setupToolbar();

        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvBookmark.setLayoutManager(linearLayoutManager);
        rvBookmark.setItemAnimator(new DefaultItemAnimator());
        // bookmarksAdapter is still unset at this point; the adapter that holds data is attached
        // when the first page arrives.
        rvBookmark.setAdapter(bookmarksAdapter);

        srlBookmark.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing restarts paging: the counter and the last-page flag are reset so that
                // further pages can be requested again.
                currentPage = PAGE_START;
                isLastPage = false;
                getAllBookmark(PAGE_START, "first");
            }
        });

        getAllBookmark(PAGE_START, "first");

    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar just installed; the up arrow it shows is handled
        // by onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Bookmarks");

    }

    /**
     * callPage selects the mode: "first" replaces the list and the adapter, and "next" removes the
     * loading footer before appending a page.
     */
    public void getAllBookmark(int pageIndex, final String callPage) {
        // The request carries the token stored under "api_token" in the default shared
        // preferences, and the page asked for.
        Call<BookmarkResponse> getBookmarks = RetrofitClient.ApiClient.getApiInterface()
                .getBookmarks("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), pageIndex);
        getBookmarks.enqueue(new Callback<BookmarkResponse>() {
            @Override
            public void onResponse(Call<BookmarkResponse> call, Response<BookmarkResponse> response) {
                // Only HTTP 200 is processed; any other code skips straight to clearing the
                // refresh indicator.
                if (response.code() == 200) {
                    // The footer row added after the previous page comes off first, so the new
                    // rows land before any new footer.
                    if (callPage.equals("next")) {
                        bookmarksAdapter.removeLoadingFooter();
                        isLoading = false;
                    }
                    Log.d("TAG", "success:/.............. " + new Gson().toJson(response.body()));

                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        TOTAL_PAGES = response.body().getMeta().getLastPage();

                        // The empty-state text depends on the meta total across all pages, not on
                        // how many posts this page returned.
                        if (response.body().getMeta().getTotal() == 0) {
                            txtNoBookmark.setVisibility(View.VISIBLE);
                        } else {
                            txtNoBookmark.setVisibility(View.GONE);
                        }

                        if (callPage.equals("first")) {
                            // A fresh list is made so that a refresh drops earlier pages instead
                            // of adding to them.
                            bookmarkListing = new ArrayList<>();
                        }

                        // Each entry wraps a post; the post's fields go into a flat Post_, but the
                        // user id is taken from the entry itself.
                        for (int i = 0; i < response.body().getPosts().size(); i++) {
                            post = new Post_(response.body().getPosts().get(i).getPost().getId(),
                                    response.body().getPosts().get(i).getPost().getTitle(),
                                    response.body().getPosts().get(i).getPost().getSlug(),
                                    response.body().getPosts().get(i).getPost().getCoverType(),
                                    response.body().getPosts().get(i).getPost().getCoverimage(),
                                    response.body().getPosts().get(i).getPost().getBody(),
                                    response.body().getPosts().get(i).getPost().getPlainbody(),
                                    response.body().getPosts().get(i).getPost().getReadtime(),
                                    response.body().getPosts().get(i).getUserId(),
                                    response.body().getPosts().get(i).getPost().getViews(),
                                    response.body().getPosts().get(i).getPost().getCreatedAt());

                            bookmarkListing.add(post);
                        }

                        // The new adapter and layout manager wrap the fresh list; the pagination
                        // listener below is given this same layout manager.
                        if (callPage.equals("first")) {
                            bookmarksAdapter = new BookmarksAdapter(BookMarkActivity.this, bookmarkListing);
                            rvBookmark.setHasFixedSize(false);

                            linearLayoutManager = new LinearLayoutManager(BookMarkActivity.this, RecyclerView.VERTICAL, false);
                            rvBookmark.setLayoutManager(linearLayoutManager);
                            rvBookmark.setItemAnimator(new DefaultItemAnimator());
                            rvBookmark.setAdapter(bookmarksAdapter);

                        }
                        // Example: with a last page of 3, pages 1 and 2 end with a loading footer;
                        // after page 3 currentPage equals TOTAL_PAGES, so isLastPage becomes true
                        // instead.
                        if (currentPage < TOTAL_PAGES) {
                            bookmarksAdapter.addLoadingFooter();
                        } else {
                            isLastPage = true;
                        }

                        // The listener requests more through loadMoreItems and reads the shared
                        // paging fields through the overrides below.
                        rvBookmark.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
                            @Override
                            protected void loadMoreItems() {
                                // isLoading is set and the counter is advanced before the request,
                                // so the listener sees a load in progress while the page is
                                // pending.
                                isLoading = true;
                                currentPage += 1;
                                // The next-page request is posted 1000 ms later on a Handler bound
                                // to the calling thread.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getAllBookmark(currentPage, "next");
                                    }
                                }, 1000);
                            }

                            @Override
                            public int getTotalPageCount() {
                                Log.d("TAG", "getTotalPageCount: ");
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
                    } else if (response.body().getStatus().equalsIgnoreCase("fail")) {
                        // A "fail" status returns at once, leaving the list and the refresh
                        // indicator unchanged.
                        return;
                    }

                }
                // Also reached for non-200 codes, so the refresh spinner stops whatever HTTP code
                // came back.
                if (srlBookmark.isRefreshing()) {
                    srlBookmark.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<BookmarkResponse> call, Throwable t) {

                // On a network failure the indicator is cleared and a pending next-page load is
                // undone. The rows already shown stay in place.
                if (srlBookmark.isRefreshing()) {
                    srlBookmark.setRefreshing(false);
                }
                if (callPage.equals("next")) {
                    bookmarksAdapter.removeLoadingFooter();
                    isLoading = false;
                    currentPage -= 1;
                    Toast.makeText(BookMarkActivity.this, "Could not load more bookmarks", Toast.LENGTH_SHORT).show();
                }
                Log.d("====>", String.valueOf(t));
            }
        });
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Closes the screen when the toolbar's up arrow is pressed; returning true marks the
        // navigation as handled.
        finish();
        return true;
    }
}
