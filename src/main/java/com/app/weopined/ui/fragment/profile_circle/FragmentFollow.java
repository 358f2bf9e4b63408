/*
 * Shows the followers of the user whose id the host ProfileCircleActivity supplies, fetched page
 * by page over Retrofit and bound to a RecyclerView through FollowerAdapter. A "first" load, run
 * when the view is created or on swipe refresh, rebuilds the list, adapter and layout manager. A
 * "next" load appends a later page when the pagination scroll listener asks for it. The fields
 * currentPage, TOTAL_PAGES, isLoading and isLastPage are shared between the network callbacks and
 * that listener, and they carry the paging state between requests. Tapping a row's action calls
 * manageFollow, which updates that row's follow flag from the server's reply.
 */
package com.app.weopined.ui.fragment.profile_circle;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.weopined.R;
import com.app.weopined.Utils.PaginationScrollListener;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.adapters.Profile.FollowerAdapter;
import com.app.weopined.model.Follow.FollowResponse;
import com.app.weopined.model.Follow.Follower;
import com.app.weopined.model.General.GeneralResponse;
import com.app.weopined.network.RetrofitClient;
import com.app.weopined.ui.activity.ProfileCircleActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


public class FragmentFollow extends Fragment {

    /**
     * Default shared preferences, assigned in onViewCreated and read for "api_token" and
     * "user_id".
     */
    SharedPreferences sf;
    /**
     * Page numbers sent to the server start at 1.
     */
    private static final int PAGE_START = 1;
    private SwipeRefreshLayout srlCircle;
    private RecyclerView rvCircle;
    private FollowerAdapter followerAdapter;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Page most recently requested; it is raised before a "next" request and lowered again if that
     * request fails.
     */
    private int currentPage = PAGE_START;
    /**
     * Last page number reported in the response meta, refreshed on every successful response.
     */
    private int TOTAL_PAGES;
    /**
     * Set when the scroll listener starts loading a page and cleared when the "next" response or
     * failure arrives; the listener reads it back through isLoading().
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    public static boolean isNeedToRefresh;

    boolean isFABOpen = false;
    /**
     * Rows the adapter is built from; positions from click callbacks index into this list in
     * manageFollow.
     */
    private List<Follower> followerList = new ArrayList<>();
    private Follower follower;
    private TextView txtNoFollow;



