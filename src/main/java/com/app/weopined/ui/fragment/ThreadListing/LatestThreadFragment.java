/*
 * Shows one thread's opinions as a paged list, along with the thread's view count, opinion total,
 * a follow toggle and a share button. The host activity supplies the thread name. getAllThread
 * fetches a page: a "first" call replaces the list and builds a new adapter, and a "next" call
 * appends to the same list. The NestedScrollView listener asks for the next page when the user
 * scrolls to the bottom. Agree, disagree, delete and follow requests update the shared opinion
 * list or the follow button from their callbacks. onDestroyView cancels the list, delete, like and
 * follow calls that are still pending.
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
import com.app.weopined.ui.activity.UserProfileActivity;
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
 * Must be hosted by ViewAllListingActivity, because every page request casts getActivity() to that
 * class to read the thread name.
 */
public class LatestThreadFragment extends Fragment {

    private RecyclerView rvThread;
    private PopupWindow mPopupWindow;
    private ProgressBar progressBarLoading;
    private ProgressBar loadMoreProgressBar;
    private NestedScrollView sv_threads;
    private LinearLayoutManager linearLayoutManager;
    private AlertDialog dialog;
    private ThreadListingAdapter threadListingAdapter;
    private ImageView imgShare;
    private TextView txtViews;
    private TextView txtOpnion;
    private TextView txtNoThread;
    private SwipeRefreshLayout srlThread;
    private TextView imgFollow;
    private ThreadOpinion threadOpinion;
    SharedPreferences sf;
    int shareVia;
    /**
     * Signed-in user's id, read from default preferences in onCreateView and passed to the adapter
     * when it is built.
     */
    Long userId;
    /**
     * Id of the thread, overwritten by each list response that carries a thread. followThread
     * sends it, so the follow button only works after a page has loaded, which is also when its
     * click listener is set.
     */
    private long thread_id;
    private Call<GeneralResponse> manageLikeResponseCall;
    private Call<JsonObject> deleteOpinionResponseCall;
    private Call<GeneralResponse> followResponseCall;
    private Call<ParticularThreadListResponse> particularThreadListResponseCall;
    /**
     * 1-based page number of the last page requested. It moves up before a "next" request and
     * moves back down if that request fails.
     */
    private int currentPage = PAGE_START; //pagination values
    private static final int PAGE_START = 1;
    private boolean isLoading = false;
    /**
     * The last page number reported by the server's meta. It is refreshed on every successful
     * response and compared with currentPage to set isLastPage.
     */
    private int TOTAL_PAGES;
    /**
     * Once true, the scroll listener stops asking for pages. A swipe refresh sets it back to
     * false.
     */
    private boolean isLastPage = false;
    boolean isFABOpen = false;
    public static boolean isNeedToRefresh = false;
    private static final String SVPC_ENABLED = "SVPC_ENABLED";
    /**
     * Backing list for the adapter. Appends, removals and counter edits happen here and are
     * followed by adapter notify calls at the matching rows. A "first" load replaces this
     * reference and builds a new adapter from it.
     */
    private List<ThreadOpinion> threadOpinionArrayList = new ArrayList<>();

    public LatestThreadFragment() {
        // Required empty public constructor
    }


