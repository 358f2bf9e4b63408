/*
 * Shows one discussion thread's opinions as a paged list, with a header showing the opinion total,
 * the view count and a follow toggle. The thread is picked by the name the host activity gives,
 * and pages are fetched one at a time. Page one replaces the list and builds a new adapter; later
 * pages are appended to that same list when the scroll view reaches its bottom.
 * `threadOpinionArrayList` is the list the adapter holds, so every agree, disagree, like or delete
 * edits it in place and then notifies the adapter. The listing, delete, like and follow calls are
 * kept in fields so `onDestroyView` can cancel them.
 */
package com.app.weopined.ui.fragment.ThreadListing;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.weopined.R;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.adapters.ThreadListingAdapter;
import com.app.weopined.model.General.GeneralResponse;
import com.app.weopined.model.ParticularThreadListing.ParticularThreadListResponse;
import com.app.weopined.model.ParticularThreadListing.ThreadOpinion;
import com.app.weopined.network.RetrofitClient;
import com.app.weopined.ui.activity.AllCommentsActivity;
import com.app.weopined.ui.activity.LikesActivity;
import com.app.weopined.ui.activity.OtherUserProfileActivity;
import com.app.weopined.ui.activity.PostDetailsActivity;
import com.app.weopined.ui.activity.VideoActivity;
import com.app.weopined.ui.activity.ViewAllListingActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be hosted by `ViewAllListingActivity`, because `getAllThread` casts `getActivity()` to it
 * to read the thread name; any other host throws a `ClassCastException` on the first load.
 */
public class InCircleThreadFragment extends Fragment {
    private ThreadListingAdapter threadListingAdapter;
    private LinearLayoutManager linearLayoutManager;
    private AlertDialog dialog;

    private ProgressBar loadMoreProgressBar, progressBarLoading;
    private NestedScrollView sv_threads;
    private SwipeRefreshLayout srlThread;
    private RecyclerView rvThread;
    boolean isFABOpen = false;
    private PopupWindow mPopupWindow;
    private TextView txtNoThread, txtOpnion, txtViews, imgFollow;
    private ImageView imgShare;

    SharedPreferences sf;
    Long userId;

    private ThreadOpinion threadOpinion;

    /**
     * Pages are numbered from 1. The scroll listener moves `currentPage` forward before it asks
     * for a page, and `showLoadError` moves it back when that "next" request fails.
     */
    private static final int PAGE_START = 1;
    private int currentPage = PAGE_START;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Set from the meta's last page on each successful response. `getAllThread` compares it with
     * `currentPage` to decide whether `isLastPage` should stop further scroll loads.
     */
    private int TOTAL_PAGES;

    /**
     * `setUpThreadsAdapter` gives this list to the adapter by reference. `addAll` followed by a
     * range notify is therefore enough to show a new page, and reassigning the field on a "first"
     * load is always followed by building a new adapter.
     */
    private List<ThreadOpinion> threadOpinionArrayList = new ArrayList<>();
    public static boolean isNeedToRefresh;
    /**
     * Taken from the thread in each successful listing response and sent by `followThread`. The
     * follow button only gets its listener inside that response, so the id is set before it can be
     * used.
     */
    private long thread_id;
    int shareVia;
    /**
     * The listing, delete, like and follow calls are kept here only so `onDestroyView` can cancel
     * them.
     */
    private Call<ParticularThreadListResponse> particularThreadListResponseCall;
    private Call<JsonObject> deleteOpinionResponseCall;
    private Call<GeneralResponse> manageLikeResponseCall;
    private Call<GeneralResponse> followResponseCall;

    public InCircleThreadFragment() {

    }

    /**
     * Returns a fragment with no arguments set; the title parameter is not stored anywhere.
     */
    public static InCircleThreadFragment newInstance(String title) {
        InCircleThreadFragment fragmentThreadList = new InCircleThreadFragment();
        return fragmentThreadList;
    }


