/*
 * Shows a paged list of opinions for one trending thread, whose name comes from the hosting
 * ViewAllListingActivity, inside a NestedScrollView with pull-to-refresh. getAllThread fetches a
 * page through the Retrofit API and either replaces the list ("first") or appends to it ("next");
 * after each successful page it installs a scroll listener that requests the following page,
 * guarded by the load-more spinner's visibility, currentPage and isLastPage. The same response
 * fills the header with the opinion total, view count and follow state, and stores thread_id for
 * followThread. Adapter callbacks open other screens, share text, or call the delete and
 * agree/disagree endpoints, then patch the matching ThreadOpinion in threadOpinionArrayList and
 * notify the adapter. onDestroyView cancels the list, delete, like and follow calls kept in
 * fields.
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
import android.widget.EditText;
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
 * Must be hosted by ViewAllListingActivity, because getAllThread casts getActivity() to it to read
 * the thread name; any other host makes that cast throw ClassCastException.
 */
public class TrendingThreadFragment extends Fragment {

    private LinearLayoutManager linearLayoutManager;
    public static boolean isNeedToRefresh;

    private NestedScrollView sv_threads;
    private RecyclerView rvThread;
    private ThreadListingAdapter threadListingAdapter;
    /**
     * Each of these fields keeps only the most recent call of its kind so onDestroyView can cancel
     * it; a newer request of the same kind replaces the reference to an older one still in flight.
     */
    private Call<ParticularThreadListResponse> particularThreadListResponseCall;
    private Call<JsonObject> deleteOpinionResponseCall;
    private Call<GeneralResponse> manageLikeResponseCall;
    private Call<GeneralResponse> followResponseCall;
    private SwipeRefreshLayout srlThread;
    /**
     * Shared by reference with the adapter; a "first" response swaps in the response's own list
     * and builds a new adapter over it, so every position the adapter reports indexes into
     * whichever list is current.
     */
    private List<ThreadOpinion> threadOpinionArrayList = new ArrayList<>();
    private ProgressBar progressBarLoading, loadMoreProgressBar;
    SharedPreferences sf;
    Long userId;
    int shareVia;
    boolean isFABOpen = false;
    private ImageView imgShare;
    private TextView txtOpnion, txtViews, imgFollow;
    private long thread_id;
    private PopupWindow mPopupWindow;
    private TextView txtNoThread;
    private AlertDialog dialog;
    /**
     * One-based number of the page last requested; legal before PAGE_START's declaration because
     * PAGE_START is a compile-time constant. It is raised before a "next" request and lowered
     * again if that request fails.
     */
    private int currentPage = PAGE_START;
    private final static int PAGE_START = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Copied from the response meta's last page on each successful page and compared with
     * currentPage to decide isLastPage.
     */
    private int TOTAL_PAGES;
    private EditText edtTrendOpnion;

