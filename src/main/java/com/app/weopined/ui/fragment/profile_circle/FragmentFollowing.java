/*
 * Lists the following entries for the user id that ProfileCircleActivity supplies, loading them
 * page by page over Retrofit into a RecyclerView through FollowingAdapter. Creation and swipe
 * refresh start a "first" load that rebuilds the list and adapter. The pagination scroll listener
 * triggers "next" loads that append later pages behind a loading footer. currentPage, TOTAL_PAGES,
 * isLoading and isLastPage hold the paging state shared by the callbacks and the listener.
 * manageFollow sends a follow toggle for one row, updates that row from the reply, and hides
 * progressBar when the call ends.
 */
package com.app.weopined.ui.fragment.profile_circle;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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
import com.app.weopined.adapters.Profile.FollowingAdapter;
import com.app.weopined.model.Following.Following;
import com.app.weopined.model.Following.FollowingResponse;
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


public class FragmentFollowing extends Fragment {

    /**
     * Default shared preferences, set in onViewCreated; getAllFollowing and manageFollow read
     * "api_token" and "user_id" from it.
     */
    SharedPreferences sf;
    private static final int PAGE_START = 1;
    private SwipeRefreshLayout srlInCircle;
    private RecyclerView rvInCircle;
    private FollowingAdapter followingAdapter;
    /**
     * Hidden in manageFollow when a 200 reply or a failure arrives.
     */
    ProgressBar progressBar;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Page most recently requested; raised by the scroll listener, lowered when a "next" request
     * fails, and reset to 1 by swipe refresh.
     */
    private int currentPage = PAGE_START;
    /**
     * Last page number taken from the response meta on each successful reply.
     */
    private int TOTAL_PAGES;
    /**
     * True from the moment the listener starts a page load until the "next" reply or failure
     * arrives.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    public static boolean isNeedToRefresh;

    boolean isFABOpen = false;
    /**
     * Rows behind the adapter; click positions index into this list in manageFollow.
     */
    private List<Following> followingArrayList = new ArrayList<>();
    private Following following;
    private TextView txtNoFollwing;



