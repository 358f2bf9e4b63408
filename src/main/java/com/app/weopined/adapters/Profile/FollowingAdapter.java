/*
 * Backs a RecyclerView listing the users someone follows, with one row per user showing handle,
 * name, avatar and a follow-state button, plus an optional progress row at the end during paging.
 * The caller's list is edited in place by add, remove, clear and the footer methods, and each
 * change is notified as a single item change. The loading footer is a blank Following appended to
 * the list. getItemViewType reports it only while isLoadingAdded is true, so the footer should be
 * added and removed in pairs. Tapping the name area or avatar opens that user's profile, and taps
 * on the follow button go to a caller-supplied listener with the row position.
 */
package com.app.weopined.adapters.Profile;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.R;
import com.app.weopined.model.Following.Following;
import com.app.weopined.ui.activity.OtherUserProfileActivity;
import com.app.weopined.ui.customviews.CustomCircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FollowingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final List<Following> followingList;
    FollowingAdapterClickListener followingAdapterClickListener;
    /**
     * The row whose user id equals this value always shows the gray "Follow" button.
     */
    Long loggedInUserId;
    /**
     * Set by addLoadingFooter and reset by removeLoadingFooter and clear. While set, the final
     * list entry is a placeholder, not a real user.
     */
    private boolean isLoadingAdded = false;

    public FollowingAdapter(Context context, List<Following> followings, Long loggedInUserId) {
        this.mContext = context;
        this.followingList = followings;
        this.loggedInUserId = loggedInUserId;
    }

    /**
     * Must be called before rows are created: each ViewHolder copies the listener in its
     * constructor and never sees later changes.
     */
    public void setFollowingAdapterClickListener(FollowingAdapterClickListener followingAdapterClickListener) {
        this.followingAdapterClickListener = followingAdapterClickListener;
    }

    private static final int ITEM = 0;
    private static final int LOADING = 1;

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        // Left null only for an unknown view type, which this adapter's getItemViewType never
        // produces.
        RecyclerView.ViewHolder viewholder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewholder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View loadingView = inflater.inflate(R.layout.item_progress_bar, parent, false);
                viewholder = new LoadingVH(loadingView);
                break;
        }
        return viewholder;
    }

    /**
     * Inflates a user row and passes it the listener that is current at this moment.
     */
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View view = inflater.inflate(R.layout.raw_user_profile, parent, false);
        viewHolder = new ViewHolder(view, followingAdapterClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case ITEM:
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.txtAppUsername.setText("@" + followingList.get(position).getUser().getUsername());
                viewHolder.txtUserName.setText(followingList.get(position).getUser().getName());

                // If loggedInUserId is null, equals returns false, so every row takes the
                // follow-state branch.
                if (!followingList.get(position).getUser().getId().equals(loggedInUserId)) {
                    // isFollowed equal to 1 selects the blue "Following" style, and 0 selects the
                    // gray "Follow" style.
                    if (followingList.get(position).getUser().getIsFollowed() == 1) {
                        viewHolder.txtFollow.setBackground(mContext.getDrawable(R.drawable.btn_round_blue));
                        viewHolder.txtFollow.setText("Following");

                    } else if (followingList.get(position).getUser().getIsFollowed() == 0) {
                        viewHolder.txtFollow.setBackground(mContext.getDrawable(R.drawable.btn_round_gray));
                        viewHolder.txtFollow.setText("Follow");
                    }

                } else {
                    viewHolder.txtFollow.setBackground(mContext.getDrawable(R.drawable.btn_round_gray));
                    viewHolder.txtFollow.setText("Follow");
                }

                // While loading and on error, the avatar falls back to the default profile
                // drawable.
                Picasso.get()
                        .load(followingList.get(position).getUser().getImage())
                        .error(R.drawable.ic_profile_80)
                        .placeholder(R.drawable.ic_profile_80)
                        .into(viewHolder.imgUser);

                // These listeners read the holder's adapter position at click time. They are replaced on every
                // bind, so a recycled view never opens a stale profile.
                viewHolder.name_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = viewHolder.getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            openUserProfile(pos);
                        }
                    }
                });

                viewHolder.imgUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = viewHolder.getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            openUserProfile(pos);
                        }
                    }
                });


                break;
            case LOADING:
//                Do nothing
                break;
        }
    }

    /**
     * Sends the user's id as a string extra named "sender_id" and starts the profile activity from
     * the stored context.
     */
    private void openUserProfile(int position) {
        Intent userProfileIntent = new Intent(mContext, OtherUserProfileActivity.class);
        userProfileIntent.putExtra("sender_id", Long.toString(followingList.get(position).getUser().getId()));
        mContext.startActivity(userProfileIntent);
    }

    @Override
    public int getItemCount() {
        // Reports 0 for a null list.
        return followingList == null ? 0 : followingList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 followings and the footer added, size is 4, so only position 3 returns
        // LOADING.
        return (position == followingList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Receives the adapter position of a tapped follow button; the implementer decides what
     * following or unfollowing means.
     */
    public interface FollowingAdapterClickListener {
        public void onAddToClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtUserName = null, txtAppUsername = null;
        private RelativeLayout rlThread;
        private CustomCircleImageView imgUser;
        private TextView txtFollow;
        private RelativeLayout name_rl;


        /**
         * Looks up the row views once per holder and attaches the follow-button handler.
         */
        private ViewHolder(View itemView, final FollowingAdapterClickListener followingAdapterClickListener) {
            super(itemView);
            txtUserName = itemView.findViewById(R.id.txtUserName);
            txtAppUsername = itemView.findViewById(R.id.txtAppUsername);
            txtFollow = itemView.findViewById(R.id.txtFollow);
            rlThread = itemView.findViewById(R.id.rlThread);
            imgUser = itemView.findViewById(R.id.imgUser);
            name_rl = itemView.findViewById(R.id.name_rl);

            // Ignores taps when no listener was supplied or the holder has lost its position.
            txtFollow.setOnClickListener(v -> {
                if (followingAdapterClickListener != null) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        followingAdapterClickListener.onAddToClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    protected class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Always appends at the end and notifies only that index, so a page added while the footer is
     * present lands after the footer.
     */
    public void add(Following following) {
        followingList.add(following);
        notifyItemInserted(followingList.size() - 1);
    }

    /**
     * Each element is added and notified on its own.
     */
    public void addAll(List<Following> followings) {
        for (Following following : followings) {
            add(following);
        }
    }

    /**
     * Matches by equals through indexOf and removes the first equal entry only. A missing item
     * changes nothing.
     */
    public void remove(Following following) {
        int position = followingList.indexOf(following);
        if (position > -1) {
            followingList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Resets the footer flag before emptying the list, so the removed placeholder is treated like
     * any other entry.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * The placeholder is a blank Following, and onBindViewHolder does nothing for it.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new Following());
    }

    /**
     * Assumes the last entry is the footer and the list is not empty, since it reads index
     * size()-1 directly.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = followingList.size() - 1;
        Following item = getItem(position);
        if (item != null) {
            followingList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * No bounds check beyond what List.get does.
     */
    public Following getItem(int position) {
        return followingList.get(position);
    }
}
