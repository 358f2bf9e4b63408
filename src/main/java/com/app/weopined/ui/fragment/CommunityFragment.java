/*
 * Shows the signed-in user's communities as a list and keeps a Realm copy of the last good server
 * response. When the view is created, the cached CommunityIndexResponse is drawn at once, and then
 * a fresh list is requested through Retrofit. A reply whose result is 1 replaces the cache and
 * redraws the list. A pull-to-refresh repeats the request when a connection is available, and the
 * create card opens CreateCommunity. The Realm instance lives from onViewCreated to onDestroyView,
 * and the network callback writes only while it is open.
 */
package com.app.weopined.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.weopined.R;
import com.app.weopined.Utils.NetworkUtils;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.adapters.CommunityIndexAdapter;
import com.app.weopined.model.Community.CommunityIndexResponse;
import com.app.weopined.model.PostListing.PostListResponse;
import com.app.weopined.network.RetrofitClient;
import com.app.weopined.ui.activity.CreateCommunity;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Response;

public class CommunityFragment extends Fragment {

    SwipeRefreshLayout swipe_refresh;
    private Realm realm = null;
    SharedPreferences sf;
    /**
     * Holds whichever copy was shown last: the cached one read in onViewCreated or the one from
     * the latest successful response.
     */
    CommunityIndexResponse mResponse;
    CommunityIndexAdapter adapter;
    TextView txtNoCommunity;
    RecyclerView community_list;
    CardView create_card;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sf = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        realm = Realm.getDefaultInstance();
        if (realm != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // executeTransaction runs synchronously on this thread, so the cached list is
                    // on screen before the network reply arrives; with nothing cached, the list
                    // stays empty until then.
                    mResponse = realm.where(CommunityIndexResponse.class).findFirst();
                    if (mResponse != null) {
                        setupCommunityRecycler(mResponse);
                    }
                }
            });
        }
        callCommunityList();
    }

    @Override
    public void onDestroyView() {
        // Nulling the field after closing makes a callback that arrives later skip its Realm
        // write, because that code checks realm for null.
        if (realm != null) {
            realm.close();
            realm = null;
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        sf = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_community, container, false);
        community_list = view.findViewById(R.id.rv_community);
        create_card = view.findViewById(R.id.item_create);
        swipe_refresh = view.findViewById(R.id.swipe_refresh_community);
        txtNoCommunity = view.findViewById(R.id.txtNoCommunity);

        create_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CreateCommunity.class));
            }
        });
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped as soon as the request is queued, not when its reply
                // arrives.
                if (NetworkUtils.checkConnection(getContext())) {
                    callCommunityList();
                    swipe_refresh.setRefreshing(false);
                } else {
                    swipe_refresh.setRefreshing(false);
                    Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        callCommunityList();

        return view;
    }


    public void callCommunityList() {
        RetrofitClient.ApiClient.getApiInterface()
                .getAllCommunities("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"))
                .enqueue(new retrofit2.Callback<CommunityIndexResponse>() {
                    @Override
                    public void onResponse(Call<CommunityIndexResponse> call, Response<CommunityIndexResponse> response) {
                        // A reply can arrive after the fragment has detached; without an activity,
                        // neither the Toast nor the adapter can be built, so the reply is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        if (response.body() != null) {
                            Long result = response.body().getResult();
                            // Only a result of 1 counts as success; a 200 reply carrying result 0,
                            // for example, shows "Error Loading Community 200".
                            if (result == 1) {
                                mResponse = response.body();
                                if (realm != null) {
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            // In the same transaction, the stored PostListResponse
                                            // is removed before the community index is written.
                                            PostListResponse postResponse = realm.where(PostListResponse.class).findFirst();
                                            if (postResponse != null) {
                                                postResponse.deleteFromRealm();
                                            }
                                            realm.insertOrUpdate(mResponse);
                                        }
                                    });
                                }
                                setupCommunityRecycler(mResponse);
                            } else {
                                Toast.makeText(getActivity(), "Error Loading Community " + response.code(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "Error Loading Community " + response.code(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommunityIndexResponse> call, Throwable throwable) {
                        Toast.makeText(getActivity(), "Failed to Load Community " + throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Each call builds a new layout manager and adapter and replaces the previous ones, so
     * refreshes redraw the whole list. An empty list shows txtNoCommunity; a non-empty one leaves
     * its visibility as it was. This needs community_list from onCreateView.
     */
    private void setupCommunityRecycler(CommunityIndexResponse response) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        community_list.setLayoutManager(layoutManager);
        adapter = new CommunityIndexAdapter(getActivity(), response);
        community_list.setAdapter(adapter);
        if (response.getCommunityList().size() == 0) {
            txtNoCommunity.setVisibility(View.VISIBLE);
        }
    }
}
