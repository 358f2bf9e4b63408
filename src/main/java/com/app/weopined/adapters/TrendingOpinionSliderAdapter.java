/*
 * Supplies ViewPager pages, one per Opinion, each inflated from type_opinion_slider_item. Every
 * page is filled with the author, agree, disagree and comment counts, a shortened date and a
 * plain-text body whose #tags are tappable. The opinion type ("post" or "opinion") and, for
 * opinions, the cover type decide whether an image, GIF, video thumbnail or link preview appears
 * and how many body lines show. Hashtag and preview taps start activities directly. Every other
 * tap is forwarded to the TypeOpinionAdapterClickListener, which must be set before any such
 * control is tapped. Each page's root view is its key, and getItemPosition makes every page
 * rebuild when the data set changes.
 */
package com.app.weopined.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.app.weopined.R;
import com.app.weopined.model.ThreadListing.Opinion;
import com.app.weopined.ui.activity.PostDetailsActivity;
import com.app.weopined.ui.activity.ViewAllListingActivity;
import com.app.weopined.ui.activity.WebViewActivity;
import com.apradanas.simplelinkabletext.Link;
import com.apradanas.simplelinkabletext.LinkableTextView;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;

public class TrendingOpinionSliderAdapter extends PagerAdapter {
    private Context context;
    /**
     * May be null, in which case the pager shows no pages.
     */
    private List<Opinion> opinions;
    private long userId;
    int position;
    TypeOpinionAdapterClickListener typeOpinionAdapterClickListener;

    /**
     * Link rules passed to each description's addLinks; instantiateItem appends a hashtag rule
     * here on each call.
     */
    private List<Link> links = new ArrayList<>();

    public TrendingOpinionSliderAdapter(Context context, List<Opinion> trendingOpinions) {
        this.opinions = trendingOpinions;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty instead of throwing.
        if (opinions != null) {
            return opinions.size();
        } else {
            return 0;
        }
    }


    /**
     * Keeps the text before the first comma: "x, y" becomes "x", and a string with no comma is
     * returned whole.
     */
    private String getFormattedDate(String date) {
        return date.split(",")[0];
    }

