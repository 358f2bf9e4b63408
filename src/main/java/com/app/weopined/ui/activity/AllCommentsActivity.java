/*
 * Shows the comment thread of one post, opinion or poll, chosen by the POST_ID and COMMENT_TYPE
 * intent extras. The user can add a text comment with an optional single photo, agree or disagree
 * with comments, open replies, and dictate text by holding a microphone button. COMMENT_TYPE
 * decides which API method each action calls. callAPI loads page 1 when the screen opens and on
 * swipe-refresh, and each fetch adds a scroll listener that calls the same fetch again with "next"
 * to load the following page. Retrofit callbacks share commentList, currentPage, TOTAL_PAGES,
 * isLoading, isLastPage and photoPaths, updating them and the adapter as answers arrive.
 */
package com.app.weopined.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.app.weopined.R;
import com.app.weopined.Utils.Constants;
import com.app.weopined.Utils.OnFirePermission;
import com.app.weopined.Utils.PaginationScrollListener;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.Utils.Utilities;
import com.app.weopined.Utils.Validator;
import com.app.weopined.adapters.CommentsAdapter;
import com.app.weopined.custom.filepicker.FilePickerBuilder;
import com.app.weopined.custom.filepicker.utils.Orientation;
import com.app.weopined.model.AddComments.AddCommentsResponse;
import com.app.weopined.model.Comment.Comment;
import com.app.weopined.model.Comment.CommentResponse;
import com.app.weopined.model.commentLikeModel.CommentLikeResponse;
import com.app.weopined.network.RetrofitClient;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements RecognitionListener so the SpeechRecognizer built in setupSpeechRecognition reports
 * to this activity. Of those callbacks, only onResults changes the screen, by appending the top
 * match to the comment box.
 */
