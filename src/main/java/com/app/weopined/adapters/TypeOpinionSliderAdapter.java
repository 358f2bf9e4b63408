/*
 * Turns a list of Opinion objects into swipeable pages for a ViewPager, one inflated view per
 * opinion. instantiateItem builds each page and picks which media and link panels to show from the
 * opinion's type and cover type. It converts the HTML body to plain text with clickable hashtags
 * and sends every tap either to a new activity or to the TypeOpinionAdapterClickListener given
 * through the setter. The page view itself is the key object, which destroyItem removes and
 * isViewFromObject compares by identity. getItemPosition reports every page as changed, so
 * notifyDataSetChanged on this adapter rebuilds all pages from the current list.
 */
package com.app.weopined.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.app.weopined.R;
import com.app.weopined.model.ViewAll.Trending.Opinion;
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

public class TypeOpinionSliderAdapter extends PagerAdapter {

    /**
     * The constructor keeps this list itself and reads it by index on every bind and click, so
     * later edits to its Opinion objects show up the next time pages are rebuilt.
     */
    private List<Opinion> opinions;
    private Context context;
    /**
     * Page click handlers call this listener without checking it, so it has to be set before any
     * page can be tapped.
     */
    TypeOpinionAdapterClickListener typeOpinionAdapterClickListener;
    int position;
    private long userId;
    /**
     * Hashtag patterns shared by all pages of this adapter; each instantiateItem call appends one
     * more Link and hands the whole list to the description view.
     */
    private List<Link> links = new ArrayList<>();

    public TypeOpinionSliderAdapter(Context context, List<Opinion> opinions) {
        this.opinions = opinions;
        this.context = context;
    }

    /**
     * Keeps the text before the first comma: "a, b" gives "a", and a string with no comma comes
     * back whole.
     */
    private String getFormattedDate(String formattedDate) {
        return formattedDate.split(",")[0];
    }

    public void setTypeOpinionAdapterClickListener(TypeOpinionAdapterClickListener typeOpinionAdapterClickListener) {
        this.typeOpinionAdapterClickListener = typeOpinionAdapterClickListener;
    }

    /**
     * A null list is treated as empty, giving zero pages.
     */
    public int getCount() {
        return opinions != null ? opinions.size() : 0;
    }

