/*
 * Shows one opinion in a card. onCreate reads the launch intent and picks a lookup, either by a
 * numeric id or by the last segment of the launch URI. The matching loader fetches the opinion
 * through the Retrofit client, then binds the author, text, counts, media and click handlers. The
 * loaded response is kept in opinionResponse, which the agree, disagree and comment handlers read
 * later, so those actions work only after a successful load. The "event" extra marks a launch from
 * a notification: it increments a stored counter that is broadcast to listeners, and it sends Back
 * to the dashboard.
 */
package com.app.weopined.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import com.app.weopined.R;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.model.General.GeneralResponse;
import com.app.weopined.model.OpinionDetails.OpinionResponse;
import com.app.weopined.network.RetrofitClient;
import com.apradanas.simplelinkabletext.Link;
import com.apradanas.simplelinkabletext.LinkableTextView;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends AppCompatActivity so that setSupportActionBar and the Up arrow in the toolbar work.
 */
public class OpinionDetailsActivity extends AppCompatActivity {
    /**
     * Set only when a load returns result 1. manageAgree, manageDisagree and the comment handler
     * dereference it, so they depend on that load having finished first.
     */
    OpinionResponse opinionResponse;
    /**
     * Link rules handed to the description view. Each load that returns result 1 appends one
     * hashtag rule here, and the list lives as long as the activity.
     */
    List<Link> links = new ArrayList<>();
    Toolbar toolbar;
    /**
     * The default shared preferences, assigned in onCreate. They hold the "api_token" sent with
     * every request and the notification "count".
     */
    SharedPreferences sf;
    /**
     * The string form of the "opinion_id" extra. A null value means the opinion is looked up by
     * uuid instead.
     */
    private String opinionId;
    TextView txtLinkInnerLink, post_date, tv_likes_count, tv_dislike_count, tv_no_opinion, tv_user_name;
    LinkableTextView tv_opinion_desc;
    ImageView img_opinion_post, img_like, img_dislike, img_comment, img_share, img_user, img_play;
    CardView cv_opinion;
    RelativeLayout rl_media, rl_link;
    ProgressBar pb_opinion, pb_load;
    private PopupWindow mPopupWindow;

    int shareVia;
    /**
     * Set in onCreate from the "event" extra, the same extra that marks a launch from a
     * notification.
     */
    String isNotification = "";
    /**
     * Becomes 1 when the launch carries "EXTRA_OPINION_NEW" = 1, and getOpnionDetails then opens a
     * share chooser after the load. It is assigned in onCreate after the request is enqueued,
     * which works because Retrofit delivers the callback later on the main thread, after onCreate
     * has returned.
     */
    int IS_NEW_OPINION_ADDED=0;

