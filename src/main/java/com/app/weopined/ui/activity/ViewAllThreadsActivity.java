/*
 * Shows one of three server-side lists of threads with their opinions, chosen by the integer
 * "TYPE" extra (1 trending, 2 trend circle, 3 latest), with the toolbar titled from the "TITLE"
 * extra. Each list has three parts: a setup method that prepares the RecyclerView and swipe
 * refresh, a loader that fetches one page with Retrofit, and an adapter builder that sends item
 * clicks to other screens or to the like request. A loader either replaces the list and rebuilds
 * the adapter ("first") or appends to it ("next"). The loaders share the paging state
 * (currentPage, isLastPage and the visibility of the load-more bar) with the scroll listener that
 * each successful response installs. The video button asks for camera, audio and storage
 * permissions, writes the logo as a PNG to app storage, starts the camera screen and passes the
 * recorded path it returns to the opinion creation screen.
 */
package com.app.weopined.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.weopined.R;
import com.app.weopined.Utils.OnFirePermission;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.adapters.TypeOpinionSliderAdapter;
import com.app.weopined.adapters.ViewTypeThreadsAdapter;
import com.app.weopined.custom.CustomCamera.CameraVideoActivity;
import com.app.weopined.model.General.GeneralResponse;
import com.app.weopined.model.ViewAll.Trending.Opinion;
import com.app.weopined.model.ViewAll.Trending.ThreadsWithOpinion;
import com.app.weopined.model.ViewAll.Trending.TrendingViewAllResponse;
import com.app.weopined.network.RetrofitClient;
import com.app.weopined.ui.customviews.CustomCircleImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewAllThreadsActivity extends AppCompatActivity {

    /**
     * Read once from the "TITLE" extra in onCreate, before setupToolbar uses it.
     */
    String title;
    /**
     * Falls back to 0 when the "TYPE" extra is absent, which matches no branch in onCreate, so no
     * list is loaded.
     */
    int type;
    /**
     * Default preferences, read for "api_token" on every request, for "user_prof_image" and for
     * "user_id"; assigned in onCreate before any loader runs.
     */
    SharedPreferences sf;
    @BindView(R.id.rvViewAll)
    RecyclerView rvViewAll;
    @BindView(R.id.srlViewAll)
    SwipeRefreshLayout srlViewAll;
    @BindView(R.id.layout_opinion)
    RelativeLayout create_opinion;
    @BindView(R.id.loadMoreProgressBar)
    ProgressBar loadMoreProgressBar;
    @BindView(R.id.img_user)
    CustomCircleImageView userProfileImg;
    @BindView(R.id.nested_scrollView)
    NestedScrollView nested_scrollView;
    /**
     * Looked up with findViewById in onCreate rather than through ButterKnife, so it is set only
     * after that call.
     */
    Toolbar layout_toolbar;
    int shareVia;
    private PopupWindow mPopupWindow;

    private ThreadsWithOpinion threadsWithOpinion;
    /**
     * Stays null until the first page arrives, so the setup methods first attach a null adapter
     * and the list shows nothing until the setup*Adapter call replaces it.
     */
    private ViewTypeThreadsAdapter viewTypeThreadsAdapter;
    private AlertDialog dialog;
    // Pagination
    private static final int PAGE_START = 1;
    /**
     * currentPage is incremented for each scroll-triggered request and set back to PAGE_START
     * when the latest or trending list is refreshed.
     */
    private int currentPage = PAGE_START;
    /**
     * Set true when a "next" request starts and false when it succeeds or is rolled back; the
     * scroll listeners gate on the load-more bar's visibility, not on this flag.
     */
    private boolean isLoading = false;
    /**
     * Once true, it blocks scroll-triggered loads; only the latest and trending refresh listeners
     * reset it.
     */
    private boolean isLastPage = false;
    /**
     * Last page number from the most recent successful response's meta, overwritten on every
     * success.
     */
    private int TOTAL_PAGES;
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to the camera permission
     * request.
     */
    private static final int REQUEST_PERMISSION_VIDEO = 101;
    /**
     * Holds the "path" extra returned by the camera screen.
     */
    String videoPath = "";
    /**
     * The order matters: onRequestPermissionsResult looks up denied names by the index of
     * grantResults in this array.
     */
    String[] PERMISSION_VIDEO = {

            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_threads);
        // Binding must follow setContentView; the @BindView fields are null until this call.
        ButterKnife.bind(this);

        sf = PreferenceManager.getDefaultSharedPreferences(this);
        String prof_img = SharedPrefs.getString(sf, "user_prof_image");
        // The image is loaded only when a non-empty URL is stored; otherwise the view keeps its
        // layout default.
        if (prof_img != null && !prof_img.isEmpty()) {
            Picasso.get().load(prof_img).resize(50, 50).into(userProfileImg);
        }


        layout_toolbar = findViewById(R.id.toolbar);

        title = getIntent().getStringExtra("TITLE");
        // Each type starts its list's setup, which also starts that list's first page request.
        type = getIntent().getIntExtra("TYPE", 0);


        // Runs after title is read so the toolbar shows it.
        setupToolbar();
        if (type == 1)
            getTrending();
        else if (type == 2) {
            getTrendCircle();
        } else if (type == 3) {
            getLatestThread();
        }
    }

    @OnClick(R.id.img_video)
    void onPlayClick() {
        openVideoToCapture();
    }

    /**
     * If any of the four permissions is missing, all four are requested and the flow continues in
     * onRequestPermissionsResult. Otherwise the watermark is written and the camera opens right
     * away.
     */
    private void openVideoToCapture() {
        if (!OnFirePermission.hasPermissions(this, PERMISSION_VIDEO)) {
            ActivityCompat.requestPermissions(this, PERMISSION_VIDEO, REQUEST_PERMISSION_VIDEO);
        } else
            saveWaterMark();

    }

    /**
     * Decodes the toolbar logo drawable and writes it as PNG into the app's external files
     * directory under a fixed name, overwriting any earlier copy. The camera screen starts only
     * after the stream is flushed and closed, so the file is complete by then. If opening,
     * flushing or closing fails, the stack trace is printed and the camera is not started.
     */
    private void saveWaterMark() {
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_toolbar_logo);
            String path = getExternalFilesDir(null).getAbsolutePath() + "/";
            File file = new File(path, "ic_logo_video.PNG");
            FileOutputStream outputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            try {
                outputStream.flush();
                outputStream.close();

                // Request code 654 is the one onActivityResult checks before forwarding the video
                // path.
                startActivityForResult(new Intent(this, CameraVideoActivity.class), 654);

            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            case REQUEST_PERMISSION_VIDEO:
                // Maps each denied permission name to its result code; only the count below
                // decides what happens next.
                HashMap<String, Integer> perms = new HashMap<String, Integer>();

                int numberofDeniedPermisions = 0;
                // Collect the denied permissions
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        perms.put(PERMISSION_VIDEO[i], grantResults[i]);
                        numberofDeniedPermisions++;
                    }

                }
                if (numberofDeniedPermisions == 0) {
                    // All Permissions Granted

                    saveWaterMark();


                }


            // The permission case has no break and falls through to here, where it only breaks.
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful camera result that carries data and the 654 request code goes on to
        // opinion creation; cancelled or other results are ignored.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == 654) {
                    videoPath = data.getStringExtra("path");

                    // The recorded file's path travels to the creation screen as the "video_path"
                    // extra.
                    Intent createPost = new Intent(this, CreateOpnion.class);
                    createPost.putExtra("video_path", videoPath);
                    startActivity(createPost);


                }
            }
        }
    }


    @OnClick(R.id.layout_opinion)
    void onCreateOpinionClick() {
        openCreateOpinion();
    }

    /**
     * Opens opinion creation with no extras, unlike the video flow, which adds "video_path".
     */
    private void openCreateOpinion() {
        Intent createPost = new Intent(this, CreateOpnion.class);
        startActivity(createPost);
    }

    @OnClick(R.id.img_user)
    void onUserClick() {
        openUserProfile();
    }

    /**
     * The no-argument overload opens the signed-in user's own profile without a "sender_id" extra;
     * the String overload further down picks own or other profile by id.
     */
    private void openUserProfile() {
        Intent intent = new Intent(this, UserProfileActivity.class);
        startActivity(intent);
    }

    /**
     * Prepares a vertical list, loads page 1 of the latest threads as "first", and registers a
     * refresh listener that reloads page 1 the same way.
     */
    private void getLatestThread() {
        linearLayoutManager = new LinearLayoutManager(this);
        rvViewAll.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager
                (this, LinearLayoutManager.VERTICAL, false);
        rvViewAll.setLayoutManager(linearLayoutManager);
        rvViewAll.setItemAnimator(new DefaultItemAnimator());
        rvViewAll.setAdapter(viewTypeThreadsAdapter);


        getLatestThreadData(PAGE_START, "first");

        srlViewAll.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        srlViewAll.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the paging state before reloading lets scroll loading start over from
                // page 2 after a refresh.
                currentPage = PAGE_START;
                isLastPage = false;
                // INVISIBLE, not GONE, is the state the scroll listener requires, so this
                // re-enables loading after the end of the list set the bar to GONE.
                loadMoreProgressBar.setVisibility(View.INVISIBLE);
                getLatestThreadData(PAGE_START, "first");
            }
        });


    }

    /**
     * Same setup as getLatestThread for the trend circle list, except its refresh listener only
     * reloads page 1 and leaves currentPage, isLastPage and the load-more bar unchanged.
     */
    public void getTrendCircle() {
        linearLayoutManager = new LinearLayoutManager(this);
        rvViewAll.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager
                (this, LinearLayoutManager.VERTICAL, false);
        rvViewAll.setLayoutManager(linearLayoutManager);
        rvViewAll.setItemAnimator(new DefaultItemAnimator());
        rvViewAll.setAdapter(viewTypeThreadsAdapter);


        getTrendCircleData(PAGE_START, "first");

        srlViewAll.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        srlViewAll.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTrendCircleData(PAGE_START, "first");
            }
        });


    }

    /**
     * Same setup as getLatestThread for the trending list, including the paging reset on refresh.
     */
    public void getTrending() {
        linearLayoutManager = new LinearLayoutManager(this);
        rvViewAll.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager
                (this, LinearLayoutManager.VERTICAL, false);
        rvViewAll.setLayoutManager(linearLayoutManager);
        rvViewAll.setItemAnimator(new DefaultItemAnimator());
        rvViewAll.setAdapter(viewTypeThreadsAdapter);


        getAllTrend(PAGE_START, "first");

        srlViewAll.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        srlViewAll.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = PAGE_START;
                isLastPage = false;
                loadMoreProgressBar.setVisibility(View.INVISIBLE);
                getAllTrend(PAGE_START, "first");
            }
        });


    }

    /**
     * The likes screen receives the id as a String "post_id" and an "isOpinion" flag of true.
     */
    private void openViewLikeActivity(long id) {
        Intent viewLike = new Intent(this, LikesActivity.class);
        viewLike.putExtra("post_id", Long.toString(id));
        viewLike.putExtra("isOpinion", true);
        startActivity(viewLike);
    }

    /**
     * Fetches one page of the latest threads. On a 200 response with status "success", it records
     * the last page, ends any load-more in progress, replaces the list ("first") or appends to it
     * ("next"), and installs a scroll listener bound to this response. A "fail" status, a non-200
     * code or a network failure goes through restoreLoadMore, which undoes a "next" page
     * increment.
     */
    public void getLatestThreadData(int page, String call_page) {

        Call<TrendingViewAllResponse> call = RetrofitClient.ApiClient.getApiInterface().latestThreadAll("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), page);

        // A new dialog is created and shown for every page, scroll loads included, and each
        // callback dismisses its own instance.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressDrawable(getResources().getDrawable((R.drawable.circular_progress)));
        progressDialog.setTitle("Loading Threads");
        progressDialog.show();
        call.enqueue(new Callback<TrendingViewAllResponse>() {
            @Override
            public void onResponse(Call<TrendingViewAllResponse> call, Response<TrendingViewAllResponse> response) {
                progressDialog.dismiss();


                // Only exactly 200 counts as a response; any other code, even another 2xx, takes
                // the else branch.
                if (response.code() == 200) {
                    TrendingViewAllResponse trendingViewAllResponse = response.body();
                    // A status that is neither "success" nor "fail" changes no list or paging
                    // state; it only reaches the refresh cleanup.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        TOTAL_PAGES = response.body().getMeta().getLastPage();

                        if (call_page.equals("next")) {
                            isLoading = false;
                            if (loadMoreProgressBar.getVisibility() == View.VISIBLE)
                                loadMoreProgressBar.setVisibility(View.INVISIBLE);


                        }
                        // clear() empties the list object the field held, the field then takes the
                        // response's list, and a fresh adapter is built on it with its click
                        // listener.
                        if (call_page.equals("first")) {
                            if (trendingAllListing != null) {

                                trendingAllListing.clear();
                            }
                            trendingAllListing = response.body().getThreadsWithOpinions();
                            setUpLatestThreadsAdapter();

                        } else {

                            // New rows are appended after the current count. For example, with 10
                            // rows (8 threads) and 8 new threads, the adapter is told 10 rows (8
                            // threads and 2 ad slots) were inserted at position 10.
                            int index = viewTypeThreadsAdapter.getItemCount();
                            trendingAllListing.addAll(trendingViewAllResponse.getThreadsWithOpinions());

                            viewTypeThreadsAdapter.notifyItemRangeInserted(index, viewTypeThreadsAdapter.getItemCount() - index);
                        }

                        // For example, with a last page of 3 and currentPage 3 the flag stays
                        // false, and it turns true only once currentPage has been pushed past 3.
                        // For a refresh, currentPage is 1, so it stays false unless the server
                        // reports a last page of 0.
                        if (currentPage <= TOTAL_PAGES) {
                            Log.d("qwer", "test: ");
                        } else {
                            isLastPage = true;

                        }


                        // Load the next page once the list is scrolled to the bottom
                        nested_scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

                            // Guards against a NestedScrollView with no children before its last
                            // child is measured.
                            if (v.getChildAt(v.getChildCount() - 1) != null) {
                                // Fires only while the bar is INVISIBLE, the last page has not
                                // been reached, the view is scrolled to the bottom and the user is
                                // moving down. For example, with content 3000 px tall in a 1200 px
                                // viewport, it fires at scrollY of 1800 or more while scrolling
                                // down.
                                if (loadMoreProgressBar.getVisibility() == View.INVISIBLE &&
                                        !isLastPage &&

                                        scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) &&
                                        scrollY > oldScrollY) {
                                    // The VISIBLE bar is the in-flight guard. No further request
                                    // starts until the "next" request completes and sets the bar
                                    // back to INVISIBLE.
                                    loadMoreProgressBar.setVisibility(View.VISIBLE);
                                    isLoading = true;
                                    //increment page
                                    currentPage++;
                                    //load more items


                                    if (trendingViewAllResponse.getMeta().getHasMorePages()) {
                                        getLatestThreadData(currentPage, "next");

                                    } else {
                                        loadMoreProgressBar.setVisibility(View.GONE);
                                    }


                                }

                            }

                        });


                    }
                    // Rolls back any load-more state and shows a toast, then returns before the
                    // swipe-refresh indicator below is cleared.
                    if (response.body().getStatus().equalsIgnoreCase("fail")) {
                        restoreLoadMore(call_page);
                        Toast.makeText(ViewAllThreadsActivity.this, "unsuccessfull", Toast.LENGTH_SHORT).show();
                        return;
                    }

                } else {
                    // A non-200 code only rolls back the load-more state; the list is left as it
                    // was.
                    restoreLoadMore(call_page);
                }
                if (srlViewAll.isRefreshing()) {
                    srlViewAll.setRefreshing(false);
                }

            }

            @Override
            public void onFailure(Call<TrendingViewAllResponse> call, Throwable t) {
                // On network failure the dialog is dismissed, a "next" load is rolled back and the
                // refresh indicator is stopped; no message is shown, only a log entry.
                progressDialog.dismiss();
                restoreLoadMore(call_page);
                if (srlViewAll.isRefreshing()) {
                    srlViewAll.setRefreshing(false);
                }

                Log.d("====>", String.valueOf(t));

            }
        });

    }

    /**
     * Undoes a failed "next" load so the same page is retried on the next scroll. For example,
     * currentPage 3 drops back to 2, and the next scroll to the bottom requests page 3 again. For
     * a "first" load nothing changes.
     */
    private void restoreLoadMore(String call_page) {
        if (call_page.equals("next")) {
            isLoading = false;
            currentPage--;
            loadMoreProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Starts empty, is replaced by the server's list on each "first" response and grows on each
     * "next" response; onSeeAllClick indexes into it.
     */
    private List<ThreadsWithOpinion> trendingAllListing = new ArrayList<>();

    /**
     * Builds a new adapter on the current list for every "first" response, reattaches it with a
     * fresh vertical layout manager and connects its item clicks to this activity's navigation and
     * like handling.
     */
    private void setUpLatestThreadsAdapter() {
        viewTypeThreadsAdapter = new ViewTypeThreadsAdapter(ViewAllThreadsActivity.this, trendingAllListing);

        rvViewAll.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager
                (ViewAllThreadsActivity.this, LinearLayoutManager.VERTICAL, false);
        rvViewAll.setLayoutManager(linearLayoutManager);
        rvViewAll.setItemAnimator(new DefaultItemAnimator());
        rvViewAll.setAdapter(viewTypeThreadsAdapter);
        viewTypeThreadsAdapter.setViewTypeThreadsAdapterClickListener(new ViewTypeThreadsAdapter.ViewTypeThreadsAdapterClickListener() {
            @Override
            public void onCommentClick(Long postId) {
                openAllCommentsActivity(postId);
            }

            @Override
            public void onProfileClick(String senderId) {
                openUserProfile(senderId);

            }

            @Override
            public void onSeeAllClick(int id) {
                Intent listing = new Intent(ViewAllThreadsActivity.this, ViewAllListingActivity.class);
                // The id from the adapter is used as a position in trendingAllListing, and only
                // that thread's name is passed on as "thread_name".
                listing.putExtra("thread_name", trendingAllListing.get(id).getName());
                startActivity(listing);
            }

            @Override
            public void onLikeClick(Long postId, Opinion opinion, TypeOpinionSliderAdapter typeOpinionSliderAdapter) {
                manageLike(postId, opinion, typeOpinionSliderAdapter);

            }

            @Override
            public void onDeleteClick(Long postId, Opinion opinion, TypeOpinionSliderAdapter adapter) {

            }


            @Override
            public void onShareClick(Long postId, String username, String opinion_id) {
                openShareDialog(username, opinion_id);

            }

            @Override
            public void onSeeLikesClick(Long postId) {
                openViewLikeActivity(postId);
            }

            @Override
            public void onPlayClick(String videoUrl) {
                openDisplayVideoActivity(videoUrl);
            }

            @Override
            public void onArticleClick(Long postId) {
                openPostDetailsActivity(postId);
            }

        });


    }

    /**
     * The comments screen gets the id as a Long "POST_ID" and "opinion" as the comment type.
     */
    private void openAllCommentsActivity(Long postId) {

        Intent comments = new Intent(this, AllCommentsActivity.class);
        comments.putExtra("POST_ID", postId);
        comments.putExtra("COMMENT_TYPE", "opinion");
        startActivity(comments);
    }


    /**
     * Sends a like toggle for the opinion and updates it locally from the server's result. A
     * result of 0 means it is now unliked (isLiked 0, one like fewer) and 1 means liked (isLiked
     * 1, one like more). For example, 5 likes with a result of 1 becomes 6. Any other result, a
     * non-200 code or a failure leaves the opinion unchanged and shows nothing.
     */
    public void manageLike(Long postId, Opinion opinion, TypeOpinionSliderAdapter
            adapterSlider) {
        RetrofitClient.ApiClient.getApiInterface().threadOpnionLike("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), postId).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {


                if (response.code() == 200) {

                    if (response.body().getResult() == 0) {
                        opinion.setIsLiked(0L);
                        opinion.setLikes(opinion.getLikes() - 1L);
                        synchronized (adapterSlider) {
                            // The whole slider is redrawn, since no position for the changed
                            // opinion is available here.
                            adapterSlider.notifyDataSetChanged();
                        }
                    }
                    if (response.body().getResult() == 1) {
                        opinion.setIsLiked(1L);
                        opinion.setLikes(opinion.getLikes() + 1L);
                        synchronized (adapterSlider) {
                            adapterSlider.notifyDataSetChanged();
                        }
                    }

                }


            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Fetches one page of the trend circle list and follows the same replace or append flow as
     * getLatestThreadData, with these differences. A toast shows the total page count on success.
     * Nothing calls restoreLoadMore, so a failed "next" load keeps its page increment and its
     * visible bar. Network failures are shown in a toast.
     */
    public void getTrendCircleData(int page, String call_page) {

        Call<TrendingViewAllResponse> call = RetrofitClient.ApiClient.getApiInterface().trendingCircleAll("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), page);

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressDrawable(getResources().getDrawable((R.drawable.circular_progress)));
        progressDialog.setTitle("Loading Threads");
        progressDialog.show();
        call.enqueue(new Callback<TrendingViewAllResponse>() {
            @Override
            public void onResponse(Call<TrendingViewAllResponse> call, Response<TrendingViewAllResponse> response) {
                progressDialog.dismiss();


                if (response.code() == 200) {
                    TrendingViewAllResponse trendingViewAllResponse = response.body();
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        TOTAL_PAGES = response.body().getMeta().getLastPage();
                        // Shown on every successful page, scroll loads included.
                        Toast.makeText(ViewAllThreadsActivity.this, "Total Pages " + TOTAL_PAGES, Toast.LENGTH_SHORT).show();

                        if (call_page.equals("next")) {
                            isLoading = false;
                            if (loadMoreProgressBar.getVisibility() == View.VISIBLE)
                                loadMoreProgressBar.setVisibility(View.INVISIBLE);


                        }
                        if (call_page.equals("first")) {
                            if (trendingAllListing != null) {

                                trendingAllListing.clear();
                            }
                            // As in the latest list, the old list object is emptied before the
                            // field takes the new one and a fresh adapter is built.
                            trendingAllListing = response.body().getThreadsWithOpinions();
                            setUpTrendCircleAdapter();

                        } else {

                            // Appends the new page after the existing rows and notifies only the
                            // inserted range, ad slots included.
                            int index = viewTypeThreadsAdapter.getItemCount();
                            trendingAllListing.addAll(trendingViewAllResponse.getThreadsWithOpinions());

                            viewTypeThreadsAdapter.notifyItemRangeInserted(index, viewTypeThreadsAdapter.getItemCount() - index);
                        }

                        // Same rule as the latest list: isLastPage turns true only once
                        // currentPage is past the last page the server reported.
                        if (currentPage <= TOTAL_PAGES) {
                            Log.d("qwert", "qwer ");
                        } else {
                            isLastPage = true;

                        }

                    }


                    // Load the next page once the list is scrolled to the bottom
                    nested_scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                            if (v.getChildAt(v.getChildCount() - 1) != null) {
                                // Same bottom-of-scroll test as the latest list: bar INVISIBLE,
                                // not the last page, scrolled to the bottom and moving down.
                                if (loadMoreProgressBar.getVisibility() == View.INVISIBLE &&
                                        !isLastPage &&

                                        scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) &&
                                        scrollY > oldScrollY) {
                                    loadMoreProgressBar.setVisibility(View.VISIBLE);
                                    isLoading = true;
                                    //increment page
                                    currentPage++;
                                    //load more items


                                    if (trendingViewAllResponse.getMeta().getHasMorePages()) {
                                        getTrendCircleData(currentPage, "next");

                                    } else {
                                        loadMoreProgressBar.setVisibility(View.GONE);
                                    }


                                }

                            }


                        }
                    });

                    // Shows a toast and returns before the refresh indicator is cleared, after the
                    // scroll listener above has been installed.
                    if (response.body().getStatus().equalsIgnoreCase("fail")) {
                        Toast.makeText(ViewAllThreadsActivity.this, "unsuccessfull", Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
                if (srlViewAll.isRefreshing()) {
                    srlViewAll.setRefreshing(false);
                }

            }

            @Override
            public void onFailure(Call<TrendingViewAllResponse> call, Throwable t) {
                // On network failure the toast carries the throwable's localized message; paging
                // state is left as the scroll listener set it.
                progressDialog.dismiss();
                Toast.makeText(ViewAllThreadsActivity.this, "unsuccessfull " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                if (srlViewAll.isRefreshing()) {
                    srlViewAll.setRefreshing(false);
                }

            }
        });

    }

    /**
     * Reassigned by every setup and adapter method; only the manager passed to setLayoutManager
     * last is in use.
     */
    LinearLayoutManager linearLayoutManager;

    /**
     * Builds the trend circle adapter with the same click wiring as the latest list.
     */
    private void setUpTrendCircleAdapter() {
        viewTypeThreadsAdapter = new ViewTypeThreadsAdapter(ViewAllThreadsActivity.this, trendingAllListing);

        rvViewAll.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager
                (ViewAllThreadsActivity.this, LinearLayoutManager.VERTICAL, false);
        rvViewAll.setLayoutManager(linearLayoutManager);
        rvViewAll.setItemAnimator(new DefaultItemAnimator());
        rvViewAll.setAdapter(viewTypeThreadsAdapter);
        viewTypeThreadsAdapter.setViewTypeThreadsAdapterClickListener(new ViewTypeThreadsAdapter.ViewTypeThreadsAdapterClickListener() {
            @Override
            public void onCommentClick(Long postId) {
                openAllCommentsActivity(postId);
            }

            @Override
            public void onProfileClick(String senderId) {
                openUserProfile(senderId);

            }

            @Override
            public void onSeeAllClick(int id) {
                // As in the other adapters, the click id indexes trendingAllListing to get the
                // thread name.
                Intent listing = new Intent(ViewAllThreadsActivity.this, ViewAllListingActivity.class);
                listing.putExtra("thread_name", trendingAllListing.get(id).getName());
                startActivity(listing);
            }

            @Override
            public void onDeleteClick(Long postId, Opinion opinion, TypeOpinionSliderAdapter adapter) {

            }


            @Override
            public void onLikeClick(Long postId, Opinion opinion, TypeOpinionSliderAdapter typeOpinionSliderAdapter) {
                manageLike(postId, opinion, typeOpinionSliderAdapter);

            }

            @Override
            public void onShareClick(Long postId, String username, String opinion_id) {
                openShareDialog(username, opinion_id);

            }

            @Override
            public void onSeeLikesClick(Long postId) {
                openViewLikeActivity(postId);
            }

            @Override
            public void onPlayClick(String videoUrl) {
                openDisplayVideoActivity(videoUrl);
            }

            @Override
            public void onArticleClick(Long postId) {
                openPostDetailsActivity(postId);
            }

        });


    }

    /**
     * Fetches one page of the trending list with the same success flow as getLatestThreadData. It
     * differs in two ways: a "fail" status, a non-200 code or a network failure does not call
     * restoreLoadMore, and a network failure shows a toast with the throwable's message.
     */
    public void getAllTrend(int page, String call_page) {

        Call<TrendingViewAllResponse> call = RetrofitClient.ApiClient.getApiInterface().trendingAll("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), page);

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading Threads");
        progressDialog.setProgressDrawable(getResources().getDrawable((R.drawable.circular_progress)));
        progressDialog.show();
        call.enqueue(new Callback<TrendingViewAllResponse>() {
            @Override
            public void onResponse(Call<TrendingViewAllResponse> call, Response<TrendingViewAllResponse> response) {
                progressDialog.dismiss();


                if (response.code() == 200) {
                    TrendingViewAllResponse trendingViewAllResponse = response.body();
                    // Reads the body once into a local, and the scroll listener below also
                    // captures that local.
                    if (trendingViewAllResponse.getStatus().equalsIgnoreCase("success")) {
                        TOTAL_PAGES = trendingViewAllResponse.getMeta().getLastPage();

                        if (call_page.equals("next")) {
                            isLoading = false;
                            if (loadMoreProgressBar.getVisibility() == View.VISIBLE)
                                loadMoreProgressBar.setVisibility(View.INVISIBLE);


                        }
                        if (call_page.equals("first")) {
                            if (trendingAllListing != null) {

                                trendingAllListing.clear();
                            }
                            // The previous list object is emptied, the field takes the new page's
                            // list, and a fresh adapter with its listener is attached.
                            trendingAllListing = trendingViewAllResponse.getThreadsWithOpinions();
                            setupTrendingThreadsAdapter();

                        } else {

                            // The insert position is the adapter count taken before addAll, so the
                            // notified range covers exactly the new threads and their ad slots.
                            int index = viewTypeThreadsAdapter.getItemCount();
                            trendingAllListing.addAll(trendingViewAllResponse.getThreadsWithOpinions());

                            viewTypeThreadsAdapter.notifyItemRangeInserted(index, viewTypeThreadsAdapter.getItemCount() - index);
                        }

                        // isLastPage turns true only once currentPage is past the last page the
                        // server reported; for example, currentPage 4 against a last page of 3.
                        if (currentPage <= TOTAL_PAGES) {
                            Log.d("1234", "qwer: ");
                        } else {
                            isLastPage = true;

                        }


                        // Load the next page once the list is scrolled to the bottom
                        nested_scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

                            if (v.getChildAt(v.getChildCount() - 1) != null) {

                                // Same trigger as the other lists: bar INVISIBLE, not the last
                                // page, scrolled to the bottom and moving down.
                                if (loadMoreProgressBar.getVisibility() == View.INVISIBLE &&
                                        !isLastPage &&

                                        scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) &&
                                        scrollY > oldScrollY) {
                                    loadMoreProgressBar.setVisibility(View.VISIBLE);
                                    isLoading = true;
                                    //increment page
                                    currentPage++;
                                    //load more items


                                    if (trendingViewAllResponse.getMeta().getHasMorePages()) {
                                        getAllTrend(currentPage, "next");

                                    } else {
                                        loadMoreProgressBar.setVisibility(View.GONE);
                                    }


                                }

                            }

                        });


                    }
                    // Shows a toast and returns before the refresh indicator is cleared; paging
                    // state is not rolled back.
                    if (response.body().getStatus().equalsIgnoreCase("fail")) {
                        Toast.makeText(ViewAllThreadsActivity.this, "unSuccessfull", Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
                if (srlViewAll.isRefreshing()) {
                    srlViewAll.setRefreshing(false);
                }

            }

            @Override
            public void onFailure(Call<TrendingViewAllResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(ViewAllThreadsActivity.this, "Failed " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

                if (srlViewAll.isRefreshing()) {
                    srlViewAll.setRefreshing(false);
                }

                Log.d("====>", String.valueOf(t));

            }
        });

    }

    /**
     * Builds the trending adapter with the same click wiring as the other two lists.
     */
    private void setupTrendingThreadsAdapter() {
        viewTypeThreadsAdapter = new ViewTypeThreadsAdapter(ViewAllThreadsActivity.this, trendingAllListing);

        rvViewAll.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager
                (ViewAllThreadsActivity.this, LinearLayoutManager.VERTICAL, false);
        rvViewAll.setLayoutManager(linearLayoutManager);
        rvViewAll.setItemAnimator(new DefaultItemAnimator());
        rvViewAll.setAdapter(viewTypeThreadsAdapter);
        viewTypeThreadsAdapter.setViewTypeThreadsAdapterClickListener(new ViewTypeThreadsAdapter.ViewTypeThreadsAdapterClickListener() {
            @Override
            public void onCommentClick(Long postId) {
                openAllCommentsActivity(postId);
            }

            @Override
            public void onProfileClick(String senderId) {
                openUserProfile(senderId);

            }

            @Override
            public void onSeeAllClick(int id) {
                Intent listing = new Intent(ViewAllThreadsActivity.this, ViewAllListingActivity.class);
                // The click id is used as a position in trendingAllListing to pass the thread's
                // name on.
                listing.putExtra("thread_name", trendingAllListing.get(id).getName());
                startActivity(listing);
            }

            @Override
            public void onDeleteClick(Long postId, Opinion opinion, TypeOpinionSliderAdapter adapter) {

            }


            @Override
            public void onLikeClick(Long postId, Opinion opinion, TypeOpinionSliderAdapter typeOpinionSliderAdapter) {
                manageLike(postId, opinion, typeOpinionSliderAdapter);

            }

            @Override
            public void onShareClick(Long postId, String username, String opinion_id) {
                openShareDialog(username, opinion_id);

            }

            @Override
            public void onSeeLikesClick(Long postId) {
                openViewLikeActivity(postId);
            }

            @Override
            public void onPlayClick(String videoUrl) {
                openDisplayVideoActivity(videoUrl);
            }

            @Override
            public void onArticleClick(Long postId) {
                openPostDetailsActivity(postId);
            }

        });
    }

    private void openDisplayVideoActivity(String videoUrl) {
        // The player screen receives the URL as the "videoUrl" extra.
        Intent video = new Intent(this, VideoActivity.class);
        video.putExtra("videoUrl", videoUrl);
        startActivity(video);
    }

    private void openPostDetailsActivity(Long postId) {
        Intent post = new Intent(this, PostDetailsActivity.class);
        // The id travels as a String "post_id", the same form the likes screen uses.
        post.putExtra("post_id", Long.toString(postId));
        startActivity(post);
    }

    /**
     * Opens the system chooser with a plain-text share whose subject is fixed and whose text is a
     * web address built from the username, with an "@" prefix, and the opinion id.
     */
    private void openShareDialog(String username, String opinion_id) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                "Opined");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, "https://opinions.example/" + "@" + username + "/opinion/" + opinion_id);

        startActivity(Intent.createChooser(intent, "choose one"));
    }

    private void openUserProfile(String sender_id) {
        // Compares the id against the stored "user_id" turned into a String. For example, a stored
        // 42 matches the sender id "42" and opens the own-profile screen; any other id opens the
        // other-user screen. A null sender_id throws here, because equals is called on it.
        if (sender_id.equals(String.valueOf(SharedPrefs.getLong(sf, "user_id")))
        ) {
            Intent intent = new Intent(this, UserProfileActivity.class);
            intent.putExtra("sender_id", sender_id);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, OtherUserProfileActivity.class);
            intent.putExtra("sender_id", sender_id);
            startActivity(intent);
        }


    }

    //Toolbar methods
    private void setupToolbar() {
        // Installing the toolbar first is what lets getSupportActionBar return it for the up
        // button and title calls below.
        setSupportActionBar(layout_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow finishes this activity and returns to whatever screen launched it;
        // returning true marks the event as handled.
        finish();
        return true;
    }
}