    /**
     * Builds the page at position, adds it to the container and returns the view as its key; every
     * click handler below captures this final position.
     */
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the view is attached to the container only at the end, once all
        // bindings are set.
        View view = inflater.inflate(R.layout.type_opinion_slider_item, null);
        TextView txtLinkInnerTitle = view.findViewById(R.id.txtLinkInnerLink);
        ImageView img_play = view.findViewById(R.id.img_play);
        ImageView delete = view.findViewById(R.id.img_delete);
        ImageView img_user = view.findViewById(R.id.img_user);
        ImageView image_scalable = view.findViewById(R.id.image_scalable);
        TextView tv_user_name = view.findViewById(R.id.tv_user_name);
        LinkableTextView tv_opinion_desc = view.findViewById(R.id.tv_opinion_desc);
        TextView date = view.findViewById(R.id.post_date);
        ImageView img_agree = view.findViewById(R.id.img_agree);
        ImageView img_comment = view.findViewById(R.id.img_comment);
        ImageView img_share = view.findViewById(R.id.img_share);
        TextView tv_agree_count = view.findViewById(R.id.tv_agree_count);
        ConstraintLayout rl_media = view.findViewById(R.id.rl_media);
        RelativeLayout rl_link = view.findViewById(R.id.rl_link);
        Picasso.get().load(opinions.get(position).getUser().getImage()).into(img_user);
        tv_user_name.setText(opinions.get(position).getUser().getName());
        tv_agree_count.setText(opinions.get(position).getLikes() + " Agrees");
        // Matches "#" followed by word characters; a tap on "#news" strips the "#" with
        // substring(1) and opens the listing screen with thread_name "news".
        Link link = new Link(Pattern.compile("(#\\w+)")).setUnderlined(true).setClickListener(new Link.OnClickListener() {
            @Override
            public void onClick(String text) {
                Intent intent = new Intent(context, ViewAllListingActivity.class);
                intent.putExtra("thread_name", text.substring(1));
                context.startActivity(intent);
            }
        });
        links.add(link);
        // Type comparisons ignore case, so "Post" and "POST" both take this branch; a type that is
        // neither post nor opinion leaves the description and media panels as inflated.
        if (opinions.get(position).getType().equalsIgnoreCase("post")) {
            tv_opinion_desc.setMaxLines(4);
            // The builder applies the hashtag links to the plain text produced by html2text.
            tv_opinion_desc.setText(html2text(opinions.get(position).getBody())).addLinks(links).build();
            // Only the first link is shown: its image fills the media area and its title goes into
            // the link box.
            if (opinions.get(position).getLinks().size() > 0) {
                image_scalable.setVisibility(View.VISIBLE);
                rl_media.setVisibility(View.VISIBLE);
                img_play.setVisibility(View.GONE);
                tv_opinion_desc.setMaxLines(4);
                Picasso.get().load(opinions.get(position).getLinks().get(0).getImage()).into(image_scalable);
                rl_link.setVisibility(View.VISIBLE);
                txtLinkInnerTitle.setText(opinions.get(position).getLinks().get(0).getTitle());
            } else {
                rl_link.setVisibility(View.GONE);
            }

        } else if (opinions.get(position).getType().equalsIgnoreCase("opinion")) {
            // For opinions the link check runs first and the cover-type checks after it, so a
            // cover branch can override it; YOUTUBE, for example, hides the media area even when a
            // link exists.
            if (opinions.get(position).getLinks().size() > 0){
                rl_media.setVisibility(View.VISIBLE);
                img_play.setVisibility(View.GONE);
                Picasso.get().load(opinions.get(position).getLinks().get(0).getImage()).into(image_scalable);
                rl_link.setVisibility(View.VISIBLE);
                txtLinkInnerTitle.setText(opinions.get(position).getLinks().get(0).getTitle());
            } else {
                rl_link.setVisibility(View.GONE);
                rl_media.setVisibility(View.GONE);
            }
            // Cover type picks the media source: GIF loads the first cover through Glide, which
            // can animate it; IMAGE loads the first cover through Picasso; VIDEO shows the
            // thumbnail with the play button; YOUTUBE hides the media area; none falls back to the
            // link preview. Any other cover type leaves the description unset.
            if (opinions.get(position).getCoverType().equalsIgnoreCase("GIF")) {
                rl_media.setVisibility(View.VISIBLE);
                img_play.setVisibility(View.GONE);
                Glide.with(context).load(opinions.get(position).getCover().get(0)).into(image_scalable);
                tv_opinion_desc.setMaxLines(4);
                tv_opinion_desc.setText(html2text(opinions.get(position).getBody())).addLinks(links).build();
            } else if (opinions.get(position).getCoverType().equalsIgnoreCase("IMAGE")) {
                tv_opinion_desc.setText(html2text(opinions.get(position).getBody())).addLinks(links).build();
                tv_opinion_desc.setMaxLines(4);
                img_play.setVisibility(View.GONE);
                Picasso.get().load(opinions.get(position).getCover().get(0)).into(image_scalable);
                rl_media.setVisibility(View.VISIBLE);
            } else if (opinions.get(position).getCoverType().equalsIgnoreCase("none")) {
                rl_media.setVisibility(View.GONE);
                // Eight lines when nothing is shown beside the text; the link branch below drops
                // it back to four.
                tv_opinion_desc.setMaxLines(8);
                tv_opinion_desc.setText(html2text(opinions.get(position).getBody())).addLinks(links).build();
                if (opinions.get(position).getLinks().size() > 0){
                    rl_media.setVisibility(View.VISIBLE);
                    img_play.setVisibility(View.GONE);
                    rl_link.setVisibility(View.VISIBLE);
                    tv_opinion_desc.setMaxLines(4);
                    txtLinkInnerTitle.setText(opinions.get(position).getLinks().get(0).getTitle());
                    Picasso.get().load(opinions.get(position).getLinks().get(0).getImage()).into(image_scalable);
                } else {
                    rl_link.setVisibility(View.GONE);
                    rl_media.setVisibility(View.GONE);
                }
            } else if (opinions.get(position).getCoverType().equalsIgnoreCase("VIDEO")) {
                rl_media.setVisibility(View.VISIBLE);
                tv_opinion_desc.setMaxLines(4);
                tv_opinion_desc.setText(html2text(opinions.get(position).getBody())).addLinks(links).build();
                Picasso.get().load(opinions.get(position).getThumbnail()).into(image_scalable);
                // The play button is shown only for video covers.
                img_play.setVisibility(View.VISIBLE);
            } else if (opinions.get(position).getCoverType().equalsIgnoreCase("YOUTUBE")) {
                rl_media.setVisibility(View.GONE);
                tv_opinion_desc.setMaxLines(4);
                tv_opinion_desc.setText(html2text(opinions.get(position).getBody())).addLinks(links).build();
            }
        }