public class AllCommentsActivity extends AppCompatActivity implements RecognitionListener {
    ImageView imgEnterComment,selected_image,imgAttach;
    private Comment comment;
    RelativeLayout rlList;
    Toolbar layout_toolbar;
    FloatingActionButton fab_cancel;
    SharedPreferences sf;
    EditText edtComments;
    /**
     * REQUEST_PERMISSION_KEY is the request code of the microphone permission request.
     */
    static final int REQUEST_PERMISSION_KEY = 1,REQUEST_PERMISSION_STORAGE=2;
    /**
     * Last page number taken from the meta of the latest successful page response. It is compared
     * with currentPage to choose between adding a loading footer and setting isLastPage.
     */
    private int TOTAL_PAGES;
    CommentsAdapter commentsAdapter;
    /**
     * Page most recently requested. callAPI resets it to PAGE_START, and each loadMoreItems adds
     * one before the delayed fetch. Example with a last page of 3: after page 1, 1 < 3 adds a
     * footer; scrolling raises it to 2, then 3; when page 3 arrives, 3 < 3 is false, so isLastPage
     * becomes true.
     */
    private int currentPage = PAGE_START;
    /**
     * Id of the parent post, opinion or poll, read from the POST_ID extra (0 when the extra is
     * absent). It is sent as a decimal string in every page fetch and every add call.
     */
    private long post_id;
    /**
     * Set true when loadMoreItems schedules a fetch. It is set false only when a 200 answer with
     * pageCall "next" arrives, and the scroll listeners read it through isLoading().
     */
    private boolean isLoading = false;
    /**
     * Set true once a page with currentPage not below TOTAL_PAGES arrives; callAPI clears it so a
     * refresh can page forward again.
     */
    private boolean isLastPage = false;
    private LinearLayoutManager linearLayoutManager;
    ImageView imgSpeechToText;
    /**
     * COMMENT_TYPE extra, compared case-insensitively with "post", "opinion" and "poll". It must
     * be non-null, since onCreate calls callAPI, which calls equalsIgnoreCase on it. An unmatched
     * value makes the send, load and like branches do nothing.
     */
    String commentType;
    /**
     * Rows shown by CommentsAdapter; the like, reply and profile handlers index it by adapter
     * position. getPostComments replaces it with the response list on a first page, while the
     * other two fetches clear and refill it in place.
     */
    private List<Comment> commentList = new ArrayList<>();
    private static final int PAGE_START = 1;
    ProgressBar loadingBar;
    /**
     * The order matters: onRequestPermissionsResult pairs grantResults[i] with
     * STORAGE_PERMISSION[i].
     */
    String[] STORAGE_PERMISSION = { Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    TextView txtNoComments;
    SwipeRefreshLayout srlComments;
    RecyclerView rvComments;
    /**
     * onActivityResult handles this request code by replacing the comment text with the first
     * recognized phrase.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    public static boolean isNeedToRefresh;
    /**
     * Created in setupSpeechRecognition and released in onDestroy.
     */
    private SpeechRecognizer speech = null;
    private Intent recognizerIntent;
    /**
     * Checked on every touch of the microphone button before listening starts.
     */
    String[] PERMISSION = {Manifest.permission.RECORD_AUDIO};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comments);
        ButterKnife.bind(this);
        // Every request reads "api_token" from these preferences, and profile taps read "user_id".
        sf = PreferenceManager.getDefaultSharedPreferences(this);
        layout_toolbar = findViewById(R.id.toolbar);
        // Must follow the toolbar lookup above, because setSupportActionBar receives
        // layout_toolbar.
        setupToolbar();
        // Must run before setupSpeechRecognition and before the send listener below, since both
        // use views that initUI looks up; if called later, those fields would still be null.
        initUI();
        loadingBar =
                findViewById(R.id.loadingBar);
        post_id = (getIntent().getLongExtra("POST_ID", 0));
        // Must be set before callAPI below, which branches on it.
        commentType=getIntent().getStringExtra("COMMENT_TYPE");
        setupSpeechRecognition();
        // The send button chooses the image path when a photo is selected and the text path
        // otherwise. The image variants get post_id as a string and the raw (untrimmed) text; the
        // text variants read the text field themselves. Each then runs validateInput before
        // sending.
        imgEnterComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(photoPaths!=null && !photoPaths.isEmpty()){

                    // Trimmed before the check, so a comment of only spaces shows the toast and
                    // nothing is sent.
                    if (edtComments.getText().toString().trim().isEmpty()) {
                        Toast.makeText(AllCommentsActivity.this,"Discussion cannot be empty", Toast.LENGTH_SHORT).show();
                    }else if(commentType.equalsIgnoreCase("post")){
                        addCommentImage(Long.toString(post_id), edtComments.getText().toString());
                    }else if(commentType.equalsIgnoreCase("opinion")){
                        addOpinionCommentImage(Long.toString(post_id), edtComments.getText().toString());
                    }else if(commentType.equalsIgnoreCase("poll")){
                        addPollCommentImage(Long.toString(post_id), edtComments.getText().toString());
                    }

                }else{
                    if (edtComments.getText().toString().trim().isEmpty()) {
                        Toast.makeText(AllCommentsActivity.this,"Discussion cannot be empty", Toast.LENGTH_SHORT).show();
                    }else if(commentType.equalsIgnoreCase("post")){
                        addComment(post_id);
                    }else if(commentType.equalsIgnoreCase("opinion")){
                        addOpinionComment(post_id);
                    }else if(commentType.equalsIgnoreCase("poll")){
                        addPollComment(post_id);
                    }
                }
            }
        });
        // Loads page 1 as soon as the screen opens.
        callAPI();
        srlComments.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reuses callAPI, so it resets paging and rebuilds the list from
                // page 1.
                callAPI();
            }
        });
    }

    private void callAPI(){
        // Resetting both paging fields before the load lets a refresh page forward again even
        // after the end was reached earlier.
        currentPage = PAGE_START;
        isLastPage = false;
        // "first" tells the callback to rebuild the list instead of appending. Opinion and poll go
        // through the typed fetches; post has its own fetch.
        if(commentType.equalsIgnoreCase("opinion")) {
            getAllComments(PAGE_START, "first", true,"opinion");
        }else if(commentType.equalsIgnoreCase("post")){
            getPostComments(PAGE_START, "first", true);
        }else if(commentType.equalsIgnoreCase("poll")){
            getAllPollComments(PAGE_START, "first", true,"poll");
        }
    }
    /**
     * Sends a text comment on an opinion, using the post_id field and the current text of the box.
     */
    public void addOpinionComment(long postId){

        if (validateInput()) {
            Log.d("commentest", "addOpinionComment:"+edtComments.getText().toString());
            RetrofitClient.ApiClient.getApiInterface().addOpnionComments("YOUR_API_PIN", SharedPrefs.getString(sf,"api_token"), Long.toString(post_id), edtComments.getText().toString()).enqueue(new Callback<AddCommentsResponse>() {
                @Override
                public void onResponse(Call<AddCommentsResponse> call, Response<AddCommentsResponse> response) {

                    // A 500 shows a toast; other codes apart from 200 pass silently.
                    if (response.code()==500){
                        Toast.makeText(AllCommentsActivity.this,"Server error", Toast.LENGTH_SHORT).show();
                    }
                    if (response.code() == 200) {
                        // On result 1, clears the text and any photo, then reloads page 1 without
                        // a progress bar so the new comment shows. Any other result leaves the
                        // text in place, so the user can press send again.
                        if (response.body().getResult() == 1) {
                            edtComments.setText("");
                            clearPhotoConstraints();
                            getAllComments(PAGE_START, "first", false,"opinion");

                        }
                    }
                }

                @Override
                public void onFailure(Call<AddCommentsResponse> call, Throwable t) {
                    Toast.makeText(AllCommentsActivity.this,"fail", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Same flow as addOpinionComment, but on the poll endpoint; after success it reloads through
     * getAllPollComments with type "poll".
     */
    public void addPollComment(long postId){
        if (validateInput()) {
            Log.d("commentest", "addOpinionComment:"+edtComments.getText().toString());
            RetrofitClient.ApiClient.getApiInterface().addPollComments("YOUR_API_PIN", SharedPrefs.getString(sf,"api_token"), Long.toString(post_id), edtComments.getText().toString()).enqueue(new Callback<AddCommentsResponse>() {
                @Override
                public void onResponse(Call<AddCommentsResponse> call, Response<AddCommentsResponse> response) {

                    if (response.code()==500){
                        Toast.makeText(AllCommentsActivity.this,"Server error", Toast.LENGTH_SHORT).show();
                    }
                    if (response.code() == 200) {
                        if (response.body().getResult() == 1) {
                            edtComments.setText("");
                            clearPhotoConstraints();
                            getAllPollComments(PAGE_START,"first",false,"poll");
                        }
                    }
                }

                @Override
                public void onFailure(Call<AddCommentsResponse> call, Throwable t) {
                    Toast.makeText(AllCommentsActivity.this,"fail", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * Uploads an opinion comment with the first selected photo as a multipart request. The photo
     * goes in a "media" part, followed by the post id and comment text as separate parts. Only
     * photoPaths.get(0) is sent, even if more paths were picked.
     */
    public void addOpinionCommentImage(String post_id, String comment) {
        if (validateInput()) {
            File file = new File(photoPaths.get(0));
            File compressedImageFile = ImageCompress.compressImage(file);

            // When compression yields null, the original file is uploaded instead.
            if (compressedImageFile == null) {
                compressedImageFile = file;
            }
            // Logs the upload size in kilobytes; for example, 204800 bytes logs as 200.0.
            Log.d("Compressed img", "prepareImageMultiPart for:  new length " + (compressedImageFile.length() / 1024.0));
            final RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), compressedImageFile);
            Log.d("====", file.getName());
            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part photo = MultipartBody.Part.createFormData("media", compressedImageFile.getName(), requestFile);

            // The id and text are sent as plain string parts next to the file part.
            RequestBody postId = RequestBody.create(MediaType.parse("multipart/form-data"), post_id);
            RequestBody content = RequestBody.create(MediaType.parse("multipart/form-data"), comment);
            RetrofitClient.ApiClient.getApiInterface().addOpinionCommentsImage("YOUR_API_PIN", SharedPrefs.getString(sf, "api_token"), photo,postId, content).enqueue(new Callback<AddCommentsResponse>() {
                @Override
                public void onResponse(Call<AddCommentsResponse> call, Response<AddCommentsResponse> response) {

                    if (response.code() == 200) {
                        // On result 1, clears the text, the photo and the preview, then reloads
                        // page 1. Other results and failures leave the text and photo as they
                        // were, without a message.
                        if (response.body().getResult() == 1) {
                            edtComments.setText("");
                            clearPhotoConstraints();
                            getAllComments(PAGE_START, "first", false,"opinion");
                            clearPhotoConstraints();
                        }
                    }
                }

                @Override
                public void onFailure(Call<AddCommentsResponse> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Poll version of addOpinionCommentImage, with the same multipart parts; after success it
     * reloads through getAllPollComments.
     */
    public void addPollCommentImage(String post_id, String comment) {
        if (validateInput()) {
            File file = new File(photoPaths.get(0));
            File compressedImageFile = ImageCompress.compressImage(file);

            if (compressedImageFile == null) {
                compressedImageFile = file;
            }
            Log.d("Compressed img", "prepareImageMultiPart for:  new length " + (compressedImageFile.length() / 1024.0));
            final RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), compressedImageFile);
            Log.d("====", file.getName());
            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part photo = MultipartBody.Part.createFormData("media", compressedImageFile.getName(), requestFile);

            RequestBody postId = RequestBody.create(MediaType.parse("multipart/form-data"), post_id);
            RequestBody content = RequestBody.create(MediaType.parse("multipart/form-data"), comment);
            RetrofitClient.ApiClient.getApiInterface().addPollCommentsImage("YOUR_API_PIN", SharedPrefs.getString(sf, "api_token"), photo,postId, content).enqueue(new Callback<AddCommentsResponse>() {
                @Override
                public void onResponse(Call<AddCommentsResponse> call, Response<AddCommentsResponse> response) {

                    if (response.code() == 200) {
                        if (response.body().getResult() == 1) {
                            edtComments.setText("");
                            clearPhotoConstraints();
                            getAllPollComments(PAGE_START, "first", false,"poll");
                            clearPhotoConstraints();
                        }
                    }
                }

                @Override
                public void onFailure(Call<AddCommentsResponse> call, Throwable t) {

                }
            });
        }
    }
    /**
     * Text-only comment on a post, sending post_id and the current box text. Success clears the
     * box and reloads page 1 through getAllComments with type "post"; any other outcome is silent.
     */
    public void addComment(long postId){

        if (validateInput()) {
            RetrofitClient.ApiClient.getApiInterface().addComments("YOUR_API_PIN", SharedPrefs.getString(sf,"api_token"), Long.toString(post_id), edtComments.getText().toString()).enqueue(new Callback<AddCommentsResponse>() {
                @Override
                public void onResponse(Call<AddCommentsResponse> call, Response<AddCommentsResponse> response) {

                    if (response.code() == 200) {
                        if (response.body().getResult() == 1) {
                            edtComments.setText("");
                            getAllComments(PAGE_START, "first", false,"post");

                        }
                    }
                }

                @Override
                public void onFailure(Call<AddCommentsResponse> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Delegates to Validator.validateString on the untrimmed text. On false it puts an error on
     * the field and the calling add method sends nothing.
     */
    private boolean validateInput() {
        if (Validator.validateString(edtComments.getText().toString()))
            return true;
        else
            edtComments.setError("Comments required");
        return false;
    }

    /**
     * Post version of the image upload, with the same "media", id and text parts.
     */
    public void addCommentImage(String post_id, String comment) {
        if (validateInput()) {
            File file = new File(photoPaths.get(0));
            File compressedImageFile = ImageCompress.compressImage(file);

            if (compressedImageFile == null) {
                compressedImageFile = file;
            }
            Log.d("Compressed img", "prepareImageMultiPart for:  new length " + (compressedImageFile.length() / 1024.0));
            final RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), compressedImageFile);
            Log.d("====", file.getName());
            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part photo = MultipartBody.Part.createFormData("media", file.getName(), requestFile);

            RequestBody postId = RequestBody.create(MediaType.parse("multipart/form-data"), post_id);
            RequestBody content = RequestBody.create(MediaType.parse("multipart/form-data"), comment);
            RetrofitClient.ApiClient.getApiInterface().addCommentsImage("YOUR_API_PIN", SharedPrefs.getString(sf, "api_token"), photo,postId, content).enqueue(new Callback<AddCommentsResponse>() {
                @Override
                public void onResponse(Call<AddCommentsResponse> call, Response<AddCommentsResponse> response) {

                    if (response.code() == 200) {
                        // Result 0 drops the photo but keeps the text. Result 1 clears the text,
                        // reloads page 1 and drops the photo. A 401 shows a toast with the HTTP
                        // message.
                        if (response.body().getResult()==0) {
                            clearPhotoConstraints();
                        }
                        if (response.body().getResult() == 1) {
                            edtComments.setText("");
                            getAllComments(PAGE_START, "first", false,"post");
                            clearPhotoConstraints();
                        }
                    } else if (response.code() == 401) {
                        Toast.makeText(AllCommentsActivity.this,"Error Loading Discussions"+response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<AddCommentsResponse> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Fetches one page of post comments. The "first" and "next" values of pageCall choose between
     * rebuilding and appending. showProgress is not read here; the loading bar is hidden on any
     * successful page.
     */
    public void getPostComments(int page, String pageCall, final Boolean showProgress) {
        RetrofitClient.ApiClient.getApiInterface().getComments("YOUR_API_PIN", SharedPrefs.getString(sf, "api_token"), Long.toString(post_id), page).enqueue(new Callback<CommentResponse>() {
            @Override
            public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {

                if (response.code() == 200) {
                    // The footer added after the previous page is removed, and isLoading cleared,
                    // before the status check. So a "next" answer with a non-success status still
                    // ends the loading state.
                    if (pageCall.equals("next")) {
                        commentsAdapter.removeLoadingFooter();
                        isLoading = false;
                    }

                    if (response.body().getStatus().equalsIgnoreCase("success")) {

                        TOTAL_PAGES = response.body().getMeta().getLastPage();
                        loadingBar
                                .setVisibility(View.GONE);
                        // meta total 0 shows the empty-list text; any other total hides it.
                        if (response.body().getMeta().getTotal() == 0) {
                            txtNoComments.setVisibility(View.VISIBLE);
                        } else {
                            txtNoComments.setVisibility(View.GONE);
                        }
                        // A first page makes commentList the list object from the response and
                        // builds a fresh adapter around it. A later page is appended through the
                        // adapter's addAll.
                        if (pageCall.equals("first")) {
                            if (commentList != null)
                                commentList.clear();
                            commentList = response.body().getComments();
                            setupCommentsAdapter();
                        } else {
                            commentsAdapter.addAll(response.body().getComments());
                        }

                        // The footer is added only while pages remain. For example, with
                        // currentPage 2 and TOTAL_PAGES 2, isLastPage is set instead, and the
                        // listener stops asking for more.
                        if (currentPage < TOTAL_PAGES) commentsAdapter.addLoadingFooter();
                        else isLastPage = true;

                        // The listener reads the activity fields at scroll time, so it sees paging
                        // state updated by later answers.
                        rvComments.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
                            @Override
                            protected void loadMoreItems() {
                                // Marking the load before the delay keeps the listener from asking
                                // for the same page again while the one-second wait runs.
                                isLoading = true;
                                currentPage += 1;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        // currentPage is read when the runnable fires, one second
                                        // after loadMoreItems.
                                        getPostComments(currentPage, "next", false);
                                    }
                                }, 1000);
                            }

                            @Override
                            public int getTotalPageCount() {
                                Log.d("TAG", "getTotalPageCount: ");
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
                    }
                }else if(response.code()==401){
                    Toast.makeText(AllCommentsActivity.this,"Error Loading Comments"+response.message(), Toast.LENGTH_SHORT).show();

                }else {
                    Toast.makeText(AllCommentsActivity.this,"Error Loading Comments"+response.message(), Toast.LENGTH_SHORT).show();
                }
                // Runs for every response code, so the swipe spinner stops once any answer
                // arrives.
                if(srlComments.isRefreshing()){
                    srlComments.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<CommentResponse> call, Throwable t) {
                if(srlComments.isRefreshing()){
                    srlComments.setRefreshing(false);
                }
                Log.d("====>", String.valueOf(t));
            }
        });
    }

    /**
     * Emptying photoPaths makes the next send take the text-only path, and hiding the preview and
     * cancel button keeps the screen in step with that.
     */
    void clearPhotoConstraints(){
        selected_image.setVisibility(View.GONE);
        photoPaths.clear();
        fab_cancel.hide();
    }

    /**
     * Fetches one page of opinion or post comments. Callers here pass only "opinion" or "post",
     * the two types this method maps to an endpoint.
     */
    public void getAllComments(int page, String pageCall, Boolean showProgress, String type) {
        Call<CommentResponse> commentResponseCall=null;
        if (type.equalsIgnoreCase("opinion")){
            commentResponseCall =RetrofitClient.ApiClient.getApiInterface().getOpinionComments("YOUR_API_PIN",SharedPrefs.getString(sf,"api_token"),Long.toString(post_id),page);
        }else if (type.equalsIgnoreCase("post")){
            commentResponseCall =RetrofitClient.ApiClient.getApiInterface().getComments("YOUR_API_PIN",SharedPrefs.getString(sf,"api_token"),Long.toString(post_id),page);
        }
        Log.d("commenturl", "getAllComments: "+commentResponseCall.request()+commentResponseCall.request().url());
        commentResponseCall.enqueue(new Callback<CommentResponse>() {
            @Override
            public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {

                // On 200 the paging flow matches getPostComments, except that the list is kept as
                // the same object and refilled in place.
                if (response.code() == 200){
                    if (pageCall.equals("next")) {
                        commentsAdapter.removeLoadingFooter();
                        isLoading = false;
                    }


                    if (response.body().getStatus().equalsIgnoreCase("success")){
                        TOTAL_PAGES = response.body().getMeta().getLastPage();
                        loadingBar
                                .setVisibility(View.GONE);
                        if (response.body().getMeta().getTotal() == 0) {
                            txtNoComments.setVisibility(View.VISIBLE);
                        } else {
                            txtNoComments.setVisibility(View.GONE);
                        }
                        // A first page clears commentList in place, creating it if null, before
                        // the page is added. Example: page 1 with 10 comments leaves 10 rows; page
                        // 2 with 10 more leaves 20.
                        if (pageCall.equals("first")) {
                            if (commentList ==null){
                                commentList =new ArrayList<>();
                            }
                            commentList.clear();
                        }
                        commentList.addAll(response.body().getComments());
                        if (pageCall.equals("first")){
                            // A first page builds a new adapter; later pages only notify the
                            // existing one that its data changed.
                            setupCommentsAdapter();
                        } else {
                            commentsAdapter.notifyDataSetChanged();
                        }


                        if (currentPage < TOTAL_PAGES) commentsAdapter.addLoadingFooter();
                        else isLastPage = true;

                        rvComments.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
                            @Override
                            protected void loadMoreItems() {
                                isLoading = true;
                                currentPage += 1;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The type is carried into the next-page call, so paging
                                        // stays on the same endpoint.
                                        getAllComments(currentPage, "next", false,type);
                                    }
                                }, 1000);
                            }

                            @Override
                            public int getTotalPageCount() {
                                Log.d("TAG", "getTotalPageCount: ");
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
                    }
                    if (response.body().getStatus().equalsIgnoreCase("fail")){
                        return;
                    }
                }else if (response.code() != 401) {
                    Toast.makeText(AllCommentsActivity.this,"Error Loading Comments"+response.message(), Toast.LENGTH_SHORT).show();
                }

                if(srlComments.isRefreshing()){
                    srlComments.setRefreshing(false);
                }

            }

            @Override
            public void onFailure(Call<CommentResponse> call, Throwable t) {
                if(srlComments.isRefreshing()){
                    srlComments.setRefreshing(false);
                }
                // Unlike getPostComments, a network failure here also shows a toast.
                Toast.makeText(AllCommentsActivity.this,"unsuccess", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same as getAllComments, with a third mapping for "poll" to the poll comments endpoint. Its
     * callers pass "poll".
     */
    public void getAllPollComments(int page, String pageCall, Boolean showProgress, String type) {
        Call<CommentResponse> commentResponseCall=null;
        if (type.equalsIgnoreCase("opinion")){
            commentResponseCall =RetrofitClient.ApiClient.getApiInterface().getOpinionComments("YOUR_API_PIN",SharedPrefs.getString(sf,"api_token"),Long.toString(post_id),page);
        }else if (type.equalsIgnoreCase("post")){
            commentResponseCall =RetrofitClient.ApiClient.getApiInterface().getComments("YOUR_API_PIN",SharedPrefs.getString(sf,"api_token"),Long.toString(post_id),page);
        }else if (type.equalsIgnoreCase("poll")){
            commentResponseCall =RetrofitClient.ApiClient.getApiInterface().getPollComments("YOUR_API_PIN",SharedPrefs.getString(sf,"api_token"),Long.toString(post_id),page);
        }

        Log.d("commenturl", "getAllComments: "+commentResponseCall.request()+commentResponseCall.request().url());
        commentResponseCall.enqueue(new Callback<CommentResponse>() {
            @Override
            public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {

                if (response.code() == 200){
                    if (pageCall.equals("next")) {
                        commentsAdapter.removeLoadingFooter();
                        isLoading = false;
                    }


                    if (response.body().getStatus().equalsIgnoreCase("success")){
                        TOTAL_PAGES = response.body().getMeta().getLastPage();
                        loadingBar
                                .setVisibility(View.GONE);
                        if (response.body().getMeta().getTotal() == 0) {
                            txtNoComments.setVisibility(View.VISIBLE);
                        } else {
                            txtNoComments.setVisibility(View.GONE);
                        }
                        if (pageCall.equals("first")) {
                            if (commentList ==null){
                                commentList =new ArrayList<>();
                            }
                            commentList.clear();
                        }
                        commentList.addAll(response.body().getComments());
                        if (pageCall.equals("first")){
                            setupCommentsAdapter();
                        } else {
                            commentsAdapter.notifyDataSetChanged();
                        }


                        if (currentPage < TOTAL_PAGES) commentsAdapter.addLoadingFooter();
                        else isLastPage = true;

                        rvComments.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
                            @Override
                            protected void loadMoreItems() {
                                isLoading = true;
                                currentPage += 1;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getAllPollComments(currentPage, "next", false,type);
                                    }
                                }, 1000);
                            }

                            @Override
                            public int getTotalPageCount() {
                                Log.d("TAG", "getTotalPageCount: ");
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
                    }
                    if (response.body().getStatus().equalsIgnoreCase("fail")){
                        return;
                    }
                }else if (response.code() != 401) {
                    Toast.makeText(AllCommentsActivity.this,"Error Loading Comments"+response.message(), Toast.LENGTH_SHORT).show();
                }

                if(srlComments.isRefreshing()){
                    srlComments.setRefreshing(false);
                }

            }

            @Override
            public void onFailure(Call<CommentResponse> call, Throwable t) {
                if(srlComments.isRefreshing()){
                    srlComments.setRefreshing(false);
                }
                Toast.makeText(AllCommentsActivity.this,"unsuccess", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a new adapter over commentList and a new LinearLayoutManager each time a first page
     * arrives. On a first page it must run before the footer and scroll listener are added, since
     * those read commentsAdapter and linearLayoutManager.
     */
    private void setupCommentsAdapter() {
        commentsAdapter = new CommentsAdapter(this, commentList);
        rvComments.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvComments.setLayoutManager(linearLayoutManager);
        rvComments.setItemAnimator(new DefaultItemAnimator());
        rvComments.setAdapter(commentsAdapter);
        commentsAdapter.setCommentAdapterClickListener(new CommentsAdapter.CommentAdapterClickListener() {
            @Override
            public void onCommentLiked(int position, View view) {

                // The like endpoint is chosen from commentType; an unmatched type does nothing.
                if(commentType.equalsIgnoreCase("post")) {
                    callCommentLikeApi(position);
                }else if(commentType.equalsIgnoreCase("opinion")){
                    callOpinionCommentLike(position);
                }else if(commentType.equalsIgnoreCase("poll")){
                    callPollCommentLike(position);
                }
            }

            @Override
            public void onCommentDislike(int position, View view) {

                // Post comments send a dislike tap to the post like endpoint, poll comments go to
                // the poll dislike, and any other type, opinion included, goes to the opinion
                // dislike.
                if(commentType.equalsIgnoreCase("post")) {
                    callCommentLikeApi(position);
                }else if(commentType.equalsIgnoreCase("poll")){
                    callPollCommentDislike(position);
                }else {
                    callOpinionCommentDislike(position);
                }
            }



            @Override
            public void onUserClick(int position, View view) {
                // The stored "user_id" long is turned into an Integer through its decimal string;
                // for example, 42L becomes "42", then 42. A match opens the user's own profile,
                // and anything else opens the other-user profile. Both get sender_id as a string.
                // A stored value outside the int range makes Integer.valueOf throw.
                if(commentList.get(position).getUserId().equals(Integer.valueOf(String.valueOf(SharedPrefs.getLong(sf, "user_id"))))){
                    Intent intent = new Intent(getApplicationContext(), UserProfileActivity.class);
                    intent.putExtra("sender_id", Integer.toString(commentList.get(position).getUserId()));
                    startActivity(intent);

                }else{
                    Intent intent = new Intent(getApplicationContext(), OtherUserProfileActivity.class);
                    intent.putExtra("sender_id", Integer.toString(commentList.get(position).getUserId()));
                    startActivity(intent);
                }

            }

            @Override
            public void onCommentDelete(int position, View view) {

            }

            // "post" comments return null here. For opinion and poll, the list returned is a new
            // list for that row, filled when the answer arrives.
            @Override
            public List<Comment> onRepliesClickList(int position, View view) {

                // Only page 1 of replies is requested.
                List<Comment> replies=null;

                if(commentType.equalsIgnoreCase("opinion")) {
                     replies = callReplies(1,commentList.get(position).getId());
                }else if(commentType.equalsIgnoreCase("poll")){
                     replies = callPollReplies(1,commentList.get(position).getId());
                }

                return replies;
            }
        });


    }

    /**
     * The replies adapter of each opened row holds its own replies list, one of which an answer has just filled.
     */
    private void notifyRepliesAdapters() {
        // Only rows currently attached to rvComments are visited, and each attached replies
        // adapter is notified, not just the one whose list changed. Rows without the nested list,
        // or whose nested list has no adapter yet, are skipped.
        for (int i = 0; i < rvComments.getChildCount(); i++) {
            RecyclerView replies = rvComments.getChildAt(i).findViewById(R.id.recycler_view_replies);
            if (replies != null && replies.getAdapter() != null) replies.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Returns the replies list at once, still empty; the callback fills it later. The caller must
     * keep this same object, since the answer changes it in place.
     */
    private List<Comment> callReplies(int page, long id) {
        final List<Comment> replies = new ArrayList<>();

        RetrofitClient.ApiClient.getApiInterface().
                getOpinionCommentsReplies("YOUR_API_PIN", SharedPrefs.getString(sf, "api_token"), Long.toString(id), page).enqueue(new Callback<CommentResponse>() {
            @Override
            public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {
                Log.d(getClass().getSimpleName(), "onResponse: "+ response.body());
                // A non-2xx answer, or result other than 1, leaves the list empty and only logs.
                if (response.isSuccessful()){
                  if (response.body().getResult() == 1){
                      // This row's replies list is replaced, not extended, when a reply page
                      // arrives with result 1.
                      replies.clear();
                      replies.addAll(response.body().getComments());
                      notifyRepliesAdapters();

                  }else {
                      Log.d(getClass().getSimpleName(), "onResponse: "+ response.body());
                  }

                }
            }

            @Override
            public void onFailure(Call<CommentResponse> call, Throwable t) {
                // A network failure shows a toast and the list stays empty.
                Toast.makeText(AllCommentsActivity.this,"unsuccessfull", Toast.LENGTH_SHORT).show();
            }
        });

        return replies;
    }
    /**
     * Poll version of callReplies, with the same fill-in-place contract.
     */
    private List<Comment> callPollReplies(int page, long id) {
        final List<Comment> replies = new ArrayList<>();

        RetrofitClient.ApiClient.getApiInterface().getPollCommentsReplies("YOUR_API_PIN", SharedPrefs.getString(sf, "api_token"), Long.toString(id), page).enqueue(new Callback<CommentResponse>() {
            @Override
            public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {
                Log.d(getClass().getSimpleName(), "onResponse: "+ response.body());
                if (response.isSuccessful()){
                  if (response.body().getResult() == 1){
                      replies.clear();
                      replies.addAll(response.body().getComments());
                      notifyRepliesAdapters();

                  }else {
                      Log.d(getClass().getSimpleName(), "onResponse: "+ response.body());
                  }

                }
            }

            @Override
            public void onFailure(Call<CommentResponse> call, Throwable t) {
                Toast.makeText(AllCommentsActivity.this,"unsuccessfull", Toast.LENGTH_SHORT).show();
            }
        });

        return replies;
    }

    /**
     * Sends the comment id as an int string (for example, id 57 becomes "57"). The server's
     * message decides the direction of the toggle. position is captured at tap time, so the row
     * updated is whichever sits at that index when the answer arrives.
     */
    private void callOpinionCommentLike(final int position) {
        RetrofitClient.ApiClient.getApiInterface().likeOpinionComment( "YOUR_API_PIN", SharedPrefs.getString(sf, "api_token"), Integer.toString(commentList.get(position).getId().intValue())).enqueue(new Callback<CommentLikeResponse>() {
            @Override
            public void onResponse(Call<CommentLikeResponse> call, Response<CommentLikeResponse> response) {
                if (response.isSuccessful()) {

                    if (response.body().getResult() == 1) {
                        // "Comment like removed" unsets the like and lowers the count by one. Any
                        // other message with result 1 is treated as a new like.
                        if (response.body().getMessage().equalsIgnoreCase("Comment like removed")) {
                            commentList.get(position).setIsLiked(0);
                            commentList.get(position).setLikesCount(commentList.get(position).getLikesCount() - 1);
                            commentsAdapter.notifyItemChanged(position);
                            Toast.makeText(AllCommentsActivity.this, "removed comment agree", Toast.LENGTH_SHORT).show();
                        } else {
                            commentList.get(position).setIsLiked(1);
                            commentList.get(position).setLikesCount(commentList.get(position).getLikesCount() + 1);

                            // A like clears an active disagree. Example: likes 4, disagrees 2,
                            // is_disagreed 1 become likes 5, disagrees 1, is_disagreed 0.
                            if(commentList.get(position).getIs_disagreed()==1){
                                commentList.get(position).setIs_disagreed(0);
                                commentList.get(position).setDisagreeCount(commentList.get(position).getDisagreeCount()-1);
                            }

                            commentsAdapter.notifyItemChanged(position);
                            Toast.makeText(AllCommentsActivity.this, "comment agree", Toast.LENGTH_SHORT).show();
                        }


                    }
                }
            }

            @Override
            public void onFailure(Call<CommentLikeResponse> call, Throwable t) {
                Toast.makeText(AllCommentsActivity.this,"unsuccessfull", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Poll version of callOpinionCommentLike, with the same message handling and the same clearing
     * of an active disagree.
     */
    private void callPollCommentLike(final int position) {

        RetrofitClient.ApiClient.getApiInterface().likePollComment( "YOUR_API_PIN", SharedPrefs.getString(sf, "api_token"), Integer.toString(commentList.get(position).getId().intValue())).enqueue(new Callback<CommentLikeResponse>() {
            @Override
            public void onResponse(Call<CommentLikeResponse> call, Response<CommentLikeResponse> response) {
                if (response.isSuccessful()) {

                    if (response.body().getResult() == 1) {
                        if (response.body().getMessage().equalsIgnoreCase("Comment like removed")) {
                            commentList.get(position).setIsLiked(0);
                            commentList.get(position).setLikesCount(commentList.get(position).getLikesCount() - 1);
                            commentsAdapter.notifyItemChanged(position);

                            Toast.makeText(AllCommentsActivity.this, "removed comment agree", Toast.LENGTH_SHORT).show();

                        } else {
                            commentList.get(position).setIsLiked(1);
                            commentList.get(position).setLikesCount(commentList.get(position).getLikesCount() + 1);

                            if(commentList.get(position).getIs_disagreed()==1){
                                commentList.get(position).setIs_disagreed(0);
                                commentList.get(position).setDisagreeCount(commentList.get(position).getDisagreeCount()-1);
                            }
                            commentsAdapter.notifyItemChanged(position);

                            Toast.makeText(AllCommentsActivity.this, "comment agree", Toast.LENGTH_SHORT).show();
                        }


                    }
                }
            }

            @Override
            public void onFailure(Call<CommentLikeResponse> call, Throwable t) {
                Toast.makeText(AllCommentsActivity.this,"unsuccessfull", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Toggles a disagree on an opinion comment. "Comment disagree removed" unsets it and lowers
     * its count; "Comment disagree" sets it and raises its count. Any other message changes
     * nothing.
     */
    private void callOpinionCommentDislike(final int position) {
        RetrofitClient.ApiClient.getApiInterface().dislikeOpinionComment("YOUR_API_PIN", SharedPrefs.getString(sf, "api_token"), Integer.toString(commentList.get(position).getId().intValue())).enqueue(new Callback<CommentLikeResponse>() {
            @Override
            public void onResponse(Call<CommentLikeResponse> call, Response<CommentLikeResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getResult() == 1){

                        if (response.body().getMessage().equalsIgnoreCase("Comment disagree removed")){
                            commentList.get(position).setIs_disagreed(0);
                            commentList.get(position).setDisagreeCount(commentList.get(position).getDisagreeCount()-1);
                            commentsAdapter.notifyItemChanged(position);
                            Toast.makeText(AllCommentsActivity.this, "removed comment disagree", Toast.LENGTH_SHORT).show();

                        }else if (response.body().getMessage().equalsIgnoreCase("Comment disagree")){

                            // A disagree clears an active like first. Example: likes 3, isLiked 1,
                            // disagrees 0 become likes 2, isLiked 0, disagrees 1.
                            if(commentList.get(position).getIsLiked()==1) {
                                commentList.get(position).setIsLiked(0);
                                commentList.get(position).setLikesCount(commentList.get(position).getLikesCount() - 1);
                            }

                                commentList.get(position).setIs_disagreed(1);
                                commentList.get(position).setDisagreeCount(commentList.get(position).getDisagreeCount() + 1);
                                commentsAdapter.notifyItemChanged(position);
                                Toast.makeText(AllCommentsActivity.this, "comment disagreed", Toast.LENGTH_SHORT).show();


                        }
                    }
                }
            }

            // Failures leave the row unchanged without any message.
            @Override
            public void onFailure(Call<CommentLikeResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Poll version of callOpinionCommentDislike, with the same two messages and the same clearing
     * of an active like.
     */
    private void callPollCommentDislike(final int position) {
        RetrofitClient.ApiClient.getApiInterface().dislikePollComment("YOUR_API_PIN", SharedPrefs.getString(sf, "api_token"), Integer.toString(commentList.get(position).getId().intValue())).enqueue(new Callback<CommentLikeResponse>() {
            @Override
            public void onResponse(Call<CommentLikeResponse> call, Response<CommentLikeResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getResult() == 1){

                        if (response.body().getMessage().equalsIgnoreCase("Comment disagree removed")){
                            commentList.get(position).setIs_disagreed(0);
                            commentList.get(position).setDisagreeCount(commentList.get(position).getDisagreeCount()-1);
                            commentsAdapter.notifyItemChanged(position);
                            Toast.makeText(AllCommentsActivity.this, "removed comment disagree", Toast.LENGTH_SHORT).show();

                        }else if (response.body().getMessage().equalsIgnoreCase("Comment disagree")){

                            if(commentList.get(position).getIsLiked()==1) {
                                commentList.get(position).setIsLiked(0);
                                commentList.get(position).setLikesCount(commentList.get(position).getLikesCount() - 1);
                            }

                            commentList.get(position).setIs_disagreed(1);
                            commentList.get(position).setDisagreeCount(commentList.get(position).getDisagreeCount() + 1);
                            commentsAdapter.notifyItemChanged(position);
                            Toast.makeText(AllCommentsActivity.this, "comment disagreed", Toast.LENGTH_SHORT).show();


                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CommentLikeResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Toggles a like on a post comment; disagree fields are never touched. Because post dislike
     * taps are also routed here, both buttons toggle the same like.
     */
    private void callCommentLikeApi(final int position) {
        RetrofitClient.ApiClient.getApiInterface().likeComment( "YOUR_API_PIN", SharedPrefs.getString(sf, "api_token"), Integer.toString(commentList.get(position).getId().intValue())).enqueue(new Callback<CommentLikeResponse>() {
            @Override
            public void onResponse(Call<CommentLikeResponse> call, Response<CommentLikeResponse> response) {
                if (response.isSuccessful()) {

                    if (response.body().getResult() == 1) {
                        // "Comment like removed" lowers the count by one; any other message with
                        // result 1 raises it by one.
                        if (response.body().getMessage().equalsIgnoreCase("Comment like removed")) {
                            commentList.get(position).setIsLiked(0);
                            commentList.get(position).setLikesCount(commentList.get(position).getLikesCount() - 1);
                            commentsAdapter.notifyItemChanged(position);

                            Toast.makeText(AllCommentsActivity.this, "removed comment like", Toast.LENGTH_SHORT).show();

                        } else {
                            commentList.get(position).setIsLiked(1);
                            commentList.get(position).setLikesCount(commentList.get(position).getLikesCount() + 1);
                            commentsAdapter.notifyItemChanged(position);

                            Toast.makeText(AllCommentsActivity.this, "comment liked", Toast.LENGTH_SHORT).show();
                        }


                    }
                }
            }

            @Override
            public void onFailure(Call<CommentLikeResponse> call, Throwable t) {
                Toast.makeText(AllCommentsActivity.this,"unsuccessfull", Toast.LENGTH_SHORT).show();
            }
        });

    }


    private void setupSpeechRecognition() {
        // The recognizer reports to this activity, so onResults receives the dictated text.
        speech = SpeechRecognizer.createSpeechRecognizer(this);
        speech.setRecognitionListener(this);
        // Builds the recognition request once and reuses it on every press. It asks for English
        // with the web-search model, partial results and a 30000 ms minimum input length.
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE,
                "en");
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,this.getPackageName());
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS, 30000);
        recognizerIntent.putExtra("android.speech.extra.DICTAION_MODE",true);
        imgSpeechToText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Without RECORD_AUDIO, a touch only asks for it with REQUEST_PERMISSION_KEY. The
                // permission callback handles only storage, so after granting, the user has to
                // press again.
                if (!OnFirePermission.hasPermissions(AllCommentsActivity.this, PERMISSION)) {
                    ActivityCompat.requestPermissions(AllCommentsActivity.this, PERMISSION,REQUEST_PERMISSION_KEY);
                } else {
                    // Push-to-talk: listen while the button is held down
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:

                            // Releasing the button stops listening; the final text then comes
                            // through onResults.
                            speech.stopListening();
                            break;

                        case MotionEvent.ACTION_DOWN:

                            speech.startListening(recognizerIntent);
                            break;

                        default:
                            // Other actions, such as moves, are not consumed and change nothing.
                            return false;
                    }
                    return true;
                }
                return false;

            }
        });

    }
    @Override
    public void onBeginningOfSpeech() {

    }

    @Override
    public void onBufferReceived(byte[] buffer) {

    }
    @Override
    public void onEndOfSpeech() {

    }
    @Override
    public void onError(int errorCode) {

    }
    @Override
    public void onEvent(int eventType, Bundle params) {
    }
    @Override
    public void onPartialResults(Bundle results) {
        ArrayList<String> strlist = results
                .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        String matches_text = (strlist != null && !strlist.isEmpty()) ? strlist.get(0) : "";
    }
    @Override
    public void onReadyForSpeech(Bundle params) {

    }
    @Override
    public void onResults(Bundle results) {
        // Takes only the top match. A trailing space is added so back-to-back dictations don't run
        // together: "hello world" is appended as "hello world ". With no match, an empty string is
        // appended.
        ArrayList<String> speechToText = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

        String mResult = "";
        if (speechToText != null && !speechToText.isEmpty()) {
            mResult = speechToText.get(0);
        }
        if (!mResult.isEmpty()) {
            mResult = mResult + " ";
        }
        Log.d("text2Speech", "onResults" + mResult);
        // Appends instead of replacing, so dictated text adds to anything already typed.
        edtComments.append(mResult);

    }
    @Override
    public void onRmsChanged(float rmsdB) {

    }

    private void setupToolbar() {
        setSupportActionBar(layout_toolbar);
        // The up arrow is handled by onSupportNavigateUp, which closes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Discussions");


    }

    public void initUI() {
        fab_cancel = findViewById(R.id.fab_cancel);
        selected_image = findViewById(R.id.selected_image);
        rlList = findViewById(R.id.rlList);
        srlComments = findViewById(R.id.srlComments);
        rvComments = findViewById(R.id.rv_comments);
        txtNoComments = findViewById(R.id.txtNoComments);
        edtComments = findViewById(R.id.edtComments);
        imgEnterComment = findViewById(R.id.imgEnterComment);
        imgSpeechToText = findViewById(R.id.imgSpeechToText);
        imgAttach=findViewById(R.id.imgAttach);
        imgAttach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts an empty selection before the permission check. If storage
                // access is missing, the picker opens from onRequestPermissionsResult once every
                // permission is granted.
                photoPaths = new ArrayList<>();
                if (!OnFirePermission.hasPermissions(AllCommentsActivity.this, STORAGE_PERMISSION)) {
                    ActivityCompat.requestPermissions(AllCommentsActivity.this, STORAGE_PERMISSION, REQUEST_PERMISSION_STORAGE);

                } else {
                    onPickPhoto_Video();

                }

            }
        });

        fab_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the selection, so the next send takes the text-only path.
                photoPaths.clear();
                fab_cancel.hide();
                selected_image.setVisibility(View.GONE);
            }
        });


    }

    private void onPickPhoto_Video() {
        int maxFiles = Constants.MAX_DOC_COUNT;
        // Refuses to open the picker once the selection already holds the maximum count.
        if (photoPaths.size() == Constants.MAX_DOC_COUNT) {
            Toast.makeText(this, "Cannot select more than " + Constants.MAX_DOC_COUNT + " items", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Opens an images-only picker with camera support, preselected with photoPaths, under
            // request code 321, which onActivityResult handles.
            FilePickerBuilder.getInstance().setMaxCount(maxFiles)
                    .setSelectedFiles(photoPaths)
                    .setActivityTheme(R.style.FilePickerTheme)
                    .setActivityTitle("Please select photo")
                    .enableVideoPicker(false)
                    .enableCameraSupport(true)
                    .showGifs(false)
                    .showFolderView(false)
                    .enableSelectAll(false)
                    .enableImagePicker(true)
                    .setCameraPlaceholder(R.drawable.custom_camera)
                    .withOrientation(Orientation.UNSPECIFIED)
                    .pickPhoto(this, 321);
        }
    }


    /**
     * Paths chosen in the picker. Only element 0 is previewed and uploaded, and its emptiness
     * decides which send path the button takes.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // A speech result from this request code replaces the comment text, unlike
                // onResults, which appends.
                if (resultCode == RESULT_OK && null != intent) {
                    ArrayList<String> result = intent
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (!result.isEmpty()) {
                        String speechResult = result.get(0);
                        edtComments.setText(speechResult);
                    }

                }
                break;
            }
            case 321:
                switch (resultCode) {
                    // A cancel leaves photoPaths as it was.
                    case RESULT_OK:
                        if (intent != null) {
                            // The chosen paths are appended to photoPaths, and only the first is
                            // checked.
                            photoPaths.addAll(intent.getStringArrayListExtra("SELECTED_PHOTOS"));
                            // Files under 5 MB are kept. A jpg or png extension, in any letter
                            // case, shows a Picasso preview with a placeholder; other extensions
                            // keep the path without a preview.
                            if (Utilities.isFileLessthan5Mb(photoPaths.get(0))) {
                                Log.d("======>", Utilities.getExtension(photoPaths.get(0)));
                                if (Utilities.getExtension(photoPaths.get(0)).equalsIgnoreCase("jpg")) {
                                    Picasso.get()
                                            .load(new File(photoPaths.get(0)))
                                            .placeholder(R.drawable.ic_profile_80)
                                            .error(R.drawable.ic_profile_80)
                                            .into(selected_image);
                                    showSelectedImage();
                                } else if (Utilities.getExtension(photoPaths.get(0)).equalsIgnoreCase("png")) {
                                    Picasso.get()
                                            .load(new File(photoPaths.get(0)))
                                            .placeholder(R.drawable.ic_profile_80)
                                            .error(R.drawable.ic_profile_80)
                                            .into(selected_image);

                                    showSelectedImage();
                                }
                            } else {
                                // A file of 5 MB or more discards the whole selection.
                                photoPaths = new ArrayList<>();
                            }

                        }
                        break;
                    case RESULT_CANCELED:
                        break;
                }
                break;
        }
    }

    void showSelectedImage(){
        selected_image.setVisibility(View.VISIBLE);
        fab_cancel.show();
    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Releases the recognizer before the activity is torn down; the null check covers a
        // destroy that comes before setupSpeechRecognition has run.
        if (speech != null) {
            speech.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_PERMISSION_STORAGE:
                Map<String, Integer> perms = new HashMap<>();
                int deniedCount = 0;
                // Counts denials by index. Example: results {granted, denied} give deniedCount 1
                // and a toast. An empty result array counts as no denial, so the picker opens.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        perms.put(STORAGE_PERMISSION[i], grantResults[i]);
                        deniedCount++;
                    }
                }

                if (deniedCount == 0) {
                    onPickPhoto_Video();
                } else {
                    Toast.makeText(this, "permission denied cannot access storage", Toast.LENGTH_SHORT).show();
                }
                break;

        }

    }
}
