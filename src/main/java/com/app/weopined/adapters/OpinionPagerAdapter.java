/*
 * Feeds a ViewPager with image pages for an opinion: one page per URL in a list, or a single page
 * for one URL, each loaded with Picasso. A tap on an image is routed by priority. A non-empty link
 * opens the web view screen; otherwise a non-zero post id opens the post details screen;
 * otherwise, in list mode, the tapped image opens full screen. Link and post id are shared by all
 * pages and read at tap time, so the setters also affect pages already shown.
 */
package com.app.weopined.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.app.weopined.R;
import com.app.weopined.ui.activity.ImageFullScreenActivity;
import com.app.weopined.ui.activity.PostDetailsActivity;
import com.app.weopined.ui.activity.WebViewActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OpinionPagerAdapter extends PagerAdapter {

    private List<String> sliderList;

    private Context context;
    /**
     * Chooses the mode: true pages through sliderList entries, false shows only imgUrl on a single
     * page.
     */
    boolean isImage = true;
    Long postId;
    String link;
    private String imgUrl;

    public OpinionPagerAdapter(Context context, List<String> sliderList) {
        postId = 0l;
        link = "";
        this.sliderList = sliderList;
        this.context = context;
    }

    /**
     * Single-image mode; sliderList stays unset, which getCount and the click handler tolerate
     * because both test isImage before touching it.
     */
    public OpinionPagerAdapter(Context context, String imgUrl, boolean isImage) {
        postId = 0l;
        link = "";
        this.imgUrl = imgUrl;
        this.context = context;
        this.isImage = isImage;

    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The page is inflated without a parent and then added to the container by hand, because
        // PagerAdapter expects instantiateItem to attach its own view; the returned view doubles
        // as the page key that isViewFromObject compares.
        View view = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.opinion_img_slider, null);

        ImageView imgSlider = view.findViewById(R.id.slider_image_view);

        if (isImage) {
            Picasso.get()
                    .load(sliderList.get(position))
                    .into(imgSlider);
        } else
            Picasso.get()
                    .load(imgUrl)
                    .into(imgSlider);

        container.addView(view);

        imgSlider.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgSlider.setAdjustViewBounds(true);


        // A link opens the web view, a post id opens the post, otherwise the image is previewed
        imgSlider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!link.equalsIgnoreCase("")) {
                    openWebViewActivity(link);
                } else if (postId != 0) {
                    openPostDetailsActivity(postId);
                } else if (isImage && sliderList.size() > 0) {
                    Intent imgIntent = new Intent(context, ImageFullScreenActivity.class);
                    imgIntent.putExtra("image list for preview", sliderList.get(position));
                    context.startActivity(imgIntent);
                }
            }
        });
        return view;
    }

    private void openWebViewActivity(String link) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("external_url", link);
        context.startActivity(intent);
    }

    private void openPostDetailsActivity(Long postId) {
        Intent intent = new Intent(context, PostDetailsActivity.class);
        intent.putExtra("post_id", Long.toString(postId));
        context.startActivity(intent);
    }

    @Override
    public int getCount() {
        // In list mode a null list counts as zero pages; single-image mode always reports exactly
        // one.
        if (isImage) {
            int count = sliderList != null ? sliderList.size() : 0;
            Log.d("qwerty", "getCount: " + count);
            return count;
        } else {
            Log.d("qwerty", "getCount: 1");
            return 1;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the view instantiateItem returned, so removing it detaches that page.
        container.removeView((View) object);
    }
}