    /**
     * Puts the flag in the argument bundle under "SVPC_ENABLED", so the system restores it with
     * the arguments when it recreates the fragment.
     */
    public static InCircleThreadFragment newInstance(boolean svpcEnabled) {
        Bundle args = new Bundle();
        args.putBoolean("SVPC_ENABLED", svpcEnabled);

        InCircleThreadFragment fragment = new InCircleThreadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Finds the views, sets up the recycler, reads the user id and starts the first page load. The
     * adapter assigned here is still null; the real one is created by `setUpThreadsAdapter` once
     * page one arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_thread_list, container, false);
        loadMoreProgressBar = view.findViewById(R.id.progress_bar_circular);
        progressBarLoading = view.findViewById(R.id.loadingBar);

        sv_threads = view.findViewById(R.id.sv_threads);
        srlThread = view.findViewById(R.id.srlThread);
        rvThread = view.findViewById(R.id.rvThread);
        txtNoThread = view.findViewById(R.id.txtNoThread);
        txtViews = view.findViewById(R.id.txtViews);
        imgFollow = view.findViewById(R.id.imgFollow);
        imgShare = view.findViewById(R.id.imgShare);
        txtOpnion = view.findViewById(R.id.txtOpnion);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvThread.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvThread.setLayoutManager(linearLayoutManager);
        rvThread.setItemAnimator(new DefaultItemAnimator());
        rvThread.setAdapter(threadListingAdapter);

        // This must come before `getAllThread`. The request reads the api token from `sf`, and the
        // adapter built after the response needs `userId`.
        sf = PreferenceManager.getDefaultSharedPreferences(getContext());
        userId = SharedPrefs.getLong(sf, "user_id");
        getAllThread(PAGE_START, "first");