    /**
     * Stores the flag in the arguments bundle under SVPC_ENABLED and returns the new fragment.
     */
    public static LatestThreadFragment newInstance(boolean svpcEnabled) {
        Bundle args = new Bundle();
        args.putBoolean(SVPC_ENABLED, svpcEnabled);
        LatestThreadFragment fragment = new LatestThreadFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Returns a fragment with no arguments bundle.
     */
    public static LatestThreadFragment newInstance(String param1) {
        LatestThreadFragment fragment = new LatestThreadFragment();
        return fragment;
    }



    /**
     * Inflates the layout, binds the views and sets up the RecyclerView, then starts the first
     * page load right away. The swipe-to-refresh listener reloads from page 1.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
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
        // The preferences must be loaded before getAllThread runs, because the request reads
        // api_token from sf.
        sf = PreferenceManager.getDefaultSharedPreferences(getContext());
        userId = SharedPrefs.getLong(sf, "user_id");
        getAllThread(PAGE_START, "first");

        srlThread.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorAccent));
        srlThread.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging so the reload starts clean. Without resetting isLastPage, a list
                // that had reached its end would never page again after a refresh.
                currentPage = PAGE_START;
                isLastPage = false;
                getAllThread(PAGE_START, "first");
                // The spinner is hidden as soon as the request is queued, not when the response
                // arrives.
                srlThread.setRefreshing(false);
            }
        });
        return view;

    }


    /**
     * Requests one page of the thread's opinions for the given page number. callPage is "first" to
     * replace the list or "next" to append to it. Every non-success path goes through
     * onThreadLoadFailed so that the loaders and the page counter are restored.
     */
    private void getAllThread(int page, String callPage) {
        // Sends the header key, the stored api_token, the thread name taken from the host
        // activity, and the page number.
        particularThreadListResponseCall = RetrofitClient.ApiClient.getApiInterface().onlyLatestThreadAll("YOUR_API_HEADER_KEY",
                SharedPrefs.getString(sf, "api_token"), ((ViewAllListingActivity) getActivity()).getThreadName(), page);
        particularThreadListResponseCall.enqueue(new Callback<ParticularThreadListResponse>() {
            @Override
            public void onResponse(Call<ParticularThreadListResponse> call, Response<ParticularThreadListResponse> response) {
                int statusCode = response.code();
                // A 200 response counts only when result is non-zero and a thread is present.
                // Otherwise the loaders are cleared.
                if (statusCode == 200 && response.body().getResult() != 0) {
                    // Without a thread object the header fields can't be filled, so this case is
                    // treated as a failed load.
                    if (response.body().getThread() != null) {

                        // Stores the id that followThread sends later.
                        thread_id = response.body().getThread().getId();
                        // The opinion count shown is the meta total for the whole thread, not the
                        // size of the loaded page.
                        txtOpnion.setText("" + response.body().getMeta().getTotal());
                        txtViews.setText("" + response.body().getThread().getViews());
                        // isFollowed 0 shows a green Follow button. Any other value shows a red
                        // Unfollow button.
                        if (response.body().getThread().getIsFollowed() == 0) {
                            imgFollow.setTextColor(getResources().getColor(R.color.white));
                            imgFollow.setText("Follow");
                            imgFollow.setBackground(getResources().getDrawable(R.drawable.bg_green_border));
                        } else {
                            imgFollow.setTextColor(getResources().getColor(R.color.white));
                            imgFollow.setText("Unfollow");
                            imgFollow.setBackground(getResources().getDrawable(R.drawable.bg_red_border));
                        }

                        // The share listener is set again on every response. It reads the thread
                        // name from the response it was created with.
                        imgShare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("text/plain");
                                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Opined");
                                    // The link is built from the thread's name and followed by two
                                    // blank lines.
                                    String shareMessage= "https://forum.example/thread/"+response.body().getThread().getName()+"\n\n";
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                    getActivity().startActivity(Intent.createChooser(shareIntent, "choose one"));
                                } catch(Exception e) {
                                }
                            }
                        });


                        // The follow listener is set only once a thread has loaded, so thread_id
                        // is already filled when followThread runs.
                        imgFollow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                followThread();
                            }
                        });
                        // Only a "success" status updates paging and the list. A "fail" status is
                        // handled below, and any other status changes neither.
                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                            // The meta's lastPage becomes the page limit. For example, lastPage 3
                            // allows page requests up to page 3.
                            TOTAL_PAGES = response.body().getMeta().getLastPage();
                            ParticularThreadListResponse particularThreadListResponse = response.body();
                            // Hides the load-more bar after a successful "next" load. This reopens
                            // the scroll listener for the following page.
                            if (callPage.equals("next")) {
                                isLoading = false;
                                if (loadMoreProgressBar.getVisibility() == View.VISIBLE) {
                                    loadMoreProgressBar.setVisibility(View.INVISIBLE);
                                }
                            }
                            // A thread total of 0 shows the empty message. Either way the
                            // first-load spinner is hidden.
                            if (response.body().getMeta().getTotal() == 0) {
                                txtNoThread.setVisibility(View.VISIBLE);
                                progressBarLoading.setVisibility(View.GONE);
                            } else {
                                txtNoThread.setVisibility(View.GONE);
                                progressBarLoading.setVisibility(View.GONE);
                            }
                            // A first load swaps in the response's list and rebuilds the adapter.
                            // A later page keeps the adapter and inserts rows after the current
                            // last one.
                            if (callPage.equals("first")) {
                                // After this the field refers to the response's own list, so later
                                // pages append into that list.
                                threadOpinionArrayList = particularThreadListResponse.getThreadOpinions();
                                setUpThreadsAdapter();
                            } else {
                                // Insert position is the count before appending. For example, with
                                // 20 rows and a 10-item page, rows 20 through 29 are reported as
                                // inserted.
                                final int insertposition = threadListingAdapter.getItemCount();
                                threadOpinionArrayList.addAll(response.body().getThreadOpinions());
                                threadListingAdapter.notifyItemRangeInserted(insertposition, particularThreadListResponse.getThreadOpinions().size());
                            }
                            //manage progress view
                            if (currentPage < TOTAL_PAGES) {
                                Log.d("asdasd", "onResponse: asdads");
                            } else {
                                // With currentPage 3 and TOTAL_PAGES 3, the list is complete and
                                // no more scroll loads are tried.
                                isLastPage = true;
                            }
                            // load the next page once the user scrolls down to the bottom
                            sv_threads.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                                // The listener is replaced on each successful response, so
                                // particularThreadListResponse below is always the latest page's
                                // data.
                                @Override
                                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                                    // The last child is the scroll view's content. Its height,
                                    // compared with the viewport's, tells whether the bottom has
                                    // been reached.
                                    View view = v.getChildAt(v.getChildCount() - 1);
                                    if (view != null) {
                                        // The load-more bar doubles as the in-flight guard. While
                                        // it is VISIBLE no further page is requested, and it is
                                        // set back to INVISIBLE when a "next" request finishes,
                                        // whether or not it succeeds.
                                        if (loadMoreProgressBar.getVisibility() == View.INVISIBLE) {
                                            if (!isLastPage) {
                                                // diff is how far scrollY is past the maximum scroll
                                                // offset. For example, with content 3000 px,
                                                // viewport 1000 px and scrollY 2000, diff = 2000 -
                                                // (3000 - 1000) = 0, which means the bottom has been
                                                // reached.
                                                int diff = (scrollY - (view.getMeasuredHeight() - v.getMeasuredHeight()));
                                                // scrollY > oldScrollY limits this to downward
                                                // scrolling, so an upward bounce at the bottom does
                                                // not trigger a load.
                                                if (diff >= 0 && scrollY > oldScrollY) {
                                                    loadMoreProgressBar.setVisibility(View.VISIBLE);
                                                    isLoading = true;
                                                    // The counter moves to the page being requested
                                                    // before the call. onThreadLoadFailed moves it back
                                                    // if the call fails.
                                                    currentPage = currentPage + 1;
                                                    // The request is sent only if the page that
                                                    // installed this listener reported more pages.
                                                    if (particularThreadListResponse.getMeta().getHasMorePages())
                                                        getAllThread(currentPage, "next");
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        }
                        // A "fail" status is handled like a network error. For a "next" load this
                        // restores the load-more bar and the page counter.
                        if (response.body().getStatus().equalsIgnoreCase("fail")) {
                            onThreadLoadFailed(callPage);
                        }
                    } else {
                        // A 200 reply with no thread object shows this toast before the usual
                        // failure cleanup.
                        Toast.makeText(getActivity(), "No thread Found", Toast.LENGTH_SHORT).show();
                        onThreadLoadFailed(callPage);
                    }
                } else if (statusCode == 401) {
                    // A 401 is only logged, then cleaned up like any other failure.
                    Log.d("error", "onResponse: " + response.message());
                    onThreadLoadFailed(callPage);
                } else {
                    onThreadLoadFailed(callPage);
                }
            }

