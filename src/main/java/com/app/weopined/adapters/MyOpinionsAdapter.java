/*
 * Feeds a RecyclerView with opinion and post rows, plus an optional trailing progress-bar row used
 * while the next page loads. The caller supplies the backing list and the click listener, then
 * grows or shrinks the list only through add, addAll, remove, clear and the loading-footer
 * methods, which also notify the RecyclerView. Binding picks what a row shows from its type
 * ("post" or "opinion") and, for opinions, its cover type. Image covers and link previews go into
 * a ViewPager, embedded HTML goes into a WebView, and hashtags in the plain-text body open a
 * listing screen.
 */
package com.app.weopined.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.weopined.R;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.model.ParticularThreadListing.LatestComment;
import com.app.weopined.model.ParticularThreadListing.ThreadOpinion;
import com.app.weopined.ui.activity.PostDetailsActivity;
import com.app.weopined.ui.activity.ViewAllListingActivity;
import com.app.weopined.ui.activity.WebViewActivity;
import com.app.weopined.ui.customviews.CustomCircleImageView;
import com.app.weopined.ui.customviews.widgets.TouchableWebView;
import com.apradanas.simplelinkabletext.Link;
import com.apradanas.simplelinkabletext.LinkableTextView;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;

public class MyOpinionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * Shared with the caller, and holds the placeholder footer entry while isLoadingAdded is true,
     * so its size always equals getItemCount.
     */
    List<ThreadOpinion> opinionList;
    Context mContext;
    /**
     * Hashtag link rules shared by every row; each bind adds to this list before the description
     * text is built with it.
     */
    private List<Link> links = new ArrayList<>();
    /**
     * True only between addLoadingFooter and removeLoadingFooter or clear, and it makes the last
     * position report the LOADING type.
     */
    private boolean isLoadingAdded = false;
    /**
     * Signed-in user's id, compared with each opinion author's id to decide whether the delete
     * button is shown.
     */
    private long userId;
    /**
     * Holds whichever pager adapter was created by the most recent bind; each row's ViewPager
     * keeps its own reference through setAdapter.
     */
    OpinionPagerAdapter opinionPagerAdapter;
    /**
     * Handed to each MyOpinionsVH when it is created, so it must be set before the RecyclerView
     * starts creating rows.
     */
    MyOpinionsAdapterClickListener myOpinionsAdapterClickListener;

    /**
     * The list is kept by reference, not copied, and the user id is read from default preferences
     * once here and not refreshed afterwards.
     */
    public MyOpinionsAdapter(Context context, List<ThreadOpinion> opinionList) {
        this.opinionList = opinionList;
        this.mContext = context;
        SharedPreferences sharedPrefs =PreferenceManager.getDefaultSharedPreferences(mContext);
        userId = SharedPrefs.getLong(sharedPrefs,"user_id");
    }

    /**
     * Only affects holders created after this call, because each holder captures the listener in
     * its constructor.
     */
    public void setMyOpinionsAdapterClickListener(MyOpinionsAdapterClickListener myOpinionsAdapterClickListener){
        this.myOpinionsAdapterClickListener=myOpinionsAdapterClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View view = inflater.inflate(R.layout.item_progress_bar, parent, false);
                viewHolder = new LoadingVH(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // With the footer added, a list of 11 entries reports LOADING only for position 10 and
        // ITEM for positions 0 through 9.
        return (position == opinionList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Passes the current adapter-level listener into the new holder, so every click on the row's
     * buttons reaches it.
     */
    private RecyclerView.ViewHolder getViewHolder( ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View view = inflater.inflate(R.layout.item_rv_my_opinions, parent, false);
        viewHolder = new MyOpinionsVH(view,myOpinionsAdapterClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            // The progress-bar row carries no data, so nothing is bound.
            case LOADING:

                break;
            case ITEM:
                MyOpinionsVH myOpinionsVH = (MyOpinionsVH) holder;

                // Avatar is scaled to 50 by 50 before display.
                Picasso.get().load(opinionList.get(position).getUser().getImage()).resize(50, 50).into(myOpinionsVH.img_user);

                myOpinionsVH.tv_user_name.setText(opinionList.get(position).getUser().getName());
                // A count of 12 is shown as "12 Agrees".
                myOpinionsVH.tv_likes_count.setText(opinionList.get(position).getLikes()+" Agrees");

                // Matches a '#' followed by word characters, so "#travel_tips!" yields
                // "#travel_tips".
                Link link = new Link(Pattern.compile("(#\\w+)"))
                        .setUnderlined(true)
                        .setClickListener(new Link.OnClickListener() {
                            @Override
                            public void onClick(String clickedText) {
                                Intent intent = new Intent(mContext, ViewAllListingActivity.class);
                                // Drops the leading '#', so tapping "#travel" opens the listing
                                // with thread_name "travel".
                                intent.putExtra("thread_name", clickedText.substring(1));
                                mContext.startActivity(intent);
                            }
                        });

                links.add(link);

                // The listener is set or cleared on every bind so a recycled row never keeps a
                // click action for an item that has no links.
                if(opinionList.get(position).getLinks().size()>0){
                    myOpinionsVH.img_pager.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the position at click time rather than capturing the bound
                            // position, because rows can shift after binding.
                            int pos = myOpinionsVH.getAdapterPosition();
                            if(pos == RecyclerView.NO_POSITION || opinionList.get(pos).getLinks().isEmpty()){
                                return;
                            }
                            // An opinion with no post id opens its first link's URL in the web
                            // view screen, and everything else opens the post details screen.
                            if(opinionList.get(pos).getType().equalsIgnoreCase("opinion") && opinionList.get(pos).getPostId()==0){
                                openWebViewActivity(pos);
                            }else {
                                openPostDetailsActivity(pos);
                            }
                        }
                    });
                } else {
                    myOpinionsVH.img_pager.setOnClickListener(null);
                }

                // Needed because the EMBED branch hides the pager and this holder may be reused
                // for a non-embed row.
                myOpinionsVH.img_pager.setVisibility(View.VISIBLE);
                // Posts with at least one link show that link's image as a single pager page with
                // a title strip, and posts without links show only the text.
                if(opinionList.get(position).getType().equalsIgnoreCase("post")){
                    if(opinionList.get(position).getLinks().size()>0){
                        // Builds a one-page pager adapter from the first link's image.
                        opinionPagerAdapter =new OpinionPagerAdapter(mContext,opinionList.get(position).getLinks().get(0).getImage(),false);
                        if(opinionList.get(position).getType().equalsIgnoreCase("opinion") && opinionList.get(position).getPostId()==0 && opinionList.get(position).getLinks().size()>0){
                            opinionPagerAdapter.setLink(opinionList.get(position).getLinks().get(0).getUrl());
                        }else if(opinionList.get(position).getPostId()!=0) {
                            // Only a nonzero post id is handed to the pager adapter.
                            opinionPagerAdapter.setPostId(opinionList.get(position).getPostId());
                        }

                        myOpinionsVH.img_pager.setAdapter(opinionPagerAdapter);
                        myOpinionsVH.img_slider_indicator.setVisibility(View.GONE);
                        myOpinionsVH.my_opinions_webview.setVisibility(View.GONE);
                        myOpinionsVH.rl_media.setVisibility(View.VISIBLE);
                        myOpinionsVH.img_play.setVisibility(View.GONE);

                        // The HTML body is reduced to plain text first, so hashtags are matched
                        // against visible text rather than markup.
                        myOpinionsVH.tv_opinion_desc.setText(MyOpinionsAdapter.html2text(opinionList.get(position).getBody()))
                                .addLinks(links)
                                .build();

                        myOpinionsVH.rl_link.setVisibility(View.VISIBLE);
                        myOpinionsVH.txtLinkInnerLink.setText(opinionList.get(position).getLinks().get(0).getTitle());
                    } else {
                        myOpinionsVH.tv_opinion_desc.setText(MyOpinionsAdapter.html2text(opinionList.get(position).getBody()))
                                .addLinks(links)
                                .build();
                        myOpinionsVH.rl_link.setVisibility(View.GONE);
                        myOpinionsVH.rl_media.setVisibility(View.GONE);
                    }
                }else if(opinionList.get(position).getType().equalsIgnoreCase("opinion")){
                    // A weight sum of 4 leaves room for the delete button in the action row, and 3
                    // lets the remaining buttons spread across the row when it is hidden.
                    if(userId==opinionList.get(position).getUser().getId()){
                        myOpinionsVH.imgDeleteBtn.setVisibility(View.VISIBLE);
                        myOpinionsVH.rl_action.setWeightSum(4);
                    }else {
                        myOpinionsVH.imgDeleteBtn.setVisibility(View.GONE);
                        myOpinionsVH.rl_action.setWeightSum(3);
                    }
                    // Link preview setup runs first, and the cover-type branches below may then
                    // replace the pager adapter or change media visibility.
                    if(opinionList.get(position).getLinks().size()>0){
                        opinionPagerAdapter =new OpinionPagerAdapter(mContext,opinionList.get(position).getLinks().get(0).getImage(),false);
                        // An opinion without a post id gets the first link's URL, and one with a
                        // post id gets that id instead.
                        if(opinionList.get(position).getType().equalsIgnoreCase("opinion") && opinionList.get(position).getPostId()==0 && opinionList.get(position).getLinks().size()>0){
                            opinionPagerAdapter.setLink(opinionList.get(position).getLinks().get(0).getUrl());
                        }else if(opinionList.get(position).getPostId()!=0) {
                            opinionPagerAdapter.setPostId(opinionList.get(position).getPostId());
                        }
                        myOpinionsVH.img_pager.setAdapter(opinionPagerAdapter);
                        myOpinionsVH.img_slider_indicator.setVisibility(View.GONE);
                        myOpinionsVH.rl_media.setVisibility(View.VISIBLE);
                        myOpinionsVH.img_play.setVisibility(View.GONE);
                        myOpinionsVH.rl_link.setVisibility(View.VISIBLE);
                        myOpinionsVH.txtLinkInnerLink.setText(opinionList.get(position).getLinks().get(0).getTitle());


                    }else {
                        myOpinionsVH.rl_link.setVisibility(View.GONE);
                        myOpinionsVH.rl_media.setVisibility(View.GONE);
                    }

                    // Cover types are compared without regard to case, so "gif" and "GIF" take the
                    // same path.
                    if (opinionList.get(position).getCoverType().equalsIgnoreCase("GIF")) {
                        myOpinionsVH.my_opinions_webview.setVisibility(View.GONE);
                        myOpinionsVH.rl_media.setVisibility(View.VISIBLE);
                        myOpinionsVH.img_play.setVisibility(View.GONE);
                        myOpinionsVH.img_slider_indicator.setVisibility(View.GONE);

                        // Requires at least one cover entry, because get(0) on an empty cover list
                        // throws; only the first entry is shown.
                        OpinionPagerAdapter adapter = new OpinionPagerAdapter(mContext,opinionList.get(position).getCover().get(0),false);
                        myOpinionsVH.img_pager.setAdapter(adapter);

                        myOpinionsVH.tv_opinion_desc.setText(MyOpinionsAdapter.html2text(opinionList.get(position).getBody()))
                                .addLinks(links)
                                .build();


                    } else if (opinionList.get(position).getCoverType().equalsIgnoreCase("IMAGE")) {
                        myOpinionsVH.my_opinions_webview.setVisibility(View.GONE);

                        myOpinionsVH.tv_opinion_desc.setText(MyOpinionsAdapter.html2text(opinionList.get(position).getBody()))
                                .addLinks(links)
                                .build();
                        myOpinionsVH.rl_media.setVisibility(View.VISIBLE);
                        myOpinionsVH.img_play.setVisibility(View.GONE);
                        // Every cover image becomes a page, unlike the single-page branches.
                        opinionPagerAdapter = new OpinionPagerAdapter(mContext,opinionList.get(position).getCover());
                        if(opinionList.get(position).getType().equalsIgnoreCase("opinion") && opinionList.get(position).getPostId()==0 && opinionList.get(position).getLinks().size()>0){
                            opinionPagerAdapter.setLink(opinionList.get(position).getLinks().get(0).getUrl());
                        }else if(opinionList.get(position).getPostId()!=0) {
                            opinionPagerAdapter.setPostId(opinionList.get(position).getPostId());
                        }
                        myOpinionsVH.img_pager.setAdapter(opinionPagerAdapter);
                        myOpinionsVH.img_slider_indicator.setVisibility(View.VISIBLE);
                        // Ties the dot indicator to the pager so each image gets a dot; the second
                        // argument lets the indicator follow adapter changes.
                        myOpinionsVH.img_slider_indicator.setupWithViewPager(myOpinionsVH.img_pager, true);
                        myOpinionsVH.rl_media.setVisibility(View.VISIBLE);

                    } else if (opinionList.get(position).getCoverType().equalsIgnoreCase("none")) {
                        myOpinionsVH.tv_opinion_desc.setText(MyOpinionsAdapter.html2text(opinionList.get(position).getBody()))
                                .addLinks(links)
                                .build();
                        if (opinionList.get(position).getLinks().size() > 0) {
                            myOpinionsVH.rl_media.setVisibility(View.VISIBLE);

                            myOpinionsVH.img_play.setVisibility(View.GONE);

                            myOpinionsVH.rl_link.setVisibility(View.VISIBLE);
                            myOpinionsVH.txtLinkInnerLink.setText(opinionList.get(position).getLinks().get(0).getTitle());

                            myOpinionsVH.img_slider_indicator.setVisibility(View.GONE);
                            // The preview uses the first link's image; for an opinion without a
                            // post id, its URL is also passed to the adapter.
                            OpinionPagerAdapter adapter = new OpinionPagerAdapter(mContext,opinionList.get(position).getLinks().get(0).getImage(),false);
                            myOpinionsVH.img_pager.setAdapter(adapter);
                            if(opinionList.get(position).getType().equalsIgnoreCase("opinion") && opinionList.get(position).getPostId()==0 && opinionList.get(position).getLinks().size()>0){
                                adapter.setLink(opinionList.get(position).getLinks().get(0).getUrl());
                            }else if(opinionList.get(position).getPostId()!=0) {
                                adapter.setPostId(opinionList.get(position).getPostId());
                            }

                        } else {
                            myOpinionsVH.rl_link.setVisibility(View.GONE);
                            myOpinionsVH.rl_media.setVisibility(View.GONE);
                        }
                    } else if (opinionList.get(position).getCoverType().equalsIgnoreCase("VIDEO")) {
                        myOpinionsVH.my_opinions_webview.setVisibility(View.GONE);
                        myOpinionsVH.rl_media.setVisibility(View.VISIBLE);
                        myOpinionsVH.tv_opinion_desc.setText(MyOpinionsAdapter.html2text(opinionList.get(position).getBody()))
                                .addLinks(links)
                                .build();
                        // Shows the video thumbnail as a single page with the play overlay on top,
                        // and playback itself goes through onPlayClick.
                        opinionPagerAdapter = new OpinionPagerAdapter(mContext,opinionList.get(position).getThumbnail(),false);
                        myOpinionsVH.img_pager.setAdapter(opinionPagerAdapter);
                        myOpinionsVH.img_slider_indicator.setVisibility(View.GONE);
                        myOpinionsVH.img_play.setVisibility(View.VISIBLE);
                    } else if (opinionList.get(position).getCoverType().equalsIgnoreCase("YOUTUBE")) {
                        myOpinionsVH.my_opinions_webview.setVisibility(View.GONE);
                        myOpinionsVH.rl_media.setVisibility(View.GONE);
                        myOpinionsVH.tv_opinion_desc.setText(MyOpinionsAdapter.html2text(opinionList.get(position).getBody()))
                                .addLinks(links)
                                .build();
                    } else if (opinionList.get(position).getCoverType().equalsIgnoreCase("EMBED")) {
                    myOpinionsVH.rl_media.setVisibility(View.VISIBLE);
                    myOpinionsVH.my_opinions_webview.setVisibility(View.VISIBLE);
                    myOpinionsVH.img_pager.setVisibility(View.GONE);
                    myOpinionsVH.img_slider_indicator.setVisibility(View.GONE);
                    loadWebView(opinionList.get(position).getCover().get(0),myOpinionsVH.my_opinions_webview);
                    }
                }

                // Only the first entry of the latest-comments list is previewed, and the comment
                // block is hidden when that list is empty.
                if (opinionList.get(position).getLatestComments().size() > 0) {
                    myOpinionsVH.rl_comment.setVisibility(View.VISIBLE);
                    myOpinionsVH.comment_user_name.setText(opinionList.get(position).getLatestComments().get(0).getUser().getName());
                    myOpinionsVH.tv_user_comment.setText(opinionList.get(position).getLatestComments().get(0).getComment());
                } else {
                    myOpinionsVH.rl_comment.setVisibility(View.GONE);
                }

                // Any value other than 1 shows the unfilled icon.
                if (opinionList.get(position).getIsLiked() == 1) {
                    myOpinionsVH.img_like.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_like_filled));
                } else {
                    myOpinionsVH.img_like.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_like_post));
                }

                myOpinionsVH.post_date.setText(opinionList.get(position).getFormattedDate());
        }
    }

    /**
     * JavaScript is enabled so embedded players and widgets can run inside the row.
     */
    private void loadWebView(String cover, WebView myOpinionsWebview) {
        myOpinionsWebview.getSettings().setJavaScriptEnabled(true);
        // Keep the embedded content from navigating away inside the list item
        myOpinionsWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means the WebView does not load the clicked URL, and nothing else
                // is done with it.
                return true;
            }
        });
        // With a null base URL, the HTML string is rendered as UTF-8 text with no origin for
        // relative links.
        myOpinionsWebview.loadDataWithBaseURL(null, cover, "text/html", "UTF-8", null);
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty instead of throwing.
        return opinionList != null ? opinionList.size() : 0;
    }

    public void add(ThreadOpinion opinion) {
        opinionList.add(opinion);
        // Notifies only the single new position, so rows already on screen are not rebound.
        notifyItemInserted(opinionList.size() - 1);
    }

    /**
     * Posts one insert notification per element rather than a single range change.
     */
    public void addAll(List<ThreadOpinion> opinions) {
        for (ThreadOpinion opinion : opinions) {
            add(opinion);
        }
    }

    /**
     * Finds the item through indexOf, which uses equals, so only the first matching entry is
     * removed, and an item not in the list is ignored.
     */
    public void remove(ThreadOpinion r) {
        int position = opinionList.indexOf(r);
        if (position > -1) {
            opinionList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // The flag is cleared first so that, while items are removed, no remaining position is
        // still reported as the LOADING type.
        isLoadingAdded = false;
        // Removes from the front one item at a time, sending a removal notice for position 0 each
        // time.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * The footer is an empty ThreadOpinion appended to the data list, so it counts in getItemCount
     * and shifts nothing before it.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new ThreadOpinion());
    }

    public void removeLoadingFooter() {
        // Assumes the footer is still the last entry, and on an empty list getItem(-1) throws.
        isLoadingAdded = false;

        int position = opinionList.size() - 1;
        ThreadOpinion item = getItem(position);

        if (item != null) {
            opinionList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, as List.get does.
     */
    public ThreadOpinion getItem(int position) {
        return opinionList.get(position);
    }

    /**
     * Holder for the progress-bar footer; it needs no fields because nothing is bound to it.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Static, so it keeps no reference to the adapter; all it knows of the outside is the listener
     * passed to its constructor.
     */
    public static final class MyOpinionsVH extends  RecyclerView.ViewHolder {
        TextView txtLinkInnerLink;
        ImageView imgDeleteBtn;
        CustomCircleImageView img_user;
        TextView tv_user_name;
        LinkableTextView tv_opinion_desc;
        TextView tv_user_comment;
        TextView comment_user_name;
        TextView post_date;
        ImageView img_like, img_comment, img_share;
        ImageView img_play;
        RelativeLayout rl_comment;
        TextView tv_likes_count;
        TextView tv_view_comments;
        ViewPager img_pager;
        TabLayout img_slider_indicator;
        ConstraintLayout rl_media;
        RelativeLayout rl_link;
        TouchableWebView my_opinions_webview;
        MyFeedsAdapter.RvFeedsClickListener rvFeedsClickListener;
        LinearLayout rl_action;

        /**
         * Looks up every child view once, so binding only sets content and visibility.
         */
        public MyOpinionsVH(View itemView, MyOpinionsAdapterClickListener myOpinionsAdapterClickListener) {
            super(itemView);
            txtLinkInnerLink = itemView.findViewById(R.id.txtLinkInnerLink);
            rl_link = itemView.findViewById(R.id.rl_link);
            img_play = itemView.findViewById(R.id.img_play);
            imgDeleteBtn = itemView.findViewById(R.id.img_delete);
            rl_action=itemView.findViewById(R.id.rl_action);
            tv_view_comments=itemView.findViewById(R.id.tv_view_comments);
            img_user = itemView.findViewById(R.id.img_user);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_opinion_desc = itemView.findViewById(R.id.tv_opinion_desc);
            tv_user_comment = itemView.findViewById(R.id.tv_user_comment);
            comment_user_name = itemView.findViewById(R.id.comment_user_name);
            post_date = itemView.findViewById(R.id.post_date);
            rl_comment = itemView.findViewById(R.id.rl_comment);
            img_like = itemView.findViewById(R.id.img_like);
            img_comment = itemView.findViewById(R.id.img_comment);
            img_share = itemView.findViewById(R.id.img_share);
            tv_likes_count = itemView.findViewById(R.id.tv_likes_count);
            rl_media = itemView.findViewById(R.id.rl_media);
            img_pager = itemView.findViewById(R.id.img_pager);
            img_slider_indicator = itemView.findViewById(R.id.img_slider_indicator);
            my_opinions_webview = itemView.findViewById(R.id.my_opinions_webview);

            img_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips the callback when no listener was set or when the row has no adapter
                    // position, for example while it is being removed.
                    if (myOpinionsAdapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        myOpinionsAdapterClickListener.onLikeClick(itemView, getAdapterPosition());
                    }
                }
            });

            // The button can be hidden at bind time but keeps this listener, so it only fires when
            // shown for the user's own opinion.
            imgDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myOpinionsAdapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        myOpinionsAdapterClickListener.onDeleteClick(itemView, getAdapterPosition());
                    }
                }
            });

            img_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myOpinionsAdapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        myOpinionsAdapterClickListener.onCommentClick(itemView, getAdapterPosition());
                    }
                }
            });

            img_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myOpinionsAdapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        myOpinionsAdapterClickListener.onShareClick(itemView, getAdapterPosition());
                    }
                }
            });

            // Tapping the likes count reports onViewLikeClick, separately from the like icon's
            // onLikeClick.
            tv_likes_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myOpinionsAdapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        myOpinionsAdapterClickListener.onViewLikeClick(itemView, getAdapterPosition());
                    }
                }
            });
            // This text view reports onAddCommentClick, and the comment icon reports
            // onCommentClick.
            tv_view_comments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myOpinionsAdapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        myOpinionsAdapterClickListener.onAddCommentClick(itemView, getAdapterPosition());
                    }
                }
            });
            img_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myOpinionsAdapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        myOpinionsAdapterClickListener.onUserClick(itemView, getAdapterPosition());
                    }
                }
            });
            img_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myOpinionsAdapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        myOpinionsAdapterClickListener.onPlayClick(itemView, getAdapterPosition());
                    }
                }
            });

        }
    }

    /**
     * Parses the string as an HTML document and returns its visible text with tags removed,
     * entities decoded and whitespace collapsed, so "<p>Hi &amp; bye</p>" becomes "Hi & bye".
     */
    public static String html2text(String html) {
        return Jsoup.parse(html).text();
    }

    /**
     * Passes the first link's URL as a string under "external_url"; callers check beforehand that
     * the links list is not empty.
     */
    private void openWebViewActivity(int position){
            Intent intent =new Intent(mContext, WebViewActivity.class);
            intent.putExtra("external_url", String.valueOf(opinionList.get(position).getLinks().get(0).getUrl()));
            mContext.startActivity(intent);
    }

    private void openPostDetailsActivity(int position){
        Intent intent =new Intent(mContext, PostDetailsActivity.class);
        // The id is sent as text, so a post id of 42 arrives as "42" under "post_id".
        intent.putExtra("post_id", Long.toString(opinionList.get(position).getPostId()));
        mContext.startActivity(intent);
    }

    /**
     * Every callback gets the whole row view and the adapter position at the moment of the click,
     * which the implementer uses with getItem to find the opinion.
     */
    public interface MyOpinionsAdapterClickListener {
        void onLikeClick(View v, int position);
        void onDeleteClick(View v,int position);
        void onCommentClick(View v, int position);
        void onShareClick(View v, int position);
        void onViewLikeClick(View v, int position);
        void onAddCommentClick(View v, int position);
        void onUserClick(View v, int position);
        void onPlayClick(View v, int position);
    }
}
