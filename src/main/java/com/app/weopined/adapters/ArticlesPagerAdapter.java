/*
 * Builds slider pages for a ViewPager from a list of SliderModel items. Each page shows an article
 * image, title, description and poster details. Taps on the image, title or description open the
 * post details, and taps on the user row open that user's profile, each only when NetworkUtils
 * reports a connection. Every page's view is also its key object, and no page position is kept
 * across data changes.
 */
package com.app.weopined.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.app.weopined.R;
import com.app.weopined.Utils.NetworkUtils;
import com.app.weopined.interfaces.ArticleLikeInterface;
import com.app.weopined.model.dummymodel.SliderModel;
import com.app.weopined.ui.activity.OtherUserProfileActivity;
import com.app.weopined.ui.activity.PostDetailsActivity;
import com.app.weopined.ui.customviews.CustomCircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ArticlesPagerAdapter extends PagerAdapter implements ArticleLikeInterface {
    private Context context;
    private List<SliderModel> sliderList;
    private ArticlePagerClickListener articlePagerClickListener;


    public ArticlesPagerAdapter(Context context, List<SliderModel> sliderList) {
        this.context = context;
        this.sliderList = sliderList;
    }

    public void setArticlePagerClickListener(ArticlePagerClickListener articlePagerClickListener) {
        this.articlePagerClickListener = articlePagerClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return sliderList != null ? sliderList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The page is inflated without a parent and then added to the container below, which gives
        // it the container's layout params.
        View view = layoutInflater.inflate(R.layout.article_slider_item, null);

        ImageView articleImage = view.findViewById(R.id.slider_image_view);
        CustomCircleImageView userImg = view.findViewById(R.id.img_user);
        TextView articleTitle = view.findViewById(R.id.article_title);
        TextView articledesc = view.findViewById(R.id.article_desc);
        TextView tv_userName = view.findViewById(R.id.tv_user_name);
        TextView tv_postedDate = view.findViewById(R.id.tv_post_date);
        LinearLayout ll_user = view.findViewById(R.id.ll_user);

        // The profile image, poster name and posted date must be non-null strings. Empty ones are
        // skipped, and the layout's defaults stay.
        if (!sliderList.get(position).getUserProfileImg().isEmpty())
            Picasso.get().load(sliderList.get(position).getUserProfileImg()).resize(50,50).into(userImg);

        if (!sliderList.get(position).getUserPostedBy().isEmpty())
            tv_userName.setText(sliderList.get(position).getUserPostedBy());

        if (!sliderList.get(position).getPostedAt().isEmpty())
            tv_postedDate.setText(sliderList.get(position).getPostedAt());

        // Only a non-null image makes the image view visible and loads it; otherwise its layout
        // visibility is left as it is.
        if (sliderList.get(position).getImage() != null) {
            articleImage.setVisibility(View.VISIBLE);
            Picasso.get().load(sliderList.get(position).getImage()).into(articleImage);
        }

        // Position is captured per page, so every listener on this page opens the same slider
        // item.
        articleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.checkConnection(context))
                    openPostDetailsActivity(position);
            }
        });

        articleTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.checkConnection(context))
                    openPostDetailsActivity(position);

            }
        });

        articledesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.checkConnection(context))
                    openPostDetailsActivity(position);

            }
        });

        ll_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.checkConnection(context)) {
                    Intent intent = new Intent(context, OtherUserProfileActivity.class);
                    // The user id is narrowed to int and sent as a decimal string; for example,
                    // 42L becomes "42".
                    intent.putExtra("sender_id", Integer.toString(sliderList.get(position).getUserId().intValue()));
                    context.startActivity(intent);
                }
            }
        });

        articleTitle.setText(sliderList.get(position).getTitle());
        articledesc.setText(sliderList.get(position).getOpinion_desc());

        container.addView(view);
        return view;
    }

    private void openPostDetailsActivity(int position) {
        Intent intent = new Intent(context, PostDetailsActivity.class);
        // The post id is passed as a String, not a number.
        intent.putExtra("post_id", String.valueOf(sliderList.get(position).getPostId()));
        context.startActivity(intent);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added for this page.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so
        // pages always show the current list contents.
        return POSITION_NONE;
    }

    @Override
    public void notifyPager(int position_to_change, int likeCount, int dislikeCount) {

    }


    public interface ArticlePagerClickListener {
        public void onLikeClick(int pos);

        public void onCommentClick(int pos);

        public void onShareClick(int pos);
    }
}