            @Override
            public void onFailure(Call<ParticularThreadListResponse> call, Throwable t) {
                // Network errors, and calls cancelled in onDestroyView, arrive here.
                Log.d("error", "onFailure: " + t.getMessage());
                onThreadLoadFailed(callPage);
            }
        });
    }

    /**
     * Hides the first-load spinner. For a failed "next" load it also hides the load-more bar and
     * moves currentPage back, so the next scroll asks for the same page again. For example, page 4
     * failing leaves currentPage at 3, and the next bottom scroll retries page 4.
     */
    private void onThreadLoadFailed(String callPage) {
        progressBarLoading.setVisibility(View.GONE);
        if (callPage.equals("next")) {
            isLoading = false;
            loadMoreProgressBar.setVisibility(View.INVISIBLE);
            // Undoes the increment made in the scroll listener.
            currentPage = currentPage - 1;
        }
    }


    /**
     * Builds a new adapter over threadOpinionArrayList, attaches it with a new vertical layout
     * manager, and wires each row action. Row callbacks receive position, which is used to index
     * the list, and some also receive adapterPosition for notify calls.
     */
    private void setUpThreadsAdapter() {
        // The adapter gets userId so it can tell which opinions belong to the signed-in user.
        threadListingAdapter = new ThreadListingAdapter(getContext(), threadOpinionArrayList, userId);
        rvThread.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvThread.setLayoutManager(linearLayoutManager);
        rvThread.setItemAnimator(new DefaultItemAnimator());
        rvThread.setAdapter(threadListingAdapter);
        // Each callback reads from threadOpinionArrayList at the given position, so the list and
        // the adapter rows must stay aligned.
        threadListingAdapter.setThreadListAdapterClickListener(new ThreadListingAdapter.ThreadListAdapterClickListener() {
            @Override
            public void onCommentClick(int position, View view) {

                Intent intent = new Intent(getActivity(), AllCommentsActivity.class);
                // For type "post" the comments screen gets the opinion's postId. For any other
                // type it gets the opinion's own id.
                intent.putExtra("COMMENT_TYPE", threadOpinionArrayList.get(position).getType());
                if(threadOpinionArrayList.get(position).getType().equals("post")){
                    intent.putExtra("POST_ID", threadOpinionArrayList.get(position).getPostId());
                }else{
                intent.putExtra("POST_ID", threadOpinionArrayList.get(position).getId());
                }
                startActivity(intent);
            }

            @Override
            public void onShareClick(int position, View view) {
                openShareDialog(position);
            }

            @Override
            public void onUserClick(int position, View view) {
                // The stored long user id is turned into an Integer through its string form, so it
                // can be compared with the opinion's Integer userId. A match opens the own-profile
                // screen, and anything else opens the other-user profile.
                if (threadOpinionArrayList.get(position).getUserId().equals(
                        Integer.valueOf((String.valueOf(SharedPrefs.getLong(sf, "user_id")))))) {
                    Intent intent = new Intent(getActivity(), UserProfileActivity.class);
                    intent.putExtra("sender_id", Integer.toString(threadOpinionArrayList.get(position).getUserId()));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), OtherUserProfileActivity.class);
                    intent.putExtra("sender_id", Integer.toString(threadOpinionArrayList.get(position).getUserId()));
                    startActivity(intent);
                }

            }

            @Override
            public void onLikeClick(int position, View view, int adapterPosition) {
                manageAgree(position, adapterPosition);
            }

            @Override
            public void onDislikeClick(int position, View view, int adapterPosition) {
                manageDisagree(position, adapterPosition);
            }

            @Override
            public void onDeleteClick(int position, View view, int adapterPosition) {
                deleteOpinion(position, adapterPosition);

            }

            @Override
            public void onArticleClick(int position, View view) {
                // A postId of 0 means no linked article, so the click does nothing.
                if (threadOpinionArrayList.get(position).getPostId() != 0) {
                    Intent intent = new Intent(getActivity(), PostDetailsActivity.class);
                    intent.putExtra("post_id", Long.toString(threadOpinionArrayList.get(position).getPostId()));
                    startActivity(intent);
                }
            }

            @Override
            public void onPlayClick(int position, View view, int adapterPosition) {
                Intent intent = new Intent(getActivity(), VideoActivity.class);

                // The video URL is the first cover entry, and is added only when the cover list is
                // non-null and non-empty. The video screen opens either way.
                if (threadOpinionArrayList.get(position).getCover() != null && !threadOpinionArrayList.get(position).getCover().isEmpty()) {
                    intent.putExtra("videoUrl", threadOpinionArrayList.get(position).getCover().get(0));
                }
                startActivity(intent);
            }

            @Override
            public void onViewLikeClick(int position, View view) {
                // Passes the opinion id as a string and sets isOpinion to true, so the likes
                // screen loads opinion likes.
                Intent intent = new Intent(getActivity(), LikesActivity.class);
                intent.putExtra("post_id", Long.toString(threadOpinionArrayList.get(position).getId()));
                intent.putExtra("isOpinion", true);
                startActivity(intent);
            }

            @Override
            public void onViewInviteClick(int position, View view, Uri imageUri) {
                // Shares the image from the adapter as EXTRA_STREAM, with text linking to the
                // author's opinion page built from the username and uuid.
                String urlLink = "https://forum.example/@" + threadOpinionArrayList.get(position).getUser().getUsername() + "/opinion/" + threadOpinionArrayList.get(position).getUuid();
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "I think you might be interested in this Opinion " + urlLink);
                getContext().startActivity(Intent.createChooser(shareIntent, "Share with"));

            }
        });
    }


    /**
     * Asks the server to delete the opinion at position. The row is removed only on a 200 reply
     * whose status is "success". The server's message is shown whenever a body arrives.
     */
    private void deleteOpinion(int position, int adapterPosition) {
        deleteOpinionResponseCall = RetrofitClient.ApiClient.getApiInterface().threadOpnionDelete("YOUR_API_HEADER_KEY",
                SharedPrefs.getString(sf, "api_token"),
                threadOpinionArrayList.get(position).getId());
        deleteOpinionResponseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject jsonObject = response.body();
                int statusCode = response.code();
                if (statusCode == 200 && jsonObject != null) {
                    // Reads "status" and "message" directly, so the reply must contain both fields
                    // as strings.
                    if (jsonObject.get("status").getAsString().equals("success")) {
                        // position indexes threadOpinionArrayList and adapterPosition is the row
                        // reported by the adapter. Both are the values captured when the click
                        // happened.
                        threadOpinionArrayList.remove(position);
                        threadListingAdapter.notifyItemRemoved(adapterPosition);
                    }
                    // Shown for success and for server-side refusal alike, using the server's own
                    // wording.
                    Toast.makeText(getContext(), jsonObject.get("message").getAsString(), Toast.LENGTH_LONG).show();

                } else {
                    // Covers any non-200 code or empty body. A network failure shows the same
                    // text.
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
     * Toggles following of the current thread on the server, then sets the button from the result:
     * 1 means now following, 0 means not following. Error status, 401 and network failure all show
     * the same snackbar.
     */
    public void followThread() {
        // thread_id comes from the latest list response, and the button only gets this action
        // after such a response.
        followResponseCall = RetrofitClient.ApiClient.getApiInterface().followThread("YOUR_API_HEADER_KEY",
                SharedPrefs.getString(sf, "api_token"), thread_id
        );
        followResponseCall.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    if (response.body().getStatus().equals("success")) {
                        // Result 1 turns the button red with Unfollow. Result 0 turns it green
                        // with follow. Any other result leaves it unchanged.
                        if (response.body().getResult() == 1) {

                            imgFollow.setTextColor(getResources().getColor(R.color.white));
                            imgFollow.setText("Unfollow");
                            imgFollow.setBackground(getResources().getDrawable(R.drawable.bg_red_border));
                            Snackbar mSnackBar = Snackbar.make(rvThread, "Thread followed", Snackbar.LENGTH_LONG);
                            mSnackBar.show();
                        } else if (response.body().getResult() == 0) {
                            imgFollow.setTextColor(getResources().getColor(R.color.white));
                            imgFollow.setText("follow");
                            imgFollow.setBackground(getResources().getDrawable(R.drawable.bg_green_border));
                            Snackbar mSnackBar1 = Snackbar.make(rvThread, "Thread unfollowed", Snackbar.LENGTH_LONG);
                            mSnackBar1.show();
                        }
                    }
                    // Checked separately from "success", so a status that is neither leaves the
                    // button untouched and shows nothing.
                    if (response.body().getStatus().equals("error")) {
                        Snackbar msnack = Snackbar.make(rvThread, "Couldn't follow thread this time", Snackbar.LENGTH_LONG);
                        msnack.show();
                    }
                } else if (statusCode == 401) {
                    // A 401 gets the same message as any other follow failure. Other non-200 codes
                    // show nothing.
                    Snackbar msnack = Snackbar.make(rvThread, "Couldn't follow thread this time", Snackbar.LENGTH_LONG);
                    msnack.show();
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                Snackbar msnack = Snackbar.make(rvThread, "Couldn't follow thread this time", Snackbar.LENGTH_LONG);
                msnack.show();
            }
        });
    }


    /**
     * Toggles a like on the server. Result 0 clears isLiked and subtracts 1 from likes, and result
     * 1 sets isLiked and adds 1. For example, likes 7 becomes 8 on result 1. Failures change
     * nothing.
     */
    private void manageLike(int position, int adapterPosition) {
        manageLikeResponseCall = RetrofitClient.ApiClient.getApiInterface().threadOpnionLike("YOUR_API_HEADER_KEY",
                SharedPrefs.getString(sf, "api_token"),
                threadOpinionArrayList.get(position).getId());
        manageLikeResponseCall.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    // Only 200 replies are read. Other codes, and results other than 0 or 1, leave
                    // the row as it was.
                    if (response.body().getResult() == 0) {
                        Toast.makeText(getContext(), "like removed", Toast.LENGTH_SHORT).show();
                        threadOpinionArrayList.get(position).setIsLiked(0);
                        threadOpinionArrayList.get(position).setLikes(threadOpinionArrayList.get(position).getLikes() - 1);
                        threadListingAdapter.notifyItemChanged(adapterPosition);
                    }
                    // The row is redrawn through adapterPosition after the model at position
                    // changes.
                    if (response.body().getResult() == 1) {
                        Toast.makeText(getContext(), "liked opinion", Toast.LENGTH_SHORT).show();
                        threadOpinionArrayList.get(position).setIsLiked(1);
                        threadOpinionArrayList.get(position).setLikes(threadOpinionArrayList.get(position).getLikes() + 1);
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
     * Sends an agree vote (flag 1) for the opinion and then applies the server's resulting state,
     * not a local guess. This way tapping agree on an opinion that is already agreed can come back
     * as cleared.
     */
    public void manageAgree(int position, int adapterPosition) {
        RetrofitClient.ApiClient.getApiInterface()
                .threadAgreeDisagree("YOUR_API_HEADER_KEY", SharedPrefs.getString(sf, "api_token"), threadOpinionArrayList.get(position).getId(), 1)
                .enqueue(new Callback<GeneralResponse>() {
                    @Override
                    public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                        Log.d(getClass().getSimpleName(), "onRequest: " + response.body());
                        int statusCode = response.code();
                        if (statusCode == 200) {
                            // "1" means now agreed: agree goes up by 1, and disagree goes down by
                            // 1 if it was set, so the user counts once at most. For example, agree
                            // 5 and disagree 2 while disagreed becomes agree 6 and disagree 1.
                            if (response.body().getAgree_Disagree().equals("1")) {
                                threadOpinionArrayList.get(position).setAgree(threadOpinionArrayList.get(position).getAgree() + 1);
                                if (threadOpinionArrayList.get(position).isDisagreed()) {
                                    threadOpinionArrayList.get(position).setDisagree(threadOpinionArrayList.get(position).getDisagree() - 1);
                                }
                                threadOpinionArrayList.get(position).setDisagreed(false);
                                threadOpinionArrayList.get(position).setAgreed(true);
                                threadListingAdapter.notifyItemChanged(adapterPosition);
                            } else if (response.body().getAgree_Disagree().equals("0")) {
                                // Reply "0" means now disagreed: it mirrors the agree case. For
                                // example, agree 5 and disagree 2 while agreed becomes agree 4 and
                                // disagree 3.
                                threadOpinionArrayList.get(position).setDisagree(threadOpinionArrayList.get(position).getDisagree() + 1);
                                if (threadOpinionArrayList.get(position).isAgreed()) {
                                    threadOpinionArrayList.get(position).setAgree(threadOpinionArrayList.get(position).getAgree() - 1);
                                }

                                threadOpinionArrayList.get(position).setDisagreed(true);
                                threadOpinionArrayList.get(position).setAgreed(false);
                                threadListingAdapter.notifyItemChanged(adapterPosition);
                            } else {
                                // Any other reply means no vote. Whichever side was set loses 1,
                                // and both flags are cleared.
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

                    // Network failures leave the counters and flags as they were.
                    @Override
                    public void onFailure(Call<GeneralResponse> call, Throwable t) {
                    }
                });
    }

    /**
     * Sends a disagree vote (flag 0). The reply is applied exactly as in manageAgree: "1" agreed,
     * "0" disagreed, anything else cleared. Only the flag sent differs.
     */
    public void manageDisagree(int position, int adapterPosition) {
        Log.d(getClass().getSimpleName(), "manageDisagree");
        RetrofitClient.ApiClient.getApiInterface()
                .threadAgreeDisagree("YOUR_API_HEADER_KEY", SharedPrefs.getString(sf, "api_token"), threadOpinionArrayList.get(position).getId(), 0)
                .enqueue(new Callback<GeneralResponse>() {
                    @Override
                    public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                        Log.d(getClass().getSimpleName(), "onResponse: " + response.toString());
                        int statusCode = response.code();
                        if (statusCode == 200) {
                            // The same counter rules as manageAgree apply, so a user never counts
                            // in both agree and disagree.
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
     * Shares an opinion as plain text: the opinion's body with HTML removed, then its link, then
     * an app install line.
     */
    private void openShareDialog(int position) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Opined");
        String shareMessage= "https://forum.example/@"+threadOpinionArrayList.get(position).getUser().getUsername()+"/opinion/"+threadOpinionArrayList.get(position).getUuid()+"\n\n";
        // The body goes first and the link after it, separated by blank lines. The install text is
        // appended right after the link's own two line breaks.
        shareMessage=html2text(threadOpinionArrayList.get(position).getBody())
                +"\n\n\n"+shareMessage+"Install Opined and Start Discussing Your Opinions: http://short.example/app";
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(shareIntent, "choose one"));
    }

    /**
     * Parses the HTML with Jsoup and returns its visible text with tags removed and whitespace
     * normalized. For example, "<p>Hi <b>there</b></p>" becomes "Hi there".
     */
    public static String html2text(String html) {
        // Parses the input a second time just for the log line, so each call parses the HTML
        // twice.
        Log.d("qwerty", "html2text:"+ Jsoup.parse(html).text());
        return Jsoup.parse(html).text();
    }






    /**
     * Cancels the stored list, delete, like and follow calls when the view is torn down, so their
     * callbacks do not update views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each field is null until its first request, so the null checks let teardown run even if
        // no request was made.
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