    public void setTypeOpinionAdapterClickListener(TypeOpinionAdapterClickListener typeOpinionAdapterClickListener) {
        this.typeOpinionAdapterClickListener = typeOpinionAdapterClickListener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's root view as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's XML layout attributes are not applied; the page
        // is attached by addView at the end of this method.
        View view = inflater.inflate(R.layout.type_opinion_slider_item, null);

        LinearLayout layoutAgree = view.findViewById(R.id.layout_agree);
        LinearLayout layoutDisAgree = view.findViewById(R.id.layout_disagree);
        LinearLayout layoutComment = view.findViewById(R.id.layout_comment);
        TextView txtLinkInnerLink = view.findViewById(R.id.txtLinkInnerLink);
        ImageView imgPlay = view.findViewById(R.id.img_play);
        ImageView imgDelete = view.findViewById(R.id.img_delete);
        TextView txtComment = view.findViewById(R.id.txt_comment);
        ImageView imgUser = view.findViewById(R.id.img_user);
        ImageView imgScalable = view.findViewById(R.id.image_scalable);
        TextView tvUserName = view.findViewById(R.id.tv_user_name);
        LinkableTextView tvOpinionDesc = view.findViewById(R.id.tv_opinion_desc);
        TextView tvPostDate = view.findViewById(R.id.post_date);
        ImageView imgAgree = view.findViewById(R.id.img_agree);
        ImageView imgDisagree = view.findViewById(R.id.img_disagree);
        ImageView imgComment = view.findViewById(R.id.img_comment);
        ImageView imgShare = view.findViewById(R.id.img_share);
        TextView txtAgreeCount = view.findViewById(R.id.tv_agree_count);
        TextView txtDisagreeCount = view.findViewById(R.id.tv_disagree_count);
        ConstraintLayout rl_media = view.findViewById(R.id.rl_media);
        RelativeLayout rl_link = view.findViewById(R.id.rl_link);

        Picasso.get().load(opinions.get(position).getUser().getImage())
                .into(imgUser);
        tvUserName.setText(opinions.get(position).getUser().getName());
        txtAgreeCount.setText(opinions.get(position).getAgree() + " Agrees");
        txtDisagreeCount.setText(opinions.get(position).getDisagree() + " Disagrees");
        // The empty-string prefix makes the count a String; passing an int to setText would be
        // read as a string resource id.
        txtComment.setText("" + opinions.get(position).getComments());

        // Matches '#' followed by word characters. Tapping "#sports" opens the thread listing for
        // "sports", because substring(1) drops the '#'.
        final Link threadLink = new Link(Pattern.compile("(#\\w+)"))
                .setUnderlined(true)
                .setClickListener(new Link.OnClickListener() {
                    @Override
                    public void onClick(String clickedText) {
                        Intent intent = new Intent(context, ViewAllListingActivity.class);
                        intent.putExtra("thread_name", clickedText.substring(1));
                        context.startActivity(intent);
                    }
                });

        links.add(threadLink);

        // Posts always show four body lines. When links exist, the first link's image and title
        // fill the preview; with no links, only the link row is hidden.
        if (opinions.get(position).getType().equalsIgnoreCase("post")) {
            tvOpinionDesc.setMaxLines(4);

            tvOpinionDesc
                    .setText(html2text(opinions.get(position).getBody()))
                    .addLinks(links)
                    .build();

            if (opinions.get(position).getLinks().size() > 0) {
                imgScalable.setVisibility(View.VISIBLE);
                rl_media.setVisibility(View.VISIBLE);
                imgPlay.setVisibility(View.GONE);
                tvOpinionDesc.setMaxLines(4);

                Picasso.get().load(opinions.get(position).getLinks().get(0).getImage()).into(imgScalable);
                rl_link.setVisibility(View.VISIBLE);
                txtLinkInnerLink.setText(opinions.get(position).getLinks().get(0).getTitle());
            } else {
                rl_link.setVisibility(View.GONE);
            }


        } else if (opinions.get(position).getType().equalsIgnoreCase("opinion")) {

            if (opinions.get(position).getLinks().size() > 0) {
                rl_media.setVisibility(View.VISIBLE);
                imgPlay.setVisibility(View.GONE);
                Picasso.get().load(opinions.get(position).getLinks().get(0).getImage()).into(imgScalable);
                rl_link.setVisibility(View.VISIBLE);
                txtLinkInnerLink.setText(opinions.get(position).getLinks().get(0).getTitle());
            } else {
                rl_link.setVisibility(View.GONE);
                rl_media.setVisibility(View.GONE);
            }


            // The first cover URL is loaded through Glide rather than Picasso, since Glide can
            // play animated GIFs.
            if (opinions.get(position).getCoverType().equalsIgnoreCase("GIF")) {
                rl_media.setVisibility(View.VISIBLE);
                imgPlay.setVisibility(View.GONE);
                Glide.with(context).load(opinions.get(position).getCover().get(0)).into(imgScalable);

                tvOpinionDesc.setMaxLines(4);

                tvOpinionDesc
                        .setText(html2text(opinions.get(position).getBody()))
                        .addLinks(links)
                        .build();


            } else if (opinions.get(position).getCoverType().equalsIgnoreCase("IMAGE")) {
                // An image cover shows the first cover URL in the scalable view, with no play
                // overlay.
                tvOpinionDesc
                        .setText(html2text(opinions.get(position).getBody()))
                        .addLinks(links)
                        .build();

                tvOpinionDesc.setMaxLines(4);

                imgPlay.setVisibility(View.GONE);

                Picasso.get().load(opinions.get(position).getCover().get(0)).into(imgScalable);

                rl_media.setVisibility(View.VISIBLE);

            } else if (opinions.get(position).getCoverType().equalsIgnoreCase("none")) {

                // With no cover, the body gets eight lines. It drops back to four when a link
                // preview takes up the media area.
                rl_media.setVisibility(View.GONE);

                tvOpinionDesc.setMaxLines(8);

                tvOpinionDesc
                        .setText(html2text(opinions.get(position).getBody()))
                        .addLinks(links)
                        .build();

                if (opinions.get(position).getLinks().size() > 0) {
                    rl_media.setVisibility(View.VISIBLE);
                    imgPlay.setVisibility(View.GONE);
                    rl_link.setVisibility(View.VISIBLE);
                    tvOpinionDesc.setMaxLines(4);
                    txtLinkInnerLink.setText(opinions.get(position).getLinks().get(0).getTitle());
                    Picasso.get().load(opinions.get(position).getLinks().get(0).getImage()).into(imgScalable);
                } else {
                    rl_link.setVisibility(View.GONE);
                    rl_media.setVisibility(View.GONE);
                }
            } else if (opinions.get(position).getCoverType().equalsIgnoreCase("VIDEO")) {
                // A video shows its thumbnail with a play overlay; tapping the overlay hands the
                // first cover URL to onPlayClick.
                rl_media.setVisibility(View.VISIBLE);

                tvOpinionDesc.setMaxLines(4);

                tvOpinionDesc
                        .setText(html2text(opinions.get(position).getBody()))
                        .addLinks(links)
                        .build();

                Picasso.get().load(opinions.get(position).getThumbnail()).into(imgScalable);

                imgPlay.setVisibility(View.VISIBLE);
            } else if (opinions.get(position).getCoverType().equalsIgnoreCase("YOUTUBE")) {

                // YouTube covers hide the whole media area, including any link preview set up
                // above.
                rl_media.setVisibility(View.GONE);
                tvOpinionDesc.setMaxLines(4);
                tvOpinionDesc
                        .setText(html2text(opinions.get(position).getBody()))
                        .addLinks(links)
                        .build();
            }
        }


        // Agree and disagree icons are set independently from the current user's state, so both
        // can appear active at once.
        if (opinions.get(position).isAgreed()) {
            imgAgree.setImageDrawable(context.getResources().getDrawable(R.drawable.upvote_green));
        } else {
            imgAgree.setImageDrawable(context.getResources().getDrawable(R.drawable.upvote_post));
        }

        if (opinions.get(position).isDisagreed()) {
            imgDisagree.setImageDrawable(context.getResources().getDrawable(R.drawable.downvote_red));
        } else {
            imgDisagree.setImageDrawable(context.getResources().getDrawable(R.drawable.downvote_post));
        }

        tvPostDate.setText(getFormattedDate(opinions.get(position).getFormattedDate()));
        // Each listener below reads the page index passed to instantiateItem and dereferences
        // typeOpinionAdapterClickListener, so that listener must be non-null when tapped.
        txtAgreeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeOpinionAdapterClickListener.onSeeLikesClick(opinions.get(position).getId());
            }
        });

        tvUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeOpinionAdapterClickListener.onUserClick(Long.toString(opinions.get(position).getUserId()));
            }
        });

        imgUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeOpinionAdapterClickListener.onUserClick(Long.toString(opinions.get(position).getUserId()));
            }
        });

        layoutAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The page index is passed back so the caller can update the counts for that page.
                typeOpinionAdapterClickListener.onLikeClick(opinions.get(position).getId(), position);
            }
        });

        layoutDisAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeOpinionAdapterClickListener.onDislikeClick(opinions.get(position).getId(), position);

            }
        });

        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeOpinionAdapterClickListener.onShareClick(
                        opinions.get(position).getId(),
                        opinions.get(position).getUser().getUsername(),
                        opinions.get(position).getUuid());


            }
        });

        layoutComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeOpinionAdapterClickListener.onCommentClick(opinions.get(position).getId());
            }
        });

        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the first cover entry, so it assumes the cover list is non-empty whenever
                // the play icon is visible.
                typeOpinionAdapterClickListener.onPlayClick(opinions.get(position).getCover().get(0));
            }
        });

        imgScalable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preview reacts only when there is a link. An "opinion" with postId 0 opens
                // the first link's URL in a web view. Anything else opens the post details for its
                // postId.
                if (opinions.get(position).getLinks().size() > 0) {
                    if ((opinions.get(position).getType().equalsIgnoreCase("opinion")) && (opinions.get(position).getPostId() == 0)) {
                        openWebViewActivity(position);
                    } else {
                        openPostDetailsActivity(position);
                    }
                }

            }
        });
        // The page must be in the container before its view is returned as the key.
        container.addView(view);

        return view;


    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged destroy and re-instantiate all
        // pages, so counts and icons are rebound from fresh data.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same root view that instantiateItem added and returned as the key.
        container.removeView((View) object);
    }

    /**
     * Receives page interactions; opinionId values are opinion ids, and position arguments are
     * page indices in this adapter's list.
     */
    public interface TypeOpinionAdapterClickListener {
        void onUserClick(String userId);

        void onLikeClick(Long opinionId, int position);

        void onDislikeClick(Long opinionId, int position);

        void onSeeLikesClick(Long opinionId);

        void onShareClick(Long opinionId, String username, String uuid);

        void onCommentClick(Long opinionId);

        void onDeleteClick(Long opinionId, int position);

        void onPlayClick(String url);

        void onArticleClick(Long postId);
    }

    /**
     * Jsoup parses the HTML and text() returns its visible text with tags removed, entities
     * decoded and whitespace collapsed, so "<p>Hi &amp; bye</p>" becomes "Hi & bye".
     */
    public static String html2text(String html) {
        Log.d("qwerty", "html2text:" + Jsoup.parse(html).text());
        return Jsoup.parse(html).text();
    }

    /**
     * Passes the first link's URL to WebViewActivity under "external_url".
     */
    private void openWebViewActivity(int position) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("external_url", String.valueOf(opinions.get(position).getLinks().get(0).getUrl()));
        Log.d("post_id", String.valueOf(opinions.get(position).getPostId()));
        context.startActivity(intent);
    }

    private void openPostDetailsActivity(int position) {
        Intent intent = new Intent(context, PostDetailsActivity.class);
        // The post id is sent as a decimal string under "post_id".
        intent.putExtra("post_id", Long.toString(opinions.get(position).getPostId()));
        context.startActivity(intent);
    }
}
