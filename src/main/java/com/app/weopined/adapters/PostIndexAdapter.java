/*
 * Builds a fixed eight-row feed from a single PostListResponse, and puts an ad row after each of
 * four article sections: latest, trending, most liked and other-category posts. Even positions are
 * section rows and odd positions are banner-ad rows. Binding a section row converts that section's
 * posts into SliderModel slides and gives them to a fresh ArticlesPagerAdapter inside the row's
 * ViewPager. Taps on slides and on the row's see-all button are forwarded to one
 * ArticlesSeeClickListener, but only while the shared isClickable flag is true.
 */
package com.app.weopined.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.weopined.R;
import com.app.weopined.model.PostListing.LatestPost;
import com.app.weopined.model.PostListing.MostLikedPost;
import com.app.weopined.model.PostListing.OtherCategoryPost;
import com.app.weopined.model.PostListing.PostListResponse;
import com.app.weopined.model.PostListing.TrendingPost;
import com.app.weopined.model.dummymodel.SliderModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class PostIndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int AD = 1;
    private static final int ITEM = 0;
    Context mContext;
    ArticlesSeeClickListener articlesSeeClickListener;
    PostListResponse postListResponse;
    /**
     * Every click handler in this adapter, the holder's see-all button included, reads this flag
     * at tap time, so changing it affects rows that are already bound without rebinding them.
     */
    public boolean isClickable = true;

    public PostIndexAdapter(Context mContext, PostListResponse postListResponse) {
        this.mContext = mContext;
        this.postListResponse = postListResponse;
    }

    /**
     * Call this before the RecyclerView creates rows: PostIndexViewHolder receives the listener
     * when it is constructed, so holders built earlier keep the old value for see-all. The pager
     * callbacks read this field when a slide is tapped and call it with no null check, so it must
     * be set by then.
     */
    public void setArticlesSeeClickListener(ArticlesSeeClickListener articlesSeeClickListener) {
        this.articlesSeeClickListener = articlesSeeClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This stays null only for a view type other than ITEM or AD, and getItemViewType returns
        // only those two.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case ITEM:
                View view = inflater.inflate(R.layout.item_rv_articles, parent, false);
                viewHolder = new PostIndexViewHolder(view, articlesSeeClickListener, PostIndexAdapter.this);
                break;
            case AD:
                View viewAd = inflater.inflate(R.layout.layout_ad, parent, false);
                viewHolder = new AdsVH(viewAd);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {

        // Parity decides the row kind: 0, 2, 4 and 6 are sections and 1, 3, 5 and 7 are ads,
        // because getItemCount is 8.
        return position % 2 == 0 ? ITEM : AD;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The type is recomputed from the position instead of read from the holder, which works
        // because the type depends only on the position.
        int viewType = getItemViewType(position);
        if (viewType == ITEM) {
            PostIndexViewHolder itemHolder = (PostIndexViewHolder) holder;
            itemHolder.tv_thread_title.setText(getArticleListTitle(position));
            // The raw adapter position picks the section. These four cases cover every ITEM
            // position under the fixed count of 8.
            switch (position) {
                case 0:
                    setupLatestArticles(postListResponse.getLatestPosts(), itemHolder);
                    break;
                case 2:
                    setupTrendingArticles(postListResponse.getTrendingPosts(), itemHolder);
                    break;
                case 4:
                    setupMostLikedArticles(postListResponse.getMostLikedPosts(), itemHolder);
                    break;
                case 6:
                    setupYouMayLikeArticles(postListResponse.getOtherCategoryPost(), itemHolder);
                    break;
            }
        }

    }

    /**
     * Copies each post into a SliderModel with null as the third constructor argument, then adds
     * the user's name, image and id, the creation time, the liked state and the share URLs. Each
     * post's getUser() must be non-null. A new pager adapter is made on every bind, which replaces
     * whatever adapter a recycled row's ViewPager held before.
     */
    private void setupYouMayLikeArticles(List<OtherCategoryPost> postList, PostIndexViewHolder holder) {
        List<SliderModel> otherCategoryArticleSlides = new ArrayList<>();

        for (int i = 0; i < postList.size(); i++) {
            SliderModel sliderModel = new SliderModel(postList.get(i).getCoverimage(),
                    postList.get(i).getTitle(), null, postList.get(i).getId(),
                    postList.get(i).getPlainbody());
            sliderModel.setUserPostedBy(postList.get(i).getUser().getName());
            sliderModel.setUserProfileImg(postList.get(i).getUser().getImage());
            sliderModel.setPostedAt(postList.get(i).getCreatedAt());
            sliderModel.setUserId(postList.get(i).getUser().getId());
            sliderModel.setLiked(postList.get(i).getIsLiked());
            sliderModel.setShareUrls(postList.get(i).getShareUrls());
            otherCategoryArticleSlides.add(sliderModel);

        }

        ArticlesPagerAdapter articlesPagerAdapter = new ArticlesPagerAdapter(mContext, otherCategoryArticleSlides);
        holder.article_slider_pager.setAdapter(articlesPagerAdapter);
        holder.article_slider_pager.setClipToPadding(false);
        // The 75-pixel side padding, with clipToPadding turned off, lets the neighbouring slides
        // show in the padding on both sides of the current page.
        holder.article_slider_pager.setPadding(75, 0, 75, 0);

        // The callbacks capture this bind's slide list and pager adapter, so pos indexes the same
        // list the pager displays. The adapter is passed on with likes so the listener can update
        // that pager.
        articlesPagerAdapter.setArticlePagerClickListener(new ArticlesPagerAdapter.ArticlePagerClickListener() {
            @Override
            public void onLikeClick(int pos) {
                if (isClickable) {
                    articlesSeeClickListener.onLikeClick(pos, otherCategoryArticleSlides.get(pos), articlesPagerAdapter);
                }
            }

            @Override
            public void onCommentClick(int pos) {
                if (isClickable) {
                    articlesSeeClickListener.onCommentClick(otherCategoryArticleSlides.get(pos));
                }
            }

            @Override
            public void onShareClick(int pos) {
                if (isClickable) {
                    articlesSeeClickListener.onShareClick(otherCategoryArticleSlides.get(pos));
                }
            }
        });
    }


    /**
     * Builds slides the same way as setupYouMayLikeArticles, but from the most-liked posts. Only
     * the source list type differs.
     */
    private void setupMostLikedArticles(List<MostLikedPost> postList, PostIndexViewHolder holder) {
        List<SliderModel> mostLikedArticleSlides = new ArrayList<>();

        for (int i = 0; i < postList.size(); i++) {
            SliderModel sliderModel = new SliderModel(postList.get(i).getCoverimage(),
                    postList.get(i).getTitle(), null,
                    postList.get(i).getId(), postList.get(i).getPlainbody());
            sliderModel.setUserPostedBy(postList.get(i).getUser().getName());
            sliderModel.setUserProfileImg(postList.get(i).getUser().getImage());
            sliderModel.setPostedAt(postList.get(i).getCreatedAt());
            sliderModel.setUserId(postList.get(i).getUser().getId());
            sliderModel.setLiked(postList.get(i).getIsLiked());
            sliderModel.setShareUrls(postList.get(i).getShareUrls());
            mostLikedArticleSlides.add(sliderModel);
        }

        ArticlesPagerAdapter articlesPagerAdapter = new ArticlesPagerAdapter(mContext, mostLikedArticleSlides);
        holder.article_slider_pager.setAdapter(articlesPagerAdapter);
        holder.article_slider_pager.setClipToPadding(false);
        holder.article_slider_pager.setPadding(75, 0, 75, 0);

        articlesPagerAdapter.setArticlePagerClickListener(new ArticlesPagerAdapter.ArticlePagerClickListener() {
            @Override
            public void onLikeClick(int pos) {
                if (isClickable) {
                    articlesSeeClickListener.onLikeClick(pos, mostLikedArticleSlides.get(pos), articlesPagerAdapter);
                }
            }

            @Override
            public void onCommentClick(int pos) {
                if (isClickable) {
                    articlesSeeClickListener.onCommentClick(mostLikedArticleSlides.get(pos));
                }
            }

            @Override
            public void onShareClick(int pos) {
                if (isClickable) {
                    articlesSeeClickListener.onShareClick(mostLikedArticleSlides.get(pos));
                }
            }
        });
    }

    /**
     * Builds slides the same way as the other setup methods, from the trending posts.
     */
    private void setupTrendingArticles(List<TrendingPost> postList, PostIndexViewHolder holder) {
        List<SliderModel> trendingArticleSlides = new ArrayList<>();

        for (int i = 0; i < postList.size(); i++) {
            SliderModel sliderModel = new SliderModel(postList.get(i).getCoverimage(),
                    postList.get(i).getTitle(), null,
                    postList.get(i).getId(), postList.get(i).getPlainbody());
            sliderModel.setUserPostedBy(postList.get(i).getUser().getName());
            sliderModel.setUserProfileImg(postList.get(i).getUser().getImage());
            sliderModel.setPostedAt(postList.get(i).getCreatedAt());
            sliderModel.setUserId(postList.get(i).getUser().getId());
            sliderModel.setLiked(postList.get(i).getIsLiked());
            sliderModel.setShareUrls(postList.get(i).getShareUrls());
            trendingArticleSlides.add(sliderModel);
        }

        ArticlesPagerAdapter articlesPagerAdapter = new ArticlesPagerAdapter(mContext, trendingArticleSlides);
        holder.article_slider_pager.setAdapter(articlesPagerAdapter);
        holder.article_slider_pager.setClipToPadding(false);
        holder.article_slider_pager.setPadding(75, 0, 75, 0);

        articlesPagerAdapter.setArticlePagerClickListener(new ArticlesPagerAdapter.ArticlePagerClickListener() {
            @Override
            public void onLikeClick(int pos) {
                if (isClickable) {
                    articlesSeeClickListener.onLikeClick(pos, trendingArticleSlides.get(pos), articlesPagerAdapter);
                }
            }

            @Override
            public void onCommentClick(int pos) {
                if (isClickable) {
                    articlesSeeClickListener.onCommentClick(trendingArticleSlides.get(pos));
                }

            }

            @Override
            public void onShareClick(int pos) {
                if (isClickable) {
                    articlesSeeClickListener.onShareClick(trendingArticleSlides.get(pos));
                }
            }
        });
    }

    /**
     * Builds slides the same way as the other setup methods, from the latest posts. Here the
     * padding is applied before the adapter is attached, which leaves the ViewPager in the same
     * final state.
     */
    private void setupLatestArticles(List<LatestPost> postList, PostIndexViewHolder holder) {
        final List<SliderModel> latestArticleSlides = new ArrayList<>();

        for (int i = 0; i < postList.size(); i++) {
            SliderModel sliderModel = new SliderModel(postList.get(i).getCoverimage(),
                    postList.get(i).getTitle(), null,
                    postList.get(i).getId(), postList.get(i).getPlainbody());
            sliderModel.setUserPostedBy(postList.get(i).getUser().getName());
            sliderModel.setUserProfileImg(postList.get(i).getUser().getImage());
            sliderModel.setUserId(postList.get(i).getUser().getId());
            sliderModel.setPostedAt(postList.get(i).getCreatedAt());
            sliderModel.setLiked(postList.get(i).getIsLiked());
            sliderModel.setShareUrls(postList.get(i).getShareUrls());
            latestArticleSlides.add(sliderModel);
        }

        ArticlesPagerAdapter articlesPagerAdapter = new ArticlesPagerAdapter(mContext, latestArticleSlides);

        holder.article_slider_pager.setClipToPadding(false);
        holder.article_slider_pager.setPadding(75, 0, 75, 0);
        holder.article_slider_pager.setAdapter(articlesPagerAdapter);

        articlesPagerAdapter.setArticlePagerClickListener(new ArticlesPagerAdapter.ArticlePagerClickListener() {
            @Override
            public void onLikeClick(int pos) {
                if (isClickable) {
                    articlesSeeClickListener.onLikeClick(pos, latestArticleSlides.get(pos), articlesPagerAdapter);
                }
            }

            @Override
            public void onCommentClick(int pos) {
                if (isClickable) {
                    articlesSeeClickListener.onCommentClick(latestArticleSlides.get(pos));
                }

            }

            @Override
            public void onShareClick(int pos) {
                if (isClickable) {
                    articlesSeeClickListener.onShareClick(latestArticleSlides.get(pos));
                }
            }
        });
    }

    // Maps an adapter position to the section index, skipping the interleaved ad rows
    private static int getActualPosition(int ogPosition) {

        int newPosition = ogPosition;
        if (ogPosition > 1) {
            // Subtracting half the position removes the ad rows in front of it. Position 2 gives 2
            // - 1 = 1, position 4 gives 2 and position 6 gives 3. Position 0 skips this branch and
            // stays 0, so sections map to 0 through 3.
            newPosition = ogPosition - (ogPosition / 2);
        }
        return newPosition;
    }


    /**
     * Returns the header text for a section row. Any position other than 0, 2, 4 or 6 returns an
     * empty string, but only section rows call this method.
     */
    private String getArticleListTitle(int position) {
        String listTitle = "";
        switch (position) {
            case 0:
                listTitle = "Latest Articles:";
                break;
            case 2:
                listTitle = "Trending Articles:";
                break;
            case 4:
                listTitle = "Most Liked Articles:";
                break;
            case 6:
                listTitle = "Categories you may like:";
                break;
        }
        return listTitle;
    }

    @Override
    public int getItemCount() {
        // The count is fixed and does not depend on how many posts the response holds: four
        // sections, each followed by an ad.
        return 8;
    }

    /**
     * Holds the views of one section row. The see-all listener is attached once here, and any
     * later binding reuses it.
     */
    public static final class PostIndexViewHolder extends RecyclerView.ViewHolder {
        TextView tv_thread_title, btn_see_all;
        ViewPager article_slider_pager;
        TabLayout article_slider_indicator;

        public PostIndexViewHolder(View itemView, ArticlesSeeClickListener articlesSeeClickListener, PostIndexAdapter postIndexAdapter) {
            super(itemView);
            tv_thread_title = itemView.findViewById(R.id.tv_thread_title);
            article_slider_pager = itemView.findViewById(R.id.article_slider_pager);
            btn_see_all = itemView.findViewById(R.id.btn_see_all);

            btn_see_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION is skipped because a row being removed, or still waiting for
                    // layout, has no usable position. The adapter's isClickable is read at tap
                    // time.
                    if (postIndexAdapter.isClickable && articlesSeeClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // Reports the section index from getActualPosition rather than the raw
                        // row, for example row 4 becomes section 2.
                        articlesSeeClickListener.onSeeArticlesClick(itemView, getActualPosition(getAdapterPosition()));

                    }
                }
            });

        }
    }

    /**
     * Receives the taps from section rows. See-all gets a section index from 0 to 3, and the other
     * three callbacks get the tapped slide's SliderModel.
     */
    public interface ArticlesSeeClickListener {

        void onSeeArticlesClick(View view, int pos);

        void onLikeClick(int pos, SliderModel sliderModel, ArticlesPagerAdapter articlesPagerAdapter);

        void onCommentClick(SliderModel sliderModel);

        void onShareClick(SliderModel sliderModel);
    }

    /**
     * The ad is requested once, when the holder is created. onBindViewHolder does nothing for ad
     * rows, so a recycled ad holder keeps the ad it already loaded.
     */
    public static class AdsVH extends RecyclerView.ViewHolder {
        AdView adView;

        public AdsVH(@NonNull View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        }

    }
}