    /**
     * Creates the fragment with the flag stored under "SVPC_ENABLED" in its arguments bundle.
     */
    public static FragmentFollowing newInstance(boolean svpcEnabled) {
        Bundle args = new Bundle();

        args.putBoolean("SVPC_ENABLED", svpcEnabled);

        FragmentFollowing fragment = new FragmentFollowing();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Creates the fragment with no arguments bundle.
     */
    public static FragmentFollowing newInstance(String name) {
        return new FragmentFollowing();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_in_circle, container, false);
        srlInCircle = view.findViewById(R.id.srlInCircle);
        rvInCircle = view.findViewById(R.id.rvInCircle);
        txtNoFollwing = view.findViewById(R.id.txtNoFollwing);
        progressBar = view.findViewById(R.id.progressBar6);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvInCircle.setHasFixedSize(false);
        // Replaces the layout manager created just above with a vertical, non-reversed one before
        // attaching it.
        linearLayoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        rvInCircle.setLayoutManager(linearLayoutManager);
        rvInCircle.setItemAnimator(new DefaultItemAnimator());
        rvInCircle.setAdapter(followingAdapter);
        srlInCircle.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorAccent));
        // The paging state is reset here before the request, so currentPage and isLastPage are
        // back at page 1 even if the refresh request fails.
        srlInCircle.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = PAGE_START;
                isLastPage = false;
                getAllFollowing(PAGE_START, "first");
                srlInCircle.setRefreshing(false);
            }
        });


        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sf = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Initial load; it runs after sf is assigned because the request reads the api token from
        // it.
        getAllFollowing(PAGE_START, "first");


    }


    /**
     * Loads one page; callPage "first" rebuilds the list and adapter, and "next" appends. It
     * returns early when detached, because getActivity() is cast to obtain the user id.
     */
    public void getAllFollowing(int pageNo, String callPage) {
        if (getActivity() == null) return;
        // The request carries the api token, the user id from the host ProfileCircleActivity and
        // the page number.
        Call<FollowingResponse> call = RetrofitClient.ApiClient.getApiInterface().getFollowing("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token")
                , ((ProfileCircleActivity) getActivity()).getUserId_2(), pageNo);


        call.enqueue(new Callback<FollowingResponse>() {
            @Override
            public void onResponse(Call<FollowingResponse> call, Response<FollowingResponse> response) {
                // The fragment may be detached by the time the reply arrives; views and adapter
                // are then left untouched.
                if (getActivity() == null) return;
                // Only HTTP 200 replies are processed; other codes change nothing.
                if (response.code() == 200) {
                    // This runs before the status check, so a "next" reply removes the footer and
                    // clears isLoading even when its status is fail.
                    if (callPage.equals("next")) {
                        followingAdapter.removeLoadingFooter();
                        isLoading = false;
                    }

                    if (response.body().getStatus().equalsIgnoreCase("success")) {

                        TOTAL_PAGES = response.body().getMeta().getLastPage();

                        // The empty-state text follows meta.total, so an empty later page does not
                        // show it.
                        if (response.body().getMeta().getTotal() == 0) {
                            txtNoFollwing.setVisibility(View.VISIBLE);
                        } else {
                            txtNoFollwing.setVisibility(View.GONE);
                        }

                        // A "first" load replaces the list but leaves currentPage as it is; swipe
                        // refresh resets the page itself, and the initial load starts at
                        // PAGE_START.
                        if (callPage.equals("first")) {
                            followingArrayList = new ArrayList<>();
                        }


                        // Each entry is copied into a new Following built from the same fields and
                        // then appended.
                        for (int i = 0; i < response.body().getFollowing().size(); i++) {

                            following = new Following(response.body().getFollowing().get(i).getCreatedAt(),
                                    response.body().getFollowing().get(i).getFollowerId(),
                                    response.body().getFollowing().get(i).getId(),
                                    response.body().getFollowing().get(i).getUpdatedAt(),
                                    response.body().getFollowing().get(i).getUser());

                            followingArrayList.add(following);

                        }


                        // Only a "first" load builds a new adapter, layout manager and click
                        // listener; "next" pages reuse them.
                        if (callPage.equals("first")) {
                            followingAdapter = new FollowingAdapter(getActivity(), followingArrayList, SharedPrefs.getLong(sf, "user_id"));
                            rvInCircle.setHasFixedSize(false);
                            linearLayoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
                            rvInCircle.setLayoutManager(linearLayoutManager);
                            rvInCircle.setItemAnimator(new DefaultItemAnimator());
                            rvInCircle.setAdapter(followingAdapter);

                            followingAdapter.setFollowingAdapterClickListener(new FollowingAdapter.FollowingAdapterClickListener() {
                                @Override
                                public void onAddToClick(int pos) {
                                    // Converts the tapped row's user id to a string for the follow
                                    // request.
                                    manageFollow(Long.toString(followingArrayList.get(pos).getUser().getId()), pos);
                                }

                            });

                        }


                        // With currentPage 2 and TOTAL_PAGES 2, 2 < 2 is false, so isLastPage
                        // becomes true and no footer is added; with TOTAL_PAGES 4 a footer is
                        // added instead.
                        if (currentPage < TOTAL_PAGES) followingAdapter.addLoadingFooter();

                        else isLastPage = true;

                        // A listener is attached on each successful response; its overrides expose
                        // the shared paging fields.
                        rvInCircle.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
                            @Override
                            protected void loadMoreItems() {
                                // The page number is raised before the delay, so the delayed call
                                // requests the next page.
                                isLoading = true;
                                currentPage += 1;

                                // load the next page after a one second delay
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // hasMorePages is read from the response that created this
                                        // listener.
                                        if (response.body().getMeta().getHasMorePages()) {
                                            getAllFollowing(currentPage, "next");
                                        }

                                    }
                                }, 1000);
                            }


                            // Reports the page count from the most recent meta.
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

            // A failed "next" request for page 3 sets currentPage back to 2 and clears isLoading;
            // a failed "first" load leaves the state unchanged.
            @Override
            public void onFailure(Call<FollowingResponse> call, Throwable t) {
                if (callPage.equals("next")) {
                    isLoading = false;
                    currentPage -= 1;
                }
            }
        });

    }

    /**
     * Posts the row's user id to the follow endpoint and applies the reply to that row only.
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
                    // The progress bar is hidden as soon as a 200 arrives, before the result is
                    // checked.
                    progressBar.setVisibility(View.GONE);
                    Long result = response.body().getResult();
                    // Only a result of 1 updates the row; any other result leaves its follow state
                    // as it was.
                    if (result == 1) {
                        // A message of "followed", in any letter case, sets isFollowed to 1; any
                        // other message sets 0, and the row is redrawn either way.
                        if (response.body().getMessage().equalsIgnoreCase("followed")) {

                            followingArrayList.get(pos).getUser().setIsFollowed(1);
                            followingAdapter.notifyItemChanged(pos);

                        } else {

                            followingArrayList.get(pos).getUser().setIsFollowed(0);
                            followingAdapter.notifyItemChanged(pos);

                        }

                    }


                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                // On failure only the progress bar changes; the row keeps its previous follow
                // state.
                progressBar.setVisibility(View.GONE);
            }
        });
    }


}
