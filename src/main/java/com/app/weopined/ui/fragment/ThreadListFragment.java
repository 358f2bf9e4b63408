/*
 * Shows a profile's threads in a vertical RecyclerView inside a swipe-to-refresh layout. The host
 * must be ProfileCircleActivity. Its isOwnProfile result picks the followed-thread endpoint for
 * the signed-in user, or the per-user endpoint keyed by getUserId_2, both on first view creation
 * and on each pull to refresh. Every usable reply replaces the adapter with a new
 * ThreadListAdapter over the returned list. The stored api_token from shared preferences
 * authenticates both calls.
 */
package com.app.weopined.ui.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.weopined.R;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.Utils.Utilities;
import com.app.weopined.adapters.ThreadListAdapter;
import com.app.weopined.model.Profile.FollowedThreadResponse;
import com.app.weopined.model.ThreadListing.TrendingThread;
import com.app.weopined.network.RetrofitClient;
import com.app.weopined.ui.activity.ProfileCircleActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThreadListFragment extends Fragment {
    private static final int PAGE_START = 1;
    private SwipeRefreshLayout srlInCircle;
    private RecyclerView rvInCircle;
    private TextView txtNoFollwing;
    private int currentPage = PAGE_START;
    private LinearLayoutManager linearLayoutManager;
    private List<TrendingThread> listThread;
    private int TOTAL_PAGES;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    public static boolean isNeedToRefresh;
    SharedPreferences sf;
    Utilities utilities;
    ProgressBar progressBar;

    public static ThreadListFragment newInstance(String someTitle) {
        ThreadListFragment fragment = new ThreadListFragment();
        return fragment;
    }

    boolean isFABOpen = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_in_circle, container, false);
        // Preferences must be loaded here, because the fetches started below read the token before
        // onViewCreated runs.
        sf = PreferenceManager.getDefaultSharedPreferences(getActivity());
        srlInCircle = view.findViewById(R.id.srlInCircle);
        rvInCircle = view.findViewById(R.id.rvInCircle);
        txtNoFollwing = view.findViewById(R.id.txtNoFollwing);
        progressBar = view.findViewById(R.id.progressBar6);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvInCircle.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvInCircle.setLayoutManager(linearLayoutManager);
        rvInCircle.setItemAnimator(new DefaultItemAnimator());
        utilities = new Utilities(getActivity());

        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        if (((ProfileCircleActivity) getActivity()).isOwnProfile()) {
            // Own Profile
            getMyThreads();
            // The swipe spinner is stopped at once, because getMyThreads shows progressBar for the
            // own-profile load instead.
            srlInCircle.setRefreshing(false);
        } else {
            // Other Profile
            getUserThreads();
        }
        srlInCircle.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorAccent));
        // A refresh re-fetches and replaces the whole list rather than loading further pages.
        srlInCircle.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (((ProfileCircleActivity) getActivity()).isOwnProfile()) {
                    // Own Profile
                    getMyThreads();
                    srlInCircle.setRefreshing(false);
                } else {
                    // Other Profile
                    getUserThreads();
                    srlInCircle.setRefreshing(false);
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sf = PreferenceManager.getDefaultSharedPreferences(getActivity());
    }

    // Own Profile
    private void getMyThreads() {
        // Hidden again on a successful reply with a body, on any non-200 status and on failure.
        progressBar.setVisibility(View.VISIBLE);
        String apiKey = "API_KEY_PLACEHOLDER";
        // The stored value already carries the "Bearer " prefix added at sign-up.
        String token = SharedPrefs.getString(sf,"api_token");
        Call<FollowedThreadResponse> followedThreadResponseCall = RetrofitClient.ApiClient.getApiInterface().getFollowedThread(apiKey,token);

        followedThreadResponseCall.enqueue(new Callback<FollowedThreadResponse>() {

            @Override
            public void onResponse(Call<FollowedThreadResponse> call, Response<FollowedThreadResponse> response) {
                if (getActivity() == null) return;
                if (response.isSuccessful() && response.body() != null) {
                    listThread = response.body().getThreadsWithOpinions();
                    // A null list keeps the previous adapter and its rows on screen.
                    if (listThread != null) {
                        ThreadListAdapter mAdapter = new ThreadListAdapter(getActivity(), listThread,sf);
                        rvInCircle.setAdapter(mAdapter);
                    }
                    progressBar.setVisibility(View.GONE);
                }
                // A 200 needs nothing more here. Any other status hides the bar and shows its
                // code, for example "Error 401".
                if (response.code() == 200) {
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "Error " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FollowedThreadResponse> call, Throwable t) {
                if (getActivity() == null) return;
                progressBar.setVisibility(View.GONE);
                String error = "Error: " + t.getLocalizedMessage();

                // Own-profile failures appear in a dialog; the other-profile path uses a toast.
                utilities.showMessageDialog("Failed To Load", error, getActivity());
            }
        });
    }

    // Other Profile
    private void getUserThreads() {
        String apiKey = "API_KEY_PLACEHOLDER";
        String token = SharedPrefs.getString(sf,"api_token");
        // getUserId_2 must hold a numeric string, or Long.parseLong throws NumberFormatException
        // before any request is made. The fragment must also still be attached for the cast.
        Call<FollowedThreadResponse> followedThreadResponseCall = RetrofitClient.ApiClient.getApiInterface().getUserFollowedThread(apiKey,token,Long.parseLong(((ProfileCircleActivity) getActivity()).getUserId_2()));

        followedThreadResponseCall.enqueue(new Callback<FollowedThreadResponse>() {

            @Override
            public void onResponse(Call<FollowedThreadResponse> call, Response<FollowedThreadResponse> response) {
                if (getActivity() == null) return;
                // Same handling as the own-profile path, except that this path never showed
                // progressBar.
                if (response.isSuccessful() && response.body() != null) {
                    listThread = response.body().getThreadsWithOpinions();
                    if (listThread != null) {
                        ThreadListAdapter mAdapter = new ThreadListAdapter(getActivity(), listThread,sf);
                        rvInCircle.setAdapter(mAdapter);
                    }
                    progressBar.setVisibility(View.GONE);
                }
                if (response.code() == 200) {
                } else {
                    progressBar.setVisibility(View.GONE);
                    // A 404 reply, for example, reads "Failed to Load 404 Error: " followed by the
                    // reason phrase.
                    Toast.makeText(getActivity(), "Failed to Load " + response.code() + " Error: " + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FollowedThreadResponse> call, Throwable t) {
                if (getActivity() == null) return;
                progressBar.setVisibility(View.GONE);
                // Network or conversion failures appear as a short toast.
                Toast.makeText(getActivity(), "Failed to Load " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