    /**
     * Stores the flag in the fragment's arguments under "SVPC_ENABLED" so it survives the fragment
     * being recreated.
     */
    public static TrendingThreadFragment newInstance(boolean svpcEnabled) {

        Bundle args = new Bundle();
        args.putBoolean("SVPC_ENABLED", svpcEnabled);

        TrendingThreadFragment fragment = new TrendingThreadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The type argument is ignored; the fragment is returned with no arguments set.
     */
    public static TrendingThreadFragment newInstance(String type) {
        TrendingThreadFragment fragment = new TrendingThreadFragment();
        return fragment;
    }

    /**
     * Binds the header and list views, reads the signed-in user id, prepares the RecyclerView and
     * starts loading page one; the views must be bound first because the response callback writes
     * to them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_thread_list, container, false);
        loadMoreProgressBar = view.findViewById(R.id.progress_bar_circular);
        progressBarLoading = view.findViewById(R.id.loadingBar);
        sv_threads = view.findViewById(R.id.sv_threads);
        srlThread = view.findViewById(R.id.srlThread);
        rvThread = view.findViewById(R.id.rvThread);
        txtNoThread=view.findViewById(R.id.txtNoThread);
        txtViews =view. findViewById(R.id.txtViews);
        imgFollow = view.findViewById(R.id.imgFollow);
        imgShare=view.findViewById(R.id.imgShare);
        txtOpnion=view.findViewById(R.id.txtOpnion);
        linearLayoutManager = new LinearLayoutManager(getActivity());

        sf = PreferenceManager.getDefaultSharedPreferences(getContext());
        userId = SharedPrefs.getLong(sf, "user_id");
        rvThread.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvThread.setLayoutManager(linearLayoutManager);
        rvThread.setItemAnimator(new DefaultItemAnimator());
        // On a newly created fragment the adapter is still null here; the working adapter is
        // attached by setUpThreadsAdapter once the first page arrives.
        rvThread.setAdapter(threadListingAdapter);

        getAllThread(PAGE_START, "first");
        srlThread.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorAccent));
        // Resets paging to page one and clears isLastPage so scrolling can load pages again, then
        // reloads as "first".
        srlThread.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the list the current adapter holds, so notifyDataSetChanged below shows
                // an empty list until the response replaces list and adapter.
                threadOpinionArrayList.clear();
                currentPage = PAGE_START;
                isLastPage = false;
                getAllThread(PAGE_START, "first");
                if (threadListingAdapter != null) {
                    threadListingAdapter.notifyDataSetChanged();
                }
                // The swipe indicator is hidden straight away instead of when the response
                // arrives.
                srlThread.setRefreshing(false);
            }
        });

        return view;
    }

    /**
     * callPage is "first" to replace the list and rebuild the adapter, or "next" to append a page;
     * the request sends the API key, the stored api_token, the host's thread name and the page
     * number.
     */
    private void getAllThread(int page, String callPage) {
        particularThreadListResponseCall = RetrofitClient.ApiClient.getApiInterface()
                .onlyTrendThreadAll("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"),((ViewAllListingActivity)getActivity()).getThreadName(),page);

        particularThreadListResponseCall.enqueue(new Callback<ParticularThreadListResponse>() {
            @Override
            public void onResponse(Call<ParticularThreadListResponse> call, Response<ParticularThreadListResponse> response) {
                // Everything below, including the snackbars, runs only for HTTP 200 with a
                // non-zero result in the body.
                if (response.code() == 200 && response.body().getResult() != 0) {

                    if (response.body().getThread() != null) {


                        // Saved for followThread; the follow button's listener is installed only
                        // further down in this callback, so thread_id is set before it can be
                        // clicked.
                        thread_id = response.body().getThread().getId();
                        // The header shows the total number of opinions from the paging meta, not
                        // the size of the loaded list; it is rewritten on every page, including
                        // "next" pages.
                        txtOpnion.setText(""+response.body().getMeta().getTotal());


                        txtViews.setText("" + response.body().getThread().getViews());
                        // isFollowed 0 shows the "follow" label on a green border, any other value
                        // shows "Unfollow" on a red border, both with white text.
                        if (response.body().getThread().getIsFollowed() == 0) {
                            imgFollow.setTextColor(getResources().getColor(R.color.white));
                            imgFollow.setText("follow");
                            imgFollow.setBackground(getResources().getDrawable(R.drawable.bg_green_border));
                        } else {
                            imgFollow.setTextColor(getResources().getColor(R.color.white));
                            imgFollow.setText("Unfollow");
                            imgFollow.setBackground(getResources().getDrawable(R.drawable.bg_red_border));
                        }
                        // Re-installed on every response; the click reads the thread name from the
                        // response captured by this callback.
                        imgShare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                try {
                                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                                    intent.setType("text/plain");
                                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Opined");
                                    // The shared text is the thread's web address built from the
                                    // thread name, followed by two newlines.
                                    String shareMessage = "https://app.example/thread/" + response.body().getThread().getName() + "\n\n";
                                    intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                    // Any exception here, for example getActivity() returning null
                                    // after the fragment is detached, is caught and ignored, so a
                                    // failed share does nothing visible.
                                    getActivity().startActivity(Intent.createChooser(intent, "choose one"));
                                } catch (Exception e) {
                                }
                            }
                        });

                        imgFollow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                followThread();
                            }
                        });