        srlThread.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorAccent));
        // A pull resets paging to page one and clears `isLastPage`, so scroll loading works again.
        // The spinner is stopped at once rather than when the response comes back.
        srlThread.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = PAGE_START;
                isLastPage = false;
                getAllThread(PAGE_START, "first");
                srlThread.setRefreshing(false);
            }
        });
        return view;
    }

    /**
     * Loads one page for the thread named by the host activity. With `pageFlag` "first" the page
     * replaces the list and the adapter is rebuilt; with "next" it is appended. Any non-200 code,
     * a null thread or a network failure goes to `showLoadError` with the same flag, so a failed
     * "next" can be rolled back.
     */
    public void getAllThread(int page, String pageFlag) {
        Log.d("qwerty", "ThreadName" + ((ViewAllListingActivity) getActivity()).getThreadName());
        ViewAllListingActivity viewAllListingActivity = (ViewAllListingActivity) getActivity();
        particularThreadListResponseCall = RetrofitClient.ApiClient.getApiInterface().onlyCircleThreadAll("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), viewAllListingActivity.getThreadName(), page);
        particularThreadListResponseCall.enqueue(new Callback<ParticularThreadListResponse>() {
            @Override
            public void onResponse(Call<ParticularThreadListResponse> call, final Response<ParticularThreadListResponse> response) {
                // The header, the listeners and the list are only touched when the code is 200 and
                // the body carries a thread.
                if (response.code() == 200) {
                    if (response.body().getThread() != null) {
                        // The opinion count shown is the meta's total across all pages, not the
                        // number of rows loaded so far.
                        txtOpnion.setText("" + response.body().getMeta().getTotal());
                        txtViews.setText("" + response.body().getThread().getViews());
                        thread_id = response.body().getThread().getId();
                        // An `isFollowed` of 0 shows "follow" on green. Any other value shows
                        // "Unfollow" on red, which are the same two styles `followThread` applies
                        // after a toggle.
                        if (response.body().getThread().getIsFollowed() == 0) {
                            imgFollow.setTextColor(getResources().getColor(R.color.white));
                            imgFollow.setText("follow");
                            imgFollow.setBackground(getResources().getDrawable(R.drawable.bg_green_border));
                        } else {
                            imgFollow.setTextColor(getResources().getColor(R.color.white));
                            imgFollow.setText("Unfollow");
                            imgFollow.setBackground(getResources().getDrawable(R.drawable.bg_red_border));
                        }

                        // This listener is set again on every successful response and captures
                        // that response, so the shared link always uses the name from the latest
                        // load.
                        imgShare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                    sharingIntent.setType("text/plain");
                                    String shareSub = "Opined";
                                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                                    String shareBody = "https://opinions.example/thread/" + response.body().getThread().getName()+"\n\n";
                                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                                    getActivity().startActivity(Intent.createChooser(sharingIntent, "choose one"));
                                } catch (Exception e) {

                                }
                            }
                        });


                        // The listener is attached only after a response, which guarantees
                        // `thread_id` already holds that response's thread id when `followThread`
                        // runs.
                        imgFollow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                followThread();
                            }
                        });
                        // The status is compared without regard to case. A "fail" status leaves
                        // the list as it is, but the header above has already been updated from
                        // the same body.
                        if (response.body().getStatus().equalsIgnoreCase("success")) {

                            TOTAL_PAGES = response.body().getMeta().getLastPage();

                            ParticularThreadListResponse particularThreadListResponse = response.body();
                            // Clearing `isLoading` and setting the footer spinner back to
                            // INVISIBLE re-opens the scroll trigger, which only fires while the
                            // spinner is INVISIBLE.
                            if (pageFlag.equals("next")) {
                                isLoading = false;
                                if (loadMoreProgressBar.getVisibility() == View.VISIBLE)
                                    loadMoreProgressBar.setVisibility(View.INVISIBLE);
                            }
                            // Either way the full-screen loading bar is hidden. The empty-state
                            // text shows only when the server's total is 0.
                            if (response.body().getMeta().getTotal() == 0) {
                                txtNoThread.setVisibility(View.VISIBLE);
                                progressBarLoading.setVisibility(View.GONE);
                            } else {
                                txtNoThread.setVisibility(View.GONE);
                                progressBarLoading.setVisibility(View.GONE);
                            }
                            // A "first" load swaps in the response's own list and builds a new
                            // adapter. For "next", the insert position is read before `addAll`, so
                            // with 10 rows loaded and 10 more received the notify covers positions
                            // 10 to 19.
                            if (pageFlag.equals("first")) {
                                threadOpinionArrayList = particularThreadListResponse.getThreadOpinions();
                                setUpThreadsAdapter();
                            } else {
                                int insertPosition = threadListingAdapter.getItemCount();
                                threadOpinionArrayList.addAll(response.body().getThreadOpinions());
                                threadListingAdapter.notifyItemRangeInserted(insertPosition, particularThreadListResponse.getThreadOpinions().size());
                            }
                            // With `currentPage` at 2 and `TOTAL_PAGES` at 2, `isLastPage` becomes
                            // true and the scroll listener stops asking for pages until a refresh
                            // resets it.
                            if (currentPage < TOTAL_PAGES) {
                                Log.d("asdasd", "onResponse: asdads");

                            } else {
                                isLastPage = true;
                            }
                            // Replaced on each successful load. It captures this response, so the
                            // `hasMorePages` check below reads the meta of the most recent page.
                            sv_threads.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                                @Override
                                public void onScrollChange(NestedScrollView v, int x, int y, int oldX, int oldY) {
                                    // The scroll view's last child holds the content, and its
                                    // measured height decides where the bottom is.
                                    if (v.getChildAt(v.getChildCount() - 1) != null) {
                                        if (loadMoreProgressBar.getVisibility() == View.INVISIBLE)
                                            if (!isLastPage) {

                                                // Fires only when scrolling down at the bottom. For
                                                // example, with a content height of 3000 and a
                                                // viewport of 1200, any downward move with y of 1800
                                                // or more triggers a load.
                                                if (y >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) && y > oldY) {

                                                    // Showing the footer spinner blocks any further
                                                    // trigger until the response or error handling sets
                                                    // it back to INVISIBLE.
                                                    loadMoreProgressBar.setVisibility(View.VISIBLE);
                                                    isLoading = true;
                                                    currentPage = currentPage + 1;
                                                    // The next page is requested only when the latest
                                                    // page's meta says more pages exist.
                                                    if (particularThreadListResponse.getMeta().getHasMorePages()) {
                                                        getAllThread(currentPage, "next");
                                                    }
                                                }
                                            }
                                    }
                                }
                            });
                        } else if (response.body().getStatus().equalsIgnoreCase("fail")) {

                        }
                    } else {
                        showLoadError(response.message(), pageFlag);
                    }
                } else {
                    // An unauthorized token (401) and every other status show the same error.
                    showLoadError(response.message(), pageFlag);
                }
            }

            @Override
            public void onFailure(Call<ParticularThreadListResponse> call, Throwable t) {
                // A call cancelled in `onDestroyView` also ends here. Skipping it avoids building
                // a Snackbar when `getView()` may already be null.
                if (!call.isCanceled()) {
                    showLoadError(t.getMessage(), pageFlag);
                }
            }
        });

    }

    /**
     * Hides the loading bar and shows an error that stays until dismissed. For a failed "next" it
     * steps `currentPage` back and reopens the footer, so the next scroll asks for the same page
     * again: page 3 fails, the counter returns to 2, and the next scroll requests 3.
     */
    private void showLoadError(String message, String pageFlag) {
        progressBarLoading.setVisibility(View.GONE);
        if (pageFlag.equals("next")) {
            currentPage = currentPage - 1;
            isLoading = false;
            loadMoreProgressBar.setVisibility(View.INVISIBLE);
        }
        Snackbar.make(getView(), "Failed to Load " + message, Snackbar.LENGTH_INDEFINITE)
                .setAction("Refresh", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // "Refresh" restarts from page one just as a pull does, replacing the list
                        // rather than retrying only the failed page.
                        currentPage = PAGE_START;
                        isLastPage = false;
                        getAllThread(PAGE_START, "first");
                    }
                }).show();
    }

    /**
     * Builds a new adapter over the shared list on each "first" load and wires its callbacks. Each
     * callback uses `pos` to index `threadOpinionArrayList`, so `pos` must match the list order.
     */
    private void setUpThreadsAdapter() {
        threadListingAdapter = new ThreadListingAdapter(getContext(), threadOpinionArrayList, userId);
        rvThread.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvThread.setLayoutManager(linearLayoutManager);
        rvThread.setItemAnimator(new DefaultItemAnimator());
        rvThread.setAdapter(threadListingAdapter);
        threadListingAdapter.setThreadListAdapterClickListener(new ThreadListingAdapter.ThreadListAdapterClickListener() {
            @Override
            public void onUserClick(int pos, View v) {
                Intent intent = new Intent(getActivity(), OtherUserProfileActivity.class);
                // The profile screen receives the author's id as a string extra, not as a long.
                intent.putExtra("sender_id", Long.toString(threadOpinionArrayList.get(pos).getUser().getId()));
                startActivity(intent);
            }

            @Override
            public void onLikeClick(int pos, View v, int adapterPosition) {
                // `pos` selects the list item to edit, while `adapterPosition` is the row that is
                // redrawn once the server answers.
                manageAgree(pos, adapterPosition);
            }

            @Override
            public void onDislikeClick(int pos, View v, int adapterPosition) {
                manageDisagree(pos, adapterPosition);
            }

            @Override
            public void onCommentClick(int pos, View v) {
                Intent intent = new Intent(getActivity(), AllCommentsActivity.class);
                intent.putExtra("COMMENT_TYPE", threadOpinionArrayList.get(pos).getType());
                // Comments on a "post" are keyed by the item's post id; any other type is keyed by
                // the opinion's own id.
                if (threadOpinionArrayList.get(pos).getType().equals("post")) {
                    intent.putExtra("POST_ID", threadOpinionArrayList.get(pos).getPostId());
                } else {
                    intent.putExtra("POST_ID", threadOpinionArrayList.get(pos).getId());
                }
                startActivity(intent);
            }

            @Override
            public void onArticleClick(int pos, View v) {
                // A post id of 0 means the opinion has no linked article, so the tap does nothing.
                if (threadOpinionArrayList.get(pos).getPostId() != 0) {
                    Intent intent = new Intent(getActivity(), PostDetailsActivity.class);
                    intent.putExtra("post_id", Long.toString(threadOpinionArrayList.get(pos).getPostId()));
                    startActivity(intent);
                }
            }

            @Override
            public void onPlayClick(int pos, View v, int adapterPosition) {
                Intent intent = new Intent(getActivity(), VideoActivity.class);
                // The first cover entry is passed as the video URL. With a null or empty cover
                // list the video screen still opens, but without that extra.
                if (threadOpinionArrayList.get(pos).getCover() != null && !threadOpinionArrayList.get(pos).getCover().isEmpty()) {
                    intent.putExtra("videoUrl", threadOpinionArrayList.get(pos).getCover().get(0));
                }
                startActivity(intent);
            }

            @Override
            public void onShareClick(int pos, View v) {
                openShareDialog(pos);
            }

            @Override
            public void onViewLikeClick(int pos, View v) {
                // The `isOpinion` flag sends the likes screen to the opinion's likes, using the
                // opinion id rather than a post id.
                Intent intent = new Intent(getActivity(), LikesActivity.class);
                intent.putExtra("post_id", Long.toString(threadOpinionArrayList.get(pos).getId()));
                intent.putExtra("isOpinion", true);
                startActivity(intent);
            }

            @Override
            public void onViewInviteClick(int position, View sharedView, Uri screenshotUri) {
                // Sends the screenshot the adapter supplies as an image stream, with text linking
                // to the opinion built from the author's username and the opinion's uuid.
                String opinionurl;
                opinionurl = "https://opinions.example/@" + threadOpinionArrayList.get(position).getUser().getUsername() + "/opinion/" + threadOpinionArrayList.get(position).getUuid();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                intent.putExtra(Intent.EXTRA_TEXT, "I think you might be interested in this Opinion " + opinionurl);
                getContext().startActivity(Intent.createChooser(intent, "Share with"));
            }

            // Delete taps are received here but have no effect.
            @Override
            public void onDeleteClick(int pos, View v, int adapterPosition) {
            }
        });
    }

    /**
     * Asks the server to delete the opinion at `position`, removing the row locally only when the
     * reply's status is "success". With any 200 reply that has a body, the server's "message" is
     * toasted whether or not the delete worked; other codes and network failures show a fixed
     * text.
     */
    private void deleteOpinion(final int position) {
        deleteOpinionResponseCall = RetrofitClient.ApiClient.getApiInterface().threadOpnionDelete("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), threadOpinionArrayList.get(position).getId());
        deleteOpinionResponseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, final Response<JsonObject> response) {

                JsonObject responseMsg = response.body();
                if (response.code() == 200 && responseMsg != null) {
                    if (responseMsg.get("status").getAsString().equals("success")) {

                        // We've to delete the record from the actual List at first.
                        threadOpinionArrayList.remove(position);

                        threadListingAdapter.notifyItemRemoved(position);
                    }
                    Toast.makeText(getContext(), responseMsg.get("message").getAsString(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getContext(), "Unable to delete opinion.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(getContext(), "Unable to delete opinion.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shares the opinion as plain text: the body with its HTML stripped, then the opinion link
     * built from username and uuid, then an invite line.
     */
    private void openShareDialog(int pos) {

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareSub = "Opined";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        String opinionurl;
        opinionurl = "https://opinions.example/@" + threadOpinionArrayList.get(pos).getUser().getUsername() + "/opinion/" + threadOpinionArrayList.get(pos).getUuid()+"\n\n";
        String shareBody = html2text(threadOpinionArrayList.get(pos).getBody()) + "\n\n\n" + opinionurl + "Install Opined and Start Discussing Your Opinions: http://bit.ly/example-app";
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "choose one"));
    }

    /**
     * Uses Jsoup's `text()`, which drops tags and collapses whitespace, so "<p>Hi
     * <b>there</b></p>" becomes "Hi there". The input is parsed twice, once for the log and once
     * for the return value.
     */
    public static String html2text(String html) {
        Log.d("qwerty", "html2text:" + Jsoup.parse(html).text());
        return Jsoup.parse(html).text();
    }


    /**
     * Toggles the follow state on the server for `thread_id`. A result of 1 means the thread is
     * now followed and 0 means it is now unfollowed; the button is restyled to match the styles
     * `getAllThread` uses.
     */
    public void followThread() {
        followResponseCall = RetrofitClient.ApiClient.getApiInterface().followThread("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), thread_id);
        followResponseCall.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus().equals("success")) {
                        if (response.body().getResult() == 1) {
                            imgFollow.setTextColor(getResources().getColor(R.color.white));
                            imgFollow.setText("Unfollow");
                            imgFollow.setBackground(getResources().getDrawable(R.drawable.bg_red_border));
                            Snackbar.make(rvThread, "Thread followed", Snackbar.LENGTH_SHORT).show();
                        } else if (response.body().getResult() == 0) {
                            imgFollow.setTextColor(getResources().getColor(R.color.white));
                            imgFollow.setText("follow");
                            imgFollow.setBackground(getResources().getDrawable(R.drawable.bg_green_border));
                            Snackbar.make(rvThread, "Thread unfollowed", Snackbar.LENGTH_SHORT).show();
                        }

                    }
                    // An "error" status and a 401 show the same message. Other non-200 codes end
                    // with no feedback.
                    if (response.body().getStatus().equals("error")) {
                        Snackbar.make(rvThread, "Couldn't follow thread this time", Snackbar.LENGTH_SHORT).show();
                        return;
                    }
                } else if (response.code() == 401) {
                    Snackbar.make(rvThread, "Couldn't follow thread this time", Snackbar.LENGTH_SHORT).show();
                    return;
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                Snackbar.make(rvThread, "Couldn't follow thread this time", Snackbar.LENGTH_SHORT).show();
                return;

            }
        });
    }

    /**
     * Toggles a like on the opinion at `position`. The server's result sets the state: 0 clears it
     * and takes one from the count, 1 sets it and adds one, and any other result changes nothing.
     */
    private void manageLike(final int position) {

        manageLikeResponseCall = RetrofitClient.ApiClient.getApiInterface().threadOpnionLike("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), threadOpinionArrayList.get(position).getId());
        manageLikeResponseCall.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {

                if (response.code() == 200) {
                    if (response.body().getResult() == 0) {
                        Toast.makeText(getContext(), "like removed", Toast.LENGTH_SHORT).show();
                        threadOpinionArrayList.get(position).setIsLiked(0);
                        threadOpinionArrayList.get(position).setLikes(threadOpinionArrayList.get(position).getLikes() - 1);
                        threadListingAdapter.notifyItemChanged(position);
                    }
                    if (response.body().getResult() == 1) {
                        Toast.makeText(getContext(), "liked opinion", Toast.LENGTH_SHORT).show();
                        threadOpinionArrayList.get(position).setIsLiked(1);
                        threadOpinionArrayList.get(position).setLikes(threadOpinionArrayList.get(position).getLikes() + 1);
                        threadListingAdapter.notifyItemChanged(position);
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {

            }
        });

    }

    /**
     * Sends an agree (1) for the opinion and applies whatever state the server returns. Starting
     * from 5 agrees and 3 disagrees with the user's disagree set, a reply of "1" gives 6 and 2
     * with only agreed set. A reply of "0" moves the count the other way. Any other reply removes
     * whichever vote was set.
     */
    public void manageAgree(final int position, final int adapterPosition) {
        RetrofitClient.ApiClient.getApiInterface().threadAgreeDisagree("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), threadOpinionArrayList.get(position).getId(), 1).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                Log.d(getClass().getSimpleName(), "onRequest: " + response.body());
                if (response.code() == 200) {
                    if (response.body().getAgree_Disagree().equals("1")) {
                        threadOpinionArrayList.get(position).setAgree(threadOpinionArrayList.get(position).getAgree() + 1);
                        if (threadOpinionArrayList.get(position).isDisagreed()) {
                            threadOpinionArrayList.get(position).setDisagree(threadOpinionArrayList.get(position).getDisagree() - 1);
                        }
                        threadOpinionArrayList.get(position).setDisagreed(false);
                        threadOpinionArrayList.get(position).setAgreed(true);
                        threadListingAdapter.notifyItemChanged(adapterPosition);
                    } else if (response.body().getAgree_Disagree().equals("0")) {
                        threadOpinionArrayList.get(position).setDisagree(threadOpinionArrayList.get(position).getDisagree() + 1);
                        if (threadOpinionArrayList.get(position).isAgreed()) {
                            threadOpinionArrayList.get(position).setAgree(threadOpinionArrayList.get(position).getAgree() - 1);
                        }
                        threadOpinionArrayList.get(position).setDisagreed(true);
                        threadOpinionArrayList.get(position).setAgreed(false);
                        threadListingAdapter.notifyItemChanged(adapterPosition);
                    } else {
                        // Taking back only the flagged side keeps the counts in step with the
                        // flags when the vote is cleared.
                        if (threadOpinionArrayList.get(position).isAgreed()) {
                            threadOpinionArrayList.get(position).setAgree(threadOpinionArrayList.get(position).getAgree() - 1);
                        }
                        if (threadOpinionArrayList.get(position).isDisagreed()) {
                            threadOpinionArrayList.get(position).setDisagree(threadOpinionArrayList.get(position).getDisagree() - 1);
                        }
                        threadOpinionArrayList.get(position).setDisagreed(false);
                        threadOpinionArrayList.get(position).setAgreed(false);
                        threadListingAdapter.notifyItemChanged(adapterPosition);
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {

            }
        });

    }

    /**
     * Sends a disagree (0) and handles the reply exactly as `manageAgree` does. The outcome comes
     * from the server's answer, not from which button was tapped.
     */
    public void manageDisagree(final int position, final int adapterPosition) {
        Log.d(getClass().getSimpleName(), "manageDisagree");
        RetrofitClient.ApiClient.getApiInterface().threadAgreeDisagree("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), threadOpinionArrayList.get(position).getId(), 0).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                Log.d(getClass().getSimpleName(), "onResponse: " + response.toString());
                if (response.code() == 200) {
                    if (response.body().getAgree_Disagree().equals("1")) {
                        threadOpinionArrayList.get(position).setAgree(threadOpinionArrayList.get(position).getAgree() + 1);
                        if (threadOpinionArrayList.get(position).isDisagreed()) {
                            threadOpinionArrayList.get(position).setDisagree(threadOpinionArrayList.get(position).getDisagree() - 1);
                        }
                        threadOpinionArrayList.get(position).setDisagreed(false);
                        threadOpinionArrayList.get(position).setAgreed(true);
                        threadListingAdapter.notifyItemChanged(adapterPosition);
                    } else if (response.body().getAgree_Disagree().equals("0")) {
                        threadOpinionArrayList.get(position).setDisagree(threadOpinionArrayList.get(position).getDisagree() + 1);
                        if (threadOpinionArrayList.get(position).isAgreed()) {
                            threadOpinionArrayList.get(position).setAgree(threadOpinionArrayList.get(position).getAgree() - 1);
                        }
                        threadOpinionArrayList.get(position).setDisagreed(true);
                        threadOpinionArrayList.get(position).setAgreed(false);
                        threadListingAdapter.notifyItemChanged(adapterPosition);
                    } else {
                        // The same clearing as in `manageAgree`: only the side whose flag is set
                        // loses one from its count.
                        if (threadOpinionArrayList.get(position).isAgreed()) {
                            threadOpinionArrayList.get(position).setAgree(threadOpinionArrayList.get(position).getAgree() - 1);
                        }
                        if (threadOpinionArrayList.get(position).isDisagreed()) {
                            threadOpinionArrayList.get(position).setDisagree(threadOpinionArrayList.get(position).getDisagree() - 1);
                        }
                        threadOpinionArrayList.get(position).setDisagreed(false);
                        threadOpinionArrayList.get(position).setAgreed(false);
                        threadListingAdapter.notifyItemChanged(adapterPosition);
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {

            }
        });

    }


    /**
     * Cancels the stored calls so their callbacks do not touch the destroyed views. A cancelled
     * listing call reaches `onFailure`, which stays silent because `isCanceled` is true.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (particularThreadListResponseCall != null) {
            particularThreadListResponseCall.cancel();
        }
        if (deleteOpinionResponseCall != null) {
            deleteOpinionResponseCall.cancel();
        }
        if (manageLikeResponseCall != null) {
            manageLikeResponseCall.cancel();
        }
        if (followResponseCall != null) {
            followResponseCall.cancel();
        }
    }

}