    /**
     * Creates the fragment with the given flag stored under "SVPC_ENABLED" in its arguments
     * bundle.
     */
    public static FragmentFollow newInstance(boolean svpcEnabled) {
        Bundle args = new Bundle();

        args.putBoolean("SVPC_ENABLED", svpcEnabled);

        FragmentFollow fragment = new FragmentFollow();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Creates the fragment with no arguments bundle.
     */
    public static FragmentFollow newInstance(String name) {
        return new FragmentFollow();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle, container, false);
        srlCircle = view.findViewById(R.id.srlCircle);
        rvCircle = view.findViewById(R.id.rvCircle);
        txtNoFollow = view.findViewById(R.id.txtNoFollow);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvCircle.setHasFixedSize(false);
        // Replaces the layout manager made just above with a vertical, non-reversed one, which is
        // the one the RecyclerView gets.
        linearLayoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        rvCircle.setLayoutManager(linearLayoutManager);
        rvCircle.setItemAnimator(new DefaultItemAnimator());
        // On first creation followerAdapter is still null, so the list has no adapter until the
        // first page arrives.
        rvCircle.setAdapter(followerAdapter);
        srlCircle.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorAccent));
        // Reloads page 1 as a "first" load, which resets currentPage and isLastPage once the
        // response succeeds; the spinner is hidden right after the request is queued, not when it
        // returns.
        srlCircle.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAllFollowers(PAGE_START, "first");
                srlCircle.setRefreshing(false);
            }
        });


        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // sf must be set before the first request, because getAllFollowers reads the api token and
        // user id from it.
        sf = PreferenceManager.getDefaultSharedPreferences(getActivity());
        getAllFollowers(PAGE_START, "first");


    }


    /**
     * Requests one page of followers and handles the reply in the callback; callPage is "first" to
     * rebuild from scratch or "next" to append, and each branch below tests it by exact string
     * match.
     */
    public void getAllFollowers(int pageNo, String callPage) {
        // The cast requires the host activity to be ProfileCircleActivity, which supplies the id
        // of the user whose followers are listed.
        Call<FollowResponse> call = RetrofitClient.ApiClient.getApiInterface().getFollowers("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token")
                , ((ProfileCircleActivity) getActivity()).getUserId_2(), pageNo);


        call.enqueue(new Callback<FollowResponse>() {
            @Override
            public void onResponse(Call<FollowResponse> call, Response<FollowResponse> response) {
                // Only HTTP 200 responses are handled; any other code leaves the screen and paging
                // state unchanged.
                if (response.code() == 200) {
                    // This runs before the status check, so a "next" reply clears the footer and
                    // the loading flag whether its status is success or fail.
                    if (callPage.equals("next")) {
                        followerAdapter.removeLoadingFooter();
                        isLoading = false;
                    }

                    if (response.body().getStatus().equalsIgnoreCase("success")) {

                        TOTAL_PAGES = response.body().getMeta().getLastPage();

                        // The empty-state text follows the server's total count, not the size of
                        // this page.
                        if (response.body().getMeta().getTotal() == 0) {
                            txtNoFollow.setVisibility(View.VISIBLE);
                        } else {
                            txtNoFollow.setVisibility(View.GONE);
                        }

                        // A "first" load starts a fresh list and page counter so refreshed data
                        // does not stack onto old rows.
                        if (callPage.equals("first")) {
                            followerList = new ArrayList<>();
                            currentPage = PAGE_START;
                            isLastPage = false;
                        }


                        // Each follower in the body is copied field by field into a new Follower
                        // before it is added to the list.
                        for (int i = 0; i < response.body().getFollowers().size(); i++) {

                            follower = new Follower(response.body().getFollowers().get(i).getCreatedAt(),
                                    response.body().getFollowers().get(i).getFollowerId(),
                                    response.body().getFollowers().get(i).getId(),
                                    response.body().getFollowers().get(i).getUpdatedAt(),
                                    response.body().getFollowers().get(i).getUser());

                            followerList.add(follower);

                        }


                        // Only a "first" load creates the adapter, passing it the "user_id" stored
                        // in preferences; a "next" load keeps the existing adapter.
                        if (callPage.equals("first")) {
                            followerAdapter = new FollowerAdapter(getActivity(), followerList, SharedPrefs.getLong(sf, "user_id"));
                            rvCircle.setHasFixedSize(false);
                            linearLayoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
                            rvCircle.setLayoutManager(linearLayoutManager);
                            rvCircle.setItemAnimator(new DefaultItemAnimator());
                            rvCircle.setAdapter(followerAdapter);

                            followerAdapter.setFollowerAdapterClickListener(new FollowerAdapter.FollowerAdapterClickListener() {
                                @Override
                                public void onAddToClick(int pos) {
                                    // Maps the tapped row to the id of that follower's user before
                                    // calling the server.
                                    manageFollow(Long.toString(followerList.get(pos).getUser().getId()), pos);
                                }

                            });

                        }


                        // With currentPage 1 and TOTAL_PAGES 3, a loading footer is added; once
                        // page 3 loads, 3 < 3 is false, so isLastPage becomes true and no footer
                        // is added.
                        if (currentPage < TOTAL_PAGES) followerAdapter.addLoadingFooter();

                        else isLastPage = true;

                        // A listener is attached on each successful response; it reads the shared
                        // paging fields through the overrides below.
                        rvCircle.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
                            @Override
                            protected void loadMoreItems() {
                                // isLoading and currentPage change at once, before the delay, so
                                // the listener already reports loading while the delayed request
                                // waits.
                                isLoading = true;
                                currentPage += 1;

                                // load the next page after a one second delay
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // If the fragment has left its activity during the delay,
                                        // the loading flag is cleared and no request is made.
                                        if (getActivity() == null) {
                                            isLoading = false;
                                            return;
                                        }
                                        // hasMorePages comes from the response that created this
                                        // listener, not from the latest one.
                                        if (response.body().getMeta().getHasMorePages()) {
                                            getAllFollowers(currentPage, "next");
                                        }

                                    }
                                }, 1000);
                            }


                            // Hands the listener the page count read from the latest meta.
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

                    }
                }
            }

            // For a failed request for page 2, currentPage drops from 2 back to 1 and isLoading is
            // cleared; a failed "first" load changes nothing.
            @Override
            public void onFailure(Call<FollowResponse> call, Throwable t) {
                // The loading footer stays so the next scroll can request the same page again.
                if (callPage.equals("next")) {
                    isLoading = false;
                    currentPage -= 1;
                }
            }
        });

    }

    /**
     * Sends the chosen user id to the follow endpoint; on a 200 reply it sets the row's isFollowed
     * from the reply message and redraws only that row.
     */
    public void manageFollow(String id, int pos) {
        final Map<String, String> manageFollow = new HashMap<>();
        manageFollow.put("user_id", id);
        Call<GeneralResponse> call = RetrofitClient.ApiClient.getApiInterface().manageFollow("YOUR_API_KEY",
                SharedPrefs.getString(sf, "api_token"), manageFollow);
        call.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {

                if (response.code() == 200) {
                    long result = response.body().getResult();
                    // A message of "followed", in any letter case, marks the user as followed with
                    // 1; any other message marks 0.
                    if (response.body().getMessage().equalsIgnoreCase("followed")) {

                        followerList.get(pos).getUser().setIsFollowed(1);
                        followerAdapter.notifyItemChanged(pos);

                    } else {

                        followerList.get(pos).getUser().setIsFollowed(0);
                        followerAdapter.notifyItemChanged(pos);

                    }


                }
            }

            // On failure the row keeps its previous follow state.
            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
            }
        });
    }


}
