/*
 * Shows a paginated list of another user's opinions, fetched page by page from the API into a
 * RecyclerView with pull-to-refresh. getUserOpinions does all the loading. A "first" call clears
 * opinioList and builds a fresh adapter through setOpinionsRecycler. A "next" call, started by the
 * scroll listener after a one-second delay, appends to both the list and the adapter. Adapter
 * click callbacks look items up in opinioList to open comments, likes, video, post or profile
 * screens or to share, while manageAgree and manageDisagree post a vote and then adjust counts and
 * flags in place from the server's reply.
 */
package com.app.weopined.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.weopined.R;
import com.app.weopined.Utils.PaginationScrollListener;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.adapters.ThreadListingAdapter;
import com.app.weopined.model.General.GeneralResponse;
import com.app.weopined.model.ParticularThreadListing.ThreadOpinion;
import com.app.weopined.model.my_opinions.MyOpinionsResponse;
import com.app.weopined.network.RetrofitClient;
import com.app.weopined.ui.activity.AllCommentsActivity;
import com.app.weopined.ui.activity.LikesActivity;
import com.app.weopined.ui.activity.OtherUserProfileActivity;
import com.app.weopined.ui.activity.PostDetailsActivity;
import com.app.weopined.ui.activity.VideoActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Needs userId, set either by the one-argument constructor or restored from saved state in
 * onCreate.
 */
public class OtherProfileOpinionFragment extends Fragment {

    @BindView(R.id.rv_myopinions)
    RecyclerView rv_myopinions;
    @BindView(R.id.tv_no_opinions)
    TextView tv_no_opinions;
    @BindView(R.id.user_opinion_swipe)
    SwipeRefreshLayout userSwipe;

    /**
     * Created anew on each first-page load, so it is null until the first successful response
     * arrives.
     */
    ThreadListingAdapter myOpinionsAdapter;
    private LinearLayoutManager layoutManager;
    private AlertDialog dialog;
    private PopupWindow mPopupWindow;
    private static final int PAGE_START = 1;
    /**
     * 1-based page now loaded; bumped before each next-page request and reset to PAGE_START on
     * refresh.
     */
    private int currentPage = PAGE_START;
    /**
     * Set while a next page is pending, which holds the scroll listener back from requesting
     * another.
     */
    private boolean isLoading = false;
    /**
     * Set once currentPage reaches TOTAL_PAGES, which ends paging.
     */
    private boolean isLastPage = false;
    /**
     * Last page number from the response meta, updated on each successful page.
     */
    private int TOTAL_PAGES;
    /**
     * Every opinion loaded so far, in display order; click and vote handlers look items up here by
     * position.
     */
    private List<ThreadOpinion> opinioList = new ArrayList<>();
    /**
     * Main-looper handler that delays next-page requests; its queue is cleared on refresh and in
     * onDestroyView.
     */
    private final Handler mPagingHandler = new Handler(Looper.getMainLooper());
    Unbinder unbinder;
    int shareVia;

    SharedPreferences sharedPreferences;
    String userId;

    /**
     * Takes the profile owner's id as a string; it must parse as a long, since setOpinionsRecycler
     * passes Long.parseLong(userId) to the adapter.
     */
    public OtherProfileOpinionFragment(String userID) {
        userId = userID;
    }