        // Only the value 1 counts as liked; anything else shows the outline icon.
        if (opinions.get(position).getIsLiked() == 1) {
            img_agree.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_filled));
        } else {
            img_agree.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_post));
        }
        date.setText(getFormattedDate(opinions.get(position).getFormattedDate()));
        tv_agree_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These handlers reuse the captured position, so they report the opinion that was
                // at this index when the page was built.
                typeOpinionAdapterClickListener.onSeeLikesClick(opinions.get(position).getId());
            }
        });
        tv_user_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeOpinionAdapterClickListener.onUserClick(Long.toString(opinions.get(position).getUserId()));
            }
        });
        img_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeOpinionAdapterClickListener.onUserClick(Long.toString(opinions.get(position).getUserId()));
            }
        });
        img_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeOpinionAdapterClickListener.onLikeClick(opinions.get(position).getId(), position);
            }
        });
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeOpinionAdapterClickListener.onShareClick(opinions.get(position).getId(), opinions.get(position).getUser().getUsername(), opinions.get(position).getUuid());
            }
        });
        img_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeOpinionAdapterClickListener.onCommentClick(opinions.get(position).getId());
            }
        });
        img_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first cover entry is handed over as the video URL.
                typeOpinionAdapterClickListener.onPlayClick(opinions.get(position).getCover().get(0));
            }
        });
        image_scalable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the image do nothing unless the opinion has a link. A linked opinion
                // with post id 0 opens the link's URL in a web view; every other linked case opens
                // the post details screen for its post id.
                if (opinions.get(position).getLinks().size() > 0) {
                    if (opinions.get(position).getType().equalsIgnoreCase("opinion") && opinions.get(position).getPostId() == 0) {
                        openWebViewActivity(position);
                    } else {
                        openPostDetailsActivity(position);
                    }
                }
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    /**
     * Parses the HTML with Jsoup and returns only its text, so "<p>Hi <b>there</b></p>" becomes
     * "Hi there"; the document is parsed once for the log line and again for the result.
     */
    public static String html2text(String html) {
        Log.d("qwerty", "html2text:" + Jsoup.parse(html).text());
        return Jsoup.parse(html).text();
    }

    /**
     * Callbacks raised by the pages; ids are opinion ids, and position is the page index captured
     * when the page was built.
     */
    public interface TypeOpinionAdapterClickListener {
        void onLikeClick(Long id, int position);

        void onDislikeClick(Long id, int position);

        void onUserClick(String id);

        void onCommentClick(Long id);

        void onSeeLikesClick(Long id);

        void onShareClick(Long id, String userName, String uuid);

        void onDeleteClick(Long id, int position);

        void onArticleClick(Long id);

        void onPlayClick(String url);

    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Tells ViewPager that no page keeps its place, so notifyDataSetChanged destroys and
        // re-instantiates every page, picking up changed like state or counts.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, so identity is enough.
        return view == object;
    }

    private void openWebViewActivity(int position) {
        // Only the first link's URL is sent, under the key external_url.
        Intent externalUrlIntent = new Intent(context, WebViewActivity.class);
        externalUrlIntent.putExtra("external_url", String.valueOf(opinions.get(position).getLinks().get(0).getUrl()));
        Log.d("post_id", String.valueOf(opinions.get(position).getPostId()));
        context.startActivity(externalUrlIntent);
    }

    private void openPostDetailsActivity(int position) {
        Intent postDetailsIntent = new Intent(context, PostDetailsActivity.class);
        // The post id travels as a string under post_id.
        postDetailsIntent.putExtra("post_id", Long.toString(opinions.get(position).getPostId()));
        context.startActivity(postDetailsIntent);
    }
}
