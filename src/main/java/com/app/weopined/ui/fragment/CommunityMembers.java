/*
 * Lists the members of one community, given by community_id, and lets the user follow or unfollow
 * each one or open their profile. The id comes from the constructor and is carried through
 * recreation by the saved state. onCreateView assigns memberRv first; then onViewCreated reads the
 * user's id and token from preferences and requests the members. The reply fills userList, which
 * the adapter displays and the click handlers index by position, so follow changes written to it
 * show up in the adapter.
 */
package com.app.weopined.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.R;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.adapters.Search.SearchUserAdapter;
import com.app.weopined.model.Community.CommunityMemberResponse;
import com.app.weopined.model.General.GeneralResponse;
import com.app.weopined.model.Search.User;
import com.app.weopined.network.RetrofitClient;
import com.app.weopined.ui.activity.OtherUserProfileActivity;
import com.app.weopined.ui.activity.UserProfileActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommunityMembers extends Fragment {
    private List<User> userList = new ArrayList<>();
    /**
     * The signed-in user's id, compared with each member's id to choose which profile screen
     * opens.
     */
    private Long userId;
    private SearchUserAdapter searchUserAdapter;
    private LinearLayoutManager linearLayoutManager;
    SharedPreferences sf;

    private int community_id;

    public CommunityMembers(int community_id) {
        this.community_id = community_id;
    }

    /**
     * Used when the framework recreates the fragment; community_id stays 0 unless onCreate finds
     * it in the saved state.
     */
    public CommunityMembers() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            community_id = savedInstanceState.getInt("community_id");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so that a fragment rebuilt through the no-argument constructor still knows which
        // community to load.
        outState.putInt("community_id", community_id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sf = PreferenceManager.getDefaultSharedPreferences(getActivity());
        userId = SharedPrefs.getLong(sf, "user_id");
        getUserList();
    }

    private void getUserList() {
        RetrofitClient.ApiClient.getApiInterface()
                .getMembers("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), community_id)
                .enqueue(new Callback<CommunityMemberResponse>() {
                    @Override
                    public void onResponse(Call<CommunityMemberResponse> call, Response<CommunityMemberResponse> response) {
                        // Only a 200 reply with a body fills the list; any other status leaves it
                        // empty with no message.
                        if (response.code() == 200 && response.body() != null) {
                            userList = response.body().getCommunityMember();
                            memberRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                            searchUserAdapter = new SearchUserAdapter(getActivity(), userList, userId);
                            memberRv.setAdapter(searchUserAdapter);
                            searchUserAdapter.setSearchUserAdapterClickListener(new SearchUserAdapter.SearchUserAdapterClickListener() {
                                @Override
                                public void onAddToCircleClick(int position) {
                                    // Adding and removing send the same request; the server's
                                    // reply decides the new state, which manageFollow then
                                    // applies.
                                    manageFollow(Long.toString(userList.get(position).getId()), position);
                                }

                                @Override
                                public void onRemoveFromCircleClick(int position) {
                                    manageFollow(Long.toString(userList.get(position).getId()), position);
                                }

                                @Override
                                public void onUserClick(int position) {
                                    // Long.equals compares the values, so a tap on the user's own
                                    // row opens their own profile.
                                    if (userId.equals(userList.get(position).getId())) {
                                        openOwnProfile();
                                    } else {
                                        openOtherUserProfile(position);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<CommunityMemberResponse> call, Throwable throwable) {
                        Toast.makeText(getActivity(), "Failed to Load Members", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_community_members, container, false);
        memberRv = view.findViewById(R.id.member_rv);
        return view;
    }

    /**
     * Assigned in onCreateView and used by the members callback to attach the adapter.
     */
    RecyclerView memberRv;

    private void openOwnProfile() {
        startActivity(new Intent(getActivity(), UserProfileActivity.class));
    }


    private void openOtherUserProfile(int position) {
        // The id is checked again against the stored preference, and a match opens the own-profile
        // screen.
        if (userList.get(position).getId().equals(SharedPrefs.getLong(sf, "user_id"))) {
            startActivity(new Intent(getActivity(), UserProfileActivity.class));
        } else {
            Intent intent = new Intent(getActivity(), OtherUserProfileActivity.class);
            // The member id is passed as a String extra under "sender_id".
            intent.putExtra("sender_id", Long.toString(userList.get(position).getId()));
            startActivity(intent);
        }


    }

    /**
     * Posts the member's id as the form field "user_id". On a 200 reply with result 1, a message
     * equal to "followed" in any case (for example "Followed") sets isFollowed to 1, and any other
     * message sets it to 0. Only that row is then redrawn through notifyItemChanged.
     */
    public void manageFollow(String memberId, int position) {
        Map<String, String> data = new HashMap<>();
        data.put("user_id", memberId);
        RetrofitClient.ApiClient.getApiInterface()
                .manageFollow("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), data)
                .enqueue(new Callback<GeneralResponse>() {
                    @Override
                    public void onResponse(retrofit2.Call<GeneralResponse> call, Response<GeneralResponse> response) {
                        if (response.code() == 200) {
                            if (response.body().getResult() == 1) {
                                if (response.body().getMessage().equalsIgnoreCase("followed")) {
                                    userList.get(position).setIsFollowed(1);
                                    searchUserAdapter.notifyItemChanged(position);
                                } else {
                                    userList.get(position).setIsFollowed(0);
                                    searchUserAdapter.notifyItemChanged(position);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<GeneralResponse> call, Throwable t) {

                    }
                });

    }
}
