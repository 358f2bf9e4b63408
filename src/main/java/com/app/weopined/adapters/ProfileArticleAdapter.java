/*
 * Shows a profile's list of posts, one card per entry in the list passed in, with the cover image,
 * author avatar and name, text fields, counts, and the like and bookmark icons. Each tap on a card
 * control is reported to one ProfileArticleAdapterClickListener along with the row's current
 * adapter position, and the caller uses that position to find the post. The constructor also reads
 * the stored "user_id" preference into userId.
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

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.R;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.model.profile_articles.Post;
import com.app.weopined.ui.customviews.CustomCircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProfileArticleAdapter extends RecyclerView.Adapter<ProfileArticleAdapter.ProfileArticleViewHolder> {
    Context context;
    ProfileArticleAdapterClickListener profileArticleAdapterClickListener;
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    private boolean isLoadingAdded = false;
    private int userId;

    /**
     * The reference passed to the constructor is kept, and getItemCount reads its size live. A
     * caller that changes this list must notify the adapter afterwards.
     */
    List<Post> posts;

    public ProfileArticleAdapter(Context context, List<Post> posts) {
        this.context = context;
        this.posts = posts;
        // The stored long is turned into decimal text and then parsed as an Integer. A value
        // outside the int range makes the parse throw NumberFormatException. The preference is
        // read only once, at construction.
        userId = Integer.valueOf(String.valueOf(SharedPrefs.getLong(PreferenceManager.getDefaultSharedPreferences(context), "user_id")));
    }

    public void setProfileArticleAdapterClickListener(ProfileArticleAdapterClickListener profileArticleAdapterClickListener) {
        this.profileArticleAdapterClickListener = profileArticleAdapterClickListener;
    }

    @Override
    public ProfileArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses raw_latest_post, inflated with the adapter's own
        // context and not attached to the parent.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.raw_latest_post, parent, false);
        ProfileArticleViewHolder viewHolder = new ProfileArticleViewHolder(view, profileArticleAdapterClickListener);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ProfileArticleViewHolder holder, int position) {

        // Only the value 1 shows the filled bookmark. Every other value shows the outline icon, so
        // a recycled row always gets reset.
        if (posts.get(position).getIsBookmarked() == 1) {
            holder.txtBookmark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_filled_bookmark, 0, 0, 0);
        } else {
            holder.txtBookmark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bookmark_post, 0, 0, 0);
        }


        // Only 1 and 0 set the like icon. Any other value leaves whatever drawable the recycled
        // view already had.
        if (posts.get(position).getIsLiked() == 1) {
            holder.img_like.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_filled));
        } else if (posts.get(position).getIsLiked() == 0) {
            holder.img_like.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_post));
        }

        // An empty cover URL hides the image view entirely, with GONE rather than INVISIBLE. A
        // non-empty URL is loaded resized to 500x200, with a placeholder shown while loading and
        // on error. getCoverimage() must be non-null.
        if (!posts.get(position).getCoverimage().isEmpty()) {
            holder.imgProject.setVisibility(View.VISIBLE);
            Picasso.get().load(posts.get(position).getCoverimage()).resize(500, 200).error(R.drawable.ic_place_holder).placeholder(R.drawable.ic_place_holder).into(holder.imgProject);
        } else {
            holder.imgProject.setVisibility(View.GONE);
        }

        // An empty image URL skips loading and shows the default avatar.
        if (!posts.get(position).getUser().getImage().isEmpty()) {
            Picasso.get().load(posts.get(position).getUser().getImage()).resize(50, 50).error(R.drawable.ic_profile_80).placeholder(R.drawable.ic_profile_80).into(holder.imgPostCreator);
        } else {
            // The pending Picasso request on this recycled view is cancelled first, so an earlier
            // avatar load cannot finish later and overwrite the default image.
            Picasso.get().cancelRequest(holder.imgPostCreator);
            holder.imgPostCreator.setImageResource(R.drawable.ic_profile_80);
        }

        // Joining with "" always produces a String. A numeric getter result therefore never
        // reaches setText(int), which would treat the number as a string-resource id. A null value
        // would show as the text "null".
        holder.txtPostDate.setText("" + posts.get(position).getCreatedAt());
        holder.txtCreatorName.setText("" + posts.get(position).getUser().getName());
        holder.txtPostDesc.setText("" + posts.get(position).getPlainbody());
        holder.txtViews.setText("" + posts.get(position).getViews());
        // The read time gets a unit suffix, for example 4 becomes "4 min".
        holder.txtReadTime.setText(posts.get(position).getReadtime() + " min");
        holder.txtPostTitle.setText("" + posts.get(position).getTitle());
        holder.tv_likes_count.setText("" + posts.get(position).getLikesCount());
        holder.tv_comment_count.setText("" + posts.get(position).getCommentsCount());

    }


    @Override
    public int getItemCount() {
        return posts.size();
    }

    /**
     * Holds the card's views and attaches every tap handler once, at construction, so later
     * bindings only update content. deleteBtn and txtShare are looked up, but no listeners are
     * attached to them.
     */
    public static class ProfileArticleViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgProject, img_like, img_comment, img_share;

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

        private CustomCircleImageView imgPostCreator;
        private RelativeLayout rlLatestPost,rl_meta;
        LinearLayout llCreator;
        TextView tv_likes_count, tv_comment_count,deleteBtn;

        public ProfileArticleViewHolder(View itemView, ProfileArticleAdapterClickListener profileArticleAdapterClickListener) {
            super(itemView);

            rl_meta=itemView.findViewById(R.id.rl_meta);

            llCreator = itemView.findViewById(R.id.llCreator);
            img_like = itemView.findViewById(R.id.img_like);

            deleteBtn=itemView.findViewById(R.id.txtDelete);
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
            img_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each handler does nothing when no listener was set or when the row has no
                    // adapter position, for example while it is being removed.
                    if (profileArticleAdapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        profileArticleAdapterClickListener.onCommentClick(itemView, getAdapterPosition());
                    }
                }
            });
            img_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (profileArticleAdapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        profileArticleAdapterClickListener.onArticleLiked(itemView, getAdapterPosition());
                    }
                }
            });

            // Tapping the cover image and tapping the rl_meta area both go to onArticleClicked.
            imgProject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (profileArticleAdapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        profileArticleAdapterClickListener.onArticleClicked(itemView, getAdapterPosition());
                    }
                }
            });
            rl_meta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (profileArticleAdapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        profileArticleAdapterClickListener.onArticleClicked(itemView, getAdapterPosition());
                    }
                }
            });
            txtBookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (profileArticleAdapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        profileArticleAdapterClickListener.articleBookmarked(itemView, getAdapterPosition());
                    }
                }
            });

            img_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (profileArticleAdapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        profileArticleAdapterClickListener.articleShared(itemView, getAdapterPosition());
                    }
                }
            });
            llCreator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (profileArticleAdapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        profileArticleAdapterClickListener.onUserClick(itemView, getAdapterPosition());
                    }
                }
            });


        }
    }

    /**
     * Each callback gets the whole row view and its adapter position, and that position is an
     * index into the posts list held by this adapter.
     */
    public interface ProfileArticleAdapterClickListener {

        void onArticleClicked(View view, int pos);

        void onUserClick(View view, int pos);

        void onArticleLiked(View view, int pos);

        void articleBookmarked(View view, int pos);

        void articleShared(View view, int pos);

        void onCommentClick(View view, int pos);

    }


}