    /**
     * Adds one to the stored "count" and broadcasts the new value with the action
     * "Notification_Count". For example, a stored 4 is saved as 5 and 5 is sent. The pre-increment
     * keeps the saved value and the broadcast value the same.
     */
    private void updateNotificationCount() {

        int counts = SharedPrefs.getCount(sf, "count");
        SharedPrefs.saveCount(sf, "count", ++counts);

        Intent localIntent = new Intent();
        localIntent.setAction("Notification_Count");
        localIntent.putExtra("count", counts);
        // LocalBroadcastManager delivers only inside this app's process, to receivers registered
        // for this action.
        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
    }

    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion_details);
        init();

        sf = PreferenceManager.getDefaultSharedPreferences(this);

        setupToolbar();

        // Null when the activity is started from a URI instead of an intent that carries an
        // explicit id.
        opinionId = getIntent().getStringExtra("opinion_id");

        // Only launches carrying the "event" extra, which marks a notification, add to the
        // notification count.
        if (getIntent().getStringExtra("event") != null) {
            updateNotificationCount();
        }

        // For URI launches, the last path segment is the uuid. For example, a path ending in
        // "/opinion/abc" gives "abc".
        Uri baseData = getIntent().getData();

        // Without an id the opinion is opened from a deep link whose last segment is the uuid
        if (opinionId == null) {
            // Precondition: a launch without "opinion_id" must carry a data URI, because
            // getLastPathSegment is called on it directly.
            getOpnionDetailsByUUID(baseData.getLastPathSegment());
        } else {
            // Long.parseLong throws NumberFormatException unless the extra is a plain decimal
            // number such as "42".
            getOpnionDetails(Long.parseLong(opinionId));
        }

        try {
            isNotification = getIntent().getStringExtra("event");
        } catch (Exception ex) {

        }

         // Defaults to 0 when the extra is absent, so normal launches never trigger the automatic
         // share.
         IS_NEW_OPINION_ADDED = getIntent().getIntExtra("EXTRA_OPINION_NEW", 0);

    }

    /**
     * Makes the layout toolbar the action bar and shows its Up arrow. This needs init to have run
     * first, since toolbar is null until then.
     */
    private void setupToolbar() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {

        onBackPressed();
        return true;
    }

    /**
     * Looks up every view the loaders and vote handlers use. The dislike fields map to the
     * disagree ids, and pb_load maps to progressBar7.
     */
    public void init() {
        tv_no_opinion = findViewById(R.id.tv_no_opinion);
        cv_opinion = findViewById(R.id.cv_opinion);
        toolbar = findViewById(R.id.toolbar);
        txtLinkInnerLink = findViewById(R.id.txtLinkInnerLink);
        img_play = findViewById(R.id.img_play);
        pb_opinion = findViewById(R.id.pb_opinion);
        pb_load = findViewById(R.id.progressBar7);
        img_user = findViewById(R.id.img_user);
        img_opinion_post = findViewById(R.id.img_opinion_post);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_opinion_desc = findViewById(R.id.tv_opinion_desc);
        post_date = findViewById(R.id.post_date);
        img_like = findViewById(R.id.img_like);
        img_dislike = findViewById(R.id.img_disagree);
        img_comment = findViewById(R.id.img_comment);
        img_share = findViewById(R.id.img_share);
        tv_likes_count = findViewById(R.id.tv_likes_count);
        tv_dislike_count = findViewById(R.id.tv_disagree_count);
        rl_media = findViewById(R.id.rl_media);
        rl_link = findViewById(R.id.rl_link);
    }

    /**
     * Loads an opinion by numeric id, using the API key and the stored "api_token". A 200 with
     * result 0 or a 401 shows the no-opinion message, a 200 with result 1 binds the card, and a
     * 429 sends the same request again five seconds later.
     */
    public void getOpnionDetails(Long id) {

        // The spinner stays visible until a 200 or 401 answer, or a failure, hides it. A 429
        // leaves it showing during the five-second wait.
        pb_opinion.setVisibility(View.VISIBLE);
        // Sends the API key, the stored api_token and the id. The call is asynchronous, so this
        // method returns before any view is bound.
        Call<OpinionResponse> call = RetrofitClient.ApiClient.getApiInterface().opnionDetails("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), id);
        call.enqueue(new Callback<OpinionResponse>() {
            @Override
            public void onResponse(Call<OpinionResponse> call, final Response<OpinionResponse> response) {
                // Resets to the loading state first, hiding the no-opinion text and the card. Each
                // branch below starts from the same state and shows again only what it needs.
                // Response codes other than 200, 401 and 429 stop here and leave the spinner
                // visible.
                showLoadingView();
                if (response.code() == 200) {
                    pb_opinion.setVisibility(View.GONE);
                    pb_load.setVisibility(View.GONE);
                    // getResult picks the outcome: 0 shows the no-opinion text, and 1 binds the
                    // card. Any other value leaves the card hidden with both spinners off.
                    if (response.body().getResult() == 0) {
                        tv_no_opinion.setVisibility(View.VISIBLE);
                        cv_opinion.setVisibility(View.GONE);
                    } else if (response.body().getResult() == 1) {
                        opinionResponse = response.body();

                        // Only a launch flagged as a new opinion opens this chooser. The share
                        // text is the body as plain text, then the public link, then an install
                        // line.
                        if(opinionResponse!=null && IS_NEW_OPINION_ADDED==1){
                            Intent intent = new Intent(Intent.ACTION_SEND);

                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Opined");
                            // The link is the base, "@", the username, "/opinion/" and the uuid,
                            // followed by two newlines. For example, user "ann" and uuid "u1" give
                            // base/@ann/opinion/u1.
                            String shareLink="https://opinions.example/@"+opinionResponse.getOpinion().getUser().getUsername()+"/opinion/"+opinionResponse.getOpinion().getUuid()+"\n\n";
                            intent.putExtra(Intent.EXTRA_TEXT, html2text(opinionResponse.getOpinion().getBody())
                                    +"\n\n\n"+shareLink+"Install Opined and Start Discussing Your Opinions: " + "https://opinions.example/app");
                            startActivity(Intent.createChooser(intent, "Share Your Opinion"));

                        }


                        // The author avatar is scaled to 50 by 50 pixels before it is placed in
                        // the view.
                        Picasso.get()
                                .load(opinionResponse.getOpinion().getUser().getImage())
                                .resize(50, 50)
                                .into(img_user);

                        tv_user_name.setText(opinionResponse.getOpinion().getUser().getName());
                        // Counts read like "3 Agrees" and "1 Disagrees". manageAgree and
                        // manageDisagree rewrite them in the same format.
                        tv_likes_count.setText(opinionResponse.getOpinion().getAgree() + " Agrees");
                        tv_dislike_count.setText(opinionResponse.getOpinion().getDisagree() + " Disagrees");

                        // A tapped tag opens the listing screen for that thread. substring(1)
                        // drops the leading '#', so "#news" is passed as "news".
                        Link.OnClickListener hashTagListener = hashText -> {

                            Intent intent = new Intent(OpinionDetailsActivity.this,ViewAllListingActivity.class);
                            intent.putExtra("thread_name", hashText.substring(1));
                            startActivity(intent);
                        };

                        // The pattern matches '#' followed by one or more word characters. In "see
                        // #big_deal!" only "#big_deal" becomes an underlined link.
                        Link link = new Link(Pattern.compile("(#\\w+)")).setUnderlined(true).setClickListener(hashTagListener);
                        links.add(link);

                        cv_opinion.setVisibility(View.VISIBLE);
                        // The layout depends on the opinion type, "post" or "opinion", with case
                        // ignored. Any other type sets no description and leaves the media and
                        // link areas as they were.
                        if (opinionResponse.getOpinion().getType().equalsIgnoreCase("post")) {

                            // The description is capped at 12 lines in every branch. The body is
                            // turned from HTML into plain text before the hashtag links are
                            // applied.
                            tv_opinion_desc.setMaxLines(12);
                            tv_opinion_desc.setText(html2text(opinionResponse.getOpinion().getBody()))
                                    .addLinks(links)
                                    .build();
                            // For a post, the first attached link supplies both the preview image
                            // and the title. Only links.get(0) is used, even when there are
                            // several links.
                            if (opinionResponse.getOpinion().getLinks().size() > 0) {
                                img_opinion_post.setVisibility(View.VISIBLE);
                                rl_media.setVisibility(View.VISIBLE);
                                img_play.setVisibility(View.GONE);
                                tv_opinion_desc.setMaxLines(12);

                                Picasso.get()
                                        .load(opinionResponse.getOpinion().getLinks().get(0).getImage())
                                        .into(img_opinion_post);
                                rl_link.setVisibility(View.VISIBLE);
                                txtLinkInnerLink.setText(opinionResponse.getOpinion().getLinks().get(0).getTitle());
                            } else {
                                rl_link.setVisibility(View.GONE);
                            }
                        } else if (opinionResponse.getOpinion().getType().equalsIgnoreCase("opinion")) {

                            // An opinion first sets the link and media areas from its first link.
                            // The cover-type branch below may then show or hide rl_media again, so
                            // the cover branch decides its final state.
                            if (opinionResponse.getOpinion().getLinks().size() > 0) {
                                rl_media.setVisibility(View.VISIBLE);
                                img_play.setVisibility(View.GONE);
                                Picasso.get()
                                        .load(opinionResponse.getOpinion().getLinks().get(0).getImage())
                                        .into(img_opinion_post);
                                rl_link.setVisibility(View.VISIBLE);
                                txtLinkInnerLink.setText(opinionResponse.getOpinion().getLinks().get(0).getTitle());
                            } else {
                                rl_link.setVisibility(View.GONE);
                                rl_media.setVisibility(View.GONE);
                            }

                            // The description is set only inside these cover branches, so an
                            // opinion whose cover type matches none of the five keeps the view's
                            // earlier text. GIF covers load through Glide, which can play animated
                            // GIFs; the other images use Picasso.
                            if (opinionResponse.getOpinion().getCoverType().equalsIgnoreCase("GIF")) {
                                rl_media.setVisibility(View.VISIBLE);
                                img_play.setVisibility(View.GONE);
                                Glide.with(getApplicationContext())
                                        .load(opinionResponse.getOpinion().getCover().get(0))
                                        .into(img_opinion_post);
                                tv_opinion_desc.setMaxLines(12);
                                tv_opinion_desc.setText(html2text(opinionResponse.getOpinion().getBody()))
                                        .addLinks(links)
                                        .build();
                            } else if (opinionResponse.getOpinion().getCoverType().equalsIgnoreCase("IMAGE")) {
                                tv_opinion_desc.setText(html2text(opinionResponse.getOpinion().getBody()))
                                        .addLinks(links)
                                        .build();
                                tv_opinion_desc.setMaxLines(12);
                                img_play.setVisibility(View.GONE);
                                Picasso.get()
                                        .load(opinionResponse.getOpinion().getCover().get(0))
                                        .into(img_opinion_post);
                                rl_media.setVisibility(View.VISIBLE);
                            } else if (opinionResponse.getOpinion().getCoverType().equalsIgnoreCase("none")) {
                                rl_media.setVisibility(View.GONE);
                                tv_opinion_desc.setMaxLines(12);
                                tv_opinion_desc.setText(html2text(opinionResponse.getOpinion().getBody()))
                                        .addLinks(links)
                                        .build();
                                if (opinionResponse.getOpinion().getLinks().size() > 0) {
                                    rl_media.setVisibility(View.VISIBLE);
                                    img_play.setVisibility(View.GONE);
                                    rl_link.setVisibility(View.VISIBLE);
                                    tv_opinion_desc.setMaxLines(12);
                                    txtLinkInnerLink.setText(opinionResponse.getOpinion().getLinks().get(0).getTitle());
                                    Picasso.get()
                                            .load(opinionResponse.getOpinion().getLinks().get(0).getImage())
                                            .into(img_opinion_post);
                                } else {
                                    rl_link.setVisibility(View.GONE);
                                    rl_media.setVisibility(View.GONE);
                                }
                            } else if (opinionResponse.getOpinion().getCoverType().equalsIgnoreCase("VIDEO")) {
                                rl_media.setVisibility(View.VISIBLE);
                                tv_opinion_desc.setMaxLines(12);
                                tv_opinion_desc.setText(html2text(opinionResponse.getOpinion().getBody()))
                                        .addLinks(links)
                                        .build();
                                Picasso.get()
                                        .load(opinionResponse.getOpinion().getThumbnail())
                                        .into(img_opinion_post);
                                img_play.setVisibility(View.VISIBLE);
                            } else if (opinionResponse.getOpinion().getCoverType().equalsIgnoreCase("YOUTUBE")) {
                                rl_media.setVisibility(View.GONE);
                                tv_opinion_desc.setMaxLines(12);
                                tv_opinion_desc.setText(html2text(opinionResponse.getOpinion().getBody()))
                                        .addLinks(links)
                                        .build();
                            }
                        }

                        // The icons reflect the user's current vote as sent by the server. This
                        // loader uses the upvote and downvote drawables.
                        if (opinionResponse.getOpinion().isAgreed()) {
                            img_like.setImageDrawable(getResources().getDrawable(R.drawable.upvote_green));
                        } else {
                            img_like.setImageDrawable(getResources().getDrawable(R.drawable.upvote_post));
                        }

                        if (opinionResponse.getOpinion().isDisagreed()) {
                            img_dislike.setImageDrawable(getResources().getDrawable(R.drawable.downvote_red));
                        } else {
                            img_dislike.setImageDrawable(getResources().getDrawable(R.drawable.downvote_post));
                        }

                        // Shows only the part before the first comma; see getFormattedDate.
                        post_date.setText(getFormattedDate(response.body().getOpinion().getFormattedDate()));

                        // Tapping the agree count and tapping the agree icon both call
                        // manageAgree.
                        tv_likes_count.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                manageAgree();
                            }
                        });

                        tv_user_name.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });

                        img_user.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });

                        img_like.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                manageAgree();
                            }
                        });

                        img_dislike.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                manageDisagree();
                            }
                        });

                        // Share builds its link from the response body this callback received.
                        img_share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openShareDialog(response.body());
                            }
                        });

                        img_comment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(OpinionDetailsActivity.this, AllCommentsActivity.class);
                                // The comments screen gets the opinion id and the comment type
                                // "opinion".
                                intent.putExtra("POST_ID", opinionResponse.getOpinion().getId());
                                intent.putExtra("COMMENT_TYPE", "opinion");
                                startActivity(intent);
                            }
                        });


                        img_play.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Without a non-empty cover list, the video screen opens with no
                                // "videoUrl" extra.
                                Intent intent = new Intent(getApplicationContext().getApplicationContext(), VideoActivity.class);

                                if (response.body().getOpinion().getCover() != null && !response.body().getOpinion().getCover().isEmpty()) {
                                    intent.putExtra("videoUrl", response.body().getOpinion().getCover().get(0));
                                }
                                startActivity(intent);
                            }
                        });

                        img_opinion_post.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });

                    }
                } else if (response.code() == 401) {
                    // A 401 is shown the same way as a missing opinion.
                    tv_no_opinion.setVisibility(View.VISIBLE);
                    pb_opinion.setVisibility(View.GONE);
                    cv_opinion.setVisibility(View.GONE);
                } else if (response.code() == 429) {
                    // rate limited: request again after a pause
                    new Handler().postDelayed(() -> getOpnionDetails(id), 5000);
                }
            }

            @Override
            public void onFailure(Call<OpinionResponse> call, Throwable t) {
                // hideLoading hides the spinner and shows the card. Nothing is bound on failure,
                // so the card keeps whatever content it had.
                hideLoading();
                Log.d("=====>", t.getLocalizedMessage());
            }
        });

    }



    /**
     * Follows the same flow as getOpnionDetails but looks the opinion up by uuid, with three
     * differences. It never opens the automatic share chooser. Its vote icons use the ic_like and
     * ic_dislike drawables that manageAgree and manageDisagree also use. A 401 also shows a toast
     * with the code. The type and cover branches match the id loader, so a layout change belongs
     * in both.
     */
    public void getOpnionDetailsByUUID(String uuid) {

        pb_opinion.setVisibility(View.VISIBLE);
        // The uuid comes from the launch URI's last path segment.
        Call<OpinionResponse> call = RetrofitClient.ApiClient.getApiInterface().opnionDetailsByUUID("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), uuid);
        call.enqueue(new Callback<OpinionResponse>() {
            @Override
            public void onResponse(Call<OpinionResponse> call, final Response<OpinionResponse> response) {
                showLoadingView();
                if (response.code() == 200) {
                    pb_opinion.setVisibility(View.GONE);
                    pb_load.setVisibility(View.GONE);
                    if (response.body().getResult() == 0) {
                        tv_no_opinion.setVisibility(View.VISIBLE);
                        cv_opinion.setVisibility(View.GONE);
                    } else if (response.body().getResult() == 1) {
                        // Kept for the vote, comment and share handlers bound below.
                        opinionResponse = response.body();
                        Picasso.get()
                                .load(opinionResponse.getOpinion().getUser().getImage())
                                .resize(50, 50)
                                .into(img_user);

                        tv_user_name.setText(opinionResponse.getOpinion().getUser().getName());
                        tv_likes_count.setText(opinionResponse.getOpinion().getAgree() + " Agrees");
                        tv_dislike_count.setText(opinionResponse.getOpinion().getDisagree() + " Disagrees");

                        Link.OnClickListener hashTagListener = hashText -> {
                            Intent intent = new Intent(OpinionDetailsActivity.this,ViewAllListingActivity.class);
                            intent.putExtra("thread_name", hashText.substring(1));
                            startActivity(intent);
                        };

                        Link link = new Link(Pattern.compile("(#\\w+)")).setUnderlined(true).setClickListener(hashTagListener);
                        links.add(link);

                        cv_opinion.setVisibility(View.VISIBLE);
                        // Same type and cover rules as the id loader: posts take the first link,
                        // and opinions are decided by their cover type.
                        if (opinionResponse.getOpinion().getType().equalsIgnoreCase("post")) {

                            tv_opinion_desc.setMaxLines(12);
                            tv_opinion_desc.setText(html2text(opinionResponse.getOpinion().getBody()))
                                    .addLinks(links)
                                    .build();
                            if (opinionResponse.getOpinion().getLinks().size() > 0) {
                                img_opinion_post.setVisibility(View.VISIBLE);
                                rl_media.setVisibility(View.VISIBLE);
                                img_play.setVisibility(View.GONE);
                                tv_opinion_desc.setMaxLines(12);

                                Picasso.get()
                                        .load(opinionResponse.getOpinion().getLinks().get(0).getImage())
                                        .into(img_opinion_post);
                                rl_link.setVisibility(View.VISIBLE);
                                txtLinkInnerLink.setText(opinionResponse.getOpinion().getLinks().get(0).getTitle());
                            } else {
                                rl_link.setVisibility(View.GONE);
                            }
                        } else if (opinionResponse.getOpinion().getType().equalsIgnoreCase("opinion")) {

                            if (opinionResponse.getOpinion().getLinks().size() > 0) {
                                rl_media.setVisibility(View.VISIBLE);
                                img_play.setVisibility(View.GONE);
                                Picasso.get()
                                        .load(opinionResponse.getOpinion().getLinks().get(0).getImage())
                                        .into(img_opinion_post);
                                rl_link.setVisibility(View.VISIBLE);
                                txtLinkInnerLink.setText(opinionResponse.getOpinion().getLinks().get(0).getTitle());
                            } else {
                                rl_link.setVisibility(View.GONE);
                                rl_media.setVisibility(View.GONE);
                            }

                            if (opinionResponse.getOpinion().getCoverType().equalsIgnoreCase("GIF")) {
                                rl_media.setVisibility(View.VISIBLE);
                                img_play.setVisibility(View.GONE);
                                Glide.with(getApplicationContext())
                                        .load(opinionResponse.getOpinion().getCover().get(0))
                                        .into(img_opinion_post);
                                tv_opinion_desc.setMaxLines(12);
                                tv_opinion_desc.setText(html2text(opinionResponse.getOpinion().getBody()))
                                        .addLinks(links)
                                        .build();
                            } else if (opinionResponse.getOpinion().getCoverType().equalsIgnoreCase("IMAGE")) {
                                tv_opinion_desc.setText(html2text(opinionResponse.getOpinion().getBody()))
                                        .addLinks(links)
                                        .build();
                                tv_opinion_desc.setMaxLines(12);
                                img_play.setVisibility(View.GONE);
                                Picasso.get()
                                        .load(opinionResponse.getOpinion().getCover().get(0))
                                        .into(img_opinion_post);
                                rl_media.setVisibility(View.VISIBLE);
                            } else if (opinionResponse.getOpinion().getCoverType().equalsIgnoreCase("none")) {
                                rl_media.setVisibility(View.GONE);
                                tv_opinion_desc.setMaxLines(12);
                                tv_opinion_desc.setText(html2text(opinionResponse.getOpinion().getBody()))
                                        .addLinks(links)
                                        .build();
                                if (opinionResponse.getOpinion().getLinks().size() > 0) {
                                    rl_media.setVisibility(View.VISIBLE);
                                    img_play.setVisibility(View.GONE);
                                    rl_link.setVisibility(View.VISIBLE);
                                    tv_opinion_desc.setMaxLines(12);
                                    txtLinkInnerLink.setText(opinionResponse.getOpinion().getLinks().get(0).getTitle());
                                    Picasso.get()
                                            .load(opinionResponse.getOpinion().getLinks().get(0).getImage())
                                            .into(img_opinion_post);
                                } else {
                                    rl_link.setVisibility(View.GONE);
                                    rl_media.setVisibility(View.GONE);
                                }
                            } else if (opinionResponse.getOpinion().getCoverType().equalsIgnoreCase("VIDEO")) {
                                rl_media.setVisibility(View.VISIBLE);
                                tv_opinion_desc.setMaxLines(12);
                                tv_opinion_desc.setText(html2text(opinionResponse.getOpinion().getBody()))
                                        .addLinks(links)
                                        .build();
                                Picasso.get()
                                        .load(opinionResponse.getOpinion().getThumbnail())
                                        .into(img_opinion_post);
                                img_play.setVisibility(View.VISIBLE);
                            } else if (opinionResponse.getOpinion().getCoverType().equalsIgnoreCase("YOUTUBE")) {
                                rl_media.setVisibility(View.GONE);
                                tv_opinion_desc.setMaxLines(12);
                                tv_opinion_desc.setText(html2text(opinionResponse.getOpinion().getBody()))
                                        .addLinks(links)
                                        .build();
                            }

                        }

                        // These drawables match the ones the vote handlers set, so the icons look
                        // the same before and after a vote.
                        if (opinionResponse.getOpinion().isAgreed()) {
                            img_like.setImageDrawable(getResources().getDrawable(R.drawable.ic_like_filled));
                        } else {
                            img_like.setImageDrawable(getResources().getDrawable(R.drawable.ic_like_post));
                        }

                        if (opinionResponse.getOpinion().isDisagreed()) {
                            img_dislike.setImageDrawable(getResources().getDrawable(R.drawable.ic_dislike_filled));
                        } else {
                            img_dislike.setImageDrawable(getResources().getDrawable(R.drawable.ic_dislike_post));
                        }

                        post_date.setText(getFormattedDate(response.body().getOpinion().getFormattedDate()));

                        tv_likes_count.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                manageAgree();
                            }
                        });

                        tv_user_name.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });

                        img_user.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });

                        img_like.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                manageAgree();
                            }
                        });

                        img_dislike.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                manageDisagree();
                            }
                        });

                        img_share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openShareDialog(response.body());
                            }
                        });

                        img_comment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(OpinionDetailsActivity.this, AllCommentsActivity.class);
                                intent.putExtra("POST_ID", opinionResponse.getOpinion().getId());
                                intent.putExtra("COMMENT_TYPE", "opinion");
                                startActivity(intent);
                            }
                        });


                        img_play.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(getApplicationContext().getApplicationContext(), VideoActivity.class);
                                if (response.body().getOpinion().getCover() != null && !response.body().getOpinion().getCover().isEmpty())
                                    intent.putExtra("videoUrl", response.body().getOpinion().getCover().get(0));
                                startActivity(intent);
                            }
                        });

                        img_opinion_post.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                } else if (response.code() == 401) {
                    tv_no_opinion.setVisibility(View.VISIBLE);
                    pb_opinion.setVisibility(View.GONE);
                    cv_opinion.setVisibility(View.GONE);
                    // The toast reads, for example, "Error Loading 401".
                    Toast.makeText(OpinionDetailsActivity.this, "Error Loading "+response.code(), Toast.LENGTH_SHORT).show();
                } else if (response.code() == 429) {
                    // rate limited: request again after a pause
                    new Handler().postDelayed(() -> getOpnionDetailsByUUID(uuid), 5000);
                }
            }

            @Override
            public void onFailure(Call<OpinionResponse> call, Throwable t) {
                // Failure handling matches the id loader: the spinner is hidden and no data is
                // bound.
                hideLoading();
                Log.d("=====>", t.getLocalizedMessage());
            }
        });

    }


    /**
     * Called only from the two onFailure handlers. It hides the spinner and shows the card.
     */
    private void hideLoading() {
        pb_opinion.setVisibility(View.GONE);
        cv_opinion.setVisibility(View.VISIBLE);
    }

    /**
     * Called at the start of every response. It turns pb_opinion on, so each handled branch must
     * turn it off again.
     */
    private void showLoadingView() {
        tv_no_opinion.setVisibility(View.GONE);
        cv_opinion.setVisibility(View.GONE);
        pb_opinion.setVisibility(View.VISIBLE);
    }

    /**
     * Parses the string as HTML and returns its text with tags removed and whitespace collapsed.
     * For example, "<p>Hi <b>all</b></p>" becomes "Hi all". Both loaders and the automatic share
     * use it.
     */
    public static String html2text(String html) {
        return Jsoup.parse(html).text();
    }

    /**
     * Keeps the text before the first comma, so "today, evening" gives "today". A string with no
     * comma is returned whole, and a null argument throws NullPointerException.
     */
    private String getFormattedDate(String formattedDate) {
        return formattedDate.split(",")[0];
    }

    /**
     * Shares only the public link, built from the username and uuid. The automatic share after a
     * new opinion also adds the body and an install line.
     */
    private void openShareDialog(OpinionResponse response) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Opined");
        intent.putExtra(Intent.EXTRA_TEXT, "https://opinions.example/@" + response.getOpinion().getUser().getUsername() + "/opinion/" + response.getOpinion().getUuid());
        startActivity(Intent.createChooser(intent, "choose one"));
    }

    /**
     * Sends vote 1 for the loaded opinion, then updates the local counts and icons from
     * getAgree_Disagree in the reply. "1" means now agreed, "0" means now disagreed, and anything
     * else means no vote. A failure or a non-200 code changes nothing locally.
     */
    public void manageAgree() {
        Call<GeneralResponse> call = RetrofitClient.ApiClient.getApiInterface().threadAgreeDisagree("YOUR_API_KEY",
                SharedPrefs.getString(sf, "api_token"), opinionResponse.getOpinion().getId(), 1);

        call.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                Log.d(this.getClass().getSimpleName(), "onRequest: " + response.body());
                if (response.code() == 200) {
                    if (response.body().getAgree_Disagree().equals("1")) {

                        // Example: with 5 agrees and 2 disagrees while the user had disagreed, a
                        // reply of "1" leaves 6 agrees and 1 disagree.
                        opinionResponse.getOpinion().setAgree(opinionResponse.getOpinion().getAgree() + 1);

                        if (opinionResponse.getOpinion().isDisagreed())
                            opinionResponse.getOpinion().setDisagree(opinionResponse.getOpinion().getDisagree() - 1);
                        opinionResponse.getOpinion().setDisagreed(false);
                        opinionResponse.getOpinion().setAgreed(true);
                        img_like.setImageDrawable(getDrawable(R.drawable.ic_like_filled));
                        img_dislike.setImageDrawable(getDrawable(R.drawable.ic_dislike_post));
                    } else if (response.body().getAgree_Disagree().equals("0")) {

                        // The reverse move: disagree goes up by one, and agree drops by one only
                        // if the user had agreed.
                        opinionResponse.getOpinion().setDisagree(opinionResponse.getOpinion().getDisagree() + 1);
                        if (opinionResponse.getOpinion().isAgreed())
                            opinionResponse.getOpinion().setAgree(opinionResponse.getOpinion().getAgree() - 1);
                        opinionResponse.getOpinion().setDisagreed(true);
                        opinionResponse.getOpinion().setAgreed(false);
                        img_like.setImageDrawable(getDrawable(R.drawable.ic_like_post));
                        img_dislike.setImageDrawable(getDrawable(R.drawable.ic_dislike_filled));
                    } else {
                        // No vote: each count is lowered only if the user had voted that way. For
                        // example, having agreed with 6 agrees leaves 5.
                        if (opinionResponse.getOpinion().isAgreed())
                            opinionResponse.getOpinion().setAgree(opinionResponse.getOpinion().getAgree() - 1);
                        if (opinionResponse.getOpinion().isDisagreed())
                            opinionResponse.getOpinion().setDisagree(opinionResponse.getOpinion().getDisagree() - 1);
                        opinionResponse.getOpinion().setDisagreed(false);
                        opinionResponse.getOpinion().setAgreed(false);
                        img_like.setImageDrawable(getDrawable(R.drawable.ic_like_post));
                        img_dislike.setImageDrawable(getDrawable(R.drawable.ic_dislike_post));
                    }
                    // Both labels are rewritten from the updated model, in the same format the
                    // loaders use.
                    tv_likes_count.setText(opinionResponse.getOpinion().getAgree() + " Agrees");
                    tv_dislike_count.setText(opinionResponse.getOpinion().getDisagree() + " Disagrees");
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Sends vote 0 and updates the local counts in the same three ways, depending on the value in
     * the reply.
     */
    public void manageDisagree() {
        Log.d(this.getClass().getSimpleName(), "manageDisagree");
        Call<GeneralResponse> call = RetrofitClient.ApiClient.getApiInterface().threadAgreeDisagree("YOUR_API_KEY",
                SharedPrefs.getString(sf, "api_token"), opinionResponse.getOpinion().getId(), 0);
        call.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                Log.d(this.getClass().getSimpleName(), "onResponse: " + response.toString());
                if (response.code() == 200) {
                    if (response.body().getAgree_Disagree().equals("1")) {
                        // The counts move exactly as in manageAgree's "1" branch: agree goes up
                        // one, and disagree goes down one if the user had disagreed.
                        opinionResponse.getOpinion().setAgree(opinionResponse.getOpinion().getAgree() + 1);
                        if (opinionResponse.getOpinion().isDisagreed())
                            opinionResponse.getOpinion().setDisagree(opinionResponse.getOpinion().getDisagree() - 1);
                        opinionResponse.getOpinion().setDisagreed(false);
                        opinionResponse.getOpinion().setAgreed(true);
                        img_like.setImageDrawable(getDrawable(R.drawable.ic_like_post));
                        img_dislike.setImageDrawable(getDrawable(R.drawable.ic_dislike_post));
                    } else if (response.body().getAgree_Disagree().equals("0")) {
                        opinionResponse.getOpinion().setDisagree(opinionResponse.getOpinion().getDisagree() + 1);
                        if (opinionResponse.getOpinion().isAgreed())
                            opinionResponse.getOpinion().setAgree(opinionResponse.getOpinion().getAgree() - 1);
                        opinionResponse.getOpinion().setDisagreed(true);
                        opinionResponse.getOpinion().setAgreed(false);
                        img_like.setImageDrawable(getDrawable(R.drawable.ic_like_post));
                        img_dislike.setImageDrawable(getDrawable(R.drawable.ic_dislike_filled));
                    } else {
                        // Clears both flags, taking one off each count the user had voted for.
                        if (opinionResponse.getOpinion().isAgreed())
                            opinionResponse.getOpinion().setAgree(opinionResponse.getOpinion().getAgree() - 1);
                        if (opinionResponse.getOpinion().isDisagreed())
                            opinionResponse.getOpinion().setDisagree(opinionResponse.getOpinion().getDisagree() - 1);
                        opinionResponse.getOpinion().setDisagreed(false);
                        opinionResponse.getOpinion().setAgreed(false);
                        img_like.setImageDrawable(getDrawable(R.drawable.ic_like_post));
                        img_dislike.setImageDrawable(getDrawable(R.drawable.ic_dislike_post));
                    }
                    // The labels keep the "N Agrees" and "N Disagrees" format.
                    tv_likes_count.setText(opinionResponse.getOpinion().getAgree() + " Agrees");
                    tv_dislike_count.setText(opinionResponse.getOpinion().getDisagree() + " Disagrees");
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Opened from a notification: go back to the dashboard instead of closing the app
        if (getIntent().getStringExtra("event") != null) {
            // A notification launch may have no screen beneath it, so the dashboard is started
            // explicitly.
            startActivity(new Intent(getApplicationContext(), DashboardActivity.class));
            // finish removes this screen, so pressing Back on the dashboard does not return here.
            finish();
        } else {
            super.onBackPressed();
        }

    }
}
