/*
 * Loads the signed-in user's articles from the server into a RecyclerView and turns taps on each
 * row into navigation, sharing or a bookmark toggle. Views are bound in onCreateView and released
 * in onDestroyView. The fetch runs first from onViewCreated and again on each swipe-to-refresh.
 * Only one article request is held at a time in mProfileArticleResponseCall, so a new load, or
 * tearing down the view, cancels the one in flight. A successful response is kept in
 * articlesResponse, which the row listener and the bookmark callback both index by adapter
 * position.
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

public class ProfileArticleFragment extends Fragment {

    /**
     * Rebuilt on every successful load; the bookmark callback asks this instance to redraw a
     * single row.
     */
    ProfileArticleAdapter profileArticleAdapter;
    /**
     * Default preferences, read in onViewCreated; they supply the api_token sent with each request
     * and the user_id used to tell own posts from others'.
     */
    SharedPreferences sharedPreferences;
    @BindView(R.id.user_profile_article_swipe)
    SwipeRefreshLayout userSwipe;
    /**
     * Latest article request, kept so it can be cancelled before a new one starts and when the
     * view is destroyed.
     */
    private Call<ProfileArticleResponse> mProfileArticleResponseCall;

    @BindView(R.id.rvArticles)
    RecyclerView rvArticles;

    boolean isOtherProfile;

    @BindView(R.id.tv_no_articles)
    TextView tv_no_articles;
    Unbinder unbinder;

    /**
     * Last successful response; bookmark results change a post inside it and then ask the adapter
     * to redraw that position.
     */
    ProfileArticleResponse articlesResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isOtherProfile = getArguments().getBoolean("isMyProfile");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_profile_articles, container, false);
        // Binding must happen here, before onViewCreated touches userSwipe; the returned Unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Preferences are fetched before the first load, because the request reads the api_token
        // from them.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        userSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getLoggedinUserArticles();
            }
        });

        // Initial load; every later load comes from the refresh listener.
        getLoggedinUserArticles();
    }

    private void getLoggedinUserArticles() {

        // Cancelling the previous call stops an older, slower response from replacing a newer one;
        // the cancelled call then reaches onFailure with isCanceled true.
        if (mProfileArticleResponseCall != null) {
            mProfileArticleResponseCall.cancel();
        }
        mProfileArticleResponseCall = RetrofitClient.ApiClient.getApiInterface().loggedInUserArticles("YOUR_API_KEY",
                SharedPrefs.getString(sharedPreferences, "api_token"));
        mProfileArticleResponseCall.enqueue(new Callback<ProfileArticleResponse>() {
            @Override
            public void onResponse(Call<ProfileArticleResponse> call, Response<ProfileArticleResponse> response) {

                // A non-2xx response changes nothing on screen except the spinner below; a 2xx
                // whose result is not 1 shows a toast instead of updating the list.
                if (response.isSuccessful()) {
                    if (response.body().getResult() == 1) {
                        // An empty list still builds an adapter, so zero posts gives an empty list
                        // with the no-articles text set to VISIBLE.
                        if (response.body().getPosts().size() > 0) {
                            tv_no_articles.setVisibility(View.GONE);
                        } else {
                            tv_no_articles.setVisibility(View.VISIBLE);
                        }
                        articlesResponse = response.body();
                        setArticlesRecycler(articlesResponse);
                    } else {
                        Toast.makeText(getActivity(), "invalid response", Toast.LENGTH_SHORT).show();
                    }
                }

                // Runs after every response, successful or not, so the refresh spinner always
                // stops once the server has answered.
                if (userSwipe.isRefreshing()) {
                    userSwipe.setRefreshing(false);
                }

            }

            @Override
            public void onFailure(Call<ProfileArticleResponse> call, Throwable t) {
                // Touches the view only for a load that was not cancelled, while the fragment is
                // still attached to an activity.
                if (!call.isCanceled() && getActivity() != null) {
                    if (userSwipe.isRefreshing()) {
                        userSwipe.setRefreshing(false);
                    }
                }
                Log.d("qwerty", "qwerty" + t.getMessage());
            }
        });

    }

    /**
     * Creates a new layout manager and adapter on every load instead of updating the old adapter,
     * then wires the row callbacks; each callback looks up the post at the given position in the
     * response passed in.
     */
    private void setArticlesRecycler(ProfileArticleResponse articlesResponse) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvArticles.setLayoutManager(linearLayoutManager);
        profileArticleAdapter = new ProfileArticleAdapter(getActivity(), articlesResponse.getPosts());
        rvArticles.setAdapter(profileArticleAdapter);
        profileArticleAdapter.setProfileArticleAdapterClickListener(new ProfileArticleAdapter.ProfileArticleAdapterClickListener() {
            @Override
            public void onUserClick(View view, int pos) {
                // The stored long user_id is turned into text and parsed as an Integer so that
                // equals compares two Integers; for example, stored 42L becomes Integer 42 and
                // matches an author id of 42, which opens the own-profile screen. Any other author
                // opens the other-profile screen with the author id passed as a string.
                if (articlesResponse.getPosts().get(pos).getUserId().equals(Integer.valueOf(String.valueOf(SharedPrefs.getLong(sharedPreferences, "user_id"))))) {
                    Intent intent = new Intent(getActivity(), UserProfileActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), OtherUserProfileActivity.class);
                    intent.putExtra("sender_id", Integer.toString(articlesResponse.getPosts().get(pos).getUserId()));
                    startActivity(intent);
                }
            }

            @Override
            public void articleShared(View view, int position) {
                // Any exception while building or launching the share chooser is caught and
                // ignored, so a failed share does nothing.
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Quillpost");

                    // The shared text is the post title followed by a link built from the post's
                    // slug.
                    String shareMessage = articlesResponse.getPosts().get(position).getTitle() + " ..... Read more at Quillpost : \n" + "https://www.quillpost.example/opinion/"+articlesResponse.getPosts().get(position).getSlug();
                    intent.putExtra(Intent.EXTRA_TEXT, shareMessage);

                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception e) {
                }
            }


            @Override
            public void articleBookmarked(View view, int pos) {
                // The post id is sent as a string, and pos travels along so the response can
                // update that row.
                manageBookmark(Integer.toString(articlesResponse.getPosts().get(pos).getId()), pos);
            }


            @Override
            public void onArticleClicked(View view, int pos) {
                Intent intent = new Intent(getActivity(), PostDetailsActivity.class);
                intent.putExtra("post_id", Integer.toString(articlesResponse.getPosts().get(pos).getId()));
                startActivity(intent);
            }

            @Override
            public void onArticleLiked(View view, int pos) {
                // A like tap opens the same details screen as a tap on the article itself.
                Intent intent = new Intent(getActivity(), PostDetailsActivity.class);
                intent.putExtra("post_id", Integer.toString((articlesResponse.getPosts().get(pos).getId())));
                startActivity(intent);
            }

            @Override
            public void onCommentClick(View view, int pos) {
                Intent intent = new Intent(getActivity(), AllCommentsActivity.class);
                // The comments screen takes the post id as a long extra, unlike the string post_id
                // given to the details screen, together with a comment type of post.
                intent.putExtra("POST_ID", ((long) articlesResponse.getPosts().get(pos).getId()));
                intent.putExtra("COMMENT_TYPE", "post");
                startActivity(intent);
            }
        });

    }

    /**
     * Toggles the bookmark on the server; the new state shown on the row is decided by the
     * server's reply, not by the row's current flag.
     */
    private void manageBookmark(String id, int pos) {
        Map<String, String> bookmarkMap = new HashMap<>();
        bookmarkMap.put("post_id", id);

        Call<ArticleBookmarkResponse> responseCall = RetrofitClient.ApiClient.getApiInterface().manageBookmark("YOUR_API_KEY",
                SharedPrefs.getString(sharedPreferences, "api_token"), bookmarkMap);

        responseCall.enqueue(new Callback<ArticleBookmarkResponse>() {
            @Override
            public void onResponse(Call<ArticleBookmarkResponse> call, Response<ArticleBookmarkResponse> response) {
                // Only HTTP 200 with result 1 updates the row; other codes, other results and
                // network failures leave it as it was.
                if (response.code() == 200) {
                    if (response.body().getResult() == 1) {
                        // The message, compared ignoring case, picks the flag: "bookmark removed"
                        // sets 0, and any other message sets 1. In both cases the row at pos is
                        // then redrawn.
                        if (response.body().getMessage().equalsIgnoreCase("bookmark removed")) {
                            articlesResponse.getPosts().get(pos).setIsBookmarked(0);
                            profileArticleAdapter.notifyItemChanged(pos);
                        } else {
                            articlesResponse.getPosts().get(pos).setIsBookmarked(1);
                            profileArticleAdapter.notifyItemChanged(pos);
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
        // Views are released before the article call is cancelled, and the cancelled call's
        // onFailure skips the spinner because isCanceled is then true.
        unbinder.unbind();
        if (mProfileArticleResponseCall != null) {
            mProfileArticleResponseCall.cancel();
        }
    }
}
