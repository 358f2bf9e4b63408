/*
 * Shows the home article list, first from the Realm cache and then from the network, and keeps
 * that cache in step with the latest server answer. onViewCreated loads the first cached
 * PostListResponse into the RecyclerView. Then, when checkConnection passes, callHomeArticles
 * fetches a fresh list, swaps it into the cache inside a Realm transaction and rebuilds the
 * adapter. Swipe-to-refresh repeats that fetch; offline, it shows a toast and a custom snackbar at
 * the top instead. setupArticlesRecycler routes the adapter's callbacks to the listing and comment
 * screens, a share chooser and manageLike, which sets an item's liked flag from the server's
 * reply.
 */
package com.app.weopined.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.weopined.R;
import com.app.weopined.Utils.NetworkUtils;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.Utils.Utilities;
import com.app.weopined.adapters.ArticlesPagerAdapter;
import com.app.weopined.adapters.PostIndexAdapter;
import com.app.weopined.model.ArticleLike.ArticleLikeResponse;
import com.app.weopined.model.PostListing.PostListResponse;
import com.app.weopined.model.dummymodel.SliderModel;
import com.app.weopined.network.RetrofitClient;
import com.app.weopined.ui.activity.AllCommentsActivity;
import com.app.weopined.ui.activity.ArticleListingActivity;
import com.google.android.material.snackbar.Snackbar;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticlesFragment extends Fragment {

    /**
     * Both bound fields are filled by ArticlesFragment_ViewBinding during ButterKnife.bind and set
     * back to null when onDestroyView unbinds.
     */
    @BindView(R.id.rv_home_articles)
    RecyclerView rv_home_articles;

    @BindView(R.id.swipe_refresh_articles)
    SwipeRefreshLayout swipe_refresh_articles;

    /**
     * Opened in onViewCreated on the main thread; Retrofit delivers its Android callbacks on that
     * thread too, so callHomeArticles can write through this same instance.
     */
    private Realm realm = null;
    PostIndexAdapter postIndexAdapter;
    /**
     * Holds either the Realm-managed cached list or the unmanaged body of the latest response,
     * which is the object the save transaction inserts.
     */
    PostListResponse postListResponse;
    SharedPreferences sf;
    /**
     * Returned by ButterKnife.bind; unbind must run only once, because a second call throws
     * IllegalStateException.
     */
    Unbinder unbinder;
    ProgressBar progressBar;

    /**
     * These point at the views of the most recently inflated snackbar; each showSnackbar call
     * overwrites them.
     */
    TextView txtTitle,txtDescription;
    Button btnAction;

    public ArticlesFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_articles, container, false);
        // Fills the @BindView fields; it must run before the refresh listener is set, because
        // swipe_refresh_articles is null until then.
        unbinder = ButterKnife.bind(this, rootView);
         progressBar = rootView.findViewById(R.id.loadingArticles);

        // The spinner is turned off right after the request is queued, not when it completes; the
        // callback rebuilds the list later. Offline, the recycler gets false from
        // enableDisableView, and both a toast and the custom snackbar appear.
        swipe_refresh_articles.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.checkConnection(getContext())){
                    callHomeArticles(rootView);
                    swipe_refresh_articles.setRefreshing(false);
                    Utilities.enableDisableView(rv_home_articles,true);
                }else {
                    swipe_refresh_articles.setRefreshing(false);
                    Utilities.enableDisableView(rv_home_articles,false);
                    Toast.makeText(getActivity(), "no internet connection", Toast.LENGTH_SHORT).show();
                    showSnackbar(rootView.findViewById(R.id.coord_layout),"No Internet","Can't Load Articles","Refresh");

                }
            }
        });


        return rootView;
    }

    /**
     * Builds an indefinite snackbar with a transparent background and adds the inflated
     * custom_snackbar_view to it, so that layout carries the title, description and button; it
     * stays up until that button dismisses it.
     */
    private void showSnackbar(View view, String title,String description,String buttonText) {
        final Snackbar snackBar = Snackbar.make(view, "Yes Internet Connection", Snackbar.LENGTH_INDEFINITE);
        View snackbar_view = getLayoutInflater().inflate(R.layout.custom_snackbar_view, null);

        txtTitle = snackbar_view.findViewById(R.id.textView1);
        txtDescription = snackbar_view.findViewById(R.id.textView2);
        btnAction = snackbar_view.findViewById(R.id.btn_action);



        btnAction.setText(buttonText);

        txtTitle.setText(title);
        txtDescription.setText(description);

        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackBar.dismiss();
            }
        });


        snackBar.getView().setBackgroundColor(Color.TRANSPARENT);
        Snackbar.SnackbarLayout snackBarView = (Snackbar.SnackbarLayout) snackBar.getView();
        // The layout params come from the view passed in and are reused for the custom view with
        // gravity TOP; the snackbar layout also gets 200 pixels of bottom padding.
        ViewPager.LayoutParams params=(ViewPager.LayoutParams)view.getLayoutParams();


        params.gravity = Gravity.TOP;
        snackBarView.setPadding(0,0,0,200);
        snackBarView.setForegroundGravity(Gravity.TOP);
        snackBarView.addView(snackbar_view,params);
        snackBar.show();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sf   = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Invoke the Realm instance
        realm = Realm.getDefaultInstance();
        // The cached list is shown at once and given false; when online, the fetch below starts
        // straight after and the recycler then gets true. Offline users keep the cached list, and
        // online users see it until the response arrives.
        if(realm!=null){
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm r) {
                     // findFirst returns null when nothing has been cached yet, for example on
                     // first launch, so the list stays empty until the network answer.
                     postListResponse = r.where(PostListResponse.class).findFirst();
                     if (postListResponse!=null){
                         setupArticlesRecycler(postListResponse);
                         Utilities.enableDisableView(rv_home_articles,false);
                     }
                }
            });

        }

        // progressBar is hidden only when callHomeArticles gets a result of 1, so without a
        // connection it stays visible.
        if (NetworkUtils.checkConnection(getContext())){
                callHomeArticles(view);
                Utilities.enableDisableView(rv_home_articles,true);

        }


    }




    /**
     * On an HTTP success whose body has result 1, this hides the loader, replaces the cached list
     * and rebuilds the recycler. Any other result shows the error snackbar in the given view's
     * coord_layout. A transport failure only shows a toast, and a non-success status or a null
     * body does nothing.
     */
    private void callHomeArticles(View view) {

        RetrofitClient.ApiClient.getApiInterface().postIndex("API_KEY_PLACEHOLDER")
                .enqueue(new Callback<PostListResponse>() {
                    @Override
                    public void onResponse(Call<PostListResponse> calls, final Response<PostListResponse> rsp) {
                        if (rsp.isSuccessful()){
                            postListResponse = rsp.body();
                            if(postListResponse != null){
                                if (postListResponse.getResult().intValue()==1){
                                    progressBar.setVisibility(View.GONE);
                                    //save to realm here
                                    if(realm!=null) {

                                        // Only one PostListResponse is kept: the old row is
                                        // deleted before the new one is inserted, so the findFirst
                                        // in onViewCreated returns the latest list.
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm r) {
                                                // Replace the cached post list
                                                PostListResponse post = r.where(PostListResponse.class).findFirst();
                                                if (post!=null) {
                                                    post.deleteFromRealm();
                                                }
                                              // insertOrUpdate copies the object into Realm and
                                              // leaves postListResponse unmanaged, so it can still
                                              // be handed to the adapter after the transaction.
                                              r.insertOrUpdate(postListResponse);
                                            }
                                        });

                                    }

                                            // unbind in onDestroyView nulls rv_home_articles, so a
                                            // response that arrives after the view is gone skips
                                            // the rebuild.
                                            if (rv_home_articles != null) {
                                                setupArticlesRecycler(postListResponse);
                                            }
                                            if (rsp.code()==429){
                                                progressBar.setVisibility(View.VISIBLE);
                                                showSnackbar(view.findViewById(R.id.coord_layout),"Error","Too Many Requests","Refresh");
                                            }
                                }else {
                                    showSnackbar(view.findViewById(R.id.coord_layout),"Error","Can't Load Articles","Refresh");
                                }


                            }

                        }







                    }


                    @Override
                    public void onFailure(Call<PostListResponse> call, Throwable t) {
                            // A failure leaves both the displayed list and the loader as they
                            // were.
                            Toast.makeText(getActivity(), "could not fetch articles", Toast.LENGTH_SHORT).show();

                    }
                });


    }

    /**
     * Each call replaces any previous layout manager and adapter. isClickable is fixed from the
     * connection state at build time, so it changes only on the next rebuild.
     */
    private void setupArticlesRecycler(PostListResponse postListResponse) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv_home_articles.setLayoutManager(layoutManager);
        postIndexAdapter = new PostIndexAdapter(getContext(),postListResponse);
        if (NetworkUtils.checkConnection(getContext())){
            postIndexAdapter.isClickable = true;
        }else {
            postIndexAdapter.isClickable = false;
        }

        rv_home_articles.setAdapter(postIndexAdapter);
        // The adapter's callbacks are routed here: see-all opens the listing screen with the
        // section type, like goes to manageLike, comment opens the comment list, and share opens a
        // chooser.
        postIndexAdapter.setArticlesSeeClickListener(new PostIndexAdapter.ArticlesSeeClickListener() {
            @Override
            public void onSeeArticlesClick(View view, int type) {

                Intent intent = new Intent(getActivity(),ArticleListingActivity.class);
                intent.putExtra("TYPE",type);
                startActivity(intent);
            }

            @Override
            public void onLikeClick(int PostId, SliderModel sliderModel, ArticlesPagerAdapter articlesPagerAdapter) {
                manageLike(PostId,sliderModel,articlesPagerAdapter);
            }

            @Override
            public void onCommentClick(SliderModel sliderModel) {
                Intent intent = new Intent(getActivity(), AllCommentsActivity.class);
                // The post id is stored as a Long extra, so the receiving activity must read it
                // with a long getter.
                intent.putExtra("POST_ID",Long.valueOf(sliderModel.getPostId()));
                intent.putExtra("COMMENT_TYPE","post");
                startActivity(intent);
            }

            @Override
            public void onShareClick(SliderModel sliderModel) {
                openShareDialog(sliderModel.getShareUrls().getUrl());
            }
        });




    }

    /**
     * Sends the URL as plain text with a fixed subject; createChooser shows the app picker every
     * time instead of using a remembered default.
     */
    private void openShareDialog(String url) {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Opined");
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);

        startActivity(Intent.createChooser(sendIntent,"choose one"));

    }

    /**
     * Toggles a like through the API using the stored api_token, with post_id taken from
     * sliderModel, and copies the server's answer into the model before redrawing the pager. For
     * example, a 200 reply with result 1 marks the slide liked and result 0 unmarks it; any other
     * status or result, or a failure, leaves the model unchanged.
     */
    public void manageLike(int PostId, final SliderModel sliderModel, final ArticlesPagerAdapter articlesPagerAdapter) {


        Map<String,String> body=new HashMap<>();
        body.put("post_id",String.valueOf(sliderModel.getPostId()));


        RetrofitClient.ApiClient.getApiInterface().manageLike("API_KEY_PLACEHOLDER",SharedPrefs.getString(sf,"api_token"),body)
                .enqueue(new Callback<ArticleLikeResponse>() {
                    @Override
                    public void onResponse(Call<ArticleLikeResponse> call, Response<ArticleLikeResponse> rsp) {
                        if (rsp.code()==200){

                            if (rsp.body().getResult().intValue()==0){
                                // unliked
                                sliderModel.setLiked(0);
                                synchronized (articlesPagerAdapter) {
                                    articlesPagerAdapter.notifyDataSetChanged();
                                }
                            }

                            if (rsp.body().getResult().intValue()==1){
                                 //liked
                                sliderModel.setLiked(1);
                                articlesPagerAdapter.notifyDataSetChanged();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<ArticleLikeResponse> call, Throwable t) {

                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so callbacks that arrive later find rv_home_articles null.
        unbinder.unbind();
    }
}
