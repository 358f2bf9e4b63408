/*
 * Feeds a RecyclerView with opinions from one list, putting a banner-ad row at every third
 * position and binding each opinion row with its author, hashtag-linked text, media, vote bar and
 * newest comment. getActualPosition and getItemCount translate between adapter positions and feeds
 * indexes, so feeds must change only through add, remove and the footer methods to keep the two in
 * step. Row taps go to a ThreadListAdapterClickListener with the feeds index. Hashtag, media,
 * report and follow taps are handled here by starting activities or sending Retrofit calls that
 * use the api_token read from preferences.
 */
package com.app.weopined.adapters;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.weopined.R;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.model.General.GeneralResponse;
import com.app.weopined.model.ParticularThreadListing.LatestComment;
import com.app.weopined.model.ParticularThreadListing.ThreadOpinion;
import com.app.weopined.network.RetrofitClient;
import com.app.weopined.ui.activity.DashboardActivity;
import com.app.weopined.ui.activity.PostDetailsActivity;
import com.app.weopined.ui.activity.ViewAllListingActivity;
import com.app.weopined.ui.activity.WebViewActivity;
import com.app.weopined.ui.customviews.CustomCircleImageView;
import com.app.weopined.ui.customviews.widgets.TouchableWebView;
import com.apradanas.simplelinkabletext.Link;
import com.apradanas.simplelinkabletext.LinkableTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds two row types: onCreateViewHolder returns either a ViewHolder or an AdsVH, and
 * onBindViewHolder binds only the first, since an ad row loads its ad when its holder is created.
 */
