/*
 * Renders each slider entry as a page showing one opinion card: author, counts, text with
 * clickable hashtags, an optional media or link preview, vote icons and a button that opens the
 * entry's thread listing. instantiateItem inflates the page and fills it from the entry's opinion.
 * It then wires each click either to the listener given through setTypeOpinionAdapterClickListener
 * or to an activity it starts directly, and adds the view to the container; destroyItem removes it
 * again. The click handlers call the listener directly, so it has to be set before a card is
 * tapped. Because getItemPosition returns POSITION_NONE, any data-set change rebuilds every page.
 */
package com.app.weopined.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.app.weopined.R;
import com.app.weopined.Utils.NetworkUtils;
import com.app.weopined.model.dummymodel.SliderModel;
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

public class SliderPagerAdapter extends PagerAdapter {

    private Context context;
    private List<SliderModel> sliderList;
    /**
     * Shared by all pages and never cleared. Each instantiateItem call appends its hashtag link
     * twice, so after three pages are built it holds six links, and every description built
     * afterwards receives all of them.
     */
    private List<Link> links=new ArrayList<>();

    TypeOpinionSliderAdapter.TypeOpinionAdapterClickListener typeOpinionAdapterClickListener;

    public void setTypeOpinionAdapterClickListener(TypeOpinionSliderAdapter.TypeOpinionAdapterClickListener typeOpinionAdapterClickListener) {
        this.typeOpinionAdapterClickListener = typeOpinionAdapterClickListener;
    }

