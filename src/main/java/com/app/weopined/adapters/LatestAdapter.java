/*
 * Feeds a RecyclerView from a list of posts, with one ad row after every two posts. Adapter
 * positions and list indices therefore differ. getItemViewType marks every third position as an
 * ad, getItemCount adds one slot per pair of posts, and getActualPosition maps a position back to
 * the list so that binding and clicks read the right post. Post rows are filled from PostsResult
 * fields, and Picasso loads the cover and author images. Ad rows load their banner once, when the
 * holder is built. Taps are passed to AdapterClickListener with both the list index and the
 * adapter position.
 */
package com.app.weopined.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.R;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.model.GetLatest.PostsResult;
import com.app.weopined.ui.customviews.CustomCircleImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LatestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are view-type codes. ITEM and AD are the ones getItemViewType returns and
     * onCreateViewHolder inflates a layout for.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private static final int AD = 2;

    private final Context mContext;
    /**
     * The list holds posts only, since ad rows have no entry. From adapter position 3 onward, its
     * indices run behind the positions.
     */
    private final List<PostsResult> postList;
    private boolean isLoadingAdded = false;
    Long userId;
    AdapterClickListener adapterClickListener;

    /**
     * Each callback gets position, which is the list index from getActualPosition, and adapterPos,
     * the raw adapter position. For example, a tap on the row at adapter position 4 calls back
     * with (3, 4).
     */
    public interface AdapterClickListener {
        void onArticleClicked(int position, int adapterPos);

        void onUserClick(int position, int adapterPos);

        void onArticleLiked(int position, int adapterPos);

        void articleBookmarked(int position, int adapterPos);

        void articleShared(int position, int adapterPos);

        void onCommentClick(int position, int adapterPos);
    }

    /**
     * Set the listener before rows are created. Each ViewHolder keeps the listener it was built
     * with, so a later call does not reach holders that already exist.
     */
    public void setAdapterClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    public LatestAdapter(Context context, List<PostsResult> posts) {
        mContext = context;
        // The caller's list is kept, not copied, so add changes that same list in place.
        postList = posts;
        userId = SharedPrefs.getLong(PreferenceManager.getDefaultSharedPreferences(context), "user_id");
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
            case AD:
                // Ad rows use layout_ad. The AdsVH constructor starts loading the ad, so each ad
                // holder makes its request once at creation, not on every bind.
                View viewAd = inflater.inflate(R.layout.layout_ad, parent, false);
                viewHolder = new AdsVH(viewAd);
                break;

        }
        return viewHolder;
    }

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        // Post rows use raw_latest_post and receive the listener as it is at this moment.
        View view = inflater.inflate(R.layout.raw_latest_post, parent, false);
        return new ViewHolder(view, adapterClickListener);
    }

    // Maps an adapter position to a list index, skipping the ad slot after every two posts
    private static int getActualPosition(int position) {
        // Subtracts one for each ad slot before position. For example, position = 7 gives
        // 7 - 2 = 5. Positions 2, 5 and 8 are ads and are never mapped here.
        if (position > 2) {
            return position - (position / 3);
        } else {
            return position;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // For ITEM rows, every getter below reads postList at getActualPosition(position). For
        // example, adapter position 4 reads list index 3, and position 6 reads index 4.
        switch (getItemViewType(position)) {
            case ITEM:
                ViewHolder viewHolder = (ViewHolder) holder;
                // A value of 1 shows the filled bookmark icon, and any other value shows the
                // outline. Both branches set an icon, so a recycled holder never keeps the old
                // one.
                if (postList.get(getActualPosition(position)).getIsBookmarked() == 1) {
                    viewHolder.txtBookmark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_filled_bookmark, 0, 0, 0);
                } else {
                    viewHolder.txtBookmark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bookmark_post, 0, 0, 0);
                }

                // Only 1 and 0 change the like icon. Any other value leaves the image the holder
                // already had.
                if (postList.get(getActualPosition(position)).getIsLiked() == 1) {
                    viewHolder.img_like.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_like_filled));
                } else if (postList.get(getActualPosition(position)).getIsLiked() == 0) {
                    viewHolder.img_like.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_like_post));
                }


                // A non-empty cover URL makes the view visible again, because an earlier bind of
                // this holder may have hidden it. The image is resized to 500×200, with the
                // placeholder shown while loading and on error.
                if (!postList.get(getActualPosition(position)).getCoverimage().isEmpty()) {
                    viewHolder.imgProject.setVisibility(View.VISIBLE);
                    Picasso.get().load(postList.get(getActualPosition(position)).getCoverimage()).resize(500, 200).error(R.drawable.ic_place_holder).placeholder(R.drawable.ic_place_holder).into(viewHolder.imgProject);
                } else {
                    viewHolder.imgProject.setVisibility(View.GONE);
                }
                // With an empty image URL no load is started, and a recycled holder shows the
                // placeholder instead of the previous author's picture.
                if (!postList.get(getActualPosition(position)).getUser().getImage().isEmpty()) {
                    Picasso.get().load(postList.get(getActualPosition(position)).getUser().getImage()).resize(50, 50).error(R.drawable.ic_profile_80).placeholder(R.drawable.ic_profile_80).into(viewHolder.imgPostCreator);
                } else {
                    Picasso.get().cancelRequest(viewHolder.imgPostCreator);
                    viewHolder.imgPostCreator.setImageResource(R.drawable.ic_profile_80);
                }
                // Concatenating with "" gives setText a String, whatever type the getter returns.
                viewHolder.txtPostDate.setText("" + postList.get(getActualPosition(position)).getCreatedAt());
                viewHolder.txtCreatorName.setText("" + postList.get(getActualPosition(position)).getUser().getName());
                viewHolder.txtPostDesc.setText("" + postList.get(getActualPosition(position)).getPlainbody());
                viewHolder.txtViews.setText("" + postList.get(getActualPosition(position)).getViews());
                // Read time is shown as the raw value followed by " min", so 4 becomes "4 min".
                viewHolder.txtReadTime.setText(postList.get(getActualPosition(position)).getReadtime() + " min");
                viewHolder.txtPostTitle.setText("" + postList.get(getActualPosition(position)).getTitle());
                viewHolder.tv_likes_count.setText("" + postList.get(getActualPosition(position)).getLikesCount());
                viewHolder.tv_comment_count.setText("" + postList.get(getActualPosition(position)).getCommentsCount());

                break;
            // Ad rows need no binding, because the AdView keeps the ad it loaded when its holder
            // was made.
            case AD:

                break;

        }


    }


    @Override
    public int getItemCount() {
        // There is one ad slot per full pair of posts. Five posts give 5 + 2 = 7 rows, with ads at
        // positions 2 and 5. Two posts give 3 rows, so the ad is the last row. A null list gives
        // 0.
        return postList == null ? 0 : (postList.size() + (postList.size() / 2));
    }

    @Override
    public int getItemViewType(int position) {
        // Every third position, counting from 0, is an ad: 2, 5, 8 and so on. This lines up with
        // the one slot per two posts in getItemCount and the position / 3 subtraction in
        // getActualPosition.
        if ((position + 1) % 3 == 0) {
            return AD;
        } else {
            return ITEM;
        }
    }

    /*
    Helpers
    _________________________________________________________________________________________________
     */
    public void add(PostsResult r) {
        int count = getItemCount();
        postList.add(r);
        // Reports every position the post adds. For example, going from 3 to 4 posts moves the
        // count from 4 to 6, and positions 4 (the post) and 5 (an ad) are reported.
        notifyItemRangeInserted(count, getItemCount() - count);
    }

    /**
     * This calls add once per post, so the RecyclerView gets a separate insertion notice for each
     * post rather than one for the whole batch.
     */
    public void addAll(List<PostsResult> newPosts) {
        for (PostsResult result : newPosts) {
            add(result);
        }
    }

    public boolean isEmpty() {
        // This is true only for a null or empty list. A single post already gives a count of 1.
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        isLoadingAdded = true;
    }

    /**
     * Clears the footer flag. addLoadingFooter adds no row, so no post is removed.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
    }

    /**
     * position is a list index, not an adapter position. Pass the first argument of an
     * AdapterClickListener callback, for example 3 for the row at adapter position 4.
     */
    public PostsResult getItem(int position) {
        return postList.get(position);
    }

    /**
     * This holder is for ad rows and keeps the AdView found in layout_ad.
     */
    public static class AdsVH extends RecyclerView.ViewHolder {
        AdView adView;

        public AdsVH(@NonNull View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.adView);
            // It builds a default AdRequest with no extra options and starts loading it at once,
            // so the ad arrives asynchronously after the holder exists.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * This is an inner class so that its click handlers can call the outer getActualPosition to
     * turn adapter positions into list indices.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtPostTitle = null;
        private TextView txtPostDate = null;
        private TextView txtReadTime = null;
        private TextView txtViews = null;
        private TextView txtPostDesc = null;
        private TextView txtCreatorName = null;
        private TextView txtLike = null;
        private TextView txtComment = null;
        private TextView txtBookmark = null;
        private TextView txtShare = null;
        LinearLayout llCreator;
        private ImageView imgProject;
        private CustomCircleImageView imgPostCreator;
        private RelativeLayout rl_meta;
        private RelativeLayout rlLatestPost;
        private TextView deleteBtn;
        private ImageView img_like, img_comment, img_share;
        TextView tv_likes_count, tv_comment_count;


        /**
         * The listener is the one passed in from getViewHolder, and the click handlers below use
         * this copy, not the adapter's field.
         */
        private ViewHolder(View itemView, final AdapterClickListener adapterClickListener) {
            super(itemView);
            rl_meta = itemView.findViewById(R.id.rl_meta);
            deleteBtn = itemView.findViewById(R.id.txtDelete);
            llCreator = itemView.findViewById(R.id.llCreator);
            img_like = itemView.findViewById(R.id.img_like);
            img_comment = itemView.findViewById(R.id.img_comment);
            tv_likes_count = itemView.findViewById(R.id.tv_likes_count);
            tv_comment_count = itemView.findViewById(R.id.tv_comment_count);
            img_share = itemView.findViewById(R.id.img_share);


            txtPostTitle = itemView.findViewById(R.id.txtPostTitle);
            txtPostDate = itemView.findViewById(R.id.txtPostDate);
            txtReadTime = itemView.findViewById(R.id.txtReadTime);
            txtViews = itemView.findViewById(R.id.txtViews);
            txtPostDesc = itemView.findViewById(R.id.txtPostDesc);
            txtCreatorName = itemView.findViewById(R.id.txtCreatorName);
            txtBookmark = itemView.findViewById(R.id.txtBookmark);
            txtShare = itemView.findViewById(R.id.txtShare);

            imgProject = itemView.findViewById(R.id.imgProject);
            imgPostCreator = itemView.findViewById(R.id.imgPostCreator);
            rlLatestPost = itemView.findViewById(R.id.rlLatestPost);

            // Every handler below checks for a listener and for NO_POSITION before mapping the
            // position. getAdapterPosition returns NO_POSITION when the holder has no current
            // adapter position, for example after its row was removed.
            img_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        adapterClickListener.onCommentClick(getActualPosition(getAdapterPosition()), getAdapterPosition());
                    }
                }
            });

            // The meta area and the cover image, imgProject, both report onArticleClicked with the
            // same pair of positions.
            rl_meta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        adapterClickListener.onArticleClicked(getActualPosition(getAdapterPosition()), getAdapterPosition());
                    }

                }
            });

            img_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        adapterClickListener.onArticleLiked(getActualPosition(getAdapterPosition()), getAdapterPosition());
                    }
                }
            });

            imgProject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        adapterClickListener.onArticleClicked(getActualPosition(getAdapterPosition()), getAdapterPosition());
                    }
                }
            });
            // A bookmark tap only reports the post. The icon changes only when the row is bound
            // again with the new getIsBookmarked value.
            txtBookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        adapterClickListener.articleBookmarked(getActualPosition(getAdapterPosition()), getAdapterPosition());
                    }
                }
            });
            img_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        adapterClickListener.articleShared(getActualPosition(getAdapterPosition()), getAdapterPosition());
                    }
                }
            });
            // A tap on the creator block reports onUserClick, so the listener can look up the
            // author of the post at that list index.
            llCreator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        adapterClickListener.onUserClick(getActualPosition(getAdapterPosition()), getAdapterPosition());
                    }
                }
            });
        }
    }
}