                        if (response.body().getStatus().equalsIgnoreCase("success")) {

                            // Refreshed on every successful page so the last-page test below uses
                            // the server's latest count.
                            TOTAL_PAGES=response.body().getMeta().getLastPage();

                            ParticularThreadListResponse particularThreadListResponse = response.body();
                            // A "next" page clears isLoading and sets the load-more spinner back
                            // to INVISIBLE, which is the state the scroll listener needs before it
                            // requests another page.
                            if (callPage.equals("next")) {
                                isLoading = false;
                                if (loadMoreProgressBar.getVisibility() == View.VISIBLE) {
                                    loadMoreProgressBar.setVisibility(View.INVISIBLE);
                                }
                            }

                            // A meta total of 0 shows the empty-list text; in both branches the
                            // full-screen loading bar is hidden.
                            if (response.body().getMeta().getTotal() == 0) {
                                txtNoThread.setVisibility(View.VISIBLE);
                                progressBarLoading.setVisibility(View.GONE);

                            } else {
                                txtNoThread.setVisibility(View.GONE);
                                progressBarLoading.setVisibility(View.GONE);

                            }
                            // For "first" the response list becomes threadOpinionArrayList and a
                            // new adapter is built around it; otherwise the page is appended and
                            // only the new rows are announced.
                            if (callPage.equals("first")) {
                                threadOpinionArrayList = particularThreadListResponse.getThreadOpinions();
                                setUpThreadsAdapter();

                            } else {
                                // The adapter wraps the same list, so its count is the index where
                                // the appended rows begin: with 10 rows loaded and a page of 10,
                                // rows 10 to 19 are reported as inserted.
                                int position = threadListingAdapter.getItemCount();
                                threadOpinionArrayList.addAll(response.body().getThreadOpinions());

                                threadListingAdapter.notifyItemRangeInserted(position, particularThreadListResponse.getThreadOpinions().size());

                            }
                            // With currentPage 3 and last page 3, isLastPage becomes true and the
                            // scroll listener stops asking for pages until a refresh resets it.
                            if(currentPage < TOTAL_PAGES){
                                Log.d("asdasd", "onResponse: asdads");

                            } else {
                                isLastPage= true;
                            }
                            //scroll view listener for pagination...
                            sv_threads.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

                                @Override
                                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                    // Uses the scroll view's last child as the content; the bottom
                                    // counts as reached when scrollY is at least content height
                                    // minus viewport height while scrolling down, e.g. 3000 px
                                    // content in a 1200 px viewport triggers from scrollY 1800.
                                    if (v.getChildAt(v.getChildCount() - 1) != null) {
                                        if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) && scrollY > oldScrollY) {


                                            // VISIBLE means a page request is pending. It is set
                                            // just below and cleared only by a successful "next"
                                            // response or a failed "next" request, so fast
                                            // scrolling cannot queue the same page twice.
                                            if (loadMoreProgressBar.getVisibility() == View.INVISIBLE) {
                                                if (!isLastPage) {
                                                    loadMoreProgressBar.setVisibility(View.VISIBLE);
                                                    isLoading = true;
                                                    // The page number is raised before the request is
                                                    // sent; onFailure lowers it again for a failed
                                                    // "next" request.
                                                    currentPage += 1;

                                                    // The next page is requested only when the page
                                                    // captured by this listener reports that more pages
                                                    // exist.
                                                    if(particularThreadListResponse.getMeta().getHasMorePages()){
                                                        getAllThread(currentPage, "next");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            });


                        }
                        if (response.body().getStatus().equalsIgnoreCase("fail")) {

                        }
                        // A response that carried a thread ends here, so the snackbar branches
                        // below apply only when getThread() is null.
                        return;
                    }