public class ThreadListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate the dialogs, resolve colours and start every activity this adapter opens;
     * intents are started without FLAG_ACTIVITY_NEW_TASK, so an Activity context is expected.
     */
    private final Context mContext;
    /**
     * The caller's list is kept by reference and changed in place by add and remove. It holds only
     * opinions, with ad rows existing only as positions, and its size drives getItemCount.
     */
    private final List<ThreadOpinion> feeds;
    /**
     * View types returned by getItemViewType; any other value would leave onCreateViewHolder
     * returning null.
     */
    private static final int ITEM = 0;
    private static final int AD = 1;
    private boolean isLoadingAdded = false;
    private String slugID;
    /**
     * Public switch read when a hashtag or the media area is tapped; when false those taps do
     * nothing, while the holder's own tap handlers still fire.
     */
    public boolean isClickable = true;
    private Long thread_id;
    /**
     * Passed into each ViewHolder when it is created, so it has to be set before the first rows
     * are laid out; holders made earlier keep the value they were given.
     */
    ThreadListAdapterClickListener threadListAdapterClickListener;
    /**
     * Reassigned on every bind that builds a pager, so it refers only to the last pager adapter
     * created.
     */
    OpinionPagerAdapter opinionPagerAdapter;
    /**
     * Link rules handed to each description's LinkableTextView; each bind of an opinion row
     * appends one hashtag rule.
     */
    private List<Link> links = new ArrayList<>();
    /**
     * The viewing user's id, compared with each opinion author's id to decide whether the link
     * preview block runs.
     */
    Long userId;
    /**
     * The post-action dialog and its two entries are rebuilt on each bind and shared by all rows,
     * so a report tap always shows the dialog from the latest bind and rewires its entries for the
     * tapped row.
     */
    AlertDialog alertDialog;
    /**
     * Assigned in onCreateViewHolder and read by reportAbuse and manageFollow for the api_token;
     * both run only from taps on rows, which exist only after a holder was created.
     */
    SharedPreferences sf;
    View dialogView;
    TextView txtReport, txtFollow;
    int shareVia;
    /**
     * userId is later compared with Long.equals during binding, so it is expected to be non-null.
     */
    public ThreadListingAdapter(Context context, List<ThreadOpinion> feeds, Long userId) {
        this.mContext = context;
        this.feeds = feeds;
        this.userId = userId;
    }

    public void setThreadListAdapterClickListener(ThreadListAdapterClickListener threadListAdapterClickListener) {
        this.threadListAdapterClickListener = threadListAdapterClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Done here so sf is set before any row exists that could trigger reportAbuse or
        // manageFollow.
        sf = PreferenceManager.getDefaultSharedPreferences(mContext);

        RecyclerView.ViewHolder viewHolder = null;
        // viewType comes from getItemViewType, so only ITEM and AD reach this switch.
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case AD:
                View viewAd = inflater.inflate(R.layout.layout_ad, parent, false);
                viewHolder = new AdsVH(viewAd);
                break;
        }
        return viewHolder;
    }

    /**
     * Hands the current click listener to the holder, which captures it for all its tap handlers.
     */
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View view = inflater.inflate(R.layout.raw_listing_thread, parent, false);
        viewHolder = new ViewHolder(view, threadListAdapterClickListener);
        return viewHolder;
    }

    // Every third row is an ad, so map the adapter position to the index in feeds
    private static int getActualPosition(int position) {
        // Positions 0 and 1 map unchanged; from 3 on, one index is dropped per completed group of
        // three, e.g. 4 gives 4 - 1 = 3 and 7 gives 7 - 2 = 5. Ad positions such as 5 are not
        // bound as opinions.
        if (position > 2)
            return position - position / 3;
        return position;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Runs before the type switch, so ad rows also replace the shared dialog fields.
        alertDialog = new AlertDialog.Builder(mContext).create();
        // dialog_post_action supplies the report and follow entries that the report tap wires up.
        dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_post_action, null);
        txtReport = dialogView.findViewById(R.id.report_txt);
        txtFollow = dialogView.findViewById(R.id.follow_txt);
        alertDialog.setView(dialogView);

        // Ad rows fall through the switch without binding.
        switch (getItemViewType(position)) {
            case ITEM:
                ViewHolder viewHolder = (ViewHolder) holder;
                // The loading footer is an empty opinion with no user, so it is not bound as one.
                if (feeds.get(getActualPosition(position)).getUser() == null) break;
                // The avatar is resized to 50 by 50 pixels; the count labels below append a fixed
                // word to the raw number, e.g. 3 agrees becomes "3 Agrees".
                Picasso.get().load(feeds.get(getActualPosition(position)).getUser().getImage()).resize(50, 50).into(((ViewHolder) holder).img_user);
                ((ViewHolder) holder).tv_name.setText(feeds.get(getActualPosition(position)).getUser().getName());
                ((ViewHolder) holder).tv_user_name.setText(feeds.get(getActualPosition(position)).getUser().getUsername());
                ((ViewHolder) holder).tv_agree_count.setText(feeds.get(getActualPosition(position)).getAgree() + " Agrees");
                ((ViewHolder) holder).tv_disagree_count.setText(feeds.get(getActualPosition(position)).getDisagree() + " Disagrees");
                ((ViewHolder) holder).tv_comment_count.setText(feeds.get(getActualPosition(position)).getComments() + " Comments");

                Link link;

                // Context.getColor needs API 23, so older devices get an underlined rule instead
                // of the blue bold one; both match a '#' followed by word characters.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    link = new Link(Pattern.compile("(#\\w+)"))
                            .setUnderlined(false)
                            .setTextColor(mContext.getColor(R.color.blue))
                            .setTextStyle(Link.TextStyle.BOLD)
                            .setClickListener(new Link.OnClickListener() {
                                @Override
                                public void onClick(@NonNull String clickedText) {
                                    if (isClickable) {
                                        Intent intent = new Intent(mContext, ViewAllListingActivity.class);
                                        // substring(1) drops the leading '#', so tapping "#sports"
                                        // opens the listing for "sports".
                                        intent.putExtra("thread_name", clickedText.substring(1));
                                        mContext.startActivity(intent);
                                    }
                                }
                            });
                } else {
                    link = new Link(Pattern.compile("(#\\w+)"))
                            .setUnderlined(true)
                            .setClickListener(new Link.OnClickListener() {
                                @Override
                                public void onClick(@NonNull String clickedText) {
                                    if (isClickable) {
                                        Intent intent = new Intent(mContext, ViewAllListingActivity.class);
                                        intent.putExtra("thread_name", clickedText.substring(1));
                                        mContext.startActivity(intent);
                                    }
                                }
                            });
                }
                // Appended to the shared list before the descriptions below are built with it.
                links.add(link);
                // A recycled row may come from another kind of media, so each kind starts from the pager.
                ((ViewHolder) holder).image_scalable.setVisibility(View.GONE);
                ((ViewHolder) holder).img_pager.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).my_feeds_webview.setVisibility(View.GONE);

                ((ViewHolder) holder).rl_media.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position given to this bind, not the holder's current position.
                        // Nothing happens for opinions without links; an opinion with postId 0
                        // opens its first link's URL in WebViewActivity, and anything else opens
                        // the post by its postId.
                        if (isClickable) {
                            if (feeds.get(getActualPosition(position)).getLinks().size() > 0) {
                                if (feeds.get(getActualPosition(position)).getType().equalsIgnoreCase("opinion") && feeds.get(getActualPosition(position)).getPostId() == 0) {
                                    openWebViewActivity(getActualPosition(position));
                                } else {
                                    openPostDetailsActivity(getActualPosition(position));
                                }
                            }
                        }
                    }
                });

                ((ViewHolder) holder).tv_report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // These listeners are attached at tap time to the most recently built
                        // dialog entries and refer to this row's opinion.
                        txtReport.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                               // The opinion id goes to showDialog as text and becomes the post_id
                               // of the report.
                               showDialog(Long.toString(feeds.get(getActualPosition(position)).getId()));
                            }
                        });
                        // The label always starts as Follow; it changes only after manageFollow
                        // gets the server's answer.
                        txtFollow.setText("Follow " + feeds.get(getActualPosition(position)).getUser().getName());
                        txtFollow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                               // The author id goes out as a decimal string of intValue, i.e. its
                               // low 32 bits; position is the adapter position, which manageFollow
                               // maps again.
                               manageFollow(Integer.toString(feeds.get(getActualPosition(position)).getUserId().intValue()), position);
                            }
                        });
                        alertDialog.show();
                    }
                });

                // Type decides the layout, compared ignoring case: post shows its text with a link
                // preview, opinion chooses its media from getCoverType below.
                if (feeds.get(getActualPosition(position)).getType().equalsIgnoreCase("post")) {
                    ((ViewHolder) holder).tv_opinion_desc.setText(html2text(feeds.get(getActualPosition(position)).getBody())).addLinks(links).build();
                    // With at least one link, the pager shows the first link's image alone and
                    // rl_link shows its title; with none, only rl_link is hidden.
                    if (feeds.get(getActualPosition(position)).getLinks().size() > 0) {
                        ((ViewHolder) holder).rl_media.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).img_play.setVisibility(View.GONE);
                        opinionPagerAdapter = new OpinionPagerAdapter(mContext, feeds.get(getActualPosition(position)).getLinks().get(0).getImage(), false);
                        if (feeds.get(getActualPosition(position)).getType().equalsIgnoreCase("opinion") && feeds.get(getActualPosition(position)).getPostId() == 0 && feeds.get(getActualPosition(position)).getLinks().size() > 0) {
                            Picasso.get().load(feeds.get(getActualPosition(position)).getLinks().get(0).getProviderIcon()).into(((ViewHolder) holder).linkImg);
                            ((ViewHolder) holder).viewSource.setText(feeds.get(getActualPosition(position)).getLinks().get(0).getProviderUrl());
                            opinionPagerAdapter.setLink(feeds.get(getActualPosition(position)).getLinks().get(0).getUrl());
                        } else if (feeds.get(getActualPosition(position)).getPostId() != 0) {
                            ((ViewHolder) holder).viewSource.setVisibility(View.GONE);
                            // With a postId the source label is hidden and the pager gets the post
                            // id instead of a URL.
                            opinionPagerAdapter.setPostId(feeds.get(getActualPosition(position)).getPostId());
                        }
                        ((ViewHolder) holder).img_pager.setAdapter(opinionPagerAdapter);
                        ((ViewHolder) holder).img_slider_indicator.setVisibility(View.GONE);
                        ((ViewHolder) holder).rl_link.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).my_feeds_webview.setVisibility(View.GONE);
                        ((ViewHolder) holder).txtLinkInnerLink.setText(feeds.get(getActualPosition(position)).getLinks().get(0).getTitle());
                    } else {
                        ((ViewHolder) holder).rl_link.setVisibility(View.GONE);
                    }
                } else if (feeds.get(getActualPosition(position)).getType().equalsIgnoreCase("opinion")) {
                    // Long.equals compares the values, so the viewer's own opinions skip the link
                    // preview and go straight to the cover handling.
                    if (!userId.equals(feeds.get(getActualPosition(position)).getUser().getId())) {
                        if (feeds.get(getActualPosition(position)).getLinks().size() > 0) {
                            ((ViewHolder) holder).rl_media.setVisibility(View.VISIBLE);
                            ((ViewHolder) holder).img_play.setVisibility(View.GONE);
                            opinionPagerAdapter = new OpinionPagerAdapter(mContext, feeds.get(getActualPosition(position)).getLinks().get(0).getImage(), false);
                            // A link with postId 0 shows the provider's icon and URL and gives the
                            // pager the link's URL to open.
                            if (feeds.get(getActualPosition(position)).getType().equalsIgnoreCase("opinion") && feeds.get(getActualPosition(position)).getPostId() == 0 && feeds.get(getActualPosition(position)).getLinks().size() > 0) {
                                Picasso.get().load(feeds.get(getActualPosition(position)).getLinks().get(0).getProviderIcon()).into(((ViewHolder) holder).linkImg);
                                ((ViewHolder) holder).viewSource.setText(feeds.get(getActualPosition(position)).getLinks().get(0).getProviderUrl());
                                opinionPagerAdapter.setLink(feeds.get(getActualPosition(position)).getLinks().get(0).getUrl());
                            } else if (feeds.get(getActualPosition(position)).getPostId() != 0) {
                                ((ViewHolder) holder).viewSource.setVisibility(View.GONE);
                                opinionPagerAdapter.setPostId(feeds.get(getActualPosition(position)).getPostId());
                            }
                            ((ViewHolder) holder).img_pager.setAdapter(opinionPagerAdapter);
                            ((ViewHolder) holder).img_slider_indicator.setVisibility(View.GONE);
                            ((ViewHolder) holder).rl_link.setVisibility(View.VISIBLE);
                            ((ViewHolder) holder).txtLinkInnerLink.setText(feeds.get(getActualPosition(position)).getLinks().get(0).getTitle());


                        } else {
                            ((ViewHolder) holder).rl_link.setVisibility(View.GONE);
                            ((ViewHolder) holder).rl_media.setVisibility(View.GONE);

                        }
                    }
                    // Cover types are matched ignoring case; an unmatched type leaves the
                    // description text as the recycled row had it.
                    if (feeds.get(getActualPosition(position)).getCoverType().equalsIgnoreCase("GIF")) {
                        ((ViewHolder) holder).rl_media.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).img_play.setVisibility(View.GONE);
                        ((ViewHolder) holder).img_slider_indicator.setVisibility(View.GONE);
                        // Only the first cover is shown, through a pager of one image.
                        OpinionPagerAdapter pagerAdapter = new OpinionPagerAdapter(mContext, feeds.get(getActualPosition(position)).getCover().get(0), false);
                        ((ViewHolder) holder).img_pager.setAdapter(pagerAdapter);
                        ((ViewHolder) holder).tv_opinion_desc.setText(html2text(feeds.get(getActualPosition(position)).getBody())).addLinks(links).build();
                    } else if (feeds.get(getActualPosition(position)).getCoverType().equalsIgnoreCase("IMAGE")) {
                        ((ViewHolder) holder).tv_opinion_desc.setText(html2text(feeds.get(getActualPosition(position)).getBody())).addLinks(links).build();
                        ((ViewHolder) holder).rl_media.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).img_play.setVisibility(View.GONE);
                        // A single image goes to image_scalable and the pager is hidden; the pager
                        // adapter below is still filled, and with two or more covers the pager
                        // stays visible as reset earlier.
                        if (feeds.get(getActualPosition(position)).getCover().size() == 1) {
                            ((ViewHolder) holder).img_pager.setVisibility(View.GONE);
                            ((ViewHolder) holder).image_scalable.setVisibility(View.VISIBLE);
                            Picasso.get().load(feeds.get(getActualPosition(position)).getCover().get(0)).into(((ViewHolder) holder).image_scalable);

                        }
                        // This constructor takes the whole cover list, one page per image, and the
                        // tab indicator is tied to the pager to mark the current page.
                        opinionPagerAdapter = new OpinionPagerAdapter(mContext, feeds.get(getActualPosition(position)).getCover());
                        if (feeds.get(getActualPosition(position)).getType().equalsIgnoreCase("opinion") && feeds.get(getActualPosition(position)).getPostId() == 0 && feeds.get(getActualPosition(position)).getLinks().size() > 0) {
                            opinionPagerAdapter.setLink(feeds.get(getActualPosition(position)).getLinks().get(0).getUrl());
                        } else if (feeds.get(getActualPosition(position)).getPostId() != 0) {
                            opinionPagerAdapter.setPostId(feeds.get(getActualPosition(position)).getPostId());
                        }
                        ((ViewHolder) holder).img_pager.setAdapter(opinionPagerAdapter);
                        ((ViewHolder) holder).img_slider_indicator.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).img_slider_indicator.setupWithViewPager(((ViewHolder) holder).img_pager, true);

                    } else if (feeds.get(getActualPosition(position)).getCoverType().equalsIgnoreCase("none")) {
                        ((ViewHolder) holder).rl_media.setVisibility(View.GONE);
                        ((ViewHolder) holder).tv_opinion_desc.setText(html2text(feeds.get(getActualPosition(position)).getBody())).addLinks(links).build();
                        // Without a cover, the first link, if any, is previewed through the pager;
                        // otherwise the media and link areas stay hidden.
                        if (feeds.get(getActualPosition(position)).getLinks().size() > 0) {
                            ((ViewHolder) holder).rl_media.setVisibility(View.VISIBLE);
                            ((ViewHolder) holder).img_play.setVisibility(View.GONE);
                            ((ViewHolder) holder).rl_link.setVisibility(View.VISIBLE);
                            ((ViewHolder) holder).img_slider_indicator.setVisibility(View.GONE);
                            OpinionPagerAdapter pagerAdapter = new OpinionPagerAdapter(mContext, feeds.get(getActualPosition(position)).getLinks().get(0).getImage(), false);
                            ((ViewHolder) holder).img_pager.setAdapter(pagerAdapter);
                            if (feeds.get(getActualPosition(position)).getType().equalsIgnoreCase("opinion") && feeds.get(getActualPosition(position)).getPostId() == 0 && feeds.get(getActualPosition(position)).getLinks().size() > 0) {
                                pagerAdapter.setLink(feeds.get(getActualPosition(position)).getLinks().get(0).getUrl());
                            } else if (feeds.get(getActualPosition(position)).getPostId() != 0) {
                                pagerAdapter.setPostId(feeds.get(getActualPosition(position)).getPostId());
                            }
                            ((ViewHolder) holder).txtLinkInnerLink.setText(feeds.get(getActualPosition(position)).getLinks().get(0).getTitle());
                        } else {
                            ((ViewHolder) holder).rl_link.setVisibility(View.GONE);
                            ((ViewHolder) holder).rl_media.setVisibility(View.GONE);

                        }
                    } else if (feeds.get(getActualPosition(position)).getCoverType().equalsIgnoreCase("VIDEO")) {
                        ((ViewHolder) holder).rl_media.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).tv_opinion_desc.setText(html2text(feeds.get(getActualPosition(position)).getBody())).addLinks(links).build();
                        // The pager shows the video thumbnail, and the play button over it routes
                        // taps to onPlayClick.
                        opinionPagerAdapter = new OpinionPagerAdapter(mContext, feeds.get(getActualPosition(position)).getThumbnail(), false);
                        ((ViewHolder) holder).img_pager.setAdapter(opinionPagerAdapter);
                        ((ViewHolder) holder).img_slider_indicator.setVisibility(View.GONE);
                        ((ViewHolder) holder).img_play.setVisibility(View.VISIBLE);

                    } else if (feeds.get(getActualPosition(position)).getCoverType().equalsIgnoreCase("YOUTUBE")) {
                        ((ViewHolder) holder).rl_media.setVisibility(View.GONE);
                        ((ViewHolder) holder).tv_opinion_desc.setText(html2text(feeds.get(getActualPosition(position)).getBody())).addLinks(links).build();
                    } else if (feeds.get(getActualPosition(position)).getCoverType().equalsIgnoreCase("EMBED")) {
                        ((ViewHolder) holder).tv_opinion_desc.setText(html2text(feeds.get(getActualPosition(position)).getBody())).addLinks(links).build();
                        ((ViewHolder) holder).rl_media.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).my_feeds_webview.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).img_pager.setVisibility(View.GONE);
                        ((ViewHolder) holder).img_slider_indicator.setVisibility(View.GONE);
                        // The first cover is HTML that loadWebView renders in place of the pager;
                        // YOUTUBE covers above show only the text.
                        loadWebView(feeds.get(getActualPosition(position)).getCover().get(0), ((ViewHolder) holder).my_feeds_webview);
                    }
                }
                // Agree share as a whole percent, truncated by integer division: 3 agrees and 1
                // disagree give 300 / 4 = 75, and 1 and 2 give 100 / 3 = 33. The red background
                // shows the disagree share.
                int totalVotes = feeds.get(getActualPosition(position)).getAgree().intValue() + feeds.get(getActualPosition(position)).getDisagree().intValue();
                int agreePerc = feeds.get(getActualPosition(position)).getAgree().intValue() * 100;
                // With no votes the division is skipped, which avoids dividing by zero, and the
                // bar is empty on gray.
                if (totalVotes != 0) {
                    int value = agreePerc / (totalVotes);
                    viewHolder.agree_progress.setProgress(value);
                    viewHolder.agree_progress.setProgressBackgroundTintList(mContext.getColorStateList(R.color.red_disagree));
                } else {
                    viewHolder.agree_progress.setProgressBackgroundTintList(mContext.getColorStateList(R.color.bg_gray));
                    viewHolder.agree_progress.setProgress(0);
                }

                // Both icons are set on every bind, so a recycled row does not keep another
                // opinion's vote state.
                if (feeds.get(getActualPosition(position)).isAgreed()) {
                    ((ViewHolder) holder).img_agree.setImageDrawable(mContext.getResources().getDrawable(R.drawable.upvote_green));
                } else {
                    ((ViewHolder) holder).img_agree.setImageDrawable(mContext.getResources().getDrawable(R.drawable.upvote_post));
                }
                if (feeds.get(getActualPosition(position)).isDisagreed()) {
                    ((ViewHolder) holder).img_disagree.setImageDrawable(mContext.getResources().getDrawable(R.drawable.downvote_red));
                } else {
                    ((ViewHolder) holder).img_disagree.setImageDrawable(mContext.getResources().getDrawable(R.drawable.downvote_post));
                }

                ((ViewHolder) holder).post_date.setText(getFormattedDate(feeds.get(getActualPosition(position)).getFormattedDate()));
                // Only the first entry of getLatestComments is previewed; with none, the preview
                // and its view link are hidden.
                if (feeds.get(getActualPosition(position)).getLatestComments().size() > 0) {

                    ((ViewHolder) holder).tv_view_comments.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).layout_comment_view.setVisibility(View.VISIBLE);
                    // Glide crops the commenter's image to a circle and shows ic_user if loading
                    // fails.
                    Glide.with(mContext)
                            .load(feeds.get(getActualPosition(position)).getLatestComments().get(0).getUser().getImage())
                            .apply(RequestOptions.circleCropTransform()
                                    .error(R.drawable.ic_user))
                            .into(((ViewHolder) holder).img_comment_user);

                    ((ViewHolder) holder).tv_user_comment.setText(feeds.get(getActualPosition(position)).getLatestComments().get(0).getComment());
                } else {
                    ((ViewHolder) holder).tv_view_comments.setVisibility(View.GONE);
                    ((ViewHolder) holder).layout_comment_view.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Keeps the text before the first comma, e.g. "a, b" gives "a"; text with no comma is returned
     * whole.
     */
    private String getFormattedDate(String formattedDate) {
        return formattedDate.split(",")[0];
    }

    /**
     * Opens the first link's URL; the media click checks that the link list is non-empty before
     * calling this.
     */
    private void openWebViewActivity(int position) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("external_url", String.valueOf(feeds.get(position).getLinks().get(0).getUrl()));
        mContext.startActivity(intent);
    }

    /**
     * Passes the post id as a decimal string under post_id.
     */
    private void openPostDetailsActivity(int position) {
        Intent intent = new Intent(mContext, PostDetailsActivity.class);
        intent.putExtra("post_id", Long.toString(feeds.get(position).getPostId()));
        mContext.startActivity(intent);
    }

    private void openShareDialog(int position) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Opined");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://app.example/@" + feeds.get(position).getUser().getUsername() + "/opinion/" + feeds.get(position).getUuid());
            mContext.startActivity(Intent.createChooser(shareIntent,"choose one"));
    }
    @SuppressLint("SetJavaScriptEnabled")
    private void loadWebView(String content, WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
            /* Don't allow to open links in the WebView */
                return (true);
            }
        };
        webView.setWebViewClient(webViewClient);
        webView.loadData(content, "text/html", null);
    }

    /**
     * Jsoup parses the HTML and returns its visible text with tags removed and whitespace
     * collapsed, e.g. "<p>Hi <b>there</b></p>" becomes "Hi there".
     */
    public static String html2text(String html) {
        return Jsoup.parse(html).text();
    }

    @Override
    public int getItemCount() {
        // One ad row per two opinions, rounded down: 4 opinions give 6 rows with ads at 2 and 5,
        // and 5 give 7, the last row being opinion index 4. A null list shows nothing.
        return feeds == null ? 0 : feeds.size() + feeds.size() / 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 2, 5, 8 and so on are ads, matching the one-ad-per-two-opinions count in
        // getItemCount.
        return (position + 1) % 3 == 0 ? AD : ITEM;
    }

    /**
     * Looks up each view of the opinion row once and wires the tap handlers, which read
     * getAdapterPosition at tap time and hand the listener the feeds index from getActualPosition.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TouchableWebView my_feeds_webview;
        TextView txtLinkInnerLink;
        ImageView img_play, deleteBtn;
        CardView card_root;
        TextView tv_view_comments;
        LinearLayout layout_comment_view;
        TextView tv_agree_disagree_view;
        CustomCircleImageView img_user;
        TextView tv_name, tv_user_name;
        LinkableTextView tv_opinion_desc;
        TextView tv_user_comment;
        ImageView img_comment_user;
        TextView post_date, tv_report;
        RelativeLayout rl_comment, ll_user;
        ImageView img_agree, img_disagree, img_comment, img_share, img_invite;
        TextView tv_agree_count, tv_disagree_count, tv_comment_count;
        ConstraintLayout rl_media;
        RelativeLayout rl_link;
        ViewPager img_pager;
        TabLayout img_slider_indicator;
        LinearLayout layout_agree, layout_disagree, layout_comment, layout_share, layout_invite, layout_post, layout_opined;
        private TextView dialogTitle, txtDialogMessage, txtRateApp, txtOk1;
        ImageView image_scalable;
        ImageView linkImg;
        TextView viewSource;
        ProgressBar agree_progress;
        MyFeedsAdapter.RvFeedsClickListener rvFeedsClickListener;

        /**
         * The listener is captured here, not read from the adapter field at tap time.
         */
        private ViewHolder(View itemView, final ThreadListAdapterClickListener threadListAdapterClickListener) {
            super(itemView);
            my_feeds_webview = itemView.findViewById(R.id.my_feeds_webview);
            txtLinkInnerLink = itemView.findViewById(R.id.txtLinkInnerLink);
            img_play = itemView.findViewById(R.id.img_play);
            card_root = itemView.findViewById(R.id.card_root);
            tv_view_comments = itemView.findViewById(R.id.tv_view_comments);
            layout_comment_view = itemView.findViewById(R.id.layout_comment_view);
            tv_agree_disagree_view = itemView.findViewById(R.id.tv_agree_disagree_view);
            img_user = itemView.findViewById(R.id.img_user);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_opinion_desc = itemView.findViewById(R.id.tv_opinion_desc);
            tv_user_comment = itemView.findViewById(R.id.tv_user_comment);
            img_comment_user = itemView.findViewById(R.id.image_comment_user);
            post_date = itemView.findViewById(R.id.post_date);
            tv_report = itemView.findViewById(R.id.report_text);
            rl_comment = itemView.findViewById(R.id.rl_comment);
            img_agree = itemView.findViewById(R.id.img_agree);
            img_disagree = itemView.findViewById(R.id.img_disagree);
            img_comment = itemView.findViewById(R.id.img_comment);
            img_share = itemView.findViewById(R.id.img_share);
            img_invite = itemView.findViewById(R.id.img_invite);
            tv_agree_count = itemView.findViewById(R.id.tv_agree_count);
            tv_disagree_count = itemView.findViewById(R.id.tv_disagree_count);
            tv_comment_count = itemView.findViewById(R.id.txt_comment);
            rl_media = itemView.findViewById(R.id.rl_media);
            rl_link = itemView.findViewById(R.id.rl_link);
            img_pager = itemView.findViewById(R.id.img_pager);
            img_slider_indicator = itemView.findViewById(R.id.img_slider_indicator);
            layout_agree = itemView.findViewById(R.id.layout_agree);
            layout_disagree = itemView.findViewById(R.id.layout_disagree);
            layout_comment = itemView.findViewById(R.id.layout_comment);
            layout_share = itemView.findViewById(R.id.layout_share);
            ll_user = itemView.findViewById(R.id.ll_user);
            layout_invite = itemView.findViewById(R.id.layout_invite);
            layout_post = itemView.findViewById(R.id.share_card_opinion);
            layout_opined = itemView.findViewById(R.id.opined_share);
            // The share section starts hidden and is shown only while the invite dialog is open.
            layout_opined.setVisibility(View.GONE);
            image_scalable = itemView.findViewById(R.id.image_scalable);
            viewSource = itemView.findViewById(R.id.view_source);
            linkImg = itemView.findViewById(R.id.imgLinkImg);
            agree_progress = itemView.findViewById(R.id.agree_progress);


            layout_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION while the row is being removed or
                    // before layout catches up, so such taps are dropped.
                    if (threadListAdapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        threadListAdapterClickListener.onShareClick(getActualPosition(getAdapterPosition()), itemView);
                    }
                }
            });
            ll_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (threadListAdapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        threadListAdapterClickListener.onUserClick(getActualPosition(getAdapterPosition()), itemView);
                    }
                }
            });
            layout_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (threadListAdapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        threadListAdapterClickListener.onCommentClick(getActualPosition(getAdapterPosition()), itemView);
                    }
                }
            });
            img_agree.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    if (threadListAdapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // Like, dislike and play also pass the raw adapter position, which differs
                        // from the feeds index once an ad row comes before this row, e.g. adapter
                        // position 4 is index 3.
                        threadListAdapterClickListener.onLikeClick(getActualPosition(getAdapterPosition()), itemView, getAdapterPosition());
                    }
                }
            });

            img_disagree.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (threadListAdapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        threadListAdapterClickListener.onDislikeClick(getActualPosition(getAdapterPosition()), itemView, getAdapterPosition());
                    }
                }
            });
            img_pager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (threadListAdapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        threadListAdapterClickListener.onArticleClick(getActualPosition(getAdapterPosition()), itemView);
                    }
                }
            });

            tv_agree_disagree_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (threadListAdapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        threadListAdapterClickListener.onViewLikeClick(getActualPosition(getAdapterPosition()), itemView);
                    }
                }
            });

            img_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (threadListAdapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        threadListAdapterClickListener.onPlayClick(getActualPosition(getAdapterPosition()), itemView, getAdapterPosition());
                    }
                }
            });

            // Shows the share section on a gray background, then a translucent confirm dialog
            // whose dismissal hides the section again.
            layout_invite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout_opined.setVisibility(View.VISIBLE);
                    layout_opined.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.bg_gray));
                    final Dialog dialog = new Dialog(itemView.getContext(),
                            android.R.style.Theme_Translucent_NoTitleBar);
                    dialog.setContentView(R.layout.dialog_confirm);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialogTitle = dialog.findViewById(R.id.dialogTitle);
                    txtDialogMessage = dialog.findViewById(R.id.txtDialogMessage);
                    txtRateApp = dialog.findViewById(R.id.txtRateApp);
                    txtOk1 = dialog.findViewById(R.id.txtOk1);
                    txtRateApp.setVisibility(View.GONE);
                    dialogTitle.setText("OPINED");
                    txtOk1.setText("Share with friend");
                    txtDialogMessage.setText("Do you know someone who would like to reply to this opinion?");
                    dialog.show();
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            layout_opined.setVisibility(View.GONE);
                        }
                    });
                    txtOk1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Capturing needs READ_EXTERNAL_STORAGE granted; otherwise the user is
                            // sent to DashboardActivity with askPerm set to 1.
                            if (ContextCompat.checkSelfPermission(itemView.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                // Draws layout_post at its current laid-out size into an ARGB_8888
                                // bitmap, giving an image of the card as shown on screen.
                                Bitmap bitmap = Bitmap.createBitmap(layout_post.getWidth(), layout_post.getHeight(), Bitmap.Config.ARGB_8888);

                                Canvas canvas = new Canvas(bitmap);
                                layout_post.draw(canvas);

                                try {
                                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                                    // insertImage stores the bitmap in the shared image collection
                                    // and returns its URI as a string, which is parsed and handed
                                    // to onViewInviteClick.
                                    String path = MediaStore.Images.Media.insertImage(itemView.getContext().getContentResolver(), bitmap, "Title", null);
                                    Uri screenshotUri = Uri.parse(path);

                                    if (threadListAdapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                                        threadListAdapterClickListener.onViewInviteClick(getActualPosition(getAdapterPosition()), itemView, screenshotUri);
                                    }
                                } catch (Exception e) {
                                    // A failure while storing or dispatching is logged and shown
                                    // as a toast; the share section is hidden either way.
                                    Log.e("Error on sharing", e + " ");
                                    Toast.makeText(itemView.getContext(), "App not Installed", Toast.LENGTH_SHORT).show();
                                }
                                layout_opined.setVisibility(View.GONE);

                            } else {
                                Toast.makeText(itemView.getContext(), "Permission Required", Toast.LENGTH_SHORT).show();
                                itemView.getContext().startActivity(new Intent(itemView.getContext(), DashboardActivity.class).putExtra("askPerm", 1));
                            }
                        }
                    });
                }
            });
        }
    }

    protected class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Requests a banner as soon as the holder is created; binding adds nothing, so a recycled ad
     * holder keeps the ad it loaded.
     */
    public static class AdsVH extends RecyclerView.ViewHolder {
        AdView adView;

        public AdsVH(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        }
    }

    /**
     * Worked counts: with 1 opinion there is 1 row; adding a second makes 3, so rows 1 and 2 are
     * inserted; adding a third makes 4, so only row 3 is inserted.
     */
    public void add(ThreadOpinion r) {
        int count = getItemCount();
        feeds.add(r);
        // The opinion's row and, after every second opinion, the ad slot that follows it.
        notifyItemRangeInserted(count, getItemCount() - count);
    }

    /**
     * Adds one opinion at a time, so each insert is announced with its own range.
     */
    public void addAll(List<ThreadOpinion> newOpinions) {
        for (ThreadOpinion result : newOpinions) {
            add(result);
        }
    }

    /**
     * indexOf uses equals and only the first match is removed; an opinion not in the list is
     * ignored.
     */
    public void remove(ThreadOpinion r) {
        int position = feeds.indexOf(r);
        if (position > -1) {
            feeds.remove(position);
            // Every later opinion moves across the ad slots, so all rows are redrawn.
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the first opinion until the row count reaches 0, so clearing n opinions triggers n
     * full redraws.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * Appends an empty opinion as the loading row; binding skips it because it has no user.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new ThreadOpinion());
    }

    /**
     * Drops the last opinion in feeds, whatever it is, so it relies on the footer still being last
     * and on feeds not being empty.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = feeds.size() - 1;
        ThreadOpinion result = getItem(position);

        if (result != null) {
            // E.g. 4 opinions show 6 rows; removing one leaves 4, so rows 4 and 5 are announced as
            // removed.
            int count = getItemCount();
            feeds.remove(position);
            notifyItemRangeRemoved(getItemCount(), count - getItemCount());
        }
    }

    /**
     * Takes an index into feeds, not an adapter position.
     */
    public ThreadOpinion getItem(int position) {
        return feeds.get(position);
    }

    /**
     * Each position argument the holder passes is a feeds index already mapped from the adapter
     * position; adapterPosition, where present, is the raw row position.
     */
    public interface ThreadListAdapterClickListener {

        void onArticleClick(int position, View view);

        void onViewLikeClick(int position, View view);

        void onCommentClick(int position, View view);

        void onShareClick(int position, View view);

        void onLikeClick(int position, View view, int adapterPosition);

        void onUserClick(int position, View view);

        void onDislikeClick(int position, View view, int adapterPosition);

        void onDeleteClick(int position, View view, int adapterPosition);

        void onPlayClick(int position, View view, int adapterPosition);

        /**
         * Receives the URI of the stored card image.
         */
        void onViewInviteClick(int position, View view, Uri screenshotUri);
    }

    /**
     * Static, so the choice is shared across instances; showDialog resets it to -1, meaning
     * nothing chosen, on every opening.
     */
    static int selectedReport = -1;
    private void showDialog(String opinionId) {
        selectedReport = -1;

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Report an issue");
        final String[] reportsData = {"REPORT SPAM", "PORNOGRAPHY OR NUDITY", "CONTENT INVOLVING MINORS", "VIOLENT CONTENT"
                , "SUICIDE OR SELF HARM", "DANGEROUS THREATS", "HARASSING ME", "HARASSING SOMEONE ELSE"
                , "HATEFUL OR VIOLENT TOWARDS A GROUP", "COPYRIGHT / LEGAL VIOLATION", "REGULATED GOOD OR SERVICES"
                , "ANOTHER POLICY VIOLATION", "I DON\\'T LIKE IT"
        };

        // No item starts checked, and which is the tapped index in reportsData.
        builder.setSingleChoiceItems(reportsData, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedReport = which;
            }
        });
        // The button also closes the dialog itself, so with nothing chosen it closes without a
        // report. The flag joins index and label, e.g. the third item gives "2--CONTENT INVOLVING
        // MINORS".
        builder.setPositiveButton("REPORT ISSUE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (selectedReport != -1) {
                    String selectedReportData = reportsData[selectedReport];
                    reportAbuse(opinionId, selectedReport + "--" +  selectedReportData);
                    dialog.dismiss();
                }
            }
        });
        builder.create().show();
    }

    /**
     * Sends post_id and flag with the stored api_token; a 200 reply with result 0 or 1 shows the
     * same toast, and other replies and failures show nothing.
     */
    public void reportAbuse(String opinionId, String flag) {
        Map<String, String> postReport = new HashMap<>();
        postReport.put("post_id", opinionId);
        postReport.put("flag", flag);
        Call<GeneralResponse> call = RetrofitClient.ApiClient.getApiInterface().postReports("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), postReport);
        call.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                if (response.code() == 200) {
                    if (response.body().getResult() == 0) {
                        Toast.makeText(mContext, "Opinion reported", Toast.LENGTH_SHORT).show();
                    }
                    if (response.body().getResult() == 1) {
                        Toast.makeText(mContext, "Opinion reported", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Toggles following the author on the server and relabels the shared follow entry from the
     * reply: message "unfollowed" sets Follow, any other message sets Unfollow.
     */
    public void manageFollow(String userId, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        Call<GeneralResponse> call = RetrofitClient.ApiClient.getApiInterface().manageFollow("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), params);
        call.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                // Only 200 replies with result 1 change the label; a failed call shows a toast and
                // leaves it as it was.
                if (response.code() == 200) {
                    if (response.body().getResult() == 1) {
                       if(response.body().getMessage().equals("unfollowed")){
                           txtFollow.setText("Follow " +feeds.get(getActualPosition(position)).getUser().getName());
                       }else {
                         txtFollow.setText("Unfollow " +feeds.get(getActualPosition(position)).getUser().getName());
                       }
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                Toast.makeText(mContext, "Error Following", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
