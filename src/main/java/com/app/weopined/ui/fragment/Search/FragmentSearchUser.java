/*
 * Shows the user results of a search as a list in which each row can be followed or unfollowed, or
 * opened as a profile. onViewCreated reads the signed-in user's id from the default
 * SharedPreferences, takes the user list from the hosting SearchActivity and wires the adapter
 * callbacks. Follow taps go to manageFollow, whose network reply sets that row's follow flag and
 * redraws the row. A tap on one's own row opens UserProfileActivity, and a tap on any other row
 * opens OtherUserProfileActivity.
 */
package com.app.weopined.ui.fragment.Search;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.weopined.R;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.adapters.Search.SearchUserAdapter;
import com.app.weopined.model.General.GeneralResponse;
import com.app.weopined.model.Search.User;
import com.app.weopined.network.RetrofitClient;
import com.app.weopined.ui.activity.OtherUserProfileActivity;
import com.app.weopined.ui.activity.SearchActivity;
import com.app.weopined.ui.activity.UserProfileActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentSearchUser extends Fragment {
    private RecyclerView rvCircle;

    private LinearLayoutManager linearLayoutManager;
    private TextView txtNoFollow;
    private SwipeRefreshLayout srlCircle;
    private SearchUserAdapter searchUserAdapter;
    private List<User> userList = new ArrayList<>();
    /**
     * Default preferences, set in onViewCreated and read again by openOtherUserProfile and
     * manageFollow, so those two methods depend on it having run first.
     */
    SharedPreferences sf;
    /**
     * Id of the signed-in user, used to tell the user's own row apart from the others and passed
     * to the adapter.
     */
    private Long userId;

    public FragmentSearchUser() {
    }

    public static FragmentSearchUser newInstance(boolean svpcEnabled) {
        Bundle args = new Bundle();
        args.putBoolean("SVPC_ENABLED", svpcEnabled);
        FragmentSearchUser fragment = new FragmentSearchUser();
        fragment.setArguments(args);
        return fragment;
    }

    public static FragmentSearchUser newInstance(String tag) {
        FragmentSearchUser fragment = new FragmentSearchUser();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the views are looked up here; the list is set up later, in onViewCreated.
        View root = inflater.inflate(R.layout.fragment_circle, container, false);


        srlCircle = root.findViewById(R.id.srlCircle);
        rvCircle = root.findViewById(R.id.rvCircle);
        txtNoFollow = root.findViewById(R.id.txtNoFollow);



        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sf = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Loaded before the adapter is built, because the adapter's constructor receives it.
        userId = SharedPrefs.getLong(sf, "user_id");
        rvCircle.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvCircle.setLayoutManager(linearLayoutManager);
        if (getActivity() != null) {
            txtNoFollow.setVisibility(View.GONE);
            userList = ((SearchActivity) getActivity()).getUsers();
            searchUserAdapter = new SearchUserAdapter(getActivity(), userList,userId);
            rvCircle.setAdapter(searchUserAdapter);
            searchUserAdapter.setSearchUserAdapterClickListener(new SearchUserAdapter.SearchUserAdapterClickListener() {
                @Override
                public void onAddToCircleClick(int pos) {
                    manageFollow(Long.toString(userList.get(pos).getId()), pos);
                }

                @Override
                public void onRemoveFromCircleClick(int pos) {
                    manageFollow(Long.toString(userList.get(pos).getId()), pos);
                }

                @Override
                public void onUserClick(int pos) {
                    // Both sides are Long objects, so equals compares their values; for example,
                    // two separate Long objects holding 7 match.
                    if(userId.equals(userList.get(pos).getId())){
                        openOwnProfile();
                    }else{
                        openOtherUserProfile(pos);
                    }
                }
            });
        } else {
            txtNoFollow.setVisibility(View.VISIBLE);
            txtNoFollow.setText("No user found");
        }
    }

    private void openOwnProfile() {
        Intent intent = new Intent(getActivity(), UserProfileActivity.class);

        startActivity(intent);
    }

    private void openOtherUserProfile(int pos) {
        // Checks the stored id again, so this method also sends the user's own row to
        // UserProfileActivity if it is called for it.
        if (userList.get(pos).getId().equals(SharedPrefs.getLong(sf, "user_id"))) {
            Intent intent = new Intent(getActivity(), UserProfileActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), OtherUserProfileActivity.class);
            // The profile screen receives the other user's id as a String under sender_id.
            intent.putExtra("sender_id", Long.toString(userList.get(pos).getId()));
            startActivity(intent);
        }
    }

    /**
     * The userId parameter is the target user's id as text; it hides the Long field of the same
     * name inside this method.
     */
    public void manageFollow(String userId, final int selectedPos) {

        Map<String, String> params = new HashMap<>();

        params.put("user_id", userId);

        // The request carries the api_token from preferences, so sf must already be set when this
        // is called.
        Call<GeneralResponse> generalResponseCall = RetrofitClient.ApiClient.getApiInterface().manageFollow("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), params);

        generalResponseCall.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                // Only an HTTP 200 whose body has result 1 changes anything; any other code or
                // result leaves the row as it was.
                if (response.code() == 200) {
                    if (response.body().getResult().longValue() == 1L) {
                        // A message of "followed", in any letter case, marks the user as followed
                        // (1); any other message marks them as not followed (0). Only the affected
                        // row is then redrawn.
                        if (response.body().getMessage().equalsIgnoreCase("followed")) {
                            userList.get(selectedPos).setIsFollowed(1);
                            searchUserAdapter.notifyItemChanged(selectedPos);
                        } else {
                            userList.get(selectedPos).setIsFollowed(0);
                            searchUserAdapter.notifyItemChanged(selectedPos);
                        }

                    }
                }
            }

            // A network failure is ignored, so the row keeps its previous follow state.
            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
            }
        });
    }



}
