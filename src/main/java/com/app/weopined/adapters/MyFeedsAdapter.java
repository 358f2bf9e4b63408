/*
 * Renders a scrolling feed of posts and opinions: each row shows the author, the body text with
 * tappable hashtags, media chosen by the item's cover type, agree and disagree counts with a ratio
 * bar, the post date and the latest comment. Rows come from MyfeedsViewHolder, which forwards taps
 * to the RvFeedsClickListener the host sets through setFeedsCommentClickListener. The adapter
 * opens detail, web and hashtag screens itself, and sends report and follow requests through
 * RetrofitClient using the token read from the SharedPreferences that onCreateViewHolder stores.
 * onBindViewHolder rebuilds a shared action dialog on every bind. The feed list is shared with the
 * caller, and add, remove and clear keep RecyclerView notified as it changes.
 */
package com.app.weopined.adapters;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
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
import com.app.weopined.model.my_feeds.Feed;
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
import java.util.regex.Pattern;

import org.jsoup.Jsoup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the caller's list object itself, not a copy, so any change the caller makes to that list
 * must be followed by a matching notify call, or be done through add, remove and clear here.
 */
public class MyFeedsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids; getItemViewType answers ITEM for every position, so onBindViewHolder's switch
     * only ever takes the ITEM case.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    // index of the report reason picked in the report dialog, -1 when none
    static int selectedReportIndex = -1;
    /**
     * Context used to inflate the action dialog, resolve colors and drawables, show toasts and
     * start the hashtag, web and post-detail screens.
     */
    Context mContext;
    /**
     * Same list object the caller passed in; every position handed to onBindViewHolder and the
     * click handlers indexes straight into it.
     */
    List<Feed> feeds;
    /**
     * The signed-in user's id, read once at construction and compared with each opinion's author
     * id to decide whether to show impressions instead of discussions.
     */
    private Integer userId;
    /**
     * Points into the action dialog built by the latest onBindViewHolder call; a row's report
     * button reads it when tapped, not when bound.
     */
    TextView txtReport;
    /**
     * Rebuilt on every bind together with dialogView, txtReport and txtFollow, so at any moment
     * these four fields describe one dialog, the most recent one.
     */
    AlertDialog alertDialog;
    View dialogView;
    /**
     * Every bind appends its hashtag Link here, and the whole list is handed to
     * LinkableTextView.addLinks when the body text is set.
     */
    private List<Link> links = new ArrayList<>();
    /**
     * Holds the pager adapter last built by the IMAGE or VIDEO cover branches; GIF and link
     * previews use local adapters instead.
     */
    OpinionPagerAdapter opinionPagerAdapter;
    Activity activity;
    /**
     * Assigned in onCreateViewHolder, not in the constructor; reportAbuse and manageFollow read
     * the api_token through it, so they depend on at least one view holder having been created
     * first.
     */
    SharedPreferences sf;
    /**
     * The follow or unfollow entry of the shared action dialog; manageFollow rewrites its text
     * once the server answers.
     */
    TextView txtFollow;
    // view interface
    RvFeedsClickListener rvFeedsClickListener;

    /**
     * Stores the context and the caller's list as they are, then loads the signed-in user id from
     * the default preferences.
     */
    public MyFeedsAdapter(Context context, List<Feed> feeds) {
        this.mContext = context;
        this.feeds = feeds;
        // The stored long goes through a string to an Integer, for example 42L becomes "42" and
        // then 42; a stored id beyond int range would make Integer.valueOf throw
        // NumberFormatException here.
        userId = Integer.valueOf(String.valueOf(SharedPrefs.getLong(PreferenceManager.getDefaultSharedPreferences(mContext), "user_id")));
    }

    /**
     * Call this before the RecyclerView creates any rows: getViewHolder passes the listener into
     * each holder's constructor, and a holder keeps that copy, so holders created earlier keep the
     * old listener or null.
     */
    public void setFeedsCommentClickListener(RvFeedsClickListener feedsCommentClickListener) {
        this.rvFeedsClickListener = feedsCommentClickListener;
    }

    /**
     * Public switch the host flips; when false, hashtag taps, media taps and the holder's gated
     * callbacks are ignored, so the feed can be frozen without detaching listeners.
     */
    public boolean isClickable = true;
    /**
     * Set by addLoadingFooter and cleared by clear and removeLoadingFooter.
     */
    private boolean isLoadingAdded = false;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; every row is inflated from the same item layout by getViewHolder.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Refreshes the preferences handle used later for the API token in reportAbuse and
        // manageFollow.
        sf = PreferenceManager.getDefaultSharedPreferences(mContext);
        viewHolder = getViewHolder(parent, inflater);
        return viewHolder;
    }

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        // attachToRoot is false because RecyclerView attaches the row itself; attaching here as
        // well would add the view to the parent twice.
        View view = inflater.inflate(R.layout.item_rv_myfeed, parent, false);
        // The adapter reference lets the holder read isClickable at tap time, so a later change to
        // the flag takes effect for rows that already exist.
        viewHolder = new MyfeedsViewHolder(view, rvFeedsClickListener, this);
        return viewHolder;
    }

    /**
     * Keeps the text before the first comma, for example "Monday, 5pm" gives "Monday"; text with
     * no comma comes back whole, and a null string throws NullPointerException.
     */
    private String getFormattedDate(String originalDate) {
        String splittedDate = originalDate.split(",")[0];
        return splittedDate;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A fresh dialog and its two action labels are built on each bind and stored in shared
        // fields; the report click listener below shows whichever one these fields hold at tap
        // time.
        alertDialog = new AlertDialog.Builder(mContext).create();
        dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_post_action, null);
        txtReport = dialogView.findViewById(R.id.report_txt);
        txtFollow = dialogView.findViewById(R.id.follow_txt);
        alertDialog.setView(dialogView);
        // getItemViewType returns ITEM for every position, so this case handles every row.
        switch (getItemViewType(position)) {
            case ITEM:
                final MyfeedsViewHolder myfeedsViewHolder = (MyfeedsViewHolder) holder;
                // Downscales the author avatar to 50 by 50 pixels before placing it in the
                // circular image view.
                Picasso.get()
                        .load(feeds.get(getActualPosition(position)).getUser().getImage())
                        .resize(50, 50)
                        .into(myfeedsViewHolder.img_user);
                myfeedsViewHolder.tv_name.setText(feeds.get(getActualPosition(position)).getUser().getName());
                myfeedsViewHolder.tv_user_name.setText(feeds.get(getActualPosition(position)).getUser().getUsername());
                // Counts become labels such as 12 giving "12 Agrees"; the comment count label is
                // fixed, and the total moves to tv_view_comments below.
                myfeedsViewHolder.tv_agree_count.setText(feeds.get(getActualPosition(position)).getAgree() + " Agrees");
                myfeedsViewHolder.tv_disagree_count.setText(feeds.get(getActualPosition(position)).getDisagree() + " Disagrees");
                myfeedsViewHolder.tv_comment_count.setText("Discussion");
                // For an opinion written by the signed-in user, the opinion branch later replaces
                // this text with the view count.
                myfeedsViewHolder.tv_view_comments.setText(feeds.get(getActualPosition(position)).getComments() + " Discussions");
                Link link;
                // Context.getColor(int) only exists from API 23, so older devices get an
                // underlined hashtag in the default color instead of a bold blue one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The pattern matches a '#' followed by word characters; substring(1) drops
                    // the '#', so tapping "#news" opens the listing screen with thread_name
                    // "news".
                    link = new Link(Pattern.compile("(#\\w+)"))
                            .setUnderlined(false)
                            .setTextColor(mContext.getColor(R.color.blue))
                            .setTextStyle(Link.TextStyle.BOLD)
                            .setClickListener(new Link.OnClickListener() {
                                @Override
                                public void onClick(String clickedText) {
                                    if (isClickable) {
                                        Intent intent = new Intent(mContext, ViewAllListingActivity.class);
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
                                public void onClick(String clickedText) {
                                    if (isClickable) {
                                        Intent intent = new Intent(mContext, ViewAllListingActivity.class);
                                        intent.putExtra("thread_name", clickedText.substring(1));
                                        mContext.startActivity(intent);
                                    }
                                }
                            });
                }
                // The link is stored before any branch below calls addLinks, so the body text is
                // built with it included.
                links.add(link);
                // A recycled row may come from another kind of media, so each kind starts from the pager.
                myfeedsViewHolder.image_scalable.setVisibility(View.GONE);
                myfeedsViewHolder.img_pager.setVisibility(View.VISIBLE);
                myfeedsViewHolder.my_feeds_webview.setVisibility(View.GONE);

                // Tapping the media area does nothing when the item has no links; otherwise the
                // choice between the web view and post details matches openWebViewActivity and
                // openPostDetailsActivity below.
                myfeedsViewHolder.rl_media.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isClickable) {
                            if (feeds.get(getActualPosition(position)).getLinks().size() > 0) {
                                // An opinion that has no post id of its own opens its first link
                                // in the web view; anything else, including a post or an opinion
                                // with a post id, opens PostDetailsActivity.
                                if (feeds.get(getActualPosition(position)).getType().equalsIgnoreCase("opinion") && feeds.get(getActualPosition(position)).getPostId() == 0) {
                                    openWebViewActivity(getActualPosition(position));
                                } else {
                                    openPostDetailsActivity(getActualPosition(position));
                                }
                            }
                        }
                    }
                });
                // Tapping report fills in the shared action dialog for this row and only then
                // shows it, so the dialog always reflects the row that was tapped last.
                myfeedsViewHolder.tv_report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The report entry opens the reason picker with this feed's id, which
                        // reportAbuse sends as post_id.
                        txtReport.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDialog(Long.toString(feeds.get(getActualPosition(position)).getId()));
                            }
                        });
                        // A null follow flag is treated the same as not followed, so the label
                        // offers "Follow".
                        if (feeds.get(getActualPosition(position)).getUser().getIsFollowed() != null) {
                            if (feeds.get(getActualPosition(position)).getUser().getIsFollowed() == 1) {
                                txtFollow.setText("Unfollow " + feeds.get(getActualPosition(position)).getUser().getName());
                            } else {
                                txtFollow.setText("Follow " + feeds.get(getActualPosition(position)).getUser().getName());
                            }
                        } else {
                            txtFollow.setText("Follow " + feeds.get(getActualPosition(position)).getUser().getName());
                        }
                        // Passes the author id and this row's position; manageFollow uses the
                        // position to update the same feed's follow flag when the server answers.
                        txtFollow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                manageFollow(Integer.toString(feeds.get(getActualPosition(position)).getUserId()), position);
                            }
                        });
                        // The dialog has to be shown after the labels and listeners are set, so
                        // its first frame already shows the right follow label.
                        alertDialog.show();

                    }
                });
                // Posts always show their body text; a post with links also gets a preview of its
                // first link with its image and title.
                if (feeds.get(getActualPosition(position)).getType().equalsIgnoreCase("post")) {
                    // The HTML body is stripped to plain text first, so the hashtag pattern
                    // matches against visible words only.
                    myfeedsViewHolder.tv_opinion_desc.setText(html2text(feeds.get(getActualPosition(position)).getBody())).addLinks(links).build();
                    // With at least one link, the media area shows a single scalable image from
                    // the first link instead of the pager.
                    if (feeds.get(getActualPosition(position)).getLinks().size() > 0) {
                        myfeedsViewHolder.rl_media.setVisibility(View.VISIBLE);
                        myfeedsViewHolder.img_play.setVisibility(View.GONE);
                        myfeedsViewHolder.image_scalable.setVisibility(View.VISIBLE);
                        Picasso.get()
                                .load(feeds.get(getActualPosition(position)).getLinks().get(0).getImage())
                                .into(myfeedsViewHolder.image_scalable);
                        if (feeds.get(getActualPosition(position)).getType().equalsIgnoreCase("opinion") && feeds.get(getActualPosition(position)).getPostId() == 0) {
                            if (feeds.get(getActualPosition(position)).getLinks().size() > 0) {
                                Picasso.get()
                                        .load(feeds.get(getActualPosition(position)).getLinks().get(0).getProviderIcon())
                                        .into(myfeedsViewHolder.linkImg);
                                myfeedsViewHolder.view_source.setText(feeds.get((getActualPosition(position))).getLinks().get(0).getProviderUrl());
                                myfeedsViewHolder.image_scalable.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, WebViewActivity.class);
                                        intent.putExtra("external_url", feeds.get(getActualPosition(position)).getLinks().get(0).getUrl());
                                        mContext.startActivity(intent);
                                    }
                                });
                            }
                        } else if (feeds.get(getActualPosition(position)).getPostId() != 0) {
                            myfeedsViewHolder.view_source.setVisibility(View.GONE);
                            myfeedsViewHolder.image_scalable.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(mContext, PostDetailsActivity.class);
                                    i.putExtra("post_id", Long.toString(feeds.get(getActualPosition(position)).getPostId()));
                                    mContext.startActivity(i);
                                }
                            });
                        }

                        // The pager and its dots are hidden because a link preview uses the single
                        // image view, not the pager.
                        myfeedsViewHolder.img_pager.setVisibility(View.GONE);
                        myfeedsViewHolder.img_slider_indicator.setVisibility(View.GONE);
                        myfeedsViewHolder.rl_link.setVisibility(View.VISIBLE);
                        myfeedsViewHolder.my_feeds_webview.setVisibility(View.GONE);
                        // The first link's title goes into the link strip under the image.
                        myfeedsViewHolder.txtLinkInnerLink.setText(feeds.get(getActualPosition(position)).getLinks().get(0).getTitle());
                    } else {
                        // Without links the link strip is hidden.
                        myfeedsViewHolder.rl_link.setVisibility(View.GONE);
                    }
                } else if (feeds.get(getActualPosition(position)).getType().equalsIgnoreCase("opinion")) {
                    // On the signed-in user's own opinion the discussion line shows the view
                    // count, for example "57 Impressions", and the link-preview branch below is
                    // not entered.
                    if (userId.equals(feeds.get(getActualPosition(position)).getUser().getId())) {
                        myfeedsViewHolder.tv_view_comments.setText(feeds.get(getActualPosition(position)).getViews() + " Impressions");
                    } else if (feeds.get(getActualPosition(position)).getLinks().size() > 0) {
                        myfeedsViewHolder.rl_media.setVisibility(View.VISIBLE);
                        myfeedsViewHolder.img_play.setVisibility(View.GONE);
                        myfeedsViewHolder.image_scalable.setVisibility(View.VISIBLE);

                        Picasso.get()
                                .load(feeds.get(getActualPosition(position)).getLinks().get(0).getImage())
                                .into(myfeedsViewHolder.image_scalable);
                        // An opinion with no post id links out: the provider icon and URL are
                        // shown, and the image opens the first link's URL in WebViewActivity.
                        if (feeds.get(getActualPosition(position)).getType().equalsIgnoreCase("opinion") && feeds.get(getActualPosition(position)).getPostId() == 0) {
                            if (feeds.get(getActualPosition(position)).getLinks().size() > 0) {
                                Picasso.get()
                                        .load(feeds.get(getActualPosition(position)).getLinks().get(0).getProviderIcon())
                                        .into(myfeedsViewHolder.linkImg);
                                myfeedsViewHolder.view_source.setText(feeds.get((getActualPosition(position))).getLinks().get(0).getProviderUrl());
                                myfeedsViewHolder.image_scalable.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, WebViewActivity.class);
                                        intent.putExtra("external_url", feeds.get(getActualPosition(position)).getLinks().get(0).getUrl());
                                        mContext.startActivity(intent);
                                    }
                                });
                            }
                        } else if (feeds.get(getActualPosition(position)).getPostId() != 0) {
                            myfeedsViewHolder.view_source.setVisibility(View.GONE);
                            myfeedsViewHolder.image_scalable.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(mContext, PostDetailsActivity.class);
                                    i.putExtra("post_id", Long.toString(feeds.get(getActualPosition(position)).getPostId()));
                                    mContext.startActivity(i);
                                }
                            });
                        }

                        // The link preview uses the single image view, so the pager and dots are
                        // hidden here.
                        myfeedsViewHolder.img_pager.setVisibility(View.GONE);
                        myfeedsViewHolder.img_slider_indicator.setVisibility(View.GONE);
                        myfeedsViewHolder.rl_link.setVisibility(View.VISIBLE);
                        myfeedsViewHolder.txtLinkInnerLink.setText(feeds.get(getActualPosition(position)).getLinks().get(0).getTitle());
                    } else {
                        myfeedsViewHolder.rl_link.setVisibility(View.GONE);
                        myfeedsViewHolder.rl_media.setVisibility(View.GONE);
                    }

                    // Cover types are compared case-insensitively; a GIF cover shows only the
                    // first cover entry in the pager, with no dots.
                    if (feeds.get(getActualPosition(position)).getCoverType().equalsIgnoreCase("GIF")) {
                        myfeedsViewHolder.rl_media.setVisibility(View.VISIBLE);
                        myfeedsViewHolder.img_play.setVisibility(View.GONE);
                        myfeedsViewHolder.img_slider_indicator.setVisibility(View.GONE);
                        myfeedsViewHolder.img_pager.setVisibility(View.VISIBLE);
                        // Built from the first cover entry alone, so the GIF pager has a single
                        // page; it is a local adapter, not the shared field.
                        final OpinionPagerAdapter opinionPagerAdapter = new OpinionPagerAdapter(mContext, feeds.get(getActualPosition(position)).getCover().get(0), false);
                        myfeedsViewHolder.img_pager.setAdapter(opinionPagerAdapter);

                        myfeedsViewHolder.tv_opinion_desc.setText(html2text(feeds.get(getActualPosition(position)).getBody())).addLinks(links).build();
                    } else if (feeds.get(getActualPosition(position)).getCoverType().equalsIgnoreCase("IMAGE")) {
                        myfeedsViewHolder.tv_opinion_desc.setText(html2text(feeds.get(getActualPosition(position)).getBody())).addLinks(links).build();
                        myfeedsViewHolder.rl_media.setVisibility(View.VISIBLE);
                        myfeedsViewHolder.img_play.setVisibility(View.GONE);
                        // Exactly one cover takes the single-image path; zero or more than one
                        // cover leaves the pager visible.
                        if (feeds.get(getActualPosition(position)).getCover().size() == 1) {
                            myfeedsViewHolder.img_pager.setVisibility(View.GONE);
                            myfeedsViewHolder.image_scalable.setVisibility(View.VISIBLE);
                            Picasso.get().load(feeds.get(getActualPosition(position)).getCover().get(0)).into(myfeedsViewHolder.image_scalable);
                        } else {
                            myfeedsViewHolder.img_pager.setVisibility(View.VISIBLE);
                        }
                        // The pager adapter always gets the full cover list, even when a single
                        // cover is shown in the image view instead.
                        opinionPagerAdapter = new OpinionPagerAdapter(mContext, feeds.get(getActualPosition(position)).getCover());
                        // The pager receives either an external link URL or a post id, using the
                        // same post-id rule as the media tap.
                        if (feeds.get(getActualPosition(position)).getType().equalsIgnoreCase("opinion") && feeds.get(getActualPosition(position)).getPostId() == 0) {
                            if (feeds.get(getActualPosition(position)).getLinks().size() > 0) {
                                opinionPagerAdapter.setLink(feeds.get(getActualPosition(position)).getLinks().get(0).getUrl());

                            }
                        } else if (feeds.get(getActualPosition(position)).getPostId() != 0) {
                            opinionPagerAdapter.setPostId(feeds.get(getActualPosition(position)).getPostId().longValue());
                        }
                        myfeedsViewHolder.img_pager.setAdapter(opinionPagerAdapter);
                        myfeedsViewHolder.img_slider_indicator.setVisibility(View.VISIBLE);
                        // Passing true keeps the dots in sync if the pager adapter's page count
                        // later changes.
                        myfeedsViewHolder.img_slider_indicator.setupWithViewPager(myfeedsViewHolder.img_pager, true);
                    } else if (feeds.get(getActualPosition(position)).getCoverType().equalsIgnoreCase("none")) {
                        myfeedsViewHolder.rl_media.setVisibility(View.GONE);
                        myfeedsViewHolder.tv_opinion_desc.setText(html2text(feeds.get(getActualPosition(position)).getBody())).addLinks(links).build();
                        if (feeds.get(getActualPosition(position)).getLinks().size() > 0) {
                            myfeedsViewHolder.rl_media.setVisibility(View.VISIBLE);
                            myfeedsViewHolder.img_play.setVisibility(View.GONE);
                            myfeedsViewHolder.rl_link.setVisibility(View.VISIBLE);
                            myfeedsViewHolder.img_slider_indicator.setVisibility(View.GONE);
                            // A single-page pager built from the first link's image, with the link
                            // URL or post id attached below.
                            final OpinionPagerAdapter linkPagerAdapter = new OpinionPagerAdapter(mContext, feeds.get(getActualPosition(position)).getLinks().get(0).getImage(), false);
                            myfeedsViewHolder.img_pager.setAdapter(linkPagerAdapter);
                            if (feeds.get(getActualPosition(position)).getType().equalsIgnoreCase("opinion") && feeds.get(getActualPosition(position)).getPostId() == 0) {
                                if (feeds.get(getActualPosition(position)).getLinks().size() > 0) {
                                    linkPagerAdapter.setLink(feeds.get(getActualPosition(position)).getLinks().get(0).getUrl());
                                }
                            } else if (feeds.get(getActualPosition(position)).getPostId() != 0) {
                                linkPagerAdapter.setPostId(feeds.get(getActualPosition(position)).getPostId().longValue());
                            }
                            // The link title fills the strip under the preview image.
                            myfeedsViewHolder.txtLinkInnerLink.setText(feeds.get(getActualPosition(position)).getLinks().get(0).getTitle());
                        } else {
                            myfeedsViewHolder.rl_link.setVisibility(View.GONE);
                            myfeedsViewHolder.rl_media.setVisibility(View.GONE);
                        }
                    } else if (feeds.get(getActualPosition(position)).getCoverType().equalsIgnoreCase("VIDEO")) {
                        myfeedsViewHolder.rl_media.setVisibility(View.VISIBLE);
                        myfeedsViewHolder.tv_opinion_desc.setText(html2text(feeds.get(getActualPosition(position)).getBody())).addLinks(links).build();
                        opinionPagerAdapter = new OpinionPagerAdapter(mContext, feeds.get(getActualPosition(position)).getThumbnail(), false);
                        myfeedsViewHolder.img_pager.setAdapter(opinionPagerAdapter);
                        myfeedsViewHolder.img_slider_indicator.setVisibility(View.GONE);
                        myfeedsViewHolder.img_play.setVisibility(View.VISIBLE);
                    } else if (feeds.get(getActualPosition(position)).getCoverType().equalsIgnoreCase("YOUTUBE")) {
                        myfeedsViewHolder.rl_media.setVisibility(View.GONE);
                        myfeedsViewHolder.tv_opinion_desc.setText(html2text(feeds.get(getActualPosition(position)).getBody())).addLinks(links).build();
                    } else if (feeds.get(getActualPosition(position)).getCoverType().equalsIgnoreCase("EMBED")) {
                        myfeedsViewHolder.tv_opinion_desc.setText(html2text(feeds.get(getActualPosition(position)).getBody())).addLinks(links).build();
                        myfeedsViewHolder.rl_media.setVisibility(View.VISIBLE);
                        myfeedsViewHolder.my_feeds_webview.setVisibility(View.VISIBLE);
                        myfeedsViewHolder.img_pager.setVisibility(View.GONE);
                        myfeedsViewHolder.img_slider_indicator.setVisibility(View.GONE);
                        // The first cover entry is the embed markup itself, not a URL; loadWebView
                        // loads it as data.
                        loadWebView(feeds.get(getActualPosition(position)).getCover().get(0), myfeedsViewHolder.my_feeds_webview);
                    }
                }

                // Total votes, used as the divisor of the agree share.
                int total = feeds.get(getActualPosition(position)).getAgree() + feeds.get(getActualPosition(position)).getDisagree();
                // Multiplying by 100 before dividing keeps the share as a whole percent, for
                // example 3 agrees and 1 disagree give 300 / 4 = 75, while 1 and 2 give 100 / 3 =
                // 33 because integer division truncates.
                int agree_percentage = (feeds.get(getActualPosition(position)).getAgree() * 100);
                // With no votes the division is skipped, avoiding division by zero, and the bar is
                // shown empty on a gray track.
                if (total != 0) {
                    agree_percentage = agree_percentage / total;
                    myfeedsViewHolder.agree_progress.setProgress(agree_percentage);
                    // The track is tinted red so the part of the bar not filled by agrees reads as
                    // disagrees.
                    myfeedsViewHolder.agree_progress.setProgressBackgroundTintList(mContext.getColorStateList(R.color.red_disagree));
                } else {
                    ColorStateList colorStateList = mContext.getColorStateList(R.color.bg_gray);
                    myfeedsViewHolder.agree_progress.setProgressBackgroundTintList(colorStateList);
                    myfeedsViewHolder.agree_progress.setProgress(0);
                }

                // The agree and disagree icons are set independently, each from its own flag on
                // the feed.
                if (feeds.get(getActualPosition(position)).isAgreed()) {
                    myfeedsViewHolder.img_agree.setImageDrawable(mContext.getResources().getDrawable(R.drawable.upvote_green));
                } else {
                    myfeedsViewHolder.img_agree.setImageDrawable(mContext.getResources().getDrawable(R.drawable.upvote_post));
                }
                if (feeds.get(getActualPosition(position)).isDisagreed()) {
                    myfeedsViewHolder.img_disagree.setImageDrawable(mContext.getResources().getDrawable(R.drawable.downvote_red));
                } else {
                    myfeedsViewHolder.img_disagree.setImageDrawable(mContext.getResources().getDrawable(R.drawable.downvote_post));
                }
                // Only the text before the first comma of the server's formatted date is shown.
                myfeedsViewHolder.post_date.setText(getFormattedDate(feeds.get(getActualPosition(position)).getFormattedDate()));
                // With at least one recent comment, the first one is shown with its author's
                // avatar; otherwise the comment preview and the discussion link are both hidden.
                if (feeds.get(getActualPosition(position)).getLatestComments().size() > 0) {
                    myfeedsViewHolder.tv_view_comments.setVisibility(View.VISIBLE);
                    myfeedsViewHolder.layout_comment_view.setVisibility(View.VISIBLE);

                    // Circle-cropped avatar; a load failure shows the ic_user drawable instead.
                    Glide.with(mContext).load(feeds.get(getActualPosition(position)).getLatestComments().get(0).getUser().getImage())
                            .apply(RequestOptions.circleCropTransform().error(R.drawable.ic_user))
                            .into(myfeedsViewHolder.img_comment_user);

                    myfeedsViewHolder.tv_user_comment.setText(feeds.get(getActualPosition(position)).getLatestComments().get(0).getComment());
                } else {
                    myfeedsViewHolder.tv_view_comments.setVisibility(View.GONE);
                    myfeedsViewHolder.layout_comment_view.setVisibility(View.GONE);
                }

                break;
        }
    }

    @Override
    public int getItemCount() {
        // Every entry in the list is a row, including a placeholder added by addLoadingFooter.
        return feeds.size();
    }

    /**
     * Appends one feed and notifies only its new last position, so rows already on screen are not
     * rebound.
     */
    public void add(Feed r) {
        feeds.add(r);
        notifyItemInserted(feeds.size() - 1);
    }

    /**
     * Adds one feed at a time, so 10 new feeds produce 10 separate insert notifications at
     * increasing positions.
     */
    public void addAll(List<Feed> newFeeds) {
        for (Feed result : newFeeds) {
            add(result);
        }
    }

    /**
     * Finds the feed through List.indexOf, which uses equals; a feed not in the list is ignored
     * without any notification.
     */
    public void remove(Feed r) {
        int position = feeds.indexOf(r);
        if (position > -1) {
            feeds.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Removes from the front until the list is empty, sending one removal notification per feed.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    /**
     * True when the list holds nothing, not even a loading placeholder.
     */
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Appends a blank Feed as the last row to stand for the loading indicator; removeLoadingFooter
     * removes it again.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new Feed());
    }

    /**
     * Enables JavaScript so embed markup can run its scripts, and loads the markup into the given
     * web view.
     */
    private void loadWebView(String embedCode, TouchableWebView myFeedsWebview) {

        myFeedsWebview.getSettings().setJavaScriptEnabled(true);
        // The client is replaced on every bind, so a recycled web view always carries this
        // behavior.
        myFeedsWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true tells the WebView not to load the URL itself, so links tapped
                // inside an embed go nowhere and the row keeps showing the embed.
                return true;
            }


        });

        // The markup is loaded as inline text/html data with no base URL.
        myFeedsWebview.loadData(embedCode, "text/html", null);
    }

    /**
     * Drops whatever feed is last, not checking that it is the placeholder; call it only when
     * addLoadingFooter was the last thing appended.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = feeds.size() - 1;
        Feed result = getItem(position);
        // getItem returns the list entry itself, so this check passes for any non-null feed at the
        // end of the list.
        if (result != null) {
            feeds.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Plain index lookup on the shared list; an index outside 0 to size minus 1 makes the list
     * throw.
     */
    public Feed getItem(int position) {
        return feeds.get(position);
    }

    /**
     * Returns its argument unchanged; list positions and adapter positions are the same here, so
     * every call site indexes feeds directly.
     */
    private static int getActualPosition(int pos) {
        return pos;
    }

    /**
     * Jsoup parses the HTML and text() returns only the visible text with whitespace collapsed,
     * for example "<p>Hi <b>#tag</b></p>" gives "Hi #tag"; the input is parsed twice, once for the
     * debug log and once for the result.
     */
    public static String html2text(String html) {
        Log.d("qwerty", "html2text:" + Jsoup.parse(html).text());
        return Jsoup.parse(html).text();
    }

    /**
     * Opens the feed's first link in WebViewActivity; callers check that the list of links is not
     * empty.
     */
    private void openWebViewActivity(int position) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        // String.valueOf turns a null URL into the string "null" instead of throwing.
        intent.putExtra("external_url", String.valueOf(feeds.get(position).getLinks().get(0).getUrl()));
        Log.d("post_id", String.valueOf(feeds.get((position)).getPostId()));
        mContext.startActivity(intent);
    }

    /**
     * Sends the post id as a string extra, the same form the image tap handlers use.
     */
    private void openPostDetailsActivity(int position) {
        Intent intent = new Intent(mContext, PostDetailsActivity.class);
        intent.putExtra("post_id", Long.toString(feeds.get(position).getPostId()));
        mContext.startActivity(intent);
    }

    /**
     * Every position is an ITEM row, so onCreateViewHolder and onBindViewHolder never see LOADING.
     */
    @Override
    public int getItemViewType(int position) {
        return ITEM;
    }

    /**
     * Shows a single-choice list of report reasons for the given feed id; the chosen index is kept
     * in the static selectedReportIndex until the user confirms.
     */
    private void showDialog(final String opinionid) {
        // Reset so that a choice left over from an earlier dialog cannot be sent for this feed.
        selectedReportIndex = -1;

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setTitle("Report an issue");

        final String[] reportsData = new String[]{"REPORT SPAM"
                , "PORNOGRAPHY OR NUDITY"
                , "CONTENT INVOLVING MINORS"
                , "VIOLENT CONTENT"
                , "SUICIDE OR SELF HARM"
                , "DANGEROUS THREATS"
                , "HARASSING ME"
                , "HARASSING SOMEONE ELSE"
                , "HATEFUL OR VIOLENT TOWARDS A GROUP"
                , "COPYRIGHT / LEGAL VIOLATION"
                , "REGULATED GOOD OR SERVICES"
                , "ANOTHER POLICY VIOLATION"
                , "I DON\\'T LIKE IT"};
        // -1 starts the list with nothing checked; each tap only records the index and sends
        // nothing.
        builder.setSingleChoiceItems(reportsData, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                selectedReportIndex = which;

            }
        });
        // Set the positive/yes button click listener
        builder.setPositiveButton("REPORT ISSUE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // With no reason chosen nothing is sent; AlertDialog buttons close the dialog on
                // their own, so the dialog still closes.
                if (selectedReportIndex != -1) {
                    String selectedFlag = reportsData[selectedReportIndex];
                    // The flag joins the index and label with "--", so the first reason sends
                    // "0--REPORT SPAM".
                    reportAbuse(opinionid, selectedReportIndex + "--" + selectedFlag);

                    dialog.dismiss();
                }
            }
        });


        // Display the alert dialog on interface
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Posts the feed id and the flag to the reports endpoint asynchronously; Retrofit calls back
     * on the main thread, so the toasts can be shown directly.
     */
    public void reportAbuse(String opinionID, String flag) {
        final HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("post_id", opinionID);
        hashMap.put("flag", flag);

        // The header token comes through sf, which onCreateViewHolder must already have set.
        final Call<GeneralResponse> call = RetrofitClient.ApiClient.getApiInterface().postReports("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), hashMap);
        call.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                // Only an HTTP 200 answer is looked at, and it confirms the report for a result of
                // 0 or 1; other status codes end silently.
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
                // Network or parsing failures show the throwable's message in a toast.
                Toast.makeText(mContext, "Error " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the server to toggle following for the given user; the answer decides which state the
     * dialog label and the feed's follow flag take.
     */
    public void manageFollow(String userID, int position) {
        final HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", userID);

        final Call<GeneralResponse> call = RetrofitClient.ApiClient.getApiInterface().manageFollow("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), hashMap);
        call.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                if (response.code() == 200) {
                    if (response.body().getResult() == 1) {
                        // The server's "unfollowed" message means the user is no longer followed;
                        // any other message under result 1 is taken as now following.
                        if (response.body().getMessage().equals("unfollowed")) {
                            // Updating the model as well as the label makes the next opening of
                            // the action dialog for this row show the right label.
                            feeds.get(getActualPosition(position)).getUser().setIsFollowed(0);
                            txtFollow.setText("Follow " + feeds.get(getActualPosition(position)).getUser().getName());
                        } else {
                            txtFollow.setText("Unfollow " + feeds.get(getActualPosition(position)).getUser().getName());
                            feeds.get(getActualPosition(position)).getUser().setIsFollowed(1);

                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                // Failures only show a toast; the label and the feed's follow flag are left
                // unchanged.
                Toast.makeText(mContext, "Error Following", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Row holder for a banner ad; each holder requests its ad once at construction, so a recycled
     * holder keeps the ad it already loaded.
     */
    public static class AdsVH extends RecyclerView.ViewHolder {
        AdView adView;

        public AdsVH(@NonNull View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.adView);
            // A default request with no extra targeting.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * Holds the views of one feed row; its constructor wires every tap to the listener and checks
     * the adapter's isClickable flag at tap time.
     */
    public static final class MyfeedsViewHolder extends RecyclerView.ViewHolder {

        TouchableWebView my_feeds_webview;
        TextView txtLinkInnerLink, tv_view_comments, tv_agree_disagree_view,
                tv_name, tv_user_name, tv_user_comment, post_date, tv_report, tv_agree_count, tv_disagree_count, tv_comment_count, view_source;
        ImageView img_user, img_comment_user, img_agree, img_disagree, img_comment, img_share, img_invite;
        LinearLayout layout_comment_view, layout_agree, layout_disagree, layout_comment, layout_share, layout_opined, layout_invite, layout_post;
        RelativeLayout rl_comment, rl_link, ll_user;
        CardView card_root;
        /**
         * The listener copy taken at construction; later calls to setFeedsCommentClickListener do
         * not reach holders that already exist.
         */
        RvFeedsClickListener rvFeedsClickListener;
        ViewPager img_pager;
        TabLayout img_slider_indicator;
        LinkableTextView tv_opinion_desc;
        ImageView deleteBtn, img_play, image_scalable , linkImg;
        ConstraintLayout rl_media;
        ProgressBar agree_progress;
        /**
         * Widgets of the invite confirmation dialog, looked up again each time the invite button
         * builds a new dialog.
         */
        private TextView dialogTitle, txtRateApp, txtDialogMessage, txtOk1;

        /**
         * the Dialog type of Confirmation or in Short CD
         */
        private Dialog cdConfirm;


        /**
         * Looks up every view once, so binding only changes content and visibility; listeners are
         * set here because they use getAdapterPosition at tap time rather than a bound position.
         */
        public MyfeedsViewHolder(View itemView, final RvFeedsClickListener rvFeedsClickListener, final MyFeedsAdapter mfeedsAdapter) {
            super(itemView);
            my_feeds_webview = itemView.findViewById(R.id.my_feeds_webview);
            txtLinkInnerLink = itemView.findViewById(R.id.txtLinkInnerLink);
            img_play = itemView.findViewById(R.id.img_play);
            card_root = itemView.findViewById(R.id.card_root);
            tv_view_comments = itemView.findViewById(R.id.tv_view_comments);
            layout_comment_view = itemView.findViewById(R.id.layout_comment_view);
            tv_agree_disagree_view = itemView.findViewById(R.id.tv_agree_disagree_view);
            // The avatar view in the layout is expected to be a CustomCircleImageView; a different
            // view type would make this cast throw ClassCastException.
            img_user = (CustomCircleImageView) itemView.findViewById(R.id.img_user);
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
            // The share banner starts hidden and is shown only while the invite dialog is open.
            layout_opined.setVisibility(View.GONE);

            image_scalable = itemView.findViewById(R.id.image_scalable);
            view_source = itemView.findViewById(R.id.view_source);
            linkImg = itemView.findViewById(R.id.imgLinkImg);
            agree_progress = itemView.findViewById(R.id.agree_progress);
            // Each callback first checks the clickable flag, a non-null listener and a valid
            // adapter position, since a row being removed or animated reports NO_POSITION.
            layout_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mfeedsAdapter.isClickable) {
                        if (rvFeedsClickListener != null) {
                            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                                rvFeedsClickListener.onAgreeClick(itemView, getActualPosition(getAdapterPosition()), getAdapterPosition());
                        }
                    }
                }
            });
            layout_disagree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mfeedsAdapter.isClickable) {
                        if (rvFeedsClickListener != null) {
                            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                                rvFeedsClickListener.onDisagreeClick(itemView, getActualPosition(getAdapterPosition()), getAdapterPosition());
                        }
                    }
                }
            });
            layout_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mfeedsAdapter.isClickable) {
                        if (rvFeedsClickListener != null) {
                            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                                rvFeedsClickListener.onCommentClick(itemView, getActualPosition(getAdapterPosition()));
                        }
                    }
                }
            });
            layout_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mfeedsAdapter.isClickable) {
                        if (rvFeedsClickListener != null) {
                            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                                rvFeedsClickListener.onShareClick(itemView, getActualPosition(getAdapterPosition()));
                        }
                    }
                }
            });
            // Shows the share banner, then opens a translucent confirmation dialog; closing the
            // dialog in any way hides the banner again.
            layout_invite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    layout_opined.setVisibility(View.VISIBLE);
                    layout_opined.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.bg_gray));
                    // A new Dialog is built on each tap, replacing the reference from the previous
                    // one.
                    cdConfirm = new Dialog(itemView.getContext(), android.R.style.Theme_Translucent_NoTitleBar);
                    cdConfirm.setContentView(R.layout.dialog_confirm);
                    cdConfirm.setCancelable(true);
                    cdConfirm.setCanceledOnTouchOutside(true);
                    dialogTitle = cdConfirm.findViewById(R.id.dialogTitle);
                    txtDialogMessage = cdConfirm.findViewById(R.id.txtDialogMessage);
                    txtRateApp = cdConfirm.findViewById(R.id.txtRateApp);
                    txtOk1 = cdConfirm.findViewById(R.id.txtOk1);

                    txtRateApp.setVisibility(View.GONE);

                    dialogTitle.setText("OPINED");
                    txtOk1.setText("Share with friend");
                    txtDialogMessage.setText("Do you know someone who would like to reply to this opinion?");
                    cdConfirm.show();

                    // Set after show(), but it still runs on any later dismissal, including a tap
                    // outside since canceling on outside touch is enabled.
                    cdConfirm.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            layout_opined.setVisibility(View.GONE);
                        }
                    });

                    // Confirming captures the post card as an image, stores it in the device
                    // gallery and hands its content Uri to onInviteClick.
                    txtOk1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Without the storage permission nothing is captured; the user is told
                            // and sent to DashboardActivity with askPerm set to 1.
                            if (ContextCompat.checkSelfPermission(itemView.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                // The bitmap takes the card's current laid-out size and the card
                                // draws itself onto it, so the image matches what is on screen.
                                Bitmap icon = Bitmap.createBitmap(layout_post.getWidth(), layout_post.getHeight(), Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(icon);
                                layout_post.draw(canvas);
                                try {
                                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                    icon.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                                    // insertImage returns null when the gallery insert fails;
                                    // Uri.parse then throws, and the catch below reports it.
                                    String path = MediaStore.Images.Media.insertImage(itemView.getContext().getContentResolver(), icon, "Title", null);
                                    Uri uri = Uri.parse(path);
                                    if (mfeedsAdapter.isClickable) {
                                        if (rvFeedsClickListener != null) {
                                            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                                                rvFeedsClickListener.onInviteClick(itemView, getActualPosition(getAdapterPosition()), uri);
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any failure during capture, insert or callback is logged and
                                    // shown as a short toast.
                                    Log.e("Error on sharing", e + " ");
                                    Toast.makeText(itemView.getContext(), "App not Installed", Toast.LENGTH_SHORT).show();
                                }
                                // The banner is hidden whether or not the share succeeded.
                                layout_opined.setVisibility(View.GONE);

                            } else {
                                Toast.makeText(itemView.getContext(), "Permission Required", Toast.LENGTH_SHORT).show();
                                itemView.getContext().startActivity(new Intent(itemView.getContext(), DashboardActivity.class).putExtra("askPerm", 1));
                            }
                        }

                    });
                }
            });
            tv_agree_disagree_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mfeedsAdapter.isClickable) {
                        if (rvFeedsClickListener != null) {
                            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                                rvFeedsClickListener.onViewLikeClick(itemView, getActualPosition(getAdapterPosition()));
                        }
                    }
                }
            });
            tv_view_comments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mfeedsAdapter.isClickable) {
                        if (rvFeedsClickListener != null) {
                            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                                rvFeedsClickListener.onAddCommentClick(itemView, getActualPosition(getAdapterPosition()));
                        }
                    }
                }
            });
            // The user strip and the avatar both open the author's profile through onUserClick.
            ll_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mfeedsAdapter.isClickable) {
                        if (getAdapterPosition() != RecyclerView.NO_POSITION)
                            rvFeedsClickListener.onUserClick(itemView, getActualPosition(getAdapterPosition()));
                    }
                }
            });
            // The play button is only visible for VIDEO covers; playing is left to the host.
            img_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mfeedsAdapter.isClickable) {
                        if (getAdapterPosition() != RecyclerView.NO_POSITION)
                            rvFeedsClickListener.onPlayClick(itemView, getActualPosition(getAdapterPosition()));
                    }
                }
            });
            // Same callback as the user strip, so tapping the avatar or the name behaves the same.
            img_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mfeedsAdapter.isClickable) {
                        if (getAdapterPosition() != RecyclerView.NO_POSITION)
                            rvFeedsClickListener.onUserClick(itemView, getActualPosition(getAdapterPosition()));
                    }
                }
            });
            // The comment preview opens the discussion the same way the discussion count link
            // does.
            layout_comment_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mfeedsAdapter.isClickable) {
                        if (rvFeedsClickListener != null) {
                            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                                rvFeedsClickListener.onAddCommentClick(itemView, getActualPosition(getAdapterPosition()));
                        }
                    }
                }
            });
        }
    }

    /**
     * Callbacks the host implements to act on row taps; each receives the row view and the feed's
     * position in the list.
     */
    public interface RvFeedsClickListener {
        /**
         * position and adapterPosition are passed separately but hold the same value in this
         * adapter.
         */
        void onAgreeClick(View view, int position, int adapterPosition);

        void onDisagreeClick(View view, int position, int adapterPosition);

        void onCommentClick(View view, int position);

        void onShareClick(View view, int position);

        void onViewLikeClick(View view, int position);

        void onAddCommentClick(View view, int position);

        void onDeleteClick(View view, int position, int adapterPosition);

        /**
         * actual is the index of the tapped feed in the adapter's list.
         */
        void onUserClick(View view, int actual);

        void onPlayClick(View view, int actual);

        /**
         * uri points to the gallery copy of the captured post card, ready to attach to a share
         * intent.
         */
        void onInviteClick(View view, int actual, Uri uri);
    }
}