    public SliderPagerAdapter(Context context, List<SliderModel> list) {
        this.context = context;
        this.sliderList = list;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without a parent and is attached to the container by hand before it
        // is returned.
        View view = inflater.inflate(R.layout.opinion_slider_item, null);

        TextView sliderTitle = view.findViewById(R.id.slider_title);
        RelativeLayout threadSliderParent = view.findViewById(R.id.thread_slider_parent_ll);
        Button btn_more = view.findViewById(R.id.btn_more);

        //Opinion
        LinearLayout layoutAgree,layoutDisagree,layoutComment;
        TextView txtLinkInnerLink;
        ImageView imgPlay,imgDelete,imgDisagree,imgUser,imgThumbnail;
        TextView txtComment;
        imgUser=view.findViewById(R.id.img_user);
        imgThumbnail=view.findViewById(R.id.image_scalable);
        layoutAgree=view.findViewById(R.id.layout_agree);
        layoutDisagree=view.findViewById(R.id.layout_disagree);
        layoutComment=view.findViewById(R.id.layout_comment);
        imgPlay=view.findViewById(R.id.img_play);
        txtLinkInnerLink=view.findViewById(R.id.txtLinkInnerLink);
        txtComment=view.findViewById(R.id.txt_comment);
        imgDelete=view.findViewById(R.id.img_delete);
        imgDisagree=view.findViewById(R.id.img_disagree);

        final TextView userName = view.findViewById(R.id.tv_user_name);
        final LinkableTextView description = view.findViewById(R.id.tv_opinion_desc);
        final TextView disagreeCount = view.findViewById(R.id.tv_disagree_count);
        final TextView postDate = view.findViewById(R.id.post_date);
        final ImageView imageAgree = view.findViewById(R.id.img_agree);
        final ImageView imageComment = view.findViewById(R.id.img_comment);
        final ImageView imageShare = view.findViewById(R.id.img_share);
        final TextView agreeCount = view.findViewById(R.id.tv_agree_count);
        final ConstraintLayout rlMedia = view.findViewById(R.id.rl_media);
        final RelativeLayout rllink = view.findViewById(R.id.rl_link);

        // Every field on the card is read from the opinion nested in the slider entry at this
        // position.
        Picasso.get().load(sliderList.get(position).getOpinion().getUser().getImage()).into(imgUser);
        userName.setText(sliderList.get(position).getOpinion().getUser().getName());
        // The count is joined to a label, so 5 becomes "5 Agrees".
        agreeCount.setText(sliderList.get(position).getOpinion().getAgree()+" Agrees");
        disagreeCount.setText(sliderList.get(position).getOpinion().getDisagree()+" Disagrees");
        txtComment.setText(sliderList.get(position).getOpinion().getComments()+"");

        // Matches "#" followed by word characters, for example "#news" in "read #news now".
        Link hashTaglink = new Link(Pattern.compile("(#\\w+)"))
                .setUnderlined(true)
                .setClickListener(new Link.OnClickListener() {
                    @Override
                    public void onClick(String clickedText) {
                        Intent intent=new Intent(context, ViewAllListingActivity.class);
                        // Drops the leading "#", so tapping "#news" opens the listing with
                        // thread_name "news".
                        String tag = clickedText.substring(1);
                        intent.putExtra("thread_name",tag);
                        context.startActivity(intent);
                    }
                });
        links.add(hashTaglink);

        //for "post" type opinion
        if (sliderList.get(position).getOpinion().getType().equalsIgnoreCase("post")) {
            // For a post, the body is shown as plain text capped at 4 lines. If the post has any
            // links, the first one supplies the thumbnail and title for the preview.
            description.setMaxLines(4);

            // html2text strips the markup, and build applies the hashtag links to the resulting
            // text.
            description.setText(html2text(sliderList.get(position).getOpinion().getBody()))
                    .addLinks(links)
                    .build();
            //set media also
            if (sliderList.get(position).getOpinion().getLinks().size() > 0) {
                // Only the first link is used for the preview, even when several exist.
                imgThumbnail.setVisibility(View.VISIBLE);
                rlMedia.setVisibility(View.VISIBLE);
                imgPlay.setVisibility(View.GONE);
                description.setMaxLines(4);
                Picasso.get().load(sliderList.get(position).getOpinion().getLinks().get(0).getImage()).into(imgThumbnail);
                rllink.setVisibility(View.VISIBLE);
                txtLinkInnerLink.setText(sliderList.get(position).getOpinion().getLinks().get(0).getTitle());
            } else {
                rllink.setVisibility(View.GONE);
            }
            //for opinion
        } else if (sliderList.get(position).getOpinion().getType().equalsIgnoreCase("opinion")) {
            if (sliderList.get(position).getOpinion().getLinks().size() > 0) {
                rlMedia.setVisibility(View.VISIBLE);
                imgPlay.setVisibility(View.GONE);
                Picasso.get().load(sliderList.get(position).getOpinion().getLinks().get(0).getImage()).into(imgThumbnail);
                rllink.setVisibility(View.VISIBLE);
                txtLinkInnerLink.setText(sliderList.get(position).getOpinion().getLinks().get(0).getTitle());
            } else {
                rllink.setVisibility(View.GONE);
                rlMedia.setVisibility(View.GONE);
            }

            // Cover types are compared without regard to case. A cover type other than GIF, IMAGE,
            // none, VIDEO or YOUTUBE leaves the description as it was set in the layout.
            if (sliderList.get(position).getOpinion().getCoverType().equalsIgnoreCase("GIF")) {
                rlMedia.setVisibility(View.VISIBLE);
                imgPlay.setVisibility(View.GONE);
                // Glide loads the first cover URL here, while the other cover types use Picasso.
                Glide.with(context)
                        .load(sliderList.get(position).getOpinion().getCover().get(0))
                        .into(imgThumbnail);

                description.setMaxLines(4);
                description.setText(html2text(sliderList.get(position).getOpinion().getBody()))
                        .addLinks(links)
                        .build();

                // for image
            } else if (sliderList.get(position).getOpinion().getCoverType().equalsIgnoreCase("IMAGE")) {
                //Check if the description available for the image or not
                if (sliderList.get(position).getOpinion().getBody() != null) {
                    // If the body is null this branch is skipped, and the description keeps what
                    // the layout set.
                    description.setText(html2text(sliderList.get(position).getOpinion().getBody()))
                            .addLinks(links)
                            .build();
                    description.setMaxLines(4);
                }
                imgPlay.setVisibility(View.GONE);
                Picasso.get().load(sliderList.get(position).getOpinion().getCover().get(0)).into(imgThumbnail);
                rlMedia.setVisibility(View.VISIBLE);

            }

            // set description for shared opinion without cover
            else if (sliderList.get(position).getOpinion().getCoverType().equalsIgnoreCase("none")) {
                // An opinion with no cover shows up to 8 lines of text. The limit drops to 4 when
                // a link preview takes up the media area.
                rlMedia.setVisibility(View.GONE);
                description.setMaxLines(8);
                description.setText(html2text(sliderList.get(position).getOpinion().getBody()))
                        .addLinks(links)
                        .build();
                if (sliderList.get(position).getOpinion().getLinks().size() > 0) {
                    rlMedia.setVisibility(View.VISIBLE);
                    imgPlay.setVisibility(View.GONE);
                    rllink.setVisibility(View.VISIBLE);
                    description.setMaxLines(4);
                    txtLinkInnerLink.setText(sliderList.get(position).getOpinion().getLinks().get(0).getTitle());
                    Picasso.get().load(sliderList.get(position).getOpinion().getLinks().get(0).getImage()).into(imgThumbnail);
                } else {
                    rllink.setVisibility(View.GONE);
                    rlMedia.setVisibility(View.GONE);
                }
                //for video
            } else if (sliderList.get(position).getOpinion().getCoverType().equalsIgnoreCase("VIDEO")) {
                rlMedia.setVisibility(View.VISIBLE);
                description.setMaxLines(4);
                description.setText(html2text(sliderList.get(position).getOpinion().getBody()))
                        .addLinks(links)
                        .build();
                // If loading the cover throws, for example because the cover list is empty and
                // get(0) fails, a placeholder image is shown instead.
                try {
                    Picasso.get().load(sliderList.get(position).getOpinion().getCover().get(0)).into(imgThumbnail);
                } catch (Exception e) {
                    imgThumbnail.setImageDrawable(context.getDrawable(R.drawable.image_placeholder));
                }
                // The play icon is shown only for VIDEO covers, and tapping it passes the first
                // cover URL to the listener.
                imgPlay.setVisibility(View.VISIBLE);
                //for youtube video
            } else if (sliderList.get(position).getOpinion().getCoverType().equalsIgnoreCase("YOUTUBE")) {
                // For a YouTube cover the media area is hidden and only the text is shown.
                rlMedia.setVisibility(View.GONE);
                description.setMaxLines(4);
                description.setText(html2text(sliderList.get(position).getOpinion().getBody()))
                        .addLinks(links)
                        .build();
            }
        }

        // getFormattedDate keeps only the text before the first comma.
        postDate.setText(getFormattedDate(sliderList.get(position).getOpinion().getFormattedDate()));

        // The icon reflects the current user's vote as stored on the opinion; tapping only
        // notifies the listener and does not change the icon here.
        if (sliderList.get(position).getOpinion().isAgreed()){
            imageAgree.setImageDrawable(context.getResources().getDrawable(R.drawable.upvote_green));
        }else{
            imageAgree.setImageDrawable(context.getResources().getDrawable(R.drawable.upvote_post));
        }

        if (sliderList.get(position).getOpinion().isDisagreed()){
            imgDisagree.setImageDrawable(context.getResources().getDrawable(R.drawable.downvote_red));
        }else{
            imgDisagree.setImageDrawable(context.getResources().getDrawable(R.drawable.downvote_post));
        }

        //on Agree count click
        agreeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler captures this position and reads the list again when tapped, so it
                // reports the entry that is at this index at tap time.
                typeOpinionAdapterClickListener.onSeeLikesClick(sliderList.get(position)
                        .getOpinion().getId());
            }
        });

        userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is narrowed with intValue and then turned into a string, so 42
                // becomes "42".
                typeOpinionAdapterClickListener.onUserClick(Long.toString(sliderList.get(position).getOpinion().getUserId().intValue()));
            }
        });
        imgUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeOpinionAdapterClickListener.onUserClick(Long.toString(sliderList.get(position).getOpinion().getUserId().intValue()));
            }
        });

        layoutAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is passed along so the listener can find which slider entry the
                // vote belongs to.
                typeOpinionAdapterClickListener.onLikeClick(sliderList.get(position).getOpinion().getId(),position);
            }
        });

        layoutDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeOpinionAdapterClickListener.onDislikeClick(sliderList.get(position).getOpinion().getId(),position);

            }
        });

        imageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeOpinionAdapterClickListener.onShareClick(sliderList.get(position).getOpinion().getId(),sliderList.get(position).getOpinion().getUser().getUsername(),sliderList.get(position).getOpinion().getUuid());
            }
        });

        layoutComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeOpinionAdapterClickListener.onCommentClick(sliderList.get(position).getOpinion().getId());
            }
        });

        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeOpinionAdapterClickListener.onPlayClick(sliderList.get(position).getOpinion().getCover().get(0));
            }
        });

        // On thumbnail click: open the link in a web view, or the post details
        imgThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the thumbnail does nothing when the opinion has no links. An opinion
                // whose post id is 0 opens the link's URL; every other case, including any post,
                // opens the post details.
                if (sliderList.get(position).getOpinion().getLinks().size() > 0) {
                    if (sliderList.get(position).getOpinion().getType().equalsIgnoreCase("opinion") && sliderList.get(position).getOpinion().getPostId().intValue() == 0) {
                        openWebViewActivity(position);
                    } else {
                        openPostDetailsActivity(position);
                    }
                }
            }
        });

        threadSliderParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //open listing of the thread
                if (NetworkUtils.checkConnection(context)){
                    // The title's first character is dropped, so "#sports" opens the "sports"
                    // listing. Nothing happens without a connection, and the title must not be
                    // empty.
                    openAllListingActivity(sliderList.get(position).getTitle().substring(1));
                }
            }
        });

        // The button label uses the full title, including its first character.
        btn_more.setText("See More From " + sliderList.get(position).getTitle());
        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //open listing of the thread
                if (NetworkUtils.checkConnection(context)){
                    openAllListingActivity(sliderList.get(position).getTitle().substring(1));
                }
            }
        });

        links.add(hashTaglink);

        try{
            if (sliderList.get(position).getImage() == null){
                sliderList.get(position).getBody();
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }


        sliderTitle.setText(sliderList.get(position).getTitle());

        // The view itself is the key object for this page, and isViewFromObject matches it by
        // identity.
        container.addView(view);


        return view;
    }

    private String getFormattedDate(String formattedCreatedDate){
        // Returns the text before the first comma, so "5 hours ago, edited" gives "5 hours ago".
        // Text without a comma is returned whole.
        return formattedCreatedDate.split(",")[0];
    }

    private void openAllListingActivity(String tagName){
        Intent intent=new Intent(context, ViewAllListingActivity.class);
        // Logs the tag under the label "tag" before the activity starts.
        Log.d("tag","tag is"+tagName);
        intent.putExtra("thread_name",tagName);

        context.startActivity(intent);
    }

    public static String html2text(String html) {
        // Jsoup parses the HTML and returns only its visible text, so "<p>Hi <b>all</b></p>"
        // becomes "Hi all".
        return Jsoup.parse(html).text();
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return sliderList != null ? sliderList.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is removed; the shared links list keeps everything added to it.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting no current page as kept makes the pager rebuild all pages after
        // notifyDataSetChanged.
        return POSITION_NONE;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private void openWebViewActivity(int position) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // The first link's URL is passed as a string under "external_url".
        intent.putExtra("external_url", String.valueOf(sliderList.get(position).getOpinion().getLinks().get(0).getUrl()));
        Log.d("post_id", String.valueOf(sliderList.get(position).getOpinion().getPostId()));
        context.startActivity(intent);
    }

    private void openPostDetailsActivity(int position) {
        Intent intent = new Intent(context, PostDetailsActivity.class);
        // The post id is narrowed with intValue before being converted to a string, so 7 becomes
        // "7".
        intent.putExtra("post_id", Long.toString(sliderList.get(position).getOpinion().getPostId().intValue()));
        context.startActivity(intent);
    }
}
