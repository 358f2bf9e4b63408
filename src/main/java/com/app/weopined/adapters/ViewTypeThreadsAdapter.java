/*
 * Shows a vertical list of threads, where each row holds the thread's title and a horizontal pager
 * of its opinions, with an ad row after every fourth thread. Because of those ad rows, adapter
 * positions and list indexes differ. getItemViewType marks every fifth position as an ad,
 * getItemCount adds one row per four threads, and getActualPosition turns a thread row's position
 * back into its list index for binding and clicks. Each bind builds a fresh
 * TypeOpinionSliderAdapter and forwards its callbacks to the ViewTypeThreadsAdapterClickListener,
 * adding the Opinion and the slider adapter for likes and deletes. The add, remove and footer
 * methods edit the shared list and announce the matching row changes.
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
import com.app.weopined.adapters.ViewAllAdapter.ViewAllTrendingAdapter;
import com.app.weopined.model.ViewAll.Trending.Opinion;
import com.app.weopined.model.ViewAll.Trending.ThreadsWithOpinion;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class ViewTypeThreadsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ViewAllTrendingAdapter.ThreadAdapterClickListener threadAdapterClickListener;
    private final List<ThreadsWithOpinion> threadsWithOpinions;
    /**
     * Handed to each ThreadsViewHolder when it is created, so it must be set before rows are
     * created for see-all and title taps to reach it; slider callbacks read the field at click
     * time instead.
     */
    ViewTypeThreadsAdapterClickListener viewTypeThreadsAdapterClickListener;

    private boolean isLoadingAdded = false;
    private final Context mContext;

    /**
     * View types for ordinary thread rows and ad rows.
     */
    private static final int ITEM = 0;
    private static final int AD = 1;

    public ViewTypeThreadsAdapter(Context mContext, List<ThreadsWithOpinion> threadsWithOpinions) {
        this.mContext = mContext;
        this.threadsWithOpinions = threadsWithOpinions;
    }

    public void setViewTypeThreadsAdapterClickListener(ViewTypeThreadsAdapterClickListener viewTypeThreadsAdapterClickListener) {
        this.viewTypeThreadsAdapterClickListener = viewTypeThreadsAdapterClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 4, 9, 14 and so on are ads, one in every five rows.
        return ((position + 1) % 5 == 0) ? AD : ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;

        // getItemViewType returns only these two types, so a holder is always created.
        switch (viewType) {
            case AD:
                View layoutView = inflater.inflate(R.layout.layout_sqr_ad, parent, false);
                viewHolder = new ViewTypeThreadsAdapter.AdsVH(layoutView);
                break;
            case ITEM:
                View threadView = inflater.inflate(R.layout.item_rv_view_type_threads, parent, false);
                viewHolder = new ViewTypeThreadsAdapter.ThreadsViewHolder(threadView, viewTypeThreadsAdapterClickListener);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (this.getItemViewType(position) == ITEM) {
            ViewTypeThreadsAdapter.ThreadsViewHolder threadsViewHolder = ((ViewTypeThreadsAdapter.ThreadsViewHolder) holder);
            // Rows are bound by list index, not adapter position; row 5, for example, shows thread
            // 4.
            threadsViewHolder.tv_thread_title.setText("#" + threadsWithOpinions.get(getActualPosition(position)).getName());
            TypeOpinionSliderAdapter typeOpinionSliderAdapter;
            // A new slider adapter is made on every bind, so a recycled row never keeps the
            // previous thread's pages; it reads the thread's own opinion list.
            threadsViewHolder.type_opinion_slider_pager.setAdapter(typeOpinionSliderAdapter = new TypeOpinionSliderAdapter(this.mContext, threadsWithOpinions.get(getActualPosition(position)).getOpinions()));
            // autoRefresh true keeps the tab dots in step when the pager's adapter or its data
            // changes.
            threadsViewHolder.type_opinion_slider_indicator.setupWithViewPager(threadsViewHolder.type_opinion_slider_pager, true);
            typeOpinionSliderAdapter.setTypeOpinionAdapterClickListener(new TypeOpinionSliderAdapter.TypeOpinionAdapterClickListener() {
                // The slider adapter is passed along with the Opinion, so the receiver can call
                // notifyDataSetChanged on it to rebuild this row's pages.
                @Override
                public void onLikeClick(Long id, int opinionPosition) {
                    // The row's current adapter position is mapped to a list index, and the
                    // opinion is looked up only when the like is clicked.
                    viewTypeThreadsAdapterClickListener.onLikeClick(id, threadsWithOpinions.get(getActualPosition(threadsViewHolder.getAdapterPosition())).getOpinions().get(opinionPosition), typeOpinionSliderAdapter);
                }

                @Override
                public void onDislikeClick(Long id, int opinionPosition) {
                }

                @Override
                public void onUserClick(String id) {
                    // The slider's user tap is reported as a profile click, with the user id as a
                    // string.
                    viewTypeThreadsAdapterClickListener.onProfileClick(id);
                }

                @Override
                public void onCommentClick(Long id) {
                    viewTypeThreadsAdapterClickListener.onCommentClick(id);
                }

                @Override
                public void onSeeLikesClick(Long id) {
                    viewTypeThreadsAdapterClickListener.onSeeLikesClick(id);
                }

                @Override
                public void onShareClick(Long id, String user, String uuid) {
                    viewTypeThreadsAdapterClickListener.onShareClick(id, user, uuid);
                }

                @Override
                public void onDeleteClick(Long id, int opinionPosition) {
                    // Finds the opinion through the row position captured at bind time, then
                    // through the slider's page index.
                    viewTypeThreadsAdapterClickListener.onDeleteClick(id, threadsWithOpinions.get(getActualPosition(position)).getOpinions().get(opinionPosition), typeOpinionSliderAdapter);
                }

                @Override
                public void onArticleClick(Long id) {
                    viewTypeThreadsAdapterClickListener.onArticleClick(id);
                }

                @Override
                public void onPlayClick(String url) {
                    viewTypeThreadsAdapterClickListener.onPlayClick(url);
                }

            });
        }
    }
    // Maps an adapter position to a list index, skipping every fifth slot used for ads
    private static int getActualPosition(int position){
        // Position 4 is itself an ad slot and is never mapped. Rows 0 to 3 keep their value, row 7
        // gives 7 - 1 = 6, and row 10 gives 10 - 2 = 8.
        if (position > 4){
            return position - position/5;
        }
        return position;

    }
    @Override
    public int getItemCount() {
        // One extra row per four threads: 8 threads give 8 + 2 = 10 rows, and 3 threads give 3
        // rows with no ad.
        return threadsWithOpinions != null ? (threadsWithOpinions.size()+threadsWithOpinions.size()/4) : 0;
    }

    public void add(ThreadsWithOpinion r) {
        // With 3 threads the count is 3; after a fourth thread it is 5, so rows 3 and 4 are
        // announced together.
        int count = getItemCount();
        threadsWithOpinions.add(r);
        // The thread's row and, after every fourth thread, the ad slot that follows it.
        notifyItemRangeInserted(count, getItemCount() - count);
    }

    public void addAll(List<ThreadsWithOpinion> threadsWithOpinionsList) {
        for (ThreadsWithOpinion result : threadsWithOpinionsList) {
            // Each thread is announced on its own through add.
            add(result);
        }
    }

    public void remove(ThreadsWithOpinion r) {
        // indexOf relies on ThreadsWithOpinion.equals to find the thread.
        int position = threadsWithOpinions.indexOf(r);
        if (position > -1) {
            threadsWithOpinions.remove(position);
            // Every later thread moves across the ad slots, so all rows are redrawn.
            notifyDataSetChanged();
        }
    }

    public void clear() {
        isLoadingAdded = false;
        // Removes the first thread until no rows remain; each removal redraws the whole list.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        isLoadingAdded = true;
        // The footer is an empty ThreadsWithOpinion added like any thread, so it takes an ordinary
        // thread row and may bring an ad slot with it.
        add(new ThreadsWithOpinion());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;
        // The footer is taken to be the last thread in the list.
        int position = threadsWithOpinions.size() - 1;
        ThreadsWithOpinion item = getItem(position);
        if (item != null) {
            int count = getItemCount();
            threadsWithOpinions.remove(position);
            // Removal starts at the new count. Going from 4 threads (5 rows) to 3 threads (3 rows)
            // removes rows 3 and 4, which are the footer row and its ad.
            notifyItemRangeRemoved(getItemCount(), count - getItemCount());
        }
    }

    public ThreadsWithOpinion getItem(int position) {
        return threadsWithOpinions.get(position);
    }

    /**
     * Holds a thread row's views; the see-all button and the title both report the row's list
     * index through onSeeAllClick.
     */
    public static class ThreadsViewHolder extends RecyclerView.ViewHolder {
        TabLayout type_opinion_slider_indicator;
        ViewPager type_opinion_slider_pager;
        TextView tv_thread_title, btn_see_all;

        public ThreadsViewHolder(@NonNull View itemView, ViewTypeThreadsAdapterClickListener viewTypeThreadsAdapterClickListener) {
            super(itemView);
            type_opinion_slider_indicator = itemView.findViewById(R.id.type_opinion_slider_indicator);
            tv_thread_title = itemView.findViewById(R.id.tv_thread_title);
            type_opinion_slider_pager = itemView.findViewById(R.id.type_opinion_slider_pager);
            btn_see_all = itemView.findViewById(R.id.btn_see_all);

            btn_see_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION means the row is not placed in the adapter at the moment, so a
                    // tap then is ignored.
                    if (viewTypeThreadsAdapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        viewTypeThreadsAdapterClickListener.onSeeAllClick(getActualPosition(getAdapterPosition()));
                    }
                }
            });

            tv_thread_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        viewTypeThreadsAdapterClickListener.onSeeAllClick(getActualPosition(getAdapterPosition()));
                    }
                }
            });
        }
    }

    public static class AdsVH extends RecyclerView.ViewHolder {
        AdView adView;

        /**
         * The ad is requested once, when the holder is made; onBindViewHolder skips ad rows, so a
         * recycled ad holder keeps the ad it already loaded.
         */
        public AdsVH(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.adView);

            // Initialize Ad
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * Callbacks for the screen that hosts the list; like and delete also carry the Opinion and the
     * slider adapter for that row.
     */
    public interface ViewTypeThreadsAdapterClickListener {
        void onLikeClick(Long id, Opinion opinion, TypeOpinionSliderAdapter typeOpinionSliderAdapter);

        void onCommentClick(Long id);

        void onSeeLikesClick(Long id);

        void onSeeAllClick(int position);

        void onProfileClick(String id);

        void onArticleClick(Long id);

        void onDeleteClick(Long id, Opinion opinion, TypeOpinionSliderAdapter typeOpinionSliderAdapter);

        void onPlayClick(String url);

        void onShareClick(Long id, String user, String uuid);
    }

}
