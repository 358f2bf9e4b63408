/*
 * Lists the users who responded to a post or an opinion. The "isOpinion" and "post_id" extras
 * choose which of two endpoints to call, and both calls send the api_token saved in default shared
 * preferences. Each successful fetch builds the list with a LikesAdapter for its response type,
 * plus a click listener. The listener opens UserProfileActivity when the tapped user is the
 * signed-in user and OtherUserProfileActivity otherwise. Failures and non-200 responses leave the
 * list empty.
 */
package com.app.weopined.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.R;
import com.app.weopined.Utils.HalfCustomDivider;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.adapters.LikesAdapter;
import com.app.weopined.model.OpinionLikes.LikesResponse;
import com.app.weopined.model.OpinionLikes.OpinionLike;
import com.app.weopined.model.likes_model.Likes;
import com.app.weopined.model.likes_model.PostLike;
import com.app.weopined.network.RetrofitClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikesActivity extends AppCompatActivity {

    ImageView imgBack;
    Toolbar toolbar;
    RecyclerView rv_likes;
    LikesAdapter likesAdapter;
    /**
     * Default shared preferences, read through SharedPrefs for "api_token" and "user_id".
     */
    SharedPreferences sf;


    boolean isOpinion;
    String post_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_likes);

        toolbar = findViewById(R.id.toolbar);
        rv_likes = findViewById(R.id.rv_likes);
        sf = PreferenceManager.getDefaultSharedPreferences(this);


        // Defaults to false when the extra is missing, so the post endpoint is used.
        isOpinion = getIntent().getBooleanExtra("isOpinion", false);

        post_id = getIntent().getStringExtra("post_id");

        setupToolbar(toolbar);

        Log.d("id", "onCreate: " + post_id);
        if (!isOpinion)
            fetchLikes(post_id);
        else
            fetchOpinionLikes(post_id);
    }

    /**
     * Requests the opinion's likes; the list is built only for HTTP 200 with result 1.
     */
    private void fetchOpinionLikes(String post_id) {

        Call<LikesResponse> getLikesCall = RetrofitClient.ApiClient.getApiInterface().getOpinionLikes("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), post_id);
        getLikesCall.enqueue(new Callback<LikesResponse>() {
            @Override
            public void onResponse(Call<LikesResponse> call, Response<LikesResponse> response) {
                if (response.code() == 200) {
                    LikesResponse likesResponse = response.body();
                    if (response.body().getResult() == 1) {
                        setUpOpinionLikesRecycler(likesResponse.getOpinionLikes());
                    }
                } else {

                }
            }

            @Override
            public void onFailure(Call<LikesResponse> call, Throwable t) {

            }
        });


    }

    /**
     * The listener indexes the same list the adapter was given, using the clicked position. Each
     * call adds one more HalfCustomDivider decoration, and onCreate triggers one fetch. The
     * adapter receives the application context as well as this activity.
     */
    private void setUpOpinionLikesRecycler(List<OpinionLike> opinionLikes) {
        rv_likes.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_likes.setLayoutManager(linearLayoutManager);
        rv_likes.addItemDecoration(new HalfCustomDivider());
        likesAdapter = new LikesAdapter(getApplicationContext(), opinionLikes, true, this);
        rv_likes.setAdapter(likesAdapter);
        likesAdapter.setLikesAdapterClickListener(new LikesAdapter.LikesAdapterClickListener() {
            @Override
            public void onProfileClick(int position) {
                // The saved user id is a long; it is turned into a string and parsed as an Integer
                // so that equals can compare it with the response's Integer id. For example, 42L
                // becomes "42" and then Integer 42, which matches a user id of 42. A saved value
                // above Integer.MAX_VALUE makes Integer.valueOf throw NumberFormatException.
                if (opinionLikes.get(position).getUserId().equals(Integer.valueOf(String.valueOf(SharedPrefs.getLong(sf, "user_id")))))
                {
                    Intent intent = new Intent(LikesActivity.this, UserProfileActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(LikesActivity.this, OtherUserProfileActivity.class);
                    // The other user's id is passed as a string extra under "sender_id".
                    intent.putExtra("sender_id", Integer.toString(opinionLikes.get(position).getUserId()));
                    startActivity(intent);
                }
            }
        });

    }

    private void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);

        // The null check covers a missing action bar, so the title and up arrow are set only when
        // one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("People who Responded");
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Requests the post's likes through getUsersLiked; the list is built only for HTTP 200 with
     * result 1.
     */
    private void fetchLikes(String post_id) {

        Call<Likes> getLikesCall = RetrofitClient.ApiClient.getApiInterface().getUsersLiked("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), post_id);
        getLikesCall.enqueue(new Callback<Likes>() {
            @Override
            public void onResponse(Call<Likes> call, Response<Likes> response) {
                if (response.code() == 200) {
                    Likes likes = response.body();
                    if (response.body().getResult() == 1) {
                        setUpLikesRecycler(likes);
                    }
                } else {

                }
            }

            @Override
            public void onFailure(Call<Likes> call, Throwable t) {

            }
        });


    }

    /**
     * Sends the same getUsersLiked request as fetchLikes and shows the result in the same way.
     */
    private void fetchDislikes(String post_id) {

        Call<Likes> getLikesCall = RetrofitClient.ApiClient.getApiInterface().getUsersLiked("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), post_id);
        getLikesCall.enqueue(new Callback<Likes>() {
            @Override
            public void onResponse(Call<Likes> call, Response<Likes> response) {
                if (response.code() == 200) {
                    Likes likes = response.body();
                    if (response.body().getResult() == 1) {
                        setUpLikesRecycler(likes);
                    }
                } else {

                }
            }

            @Override
            public void onFailure(Call<Likes> call, Throwable t) {

            }
        });


    }

    /**
     * Unlike the opinion list, no divider is added, and the adapter gets the whole Likes object
     * with false and no activity argument. Clicks read getPostLikes at the clicked position.
     */
    private void setUpLikesRecycler(Likes likes) {

        rv_likes.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_likes.setLayoutManager(linearLayoutManager);
        likesAdapter = new LikesAdapter(getApplicationContext(), likes, false);
        rv_likes.setAdapter(likesAdapter);
        likesAdapter.setLikesAdapterClickListener(new LikesAdapter.LikesAdapterClickListener() {
            @Override
            public void onProfileClick(int position) {
                PostLike postLike = likes.getPostLikes().get(position);
                // Uses the same long-to-Integer comparison as the opinion list to decide whether
                // the tapped user is the signed-in user.
                if (postLike.getUserId().equals(Integer.valueOf(String.valueOf(SharedPrefs.getLong(sf, "user_id")))))
                {
                    Intent intent = new Intent(LikesActivity.this, UserProfileActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(LikesActivity.this, OtherUserProfileActivity.class);
                    intent.putExtra("sender_id", Integer.toString(likes.getPostLikes().get(position).getUserId()));
                    startActivity(intent);
                }
            }
        });

    }
}