    /**
     * Used when the system recreates the fragment; userId then comes only from saved state in
     * onCreate.
     */
    public OtherProfileOpinionFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only restores when no id came from the constructor, so a new instance keeps the one
        // passed in.
        if (userId == null && savedInstanceState != null) {
            userId = savedInstanceState.getString("userId");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key onCreate reads, so the id survives recreation through the
        // no-argument constructor.
        outState.putString("userId", userId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile_opinion, container, false);
        // The returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be read before the first request, because getUserOpinions takes the api_token from
        // these preferences.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // Loads page 1 as a "first" call, which resets opinioList and creates the adapter.
        getUserOpinions(userId, PAGE_START, "first");

        userSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Drops any delayed next-page request, so a request for an older page cannot
                // append after the reload.
                mPagingHandler.removeCallbacksAndMessages(null);
                currentPage = PAGE_START;
                isLastPage = false;
                isLoading = false;
                getUserOpinions(userId, PAGE_START, "first");
            }
        });

    }

    /**
     * Most recent opinions call; each new request overwrites it, and onDestroyView cancels it.
     */
    private Call<MyOpinionsResponse> mUserOpinionsCall;

    /**
     * callPage is "first" or "next": "first" replaces the list and adapter, "next" appends and
     * removes the loading footer.
     */
    private void getUserOpinions(String userId, int page, String callPage) {
        // Authenticates with the stored api_token and asks for the given page of this user's
        // opinions.
        mUserOpinionsCall = RetrofitClient.ApiClient.getApiInterface().getOtherUserOpinions(userId, "YOUR_API_KEY", SharedPrefs.getString(sharedPreferences, "api_token"), page);
        mUserOpinionsCall.enqueue(new Callback<MyOpinionsResponse>() {
            @Override
            public void onResponse(Call<MyOpinionsResponse> call, Response<MyOpinionsResponse> response) {
                // A non-successful HTTP response skips all handling below, including clearing the
                // refresh indicator.
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getResult() == 1) {
                        // Visibility follows only this page's size, whether it is the first page
                        // or a later one.
                        if (response.body().getOpinions().size() > 0) {
                            tv_no_opinions.setVisibility(View.GONE);
                        } else {
                            tv_no_opinions.setVisibility(View.VISIBLE);

                        }
                        if (callPage.equals("first")) {
                            opinioList.clear();
                        }
                        opinioList.addAll(response.body().getOpinions());
                        if (callPage.equals("next")) {
                            // Removes the footer added after the previous page and clears
                            // isLoading so the listener may request the next page.
                            myOpinionsAdapter.removeLoadingFooter();
                            isLoading = false;
                        }
                        // Only a "success" status updates paging and the adapter; "fail" returns
                        // before the refresh indicator is cleared.
                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                            TOTAL_PAGES = response.body().getMeta().getLastPage();

                            if (callPage.equals("first")) {
                                // First page: builds a new layout manager and adapter from this
                                // page's opinions.
                                setOpinionsRecycler(response.body().getOpinions());

                            } else {
                                myOpinionsAdapter.addAll(response.body().getOpinions());
                                myOpinionsAdapter.notifyDataSetChanged();
                            }
                            // Example: with TOTAL_PAGES 3, pages 1 and 2 get a loading footer; on
                            // page 3 currentPage equals TOTAL_PAGES, so isLastPage is set and no
                            // footer is added.
                            if (currentPage < TOTAL_PAGES)
                                myOpinionsAdapter.addLoadingFooter();
                            else isLastPage = true;


                            // Attached after each successful page; the overrides below return the
                            // shared fields, so the listener reads the latest paging state.
                            rv_myopinions.addOnScrollListener(new PaginationScrollListener(layoutManager) {
                                @Override
                                protected void loadMoreItems() {
                                    // Marks loading and advances the page before the delay, so
                                    // currentPage already names the page being fetched.
                                    isLoading = true;
                                    currentPage++;
                                    mPagingHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Uses hasMorePages from the response that attached
                                            // this listener, then requests currentPage as a "next"
                                            // load.
                                            if (response.body().getMeta().getHasMorePages())
                                                getUserOpinions(userId, currentPage, "next");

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
                        } else if (response.body().getStatus().equalsIgnoreCase("fail")) {
                            return;
                        }
                    } else {
                        // Shown when the body is null or its result is not 1.
                        Toast.makeText(getActivity().getApplicationContext(), "invalid response", Toast.LENGTH_SHORT).show();
                    }
                    // Stops the pull-to-refresh spinner once the response has been handled.
                    if (userSwipe.isRefreshing()) {
                        userSwipe.setRefreshing(false);
                    }

                }
            }

            @Override
            public void onFailure(Call<MyOpinionsResponse> call, Throwable t) {
                // Checks for a live view because unbind in onDestroyView nulls userSwipe.
                if (getActivity() != null && userSwipe != null) {
                    if (userSwipe.isRefreshing()) {
                        userSwipe.setRefreshing(false);
                    }
                }
            }
        });


    }

    private void setOpinionsRecycler(List<ThreadOpinion> opinionList) {
        // The layout manager is set on the field here, before the scroll listener built in the
        // same response captures it.
        layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        rv_myopinions.setLayoutManager(layoutManager);
        // The viewed user's id goes to the adapter as a long; a non-numeric userId throws
        // NumberFormatException here.
        myOpinionsAdapter = new ThreadListingAdapter(getActivity().getApplicationContext(), opinionList, Long.parseLong(userId));
        rv_myopinions.setAdapter(myOpinionsAdapter);

        myOpinionsAdapter.setThreadListAdapterClickListener(new ThreadListingAdapter.ThreadListAdapterClickListener() {
            @Override
            public void onCommentClick(int pos, View v) {
                Intent intent = new Intent(getActivity(), AllCommentsActivity.class);
                // Posts are opened by their postId and other types by the opinion's own id, with
                // the type sent as COMMENT_TYPE.
                intent.putExtra("COMMENT_TYPE", (opinioList.get(pos).getType()));
                if (opinioList.get(pos).getType().equals("post")) {
                    intent.putExtra("POST_ID", opinioList.get(pos).getPostId());
                } else {
                    intent.putExtra("POST_ID", opinioList.get(pos).getId());
                }
                startActivity(intent);
            }

            @Override
            public void onShareClick(int pos, View v) {
                openShareDialog(pos);
            }

            @Override
            public void onUserClick(int pos, View v) {
                Intent intent = new Intent(getActivity(), OtherUserProfileActivity.class);
                // The author's numeric id is sent as a string extra.
                intent.putExtra("sender_id", Long.toString(opinioList.get(pos).getUser().getId()));
                startActivity(intent);
            }

            @Override
            public void onLikeClick(int position, View v, int adapterPosition) {
                // position picks the opinion in opinioList; adapterPosition is the adapter item that
                // gets refreshed.
                manageAgree(position, adapterPosition);

            }

            @Override
            public void onDislikeClick(int position, View v, int adapterPosition) {
                manageDisagree(position, adapterPosition);
            }

            @Override
            public void onArticleClick(int position, View v) {
                // Opens only when postId is non-zero; otherwise the click does nothing.
                if (opinioList.get(position).getPostId() != 0) {
                    Intent intent = new Intent(getActivity(), PostDetailsActivity.class);
                    intent.putExtra("post_id", Long.toString(opinioList.get(position).getPostId()));
                    startActivity(intent);
                }
            }

            @Override
            public void onPlayClick(int position, View v, int adapterPosition) {
                Intent intent = new Intent(getActivity(), VideoActivity.class);
                // Uses the first cover entry as the video URL; with a null or empty cover the
                // activity starts without a videoUrl extra.
                if (opinioList.get(position).getCover() != null) {
                    if (!opinioList.get(position).getCover().isEmpty()) {
                        intent.putExtra("videoUrl", opinioList.get(position).getCover().get(0));
                    }
                }
                startActivity(intent);
            }

            @Override
            public void onDeleteClick(int position, View v, int adapterPosition) {

            }

            @Override
            public void onViewLikeClick(int position, View v) {
                Intent intent = new Intent(getActivity(), LikesActivity.class);
                // Sends the opinion's own id as a string together with isOpinion set to true.
                intent.putExtra("post_id", Long.toString(opinioList.get(position).getId()));
                intent.putExtra("isOpinion", true);
                startActivity(intent);
            }

            @Override
            public void onViewInviteClick(int position, View v, Uri imageUrl) {
                // This link is built from the username, as openShareDialog's is.
                String opinionLink = "https://opinions.example/@" + opinioList.get(position).getUser().getUsername() + "/opinion/" + opinioList.get(position).getUuid();
                String shareText = "I think you might be interested in this Opinion " + opinionLink;
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUrl);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                getContext().startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }

        });
    }

    /**
     * Sends vote value 1 for the opinion at position; the reply's Agree_Disagree sets the new
     * state: "1" agreed, "0" disagreed, anything else neither. Example: agree 5, disagree 3,
     * currently disagreed, reply "1" gives agree 6, disagree 2, agreed only.
     */
    public void manageAgree(int position, int adapterPosition) {
        Call<GeneralResponse> agreeDisagreeCall = RetrofitClient.ApiClient.getApiInterface().threadAgreeDisagree("YOUR_API_KEY", SharedPrefs.getString(sharedPreferences, "api_token"), opinioList.get(position).getId(), 1);
        agreeDisagreeCall.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                Log.d(getClass().getSimpleName(), "onRequest: " + response.body());
                // Only HTTP 200 is handled; other codes and failures leave counts and flags
                // unchanged.
                if (response.code() == 200) {
                    if (response.body().getAgree_Disagree().equals("1")) {
                        // Adds one to the new side and takes one from the old side only if that
                        // side was set, so a switch moves one vote across.
                        opinioList.get(position).setAgree(opinioList.get(position).getAgree() + 1);
                        if (opinioList.get(position).isDisagreed())
                            opinioList.get(position).setDisagree(opinioList.get(position).getDisagree() - 1);
                        opinioList.get(position).setDisagreed(false);
                        opinioList.get(position).setAgreed(true);
                        myOpinionsAdapter.notifyItemChanged(adapterPosition);

                    } else if (response.body().getAgree_Disagree().equals("0")) {
                        opinioList.get(position).setDisagree(opinioList.get(position).getDisagree() + 1);
                        if (opinioList.get(position).isAgreed())
                            opinioList.get(position).setAgree(opinioList.get(position).getAgree() - 1);
                        opinioList.get(position).setDisagreed(true);
                        opinioList.get(position).setAgreed(false);
                        myOpinionsAdapter.notifyItemChanged(adapterPosition);
                    } else {
                        // Neither side: withdraws whichever vote was set, e.g. agree 6 with agreed
                        // set becomes 5.
                        if (opinioList.get(position).isAgreed())
                            opinioList.get(position).setAgree(opinioList.get(position).getAgree() - 1);
                        if (opinioList.get(position).isDisagreed())
                            opinioList.get(position).setDisagree(opinioList.get(position).getDisagree() - 1);
                        opinioList.get(position).setDisagreed(false);
                        opinioList.get(position).setAgreed(false);
                        myOpinionsAdapter.notifyItemChanged(adapterPosition);
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Sends vote value 0; the reply handling matches manageAgree, so the final state comes from
     * the server's Agree_Disagree, not from which button was tapped.
     */
    public void manageDisagree(int position, int adapterPosition) {
        Log.d(getClass().getSimpleName(), "manageDisagree");
        Call<GeneralResponse> agreeDisagreeCall = RetrofitClient.ApiClient.getApiInterface().threadAgreeDisagree("YOUR_API_KEY", SharedPrefs.getString(sharedPreferences, "api_token"), opinioList.get(position).getId(), 0);
        agreeDisagreeCall.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                Log.d(getClass().getSimpleName(), "onResponse: " + response.toString());
                if (response.code() == 200) {
                    if (response.body().getAgree_Disagree().equals("1")) {
                        opinioList.get(position).setAgree(opinioList.get(position).getAgree() + 1);
                        if (opinioList.get(position).isDisagreed())
                            opinioList.get(position).setDisagree(opinioList.get(position).getDisagree() - 1);
                        opinioList.get(position).setDisagreed(false);
                        opinioList.get(position).setAgreed(true);
                        myOpinionsAdapter.notifyItemChanged(adapterPosition);
                    } else if (response.body().getAgree_Disagree().equals("0")) {
                        // Example: agree 2, disagree 1, currently agreed, reply "0" gives agree 1,
                        // disagree 2, disagreed only.
                        opinioList.get(position).setDisagree(opinioList.get(position).getDisagree() + 1);
                        if (opinioList.get(position).isAgreed())
                            opinioList.get(position).setAgree(opinioList.get(position).getAgree() - 1);
                        opinioList.get(position).setDisagreed(true);
                        opinioList.get(position).setAgreed(false);
                        myOpinionsAdapter.notifyItemChanged(adapterPosition);
                    } else {
                        // Any other reply clears both flags, e.g. disagree 4 with disagreed set
                        // becomes 3.
                        if (opinioList.get(position).isAgreed())
                            opinioList.get(position).setAgree(opinioList.get(position).getAgree() - 1);
                        if (opinioList.get(position).isDisagreed())
                            opinioList.get(position).setDisagree(opinioList.get(position).getDisagree() - 1);
                        opinioList.get(position).setDisagreed(false);
                        opinioList.get(position).setAgreed(false);
                        myOpinionsAdapter.notifyItemChanged(adapterPosition);
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Shares a plain-text link built from the author's username and the opinion uuid.
     */
    private void openShareDialog(int position) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The subject is fixed; only the link text changes per opinion.
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Opined");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://opinions.example/@" + opinioList.get(position).getUser().getUsername() + "/opinion/" + opinioList.get(position).getUuid());
        startActivity(Intent.createChooser(shareIntent, "choose one"));
    }

    /**
     * Always marks the item as an opinion and uses its own id, unlike onCommentClick, which uses
     * postId for posts.
     */
    private void openAllCommentsActivity(int position) {
        Intent intent = new Intent(getActivity(), AllCommentsActivity.class);
        intent.putExtra("POST_ID", opinioList.get(position).getId());
        intent.putExtra("COMMENT_TYPE", "opinion");
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears delayed page loads before unbinding, since the responses they trigger touch views
        // that unbind nulls.
        mPagingHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
        // Only the most recent opinions request is tracked and cancelled.
        if (mUserOpinionsCall != null) {
            mUserOpinionsCall.cancel();
        }
    }
}
