/*
 * Shows the logged-in user's own opinions in a paged list with pull-to-refresh, and sends each
 * row's actions to server calls or to other screens. onViewCreated asks for page 1 as a "first"
 * call, and its response builds a new adapter through setOpinionsRecycler. Later pages come from a
 * scroll listener that advances currentPage and, after a one-second delay, makes a "next" call
 * whose results are appended. The response callbacks, the scroll listener and the row handlers all
 * share opinionList, the adapter and the paging fields. Agree and disagree replies change counts
 * in opinionList in place and refresh only that row.
 */
package com.app.weopined.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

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
import com.app.weopined.ui.activity.OtherUserProfileActivity;
import com.app.weopined.ui.activity.UserProfileActivity;
import com.app.weopined.ui.activity.VideoActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileOpinionFragment extends Fragment {

    @BindView(R.id.rv_myopinions)
    RecyclerView rv_myopinions;

    @BindView(R.id.tv_no_opinions)
    TextView tv_no_opinions;
    @BindView(R.id.user_opinion_swipe)
    SwipeRefreshLayout userSwipe;
    /**
     * Holds the binding made in onCreateView; onDestroyView calls its unbind, which sets the three
     * bound view fields to null.
     */
    Unbinder unbinder;
    /**
     * A "first" response replaces this with the list from the response, and the adapter is built
     * on that same object, so later pages added here show after notifyDataSetChanged.
     */
    List<ThreadOpinion> opinionList = new ArrayList<>();
    /**
     * The last successful page response; the scroll listener reads its meta to decide whether to
     * ask for another page.
     */
    MyOpinionsResponse opinionsResponse;
    ThreadListingAdapter myOpinionsAdapter;

    SharedPreferences sharedPreferences;
    private AlertDialog dialog;
    private PopupWindow mPopupWindow;
    boolean isOtherProfile;
    int shareVia;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_opinion, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every request in this class reads the stored "api_token" from these preferences, and the
        // row handlers read the stored "user_id".
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        userSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets paging so that the "first" response rebuilds the list and the
                // adapter from page 1.
                currentPage = PAGE_START;
                isLastPage = false;
                getLoggedinUserOpinions(PAGE_START, "first");
            }
        });

        getLoggedinUserOpinions(PAGE_START, "first");
    }

    /**
     * Page numbers start at 1, so the first request and every refresh ask for page 1.
     */
    private static final int PAGE_START = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Set from the meta lastPage of each successful response and stays 0 until one arrives.
     */
    private int TOTAL_PAGES ;
    /**
     * Raised by loadMoreItems before a page request and lowered again when a "next" call fails, so
     * it always names the last page asked for.
     */
    private int currentPage = PAGE_START;
    private LinearLayoutManager layoutManager;
    /**
     * Each page request overwrites this, so onDestroyView can cancel only the most recent one.
     */
    private Call<MyOpinionsResponse> myOpinionsResponseCall;

    /**
     * pageToHit is the page number sent to the server; callPage "first" replaces the list and
     * adapter, and "next" appends to the existing list.
     */
    private void getLoggedinUserOpinions(int pageToHit, String callPage) {
        myOpinionsResponseCall = RetrofitClient.ApiClient.getApiInterface().loggedinUserOpinions("YOUR_API_KEY", SharedPrefs.getString(sharedPreferences, "api_token"), pageToHit);
        myOpinionsResponseCall.enqueue(new Callback<MyOpinionsResponse>() {
            @Override
            public void onResponse(Call<MyOpinionsResponse> call, Response<MyOpinionsResponse> response) {
                // A response that fails or has a result other than 1 changes no list data; a "next"
                // call drops its footer and page, and the refresh spinner is cleared below.
                if (response.isSuccessful() && response.body().getResult() == 1) {
                    opinionsResponse = response.body();
                    // The loading footer added after the previous page is taken off before rows
                    // are appended, so it does not remain in the middle of the list.
                    if (callPage.equals("next")) {
                        myOpinionsAdapter.removeLoadingFooter();

                        isLoading = false;
                    }
                    // A successful HTTP response with result 1 can still carry a non-success
                    // status, which only shows a toast and leaves the list unchanged.
                    if (opinionsResponse.getStatus().equalsIgnoreCase("success")) {
                        TOTAL_PAGES = opinionsResponse.getMeta().getLastPage();
                        // Only the size of this page decides whether the empty-state text shows,
                        // so it follows whichever page arrived last.
                        if (response.body().getOpinions().size() > 0) {
                            tv_no_opinions.setVisibility(View.GONE);
                        } else {
                            tv_no_opinions.setVisibility(View.VISIBLE);
                        }
                        if (callPage.equals("first")) {
                            // The old list is emptied before the field is pointed at the new one;
                            // the previous adapter still holds the old object.
                            if (opinionList != null)
                                opinionList.clear();
                            opinionList = opinionsResponse.getOpinions();
                            setOpinionsRecycler(opinionList);
                        } else {
                            opinionList.addAll(opinionsResponse.getOpinions());
                            myOpinionsAdapter.notifyDataSetChanged();
                        }
                        // For example, with lastPage 3 and currentPage 1, a footer row is added;
                        // once currentPage reaches 3, no footer is added and isLastPage becomes
                        // true.
                        if (currentPage < TOTAL_PAGES) myOpinionsAdapter.addLoadingFooter();
                        else isLastPage = true;
                        // This listener receives the layoutManager made in setOpinionsRecycler and
                        // reads the paging fields through the overrides below, so it always sees
                        // their current values.
                        rv_myopinions.addOnScrollListener(new PaginationScrollListener(layoutManager) {
                            @Override
                            protected void loadMoreItems() {
                                // Stays true until the "next" response or failure resets it, so
                                // scrolling in the meantime does not start another page.
                                isLoading = true;

                                // The page number is raised before the request is sent, and the
                                // failure paths lower it again.
                                currentPage += 1;

                                // The request runs one second later on the main thread; a null
                                // view at that point means the fragment's views are gone, so
                                // nothing is requested.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getView() == null)
                                            return;
                                        // hasMorePages comes from the last page received, not from
                                        // TOTAL_PAGES.
                                        if (opinionsResponse.getMeta().getHasMorePages())
                                            getLoggedinUserOpinions(currentPage, "next");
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
                        Toast.makeText(getActivity(), "invalid response", Toast.LENGTH_SHORT).show();
                    }
                } else if (callPage.equals("next")) {
                    myOpinionsAdapter.removeLoadingFooter();
                    isLoading = false;
                    currentPage -= 1;
                }
                // The refresh spinner is cleared on every outcome, whether the response succeeded,
                // failed or held no data.
                if (userSwipe.isRefreshing())
                    userSwipe.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<MyOpinionsResponse> call, Throwable t) {
                // A destroyed view has nothing to update; this also covers the call cancelled
                // in onDestroyView.
                if (getView() == null)
                    return;
                // Undoes what loadMoreItems did: the footer goes, loading stops and the page
                // number goes back to the last page loaded.
                if (callPage.equals("next")) {
                    myOpinionsAdapter.removeLoadingFooter();
                    isLoading = false;
                    currentPage -= 1;
                }
                if (userSwipe.isRefreshing())
                    userSwipe.setRefreshing(false);
            }
        });

    }

    /**
     * Called on each "first" response, so every refresh makes a new layout manager and adapter;
     * the scroll listener receives this layoutManager field.
     */
    private void setOpinionsRecycler(List<ThreadOpinion> opinionsList) {
        layoutManager = new LinearLayoutManager(getActivity());
        rv_myopinions.setLayoutManager(layoutManager);
        // The stored user id is read as a long and passed to the adapter as a boxed Long of the
        // same value.
        myOpinionsAdapter = new ThreadListingAdapter(getActivity(), opinionsList, Long.valueOf(String.valueOf(SharedPrefs.getLong(sharedPreferences, "user_id"))));
        rv_myopinions.setAdapter(myOpinionsAdapter);
        // Row callbacks give the index into opinionsList; the handlers left empty do nothing when
        // their row action fires.
        myOpinionsAdapter.setThreadListAdapterClickListener(new ThreadListingAdapter.ThreadListAdapterClickListener() {
            @Override
            public void onLikeClick(int position, View view, int adapterPosition) {
                // position indexes the list to change, while adapterPosition is the row that is
                // redrawn once the server replies.
                manageAgree(position, adapterPosition);
            }

            @Override
            public void onShareClick(int position, View view) {
                openShareDialog(position);
            }

            @Override
            public void onDeleteClick(int position, View view, int adapterPosition) {

            }

            @Override
            public void onArticleClick(int position, View view) {

            }

            @Override
            public void onViewInviteClick(int position, View view, Uri uri) {

            }

            @Override
            public void onViewLikeClick(int position, View view) {

            }

            @Override
            public void onCommentClick(int position, View view) {
                openAllCommentsActivity(position);
            }

            @Override
            public void onUserClick(int position, View view) {
                // The author's id is compared with the stored user id narrowed to Integer. A
                // match opens the own profile; anything else goes to the other-user screen with
                // the id as a String extra.
                if (opinionsList.get(position).getUserId().equals(Integer.valueOf(String.valueOf(SharedPrefs.getLong(sharedPreferences, "user_id"))))) {
                    Intent intent = new Intent(getActivity(), UserProfileActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), OtherUserProfileActivity.class);
                    // The other user's id is sent as a decimal string, not as a number.
                    intent.putExtra("sender_id", Long.toString(opinionsList.get(position).getUserId()));
                    startActivity(intent);
                }
            }

            @Override
            public void onDislikeClick(int position, View view, int adapterPosition) {
                manageDisagree(position, adapterPosition);
            }

            @Override
            public void onPlayClick(int position, View view, int adapterPosition) {
                Intent videoIntent = new Intent(getActivity(), VideoActivity.class);
                // Only the first cover entry is sent as the video URL; with a null or empty cover
                // list the video screen starts with no URL extra.
                if (opinionsList.get(position).getCover() != null && !opinionsList.get(position).getCover().isEmpty()) {
                    videoIntent.putExtra("videoUrl", opinionsList.get(position).getCover().get(0));
                }
                startActivity(videoIntent);
            }
        });
    }

    /**
     * The index is fixed when the call is made. The row is removed only when the JSON status is
     * "success", and the server's message is shown whenever an HTTP 200 reply has a body.
     */
    private void deleteOpinion(int position) {
        RetrofitClient.ApiClient.getApiInterface().threadOpnionDelete("YOUR_API_KEY", SharedPrefs.getString(sharedPreferences, "api_token"), opinionList.get(position).getId()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject jsonObject = response.body();
                if (response.code() == 200 && jsonObject != null) {
                    // Reads "status" and "message" from the body as strings.
                    if (jsonObject.get("status").getAsString().equals("success")) {
                        opinionList.remove(position);
                        myOpinionsAdapter.notifyItemRemoved(position);
                    }
                    Toast.makeText(getActivity(), jsonObject.get("message").getAsString(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "Unable to delete opinion.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(getActivity(), "Unable to delete opinion.", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void openShareDialog(int position) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Opined");
        // The link is built from the author's username and the opinion uuid, not its numeric id.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://share.example/@" + opinionList.get(position).getUser().getUsername() + "/opinion/" + opinionList.get(position).getUuid());
        startActivity(Intent.createChooser(shareIntent, "choose one"));
    }

    /**
     * Result 0 means the like was removed and the count goes down by one; result 1 means it was
     * added and the count goes up by one. Other results and failures change nothing.
     */
    public void manageLike(int position) {
        RetrofitClient.ApiClient.getApiInterface().threadOpnionLike("YOUR_API_KEY", SharedPrefs.getString(sharedPreferences, "api_token"), opinionList.get(position).getId()).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                if (response.code() == 200) {
                    if (response.body().getResult() == 0) {
                        Toast.makeText(getActivity(), "Agree removed", Toast.LENGTH_SHORT).show();
                        opinionList.get(position).setIsLiked(0);
                        opinionList.get(position).setLikes(opinionList.get(position).getLikes() - 1);
                        myOpinionsAdapter.notifyItemChanged(position);
                    }
                    if (response.body().getResult() == 1) {
                        Toast.makeText(getActivity(), "Agreed to opinion", Toast.LENGTH_SHORT).show();
                        opinionList.get(position).setIsLiked(1);
                        opinionList.get(position).setLikes(opinionList.get(position).getLikes() + 1);
                        myOpinionsAdapter.notifyItemChanged(position);
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {

            }
        });
    }

    private void openAllCommentsActivity(int position) {
        Intent commentIntent = new Intent(getActivity(), AllCommentsActivity.class);
        // The opinion id is sent as a boxed Long under POST_ID, with "opinion" as the comment
        // type.
        commentIntent.putExtra("POST_ID", Long.valueOf(opinionList.get(position).getId()));
        commentIntent.putExtra("COMMENT_TYPE", "opinion");
        startActivity(commentIntent);
    }

    /**
     * Sends 1 for agree. The reply names the new state, so the row ends up in the state the server
     * returns, whatever was tapped. Counts are adjusted from the flags the row held before.
     */
    public void manageAgree(int position, int adapterPosition) {
        RetrofitClient.ApiClient.getApiInterface().threadAgreeDisagree("YOUR_API_KEY", SharedPrefs.getString(sharedPreferences, "api_token"), opinionList.get(position).getId(), 1).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                Log.d(getClass().getSimpleName(), "onRequest: " + response.body());
                if (response.code() == 200) {
                    // An HTTP 200 reply is read as "1" for agreed, "0" for disagreed and anything
                    // else for neither. For example, agree 5 and disagree 2 on a row that was
                    // disagreed become agree 6 and disagree 1 after a "1".
                    if (response.body().getAgree_Disagree().equals("1")) {
                        opinionList.get(position).setAgree(opinionList.get(position).getAgree() + 1);
                        if (opinionList.get(position).isDisagreed())
                            opinionList.get(position).setDisagree(opinionList.get(position).getDisagree() - 1);
                        opinionList.get(position).setDisagreed(false);
                        opinionList.get(position).setAgreed(true);
                        myOpinionsAdapter.notifyItemChanged(adapterPosition);
                    } else if (response.body().getAgree_Disagree().equals("0")) {
                        // For example, agree 6 and disagree 1 on a row that was agreed become
                        // agree 5 and disagree 2 after a "0".
                        opinionList.get(position).setDisagree(opinionList.get(position).getDisagree() + 1);
                        if (opinionList.get(position).isAgreed())
                            opinionList.get(position).setAgree(opinionList.get(position).getAgree() - 1);
                        opinionList.get(position).setDisagreed(true);
                        opinionList.get(position).setAgreed(false);
                        myOpinionsAdapter.notifyItemChanged(adapterPosition);
                    } else {
                        if (opinionList.get(position).isAgreed())
                            opinionList.get(position).setAgree(opinionList.get(position).getAgree() - 1);
                        if (opinionList.get(position).isDisagreed())
                            opinionList.get(position).setDisagree(opinionList.get(position).getDisagree() - 1);
                        opinionList.get(position).setDisagreed(false);
                        opinionList.get(position).setAgreed(false);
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
     * Sends 0 for disagree; the reply is handled exactly as in manageAgree, so the final state
     * comes from the server's reply.
     */
    public void manageDisagree(int position, int adapterPosition) {
        Log.d(getClass().getSimpleName(), "manageDisagree");
        RetrofitClient.ApiClient.getApiInterface().threadAgreeDisagree("YOUR_API_KEY", SharedPrefs.getString(sharedPreferences, "api_token"), opinionList.get(position).getId(), 0).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                Log.d(getClass().getSimpleName(), "onResponse: " + response.toString());
                if (response.code() == 200) {
                    if (response.body().getAgree_Disagree().equals("1")) {
                        opinionList.get(position).setAgree(opinionList.get(position).getAgree() + 1);
                        if (opinionList.get(position).isDisagreed())
                            opinionList.get(position).setDisagree(opinionList.get(position).getDisagree() - 1);
                        opinionList.get(position).setDisagreed(false);
                        opinionList.get(position).setAgreed(true);
                        myOpinionsAdapter.notifyItemChanged(adapterPosition);
                    } else if (response.body().getAgree_Disagree().equals("0")) {
                        opinionList.get(position).setDisagree(opinionList.get(position).getDisagree() + 1);
                        if (opinionList.get(position).isAgreed())
                            opinionList.get(position).setAgree(opinionList.get(position).getAgree() - 1);
                        opinionList.get(position).setDisagreed(true);
                        opinionList.get(position).setAgreed(false);
                        myOpinionsAdapter.notifyItemChanged(adapterPosition);
                    } else {
                        if (opinionList.get(position).isAgreed())
                            opinionList.get(position).setAgree(opinionList.get(position).getAgree() - 1);
                        if (opinionList.get(position).isDisagreed())
                            opinionList.get(position).setDisagree(opinionList.get(position).getDisagree() - 1);
                        opinionList.get(position).setDisagreed(false);
                        opinionList.get(position).setAgreed(false);
                        myOpinionsAdapter.notifyItemChanged(adapterPosition);
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // The superclass runs first, then the views are released, then the request is cancelled.
        super.onDestroyView();
        // Views are nulled first, then the pending page request is cancelled. Retrofit reports the
        // cancel through onFailure, which returns early once the view is gone.
        unbinder.unbind();
        if (myOpinionsResponseCall != null) {
            myOpinionsResponseCall.cancel();
        }
    }
}