                    // Both branches show the same indefinite snackbar with the response message;
                    // its Refresh action sets the swipe indicator to refreshing.
                    if (response.code() == 401) {


                        Snackbar snackbar = Snackbar.make(txtNoThread, "Failed to Load " + response.message(), Snackbar.LENGTH_INDEFINITE);
                        snackbar.setAction("Refresh", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                srlThread.setRefreshing(true);
                            }
                        });
                        snackbar.show();
                    } else {
                        Snackbar snackbar = Snackbar.make(txtNoThread, "Failed to Load " + response.message(), Snackbar.LENGTH_INDEFINITE);
                        snackbar.setAction("Refresh", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                srlThread.setRefreshing(true);
                            }
                        });
                        snackbar.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ParticularThreadListResponse> call, Throwable t) {
                        // Cancelled calls also end up here, as Retrofit reports a cancelled
                        // enqueued call through onFailure.
                        Log.d("error", "onFailure: "+t.getMessage());
                progressBarLoading.setVisibility(View.GONE);
                // A failed "next" request lowers currentPage and sets the spinner back to
                // INVISIBLE, so the next scroll to the bottom asks for the same page again: a
                // failed page 3 sets currentPage back to 2, and the retry asks for 3.
                if (callPage.equals("next")) {
                    isLoading = false;
                    currentPage -= 1;
                    loadMoreProgressBar.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Builds a new adapter over the current list and the signed-in user id and attaches it with a
     * new layout manager; it runs on every "first" response, so a refresh replaces the whole
     * adapter. Callbacks receive position, an index into threadOpinionArrayList, and some also
     * adapterPosition, which is used only for adapter notifications.
     */
    private void setUpThreadsAdapter() {
        threadListingAdapter = new ThreadListingAdapter(getContext(), threadOpinionArrayList, userId);
        rvThread.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvThread.setLayoutManager(linearLayoutManager);
        rvThread.setItemAnimator(new DefaultItemAnimator());
        rvThread.setAdapter(threadListingAdapter);
        threadListingAdapter.setThreadListAdapterClickListener(new ThreadListingAdapter.ThreadListAdapterClickListener() {
            @Override
            public void onCommentClick(int position, View v) {
                Intent intent = new Intent(getActivity(), AllCommentsActivity.class);
                // The comment screen gets the item type, plus the linked post id for "post" items
                // or the opinion's own id for other types, both under "POST_ID".
                intent.putExtra("COMMENT_TYPE", threadOpinionArrayList.get(position).getType());
                if(threadOpinionArrayList.get(position).getType().equals("post")){
                    intent.putExtra("POST_ID", threadOpinionArrayList.get(position).getPostId());
                } else {
                    intent.putExtra("POST_ID", threadOpinionArrayList.get(position).getId());
                }

                startActivity(intent);
            }

            @Override
            public void onShareClick(int position, View v) {
                openShareDialog(position);
            }

            @Override
            public void onUserClick(int position, View v) {
                // the current user's own name opens their own profile, anyone else's opens the other-user profile
                if (threadOpinionArrayList.get(position).getUserId().equals(Integer.valueOf(String.valueOf(SharedPrefs.getLong(sf,"user_id"))))) {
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
            public void onLikeClick(int position, View v, int adapterPosition) {
                manageAgree(position, adapterPosition);
            }

            @Override
            public void onDislikeClick(int position, View v, int adapterPosition) {
                manageDisagree(position, adapterPosition);
            }

            @Override
            public void onDeleteClick(int position, View v, int adapterPosition) {
                deleteOpinion(position, adapterPosition);
            }

            @Override
            public void onArticleClick(int position, View v) {
                // A postId of 0 opens nothing.
                if (threadOpinionArrayList.get(position).getPostId() != 0) {
                    Intent intent = new Intent(getActivity(), PostDetailsActivity.class);
                    intent.putExtra("post_id", Long.toString(threadOpinionArrayList.get(position).getPostId()));
                    startActivity(intent);
                }
            }

            @Override
            public void onPlayClick(int position, View v, int adapterPosition) {
                Intent intent = new Intent(getActivity(), VideoActivity.class);
                // Only the first cover entry is passed as the video address; with a null or empty
                // cover list VideoActivity starts without the "videoUrl" extra.
                if (threadOpinionArrayList.get(position).getCover() != null && !threadOpinionArrayList.get(position).getCover().isEmpty()) {
                    intent.putExtra("videoUrl", threadOpinionArrayList.get(position).getCover().get(0));
                }
                startActivity(intent);
            }

            @Override
            public void onViewLikeClick(int position, View v) {
                Intent intent = new Intent(getActivity(), LikesActivity.class);
                // The likes screen gets the opinion id as a string under "post_id", with isOpinion
                // telling it the id belongs to an opinion.
                intent.putExtra("post_id", Long.toString(threadOpinionArrayList.get(position).getId()));
                intent.putExtra("isOpinion", true);
                startActivity(intent);
            }

            @Override
            public void onViewInviteClick(int position, View v, Uri uri) {
                // Shares the image URI supplied by the adapter together with a link built from the
                // author's username and the opinion's uuid.
                String opinionLink = "https://app.example/@"+threadOpinionArrayList.get(position).getUser().getUsername()+"/opinion/"+threadOpinionArrayList.get(position).getUuid();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "I think you might be interested in this Opinion " + opinionLink);
                getContext().startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });
    }

    /**
     * Deletes the opinion at position on the server; position indexes the list and adapterPosition
     * is used only to animate the removal.
     */
    private void deleteOpinion(int position, int adapterPosition) {

        deleteOpinionResponseCall = RetrofitClient.ApiClient.getApiInterface()
                .threadOpnionDelete("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), threadOpinionArrayList.get(position).getId());
        deleteOpinionResponseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject jsonObject = response.body();

                // On a 200 response with a body the server's message is always toasted, but the
                // row is removed only when status is "success"; any other outcome shows a fixed
                // failure toast.
                if (response.code() == 200 && jsonObject != null) {
                    if (jsonObject.get("status").getAsString().equals("success")) {
                        // position is an int, so List.remove(int) removes by index rather than
                        // looking up an equal object.
                        threadOpinionArrayList.remove(position);
                        threadListingAdapter.notifyItemRemoved(adapterPosition);
                    }
                    Toast.makeText(getContext(), jsonObject.get("message").getAsString(), Toast.LENGTH_LONG).show();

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
     * Asks the server to toggle the like and mirrors the result locally.
     */
    private void manageLike(int position, int adapterPosition) {
        manageLikeResponseCall = RetrofitClient.ApiClient.getApiInterface()
                .threadOpnionLike("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), threadOpinionArrayList.get(position).getId());
        manageLikeResponseCall.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                if (response.code() == 200) { //result 0 means like removed and result 1 means liked

                    if (response.body().getResult() == 0) {
                        Toast.makeText(getContext(), "like removed", Toast.LENGTH_SHORT).show();
                        threadOpinionArrayList.get(position).setIsLiked(0);
                        // Changes the local count by one instead of refetching: likes 5 becomes 4
                        // on result 0, and 6 on result 1.
                        threadOpinionArrayList.get(position).setLikes(threadOpinionArrayList.get(position).getLikes() - 1);
                        threadListingAdapter.notifyItemChanged(adapterPosition);
                    }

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
     * Sends a choice of 1; the local state then follows the Agree_Disagree string the server
     * returns, not the button pressed. This call is not kept in a field, so onDestroyView does not
     * cancel it.
     */
    public void manageAgree(int position, int adapterPosition){
        RetrofitClient.ApiClient.getApiInterface()
                .threadAgreeDisagree("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), threadOpinionArrayList.get(position).getId(), 1).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                Log.d(this.getClass().getSimpleName(), "onRequest: " + String.valueOf(response.body()));
                if(response.code() == 200) {
                    // With agree 4, disagree 2 and the item currently disagreed, a reply of "1"
                    // leaves agree 5, disagree 1 and the item marked agreed.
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
     * Sends a choice of 0 to the same endpoint as manageAgree and handles the reply identically,
     * so the final state again comes from the server's Agree_Disagree value. Like manageAgree,
     * this call is not kept in a field, so onDestroyView does not cancel it.
     */
    public void manageDisagree(int position, int adapterPosition){

        Log.d(this.getClass().getSimpleName(), "manageDisagree");
        RetrofitClient.ApiClient.getApiInterface()
                .threadAgreeDisagree("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), threadOpinionArrayList.get(position).getId(), 0).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                Log.d(this.getClass().getSimpleName(), "onResponse: "+response.toString());
                if(response.code() == 200) {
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
     * Shares plain text made of the opinion body with HTML removed, three newlines, a link built
     * from the author's username and the opinion's uuid, and an invitation to install the app.
     */
    private void openShareDialog(int position) {


        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Opined");
        String opinionLink="https://app.example/@"+threadOpinionArrayList.get(position).getUser().getUsername()+"/opinion/"+threadOpinionArrayList.get(position).getUuid() + "\n\n";
        String shareMessage = html2text(threadOpinionArrayList.get(position).getBody()) + "\n\n\n"+opinionLink+"Install Opined and Start Discussing Your Opinions: https://link.example/app";
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);

        startActivity(Intent.createChooser(intent, "choose one"));
    }

    /**
     * Jsoup parses the markup and text() returns only the visible text with whitespace collapsed,
     * so "<p>Hi <b>there</b></p>" becomes "Hi there"; the input is parsed twice, once for the log
     * line and once for the result.
     */
    public static String html2text(String html) {
        Log.d("qwerty", "html2text:"+Jsoup.parse(html).text());
        return Jsoup.parse(html).text();
    }

    /**
     * Toggles following of the thread whose id came from the latest list response and updates the
     * button from the server's result.
     */
    public void followThread() {
        followResponseCall = RetrofitClient.ApiClient.getApiInterface()
                .followThread("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), thread_id);
        followResponseCall.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                if (response.code() == 200) {

                    if (response.body().getStatus().equals("success")) {
                        // Result 1 means the thread is now followed, so the button offers
                        // "Unfollow" in red; result 0 offers "follow" in green. These colours
                        // differ from the white text getAllThread uses.
                        if (response.body().getResult() == 1) {
                            imgFollow.setTextColor(getResources().getColor(R.color.red));
                            imgFollow.setText("Unfollow");
                            imgFollow.setBackground(getResources().getDrawable(R.drawable.bg_red_border));
                            Snackbar.make(rvThread, "Thread followed", Snackbar.LENGTH_LONG).show();
                        } else if (response.body().getResult() == 0) {
                            imgFollow.setTextColor(getResources().getColor(R.color.green));
                            imgFollow.setText("follow");
                            imgFollow.setBackground(getResources().getDrawable(R.drawable.bg_green_border));

                            Snackbar.make(rvThread, "Thread unfollowed", Snackbar.LENGTH_LONG).show();
                        }

                    }
                    // Status "error", HTTP 401 and a failed request all show the same snackbar;
                    // other HTTP codes change nothing.
                    if (response.body().getStatus().equals("error")) {

                        Snackbar.make(rvThread, "Couldn't follow thread this time", Snackbar.LENGTH_LONG).show();
                    }
                } else if (response.code() == 401) {
                    Snackbar.make(rvThread, "Couldn't follow thread this time", Snackbar.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {

                Snackbar.make(rvThread, "Couldn't follow thread this time", Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Cancels the calls kept in fields before the views go away; Retrofit still delivers each
     * cancelled call to its onFailure handler.
     */
    @Override
    public void onDestroyView() {
        if (particularThreadListResponseCall != null) {
            particularThreadListResponseCall.cancel();
        }

        if (deleteOpinionResponseCall != null) {
            deleteOpinionResponseCall.cancel();
        }

        if (manageLikeResponseCall != null) {
            manageLikeResponseCall.cancel();
        }
        if ( followResponseCall != null) {
            followResponseCall.cancel();
        }
        super.onDestroyView();
    }

}
