/*
 * Shows one post in full. It loads the post from the API in one of two ways: by numeric id from
 * the "post_id" extra, or, when that extra is absent, by the last path segment of the intent's
 * data URI. It then fills in the title, date, read time, views, HTML body, cover image, creator
 * and the like, comment and bookmark state. A successful load stores the response and wires the
 * share, like and follow listeners that need it. The like, bookmark, follow and report actions
 * each post a form map with the saved "api_token" and update icons or text from the reply. An
 * "event" extra bumps a stored counter and sends back navigation to DashboardActivity.
 */
package com.app.weopined.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.R;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.model.ArticleBookmark.ArticleBookmarkResponse;
import com.app.weopined.model.ArticleLike.ArticleLikeResponse;
import com.app.weopined.model.General.GeneralResponse;
import com.app.weopined.model.PostDetails.PostDetailsResponse;
import com.app.weopined.network.RetrofitClient;
import com.app.weopined.ui.customviews.CustomCircleImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostDetailsActivity extends AppCompatActivity {
    /**
     * Tag for the bookmark log line.
     */
    private static final String TAG = PostDetailsActivity.class.getSimpleName();

    CustomCircleImageView imgPostCreator;
    /**
     * txtLike and txtLike_bottom always get the same icon and count. txtComment1 and
     * txtComment_bottom both show the comment count and open the same comments list.
     */
    TextView txtAddCircle, txtCreatorName, txtViews, txtComment1, txtLike, tv_view_likes, tv_view_likes__bottom, txtComment, txtReports, txtShare, txtBookmark, txtComment_bottom, txtLike_bottom, txtTitle;
    Toolbar toolbar;
    ImageView imgProject;
    LinearLayout llProgressBar;

    RelativeLayout rlComment, llCreator;
    WebView webPostDesc;
    AdView adView1, adView2;
    TextView txtPostTitle, txtPostDate, txtReadTime;
    /**
     * Default shared preferences. It supplies "user_id", "api_token" and the "count" value bumped
     * for "event" launches.
     */
    SharedPreferences sf;
    RecyclerView rvComments;
    private TextView txtReportsAbuse;
    /**
     * Taken from the intent extra, or filled in from the slug response. It is null until one of
     * these has happened.
     */
    private String post_id;
    VideoView post_video;
    /**
     * Logged-in user's id, read once in onCreate and compared with the post author's id to hide
     * the follow button on the user's own post.
     */
    long userId;
    int shareVia;
    private Dialog projectDataDialog;
    /**
     * Stays null until a fetch succeeds with result 1. The creator image click ignores taps while
     * it is null.
     */
    private PostDetailsResponse postDetailsResponse;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Reads the stored "count", adds one and writes it back, so a stored 3 becomes 4.
     */
    private void updateNotificationCount() {
        int count = SharedPrefs.getCount(sf, "count") + 1;
        SharedPrefs.saveCount(sf, "count", count);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_post_details);
        // Preferences are loaded before initUI because its listeners and every API call read them.
        sf = PreferenceManager.getDefaultSharedPreferences(this);
        userId = SharedPrefs.getLong(sf, "user_id");
        // Found here because setupToolbar runs before initUI, which looks the toolbar up again.
        toolbar = findViewById(R.id.toolbar);
        setupToolbar();
        initUI();
        // The same "event" extra is checked again in onBackPressed to choose where back leads.
        if (getIntent().getStringExtra("event") != null) {
           updateNotificationCount();
        }
        //set WebView properties
        webPostDesc.getSettings().setLoadWithOverviewMode(true);
        webPostDesc.getSettings().setUseWideViewPort(true);
        // Text zoom 300 renders text at three times the default size. Wide viewport with overview
        // mode fits the loaded HTML page to the screen width.
        webPostDesc.getSettings().setTextZoom(300);

        post_id = getIntent().getStringExtra("post_id");
        String postSlug;
        Intent intent = getIntent();
        intent.getAction();
        Uri data = intent.getData();
        // Opened from a link: the post is looked up by the last path segment
        if(post_id==null) {
            // For a URI path such as "/posts/my-post", the slug sent to the API is "my-post".
            postSlug = data.getLastPathSegment();
            getPostDetailsSlug(postSlug);
        }else
        getPostDetails(post_id);
        //For ADMOB
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Each AdView gets its own freshly built AdRequest.
        AdRequest adRequest2 = new AdRequest.Builder().build();
        adView2.loadAd(adRequest2);

        AdRequest adRequest3 = new AdRequest.Builder().build();
        adView1.loadAd(adRequest3);

        // The top "view likes" link works from creation. The bottom one is wired only after a
        // successful fetch.
        tv_view_likes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLikesActivity();
            }
        });

    }

    /**
     * Passes the current post_id, which on the slug path is still null until the lookup returns,
     * together with isOpinion=false.
     */
    private void openLikesActivity() {
        Intent intent = new Intent(PostDetailsActivity.this, LikesActivity.class);
        intent.putExtra("post_id", post_id);
        intent.putExtra("isOpinion", false);
        startActivity(intent);
    }

    /**
     * Finds every view and attaches the listeners that need no post data. Listeners that read the
     * response are attached in the fetch callbacks.
     */
    public void initUI() {
        llProgressBar = findViewById(R.id.ll_progress_bar);
        post_video=findViewById(R.id.post_video);
        tv_view_likes = findViewById(R.id.tv_view_likes1);
        toolbar = findViewById(R.id.toolbar);
        txtLike_bottom = findViewById(R.id.txtLike_bottom);
        txtComment_bottom = findViewById(R.id.txtComment_bottom);
        imgProject = findViewById(R.id.imgProject);
        txtPostTitle = findViewById(R.id.txtPostTitle);
        txtPostDate = findViewById(R.id.txtPostDate);
        txtReadTime = findViewById(R.id.txtReadTime);
        txtViews = findViewById(R.id.txtViews);
        txtComment1 = findViewById(R.id.txtComment1);
        webPostDesc = findViewById(R.id.txtPostDesc);
        imgPostCreator = findViewById(R.id.imgPostCreator);
        txtCreatorName = findViewById(R.id.txtCreatorName);
        txtAddCircle = findViewById(R.id.txtAddCircle);
        txtLike = findViewById(R.id.txtLike);
        tv_view_likes__bottom = findViewById(R.id.tv_view_likes__bottom);
        txtComment = findViewById(R.id.txtComment);

        txtBookmark = findViewById(R.id.txtbookmark);
        txtReports = findViewById(R.id.txtReports);
        txtShare = findViewById(R.id.txtShare1);
        rlComment = findViewById(R.id.rlComment);
        llCreator = findViewById(R.id.llCreator);
        adView1 = findViewById(R.id.adView1);
        adView2 = findViewById(R.id.adView2);
        imgPostCreator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (postDetailsResponse == null) {
                    return;
                }
                // The stored long user id is turned into a String and then an Integer to compare
                // with the author's Integer id. For example, 42L becomes "42", then Integer 42.
                // When it equals the author id, the user's own profile opens; otherwise
                // OtherUserProfileActivity opens with the author id as the string extra
                // "sender_id".
                if (postDetailsResponse.getPost().getUserId().equals(Integer.valueOf(String.valueOf(SharedPrefs.getLong(sf, "user_id"))))) {
                    Intent intent = new Intent(PostDetailsActivity.this, UserProfileActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(PostDetailsActivity.this, OtherUserProfileActivity.class);
                    intent.putExtra("sender_id", Integer.toString(postDetailsResponse.getPost().getUserId()));
                    startActivity(intent);
                }
            }
        });

        txtReports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });


        // The server toggles the bookmark, and the icon changes only when its reply arrives.
        txtBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manageBookmark(post_id);
            }
        });

        // Both comment counters lead to the same comments screen.
        txtComment_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAllComments();
            }
        });

        txtComment1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                openAllComments();

            }
        });

    }


    /**
     * Each option's index and label are both sent. Picking the third item sends "2--CONTENT
     * INVOLVING MINORS".
     */
    final CharSequence[] reportsData = {"REPORT SPAM",
            "PORNOGRAPHY OR NUDITY",
            "CONTENT INVOLVING MINORS",
            "VIOLENT CONTENT",
            "SUICIDE OR SELF HARM",
            "DANGEROUS THREATS",
            "HARASSING ME",
            "HARASSING SOMEONE ELSE",
            "HATEFUL OR VIOLENT TOWARDS A GROUP",
            "COPYRIGHT / LEGAL VIOLATION",
            "REGULATED GOOD OR SERVICES",
            "ANOTHER POLICY VIOLATION",
            "I DON\\'T LIKE IT"};
    /**
     * -1 means nothing has been picked yet, matching the -1 initial checked item given to
     * setSingleChoiceItems. Being static, the value is shared by every instance of this screen; it
     * is reset each time a report dialog is built.
     */
    static int selectedReport = -1;

    /**
     * Builds and shows the report picker. Reporting happens only from the positive button and only
     * after an item has been chosen.
     */
    private void showDialog() {
        selectedReport = -1;
        AlertDialog.Builder builder = new AlertDialog.Builder(PostDetailsActivity.this);
        builder.setTitle("Report an issue");

        // The -1 starts the dialog with no item checked. "which" is the tapped item's index in
        // reportsData.
        builder.setSingleChoiceItems(reportsData, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                selectedReport = which;
            }
        });

        builder.setPositiveButton("REPORT ISSUE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A tap on REPORT ISSUE with nothing picked sends no report.
                if (selectedReport != -1) {
                    // The cast holds because every entry in reportsData is a String literal.
                    String selectedText = (String) (reportsData[selectedReport]);
                    reportAbuse(post_id, selectedReport + "--" + selectedText);
                    dialog.dismiss();
                }
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Posts "post_id" and "flag" as a form map. Results 0 and 1 both show the same toast, while
     * any other result, non-200 status or network failure shows nothing.
     */
    public void reportAbuse(String articleId, String flag) {
        Map<String, String> queryPostMap = new HashMap<>();
        queryPostMap.put("post_id", articleId);
        queryPostMap.put("flag", flag);
        RetrofitClient.ApiClient.getApiInterface().postReports("YOUR_SECRET_KEY", SharedPrefs.getString(sf, "api_token"), queryPostMap).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {

                if (response.code() == 200) {
                    if (response.body().getResult() == 0) {
                        Toast.makeText(PostDetailsActivity.this, "Article reported", Toast.LENGTH_SHORT).show();
                    }
                    if (response.body().getResult() == 1) {
                        Toast.makeText(PostDetailsActivity.this, "Article reported", Toast.LENGTH_SHORT).show();

                    }


                }


            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {

            }
        });

    }

    private void openAllComments() {

        Intent intent = new Intent(PostDetailsActivity.this, AllCommentsActivity.class);
        // post_id must be a numeric string here. On the link path it stays null until the slug
        // lookup has filled it in, and nothing opens until then.
        if (post_id == null) {
            return;
        }
        // Sent as a long under "POST_ID", with "post" as the comment type.
        intent.putExtra("POST_ID", Long.parseLong(post_id));
        intent.putExtra("COMMENT_TYPE", "post");
        startActivity(intent);
    }

    /**
     * Asks the server to toggle the bookmark for the given post. The icon is chosen from the
     * reply's message, compared ignoring case. A result of 1 with any other message leaves the
     * icon as it was, and a network failure shows a "failed" toast.
     */
    public void manageBookmark(final String postId) {
        Map<String, String> queryPostMap = new HashMap<>();
        queryPostMap.put("post_id", postId);
        Log.d(TAG, "manageBookmark:" + postId);
        RetrofitClient.ApiClient.getApiInterface().manageBookmark("YOUR_SECRET_KEY", SharedPrefs.getString(sf, "api_token"), queryPostMap).enqueue(new Callback<ArticleBookmarkResponse>() {
            @Override
            public void onResponse(Call<ArticleBookmarkResponse> call, Response<ArticleBookmarkResponse> response) {
                if (response.code() == 200) {
                    if (response.body().getResult() == 1) {

                        if (response.body().getMessage().equalsIgnoreCase("Bookmark added")) {
                            txtBookmark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_filled_bookmark, 0, 0, 0);
                        } else if (response.body().getMessage().equalsIgnoreCase("Bookmark removed")) {
                            txtBookmark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bookmark_post, 0, 0, 0);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ArticleBookmarkResponse> call, Throwable t) {
                Toast.makeText(PostDetailsActivity.this, "failed", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Shows the progress bar, then fetches the post by id. Retrofit delivers these callbacks on
     * the main thread, so views are updated directly. The bar is hidden at the end of onResponse
     * whatever the status.
     */
    private void getPostDetails(String postId) {
        llProgressBar.setVisibility(View.VISIBLE);
        RetrofitClient.ApiClient.getApiInterface().postDetails("YOUR_SECRET_KEY", SharedPrefs.getString(sf, "api_token"), postId).enqueue(new Callback<PostDetailsResponse>() {
            @Override
            public void onResponse(Call<PostDetailsResponse> call, Response<PostDetailsResponse> response) {
                if (response.code() == 200) {
                    if (response.body().getResult() == 1) {
                        // Storing the body here is what enables the creator image click.
                        postDetailsResponse = response.body();
                        txtComment1.setText(response.body().getPost().getCommentsCount() + "");
                        txtComment_bottom.setText(response.body().getPost().getCommentsCount() + "");
                        // On the user's own post, the follow button is hidden.
                        if (response.body().getPost().getUser().getId() == userId) {
                            txtAddCircle.setVisibility(View.GONE);
                        }
                        // A value of 1 switches the label to "Unfollow". Otherwise the label keeps
                        // its layout text.
                        if (response.body().getPost().getUser().getIsFollowed() == 1) {
                            txtAddCircle.setText("Unfollow");
                        }
                        // Uses Integer.equals against a boxed 1, so only exactly 1 counts as
                        // liked.
                        if (response.body().getPost().getIsLiked().equals(1)) {
                            txtLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_filled, 0, 0, 0);
                            txtLike_bottom.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_filled, 0, 0, 0);
                        } else {
                            txtLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_post, 0, 0, 0);
                            txtLike_bottom.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_post, 0, 0, 0);
                        }

                        if (response.body().getPost().getIsBookmarked().equals(1)) {
                            txtBookmark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_filled_bookmark, 0, 0, 0);
                        } else {
                            txtBookmark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bookmark_post, 0, 0, 0);
                        }

                        // Only the first word of the name is shown, so "First Last" displays as
                        // "First".
                        if (response.body().getPost().getUser().getName().contains(" ")) {
                            String creatorName = response.body().getPost().getUser().getName().substring(0, response.body().getPost().getUser().getName().indexOf(" "));
                            txtCreatorName.setText(creatorName);
                        } else {
                            txtCreatorName.setText(response.body().getPost().getUser().getName());
                        }
                        txtPostTitle.setText(response.body().getPost().getTitle());
                        txtPostDate.setText(response.body().getPost().getCreatedAt());
                        txtReadTime.setText(response.body().getPost().getReadtime() + " min. read");
                        txtViews.setText(response.body().getPost().getViews() + " Views");
                        // With a null base URL, the body is rendered as UTF-8 text/html and the
                        // history URL is empty.
                        webPostDesc.loadDataWithBaseURL(null, response.body().getPost().getBody(), "text/html", "utf-8", "");
                        txtLike.setText(response.body().getPost().getLikesCount() + "");
                        txtLike_bottom.setText(response.body().getPost().getLikesCount() + "");
                        // An empty cover URL hides the image view instead of showing the
                        // placeholder.
                        if (!response.body().getPost().getCoverimage().isEmpty()) {
                            Picasso.get().load(response.body().getPost().getCoverimage()).error(R.drawable.ic_place_holder).placeholder(R.drawable.ic_place_holder).into(imgProject);
                        } else {
                            imgProject.setVisibility((View.GONE));
                        }

                        // With an empty creator image URL, the image view keeps its layout image.
                        if (!response.body().getPost().getUser().getImage().isEmpty())
                            Picasso.get().load(response.body().getPost().getUser().getImage()).error(R.drawable.ic_profile_80).placeholder(R.drawable.ic_profile_80).into(imgPostCreator);

                        // Share works only after a successful fetch. Any exception while reading
                        // the share URL, such as missing share data, is swallowed, so the tap does
                        // nothing.
                        txtShare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    String shareUrl = response.body().getShareUrls().getUrl();
                                    openShareDialog(shareUrl);
                                } catch (Exception e) {
                                }
                            }
                        });

                        tv_view_likes__bottom.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openLikesActivity();
                            }
                        });



                        // The like listeners send the id from the response body, not the post_id
                        // field.
                        txtLike.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                manageLike(response.body().getPost().getId() + "");
                            }
                        });
                        txtLike_bottom.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                manageLike(response.body().getPost().getId() + "");
                            }
                        });


                        // Follow acts on the post author's id.
                        txtAddCircle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                manageFollow(response.body().getPost().getUser().getId() + "");
                            }
                        });


                    }

                } else if (response.code() == 401) {
                    // A 401 shows its own message, distinct from the generic error.
                    Toast.makeText(PostDetailsActivity.this, "Error Loading 401", Toast.LENGTH_SHORT).show();
                } else {
                    // Any status other than 200 or 401 shows an error message.
                    Toast.makeText(PostDetailsActivity.this, "Error Loading", Toast.LENGTH_SHORT).show();
                }
                llProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<PostDetailsResponse> call, Throwable t) {
                Toast.makeText(PostDetailsActivity.this, "Error Loading", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Does the same work as getPostDetails but looks the post up by slug and also fills post_id.
     * Any change to how the screen is filled has to be made in both methods.
     */
    private void getPostDetailsSlug(String postSlug) {
        llProgressBar.setVisibility(View.VISIBLE);
        RetrofitClient.ApiClient.getApiInterface().postDetailsSlug("YOUR_SECRET_KEY", SharedPrefs.getString(sf, "api_token"), postSlug).enqueue(new Callback<PostDetailsResponse>() {
            @Override
            public void onResponse(Call<PostDetailsResponse> call, Response<PostDetailsResponse> response) {
                if (response.code() == 200) {
                    if (response.body().getResult() == 1) {
                        postDetailsResponse = response.body();
                        // Opened by slug: keep the post id for comments, likes and bookmarks
                        if (post_id == null) {
                            // An id of 1234 is stored as "1234", which openAllComments later
                            // parses back to a long.
                            post_id = response.body().getPost().getId() + "";
                        }
                        txtComment1.setText(response.body().getPost().getCommentsCount() + "");
                        txtComment_bottom.setText(response.body().getPost().getCommentsCount() + "");
                        if (response.body().getPost().getUser().getId() == userId) {
                            txtAddCircle.setVisibility(View.GONE);
                        }
                        if (response.body().getPost().getUser().getIsFollowed() == 1) {
                            txtAddCircle.setText("Unfollow");
                        }
                        if (response.body().getPost().getIsLiked().equals(1)) {
                            txtLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_filled, 0, 0, 0);
                            txtLike_bottom.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_filled, 0, 0, 0);
                        } else {
                            txtLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_post, 0, 0, 0);
                            txtLike_bottom.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_post, 0, 0, 0);
                        }

                        if (response.body().getPost().getIsBookmarked().equals(1)) {
                            txtBookmark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_filled_bookmark, 0, 0, 0);
                        } else {
                            txtBookmark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bookmark_post, 0, 0, 0);
                        }

                        if (response.body().getPost().getUser().getName().contains(" ")) {
                            String creatorName = response.body().getPost().getUser().getName().substring(0, response.body().getPost().getUser().getName().indexOf(" "));
                            txtCreatorName.setText(creatorName);
                        } else {
                            txtCreatorName.setText(response.body().getPost().getUser().getName());
                        }
                        txtPostTitle.setText(response.body().getPost().getTitle());
                        txtPostDate.setText(response.body().getPost().getCreatedAt());
                        txtReadTime.setText(response.body().getPost().getReadtime() + " min. read");
                        txtViews.setText(response.body().getPost().getViews() + " Views");
                        webPostDesc.loadDataWithBaseURL(null, response.body().getPost().getBody(), "text/html", "utf-8", "");
                        txtLike.setText(response.body().getPost().getLikesCount() + "");
                        txtLike_bottom.setText(response.body().getPost().getLikesCount() + "");
                        if (!response.body().getPost().getCoverimage().isEmpty()) {
                            Picasso.get().load(response.body().getPost().getCoverimage()).error(R.drawable.ic_place_holder).placeholder(R.drawable.ic_place_holder).into(imgProject);
                        } else {
                            imgProject.setVisibility((View.GONE));
                        }

                        if (!response.body().getPost().getUser().getImage().isEmpty())
                            Picasso.get().load(response.body().getPost().getUser().getImage()).error(R.drawable.ic_profile_80).placeholder(R.drawable.ic_profile_80).into(imgPostCreator);

                        txtShare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    String shareUrl = response.body().getShareUrls().getUrl();
                                    openShareDialog(shareUrl);
                                } catch (Exception e) {
                                }
                            }
                        });

                        tv_view_likes__bottom.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openLikesActivity();
                            }
                        });



                        txtLike.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                manageLike(response.body().getPost().getId() + "");
                            }
                        });
                        txtLike_bottom.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                manageLike(response.body().getPost().getId() + "");
                            }
                        });


                        txtAddCircle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                manageFollow(response.body().getPost().getUser().getId() + "");
                            }
                        });


                    }

                } else if (response.code() == 401) {
                } else {
                    // Any status other than 200 or 401 shows an error message. A 401 and a
                    // network failure on this path show no message.
                    Toast.makeText(PostDetailsActivity.this, "Error Loading", Toast.LENGTH_SHORT).show();
                }
                // The progress bar is hidden for every status, including a 401.
                llProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<PostDetailsResponse> call, Throwable t) {
            }
        });
    }
    /**
     * Asks the server to toggle the like. A result of 0 means unliked and 1 means liked. Both like
     * views get the matching icon and the server's total, while other results, statuses and
     * failures change nothing.
     */
    public void manageLike(String articleId) {
        Map<String, String> queryPostMap = new HashMap<>();
        queryPostMap.put("post_id", articleId);
        Call<ArticleLikeResponse> articleLikeResponseCall = RetrofitClient.ApiClient.getApiInterface().manageLikePostDetails("YOUR_SECRET_KEY", SharedPrefs.getString(sf, "api_token"), queryPostMap);
        // The call is built first so its request body can be logged before it is enqueued.
        Log.d("manageLike", "manageLike: " + articleLikeResponseCall.request().body().toString());
        articleLikeResponseCall.enqueue(new Callback<ArticleLikeResponse>() {
            @Override
            public void onResponse(Call<ArticleLikeResponse> call, Response<ArticleLikeResponse> response) {
                if (response.code() == 200) {

                    if (response.body().getResult() == 0) {

                        txtLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_post, 0, 0, 0);
                        txtLike.setText(response.body().getTotal() + "");

                        txtLike_bottom.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_post, 0, 0, 0);
                        txtLike_bottom.setText(response.body().getTotal() + "");
                    }

                    if (response.body().getResult() == 1) {
                        txtLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_filled, 0, 0, 0);
                        txtLike.setText(response.body().getTotal() + "");
                        txtLike_bottom.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_filled, 0, 0, 0);
                        txtLike_bottom.setText(response.body().getTotal() + "");
                    }


                }


            }

            @Override
            public void onFailure(Call<ArticleLikeResponse> call, Throwable t) {

            }
        });

    }

    /**
     * Sends the URL as plain text, with subject "Opined", through a chooser titled "choose one".
     */
    private void openShareDialog(String url) {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Opined");
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(sendIntent, "choose one"));


    }

    /**
     * The parameter shadows the userId field and carries the author's id, not the logged-in
     * user's. On result 1, the exact message "unfollowed" sets the label to "Follow", and any
     * other message sets it to "Unfollow".
     */
    public void manageFollow(String userId) {
        Map<String, String> queryPostMap = new HashMap<>();
        queryPostMap.put("user_id", userId);
        RetrofitClient.ApiClient.getApiInterface().manageFollow("YOUR_SECRET_KEY", SharedPrefs.getString(sf, "api_token"), queryPostMap).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                if (response.code() == 200) {
                    if (response.body().getResult() == 1) {
                        if (response.body().getMessage().equals("unfollowed")) {
                            txtAddCircle.setText("Follow");

                        } else {

                            txtAddCircle.setText("Unfollow");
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
     * setSupportActionBar must run first so getSupportActionBar returns the toolbar. The empty
     * title leaves only the up arrow.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
    }


    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow goes through onBackPressed so the "event" routing also applies to it.
        onBackPressed();
        return true;
    }


    @Override
    public void onBackPressed() {
        // Launched with "event", back starts DashboardActivity with NEW_TASK and CLEAR_TOP, which
        // clears any activities above an existing dashboard, and then finishes this screen.
        // Otherwise back behaves as usual.
        if(getIntent().getStringExtra("event")!=null){
            Intent intent = new Intent(this, DashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }else
            super.onBackPressed();
    }
}
