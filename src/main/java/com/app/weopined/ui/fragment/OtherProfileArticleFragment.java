/*
 * Lists another user's articles with pull to refresh. The user id comes from the constructor or,
 * when the fragment is recreated through the no-argument constructor, from the saved-state bundle.
 * onViewCreated loads the list, and each refresh loads it again through getOtherUserArticles,
 * which builds a new adapter after each successful response. The adapter's callbacks use the row
 * position to look up posts in the latest response. From there they toggle likes and bookmarks
 * through server calls that update one post and refresh that row, or they open a profile, the post
 * details, the comments or a share chooser. onDestroyView unbinds the views and cancels the
 * pending list call.
 */
package com.app.weopined.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.weopined.R;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.adapters.ProfileArticleAdapter;
import com.app.weopined.model.ArticleBookmark.ArticleBookmarkResponse;
import com.app.weopined.model.ArticleLike.ArticleLikeResponse;
import com.app.weopined.model.profile_articles.Post;
import com.app.weopined.model.profile_articles.ProfileArticleResponse;
import com.app.weopined.network.RetrofitClient;
import com.app.weopined.ui.activity.AllCommentsActivity;
import com.app.weopined.ui.activity.OtherUserProfileActivity;
import com.app.weopined.ui.activity.PostDetailsActivity;
import com.app.weopined.ui.activity.UserProfileActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtherProfileArticleFragment extends Fragment {
    @BindView(R.id.rvArticles)
    RecyclerView rvArticles;
    @BindView(R.id.tv_no_articles)
    TextView tv_no_articles;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.user_profile_article_swipe)
    SwipeRefreshLayout userSwipe;

    ProfileArticleAdapter profileArticleAdapter;
    /**
     * Holds the latest successful list response, and every click callback looks up its post here
     * by position.
     */
    ProfileArticleResponse articlesResponse;
    SharedPreferences sharedPreferences;

    private String userId;

    /**
     * Only the most recent list request is kept, so this is the only one onDestroyView can cancel.
     */
    private Call<ProfileArticleResponse> mOtherProfileArticleCall;


    /**
     * The framework recreates fragments through the no-argument constructor, so an id given here
     * survives only through onSaveInstanceState.
     */
    public OtherProfileArticleFragment(String usrId) {
        userId = usrId;
    }

    public OtherProfileArticleFragment() {
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreateView reads the id back under the same "userId" key.
        outState.putString("userId", userId);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The saved id is used only when the constructor did not set one.
        if (userId == null && savedInstanceState != null) {
            userId = savedInstanceState.getString("userId");
        }
        View view = inflater.inflate(R.layout.fragment_profile_articles,container,false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Preferences must be loaded before the first request, because getOtherUserArticles reads
        // api_token from them.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());


        userSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getOtherUserArticles(userId);
            }
        });

        // Loads the list on first display, and the refresh listener above repeats the same
        // request.
        getOtherUserArticles(userId);
    }


    private void getOtherUserArticles(String userId) {

        // Each request replaces mOtherProfileArticleCall, so after a refresh the earlier call can
        // no longer be cancelled from here.
        mOtherProfileArticleCall = RetrofitClient.ApiClient.getApiInterface().otherUserArticles("YOUR_API_KEY",SharedPrefs.getString(sharedPreferences,"api_token"),userId);
        mOtherProfileArticleCall.enqueue(new Callback<ProfileArticleResponse>() {
            @Override
            public void onResponse(Call<ProfileArticleResponse> call, Response<ProfileArticleResponse> response) {

                // A non-2xx response shows nothing and only stops the refresh spinner below.
                if(response.isSuccessful()){
                    // A result of 1 means success, and any other value shows a toast and leaves
                    // the current list unchanged.
                    if(response.body().getResult() == 1){

                        //set articles
                        if(response.body().getPosts().size()>0){
                            tv_no_articles.setVisibility(View.GONE);
                        }else{
                            tv_no_articles.setVisibility(View.VISIBLE);
                        }
                        // An empty post list still replaces the adapter, so old rows disappear
                        // while the empty-state text shows.
                        articlesResponse = response.body();
                        setArticlesRecycler(articlesResponse);
                    }else {
                        Toast.makeText(getContext(),"invalid response",Toast.LENGTH_SHORT).show();
                    }
                }
                // This runs after every delivered response, including HTTP errors, so a pull to
                // refresh always ends its spinner.
                if (userSwipe.isRefreshing())
                    userSwipe.setRefreshing(false);

            }

            @Override
            public void onFailure(Call<ProfileArticleResponse> call, Throwable t) {

                // The spinner is only reset while the fragment is attached and has its view.
                if (getContext() != null && userSwipe != null && userSwipe.isRefreshing())
                    userSwipe.setRefreshing(false);
                Log.d("qwerty","qwerty"+t.getMessage());


            }
        });

    }



    /**
     * Each call creates a new layout manager and a new adapter instead of updating the existing
     * ones.
     */
    private void setArticlesRecycler(ProfileArticleResponse articlesResponse) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvArticles.setLayoutManager(linearLayoutManager);

        profileArticleAdapter = new ProfileArticleAdapter(getContext(), articlesResponse.getPosts());
        rvArticles.setAdapter(profileArticleAdapter);

        // Every callback position is used to look up a post in articlesResponse, so it must be a
        // position in that post list.
        profileArticleAdapter.setProfileArticleAdapterClickListener(new ProfileArticleAdapter.ProfileArticleAdapterClickListener() {
            @Override
            public void onArticleLiked(View v, int position) {
                manageLike(Integer.toString(articlesResponse.getPosts().get(position).getId()), position);
            }

            @Override
            public void onUserClick(View v, int position) {
                // The stored long id is turned into a String and then into an Integer. For
                // example, 42L becomes "42" and then 42, which equals a post whose user id is 42.
                // A stored id beyond the int range would make Integer.valueOf throw.
                if(articlesResponse.getPosts().get(position).getUserId().equals(Integer.valueOf(String.valueOf(SharedPrefs.getLong(sharedPreferences,"user_id"))))){
                    Intent intent = new Intent(getActivity(), UserProfileActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), OtherUserProfileActivity.class);
                    // The other user's id is passed as a String under "sender_id".
                    intent.putExtra("sender_id", Integer.toString(articlesResponse.getPosts().get(position).getUserId()));
                    startActivity(intent);
                }

            }

            @Override
            public void articleShared(View v, int position) {
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Opined");
                    // For a title "X", the text is "X ..... Read more at Opined : " plus a
                    // newline, followed by the site's opinion URL with the post slug.
                    String shareMessage = articlesResponse.getPosts().get(position).getTitle() + " ..... Read more at Opined : \n";
                    shareMessage = shareMessage + "https://www.sample-app.example/opinion/" + articlesResponse.getPosts().get(position).getSlug();
                    intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception e) {
                }
            }

            @Override
            public void articleBookmarked(View v, int position) {
                manageBookmark(Integer.toString(articlesResponse.getPosts().get(position).getId()), position);
            }

            @Override
            public void onArticleClicked(View v, int position) {
                Intent intent = new Intent(getActivity(), PostDetailsActivity.class);
                intent.putExtra("post_id", Integer.toString(articlesResponse.getPosts().get(position).getId()));
                startActivity(intent);
            }

            @Override
            public void onCommentClick(View v, int position) {

                Intent intent = new Intent(getActivity(), AllCommentsActivity.class);
                // The comments screen takes the id as a Long under "POST_ID", while the details
                // screen takes it as a String under "post_id".
                intent.putExtra("POST_ID",Long.valueOf(articlesResponse.getPosts().get(position).getId()));
                intent.putExtra("COMMENT_TYPE","post");
                startActivity(intent);

            }

        });


    }

    /**
     * The server replies with the new like state as result 0 (unliked) or 1 (liked), together with
     * the new total count. Any other result, or a code other than 200, leaves the post unchanged.
     * position is the row captured when the like was clicked.
     */
    public void manageLike(String postId, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("post_id", postId);

        RetrofitClient.ApiClient.getApiInterface().manageLike("YOUR_API_KEY", SharedPrefs.getString(sharedPreferences, "api_token"),map ).enqueue(new Callback<ArticleLikeResponse>() {
            @Override
            public void onResponse(Call<ArticleLikeResponse> call, Response<ArticleLikeResponse> response) {

                if(response.code() == 200){
                    if (response.body().getResult() == 0) {
                        articlesResponse.getPosts().get(position).setIsLiked(0);
                        articlesResponse.getPosts().get(position).setLikesCount(response.body().getTotal());
                        profileArticleAdapter.notifyItemChanged(position);
                    }
                    if (response.body().getResult() == 1) {
                        articlesResponse.getPosts().get(position).setIsLiked(1);
                        articlesResponse.getPosts().get(position).setLikesCount(response.body().getTotal());
                        profileArticleAdapter.notifyItemChanged(position);
                    }


                }

            }

            @Override
            public void onFailure(Call<ArticleLikeResponse> call, Throwable t) {
            }
        });
    }

    private void manageBookmark(String postId, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("post_id", postId);

        // The request sends only post_id, and the server decides whether to add or remove the
        // bookmark.
        RetrofitClient.ApiClient.getApiInterface().manageBookmark("YOUR_API_KEY", SharedPrefs.getString(sharedPreferences, "api_token"), map).enqueue(new Callback<ArticleBookmarkResponse>() {
            @Override
            public void onResponse(Call<ArticleBookmarkResponse> call, Response<ArticleBookmarkResponse> response) {

                if (response.code() == 200) {
                    if (response.body().getResult() == 1) {

                        // With result 1, the message decides the new state: "bookmark removed" (in
                        // any case) sets 0, and any other message sets 1.
                        if (response.body().getMessage().equalsIgnoreCase("bookmark removed")) {
                            articlesResponse.getPosts().get(position).setIsBookmarked(0);
                            profileArticleAdapter.notifyItemChanged(position);
                        } else {
                            articlesResponse.getPosts().get(position).setIsBookmarked(1);
                            profileArticleAdapter.notifyItemChanged(position);
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<ArticleBookmarkResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls userSwipe, and Retrofit reports a cancelled call through onFailure. That is
        // why onFailure checks userSwipe for null.
        unbinder.unbind();
        if(mOtherProfileArticleCall != null){
            mOtherProfileArticleCall.cancel();
        }
    }
}
