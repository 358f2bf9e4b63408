/*
 * Feeds a RecyclerView with a list of followers, where each row shows a user's handle, name,
 * avatar and a follow-state button, and an optional progress-bar row sits at the end while paging.
 * The list passed to the constructor is the same object the adapter edits: add, remove, clear and
 * the footer methods change it in place and notify one item change at a time. The loading footer
 * is a blank Follower appended to the list. getItemViewType treats the last position as that
 * footer only while isLoadingAdded is set, so addLoadingFooter and removeLoadingFooter are meant
 * to be called in pairs. Tapping a row's name area or avatar opens that user's profile, and the
 * follow button reports its position to a listener supplied by the caller.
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
import com.app.weopined.model.Follow.Follower;
import com.app.weopined.ui.activity.OtherUserProfileActivity;
import com.app.weopined.ui.customviews.CustomCircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FollowerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final List<Follower> followerList;
    FollowerAdapterClickListener followerAdapterClickListener;
    /**
     * Compared with each row's user id, so the signed-in user's own row never shows "Following".
     */
    Long loggedInUserId;
    /**
     * True only between addLoadingFooter and removeLoadingFooter or clear. While true, the last
     * list entry is the footer placeholder rather than real data.
     */
    private boolean isLoadingAdded = false;

    public FollowerAdapter(Context context, List<Follower> followers, Long loggedInUserId) {
        this.mContext = context;
        this.followerList = followers;
        this.loggedInUserId = loggedInUserId;
    }

    /**
     * Each ViewHolder captures the listener when it is constructed, so this must be called before
     * rows are first created. Holders built earlier keep the old value, which may be null.
     */
    public void setFollowerAdapterClickListener(FollowerAdapterClickListener followerAdapterClickListener) {
        this.followerAdapterClickListener = followerAdapterClickListener;
    }

    private static final int ITEM = 0;
    private static final int LOADING = 1;

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two constants; getItemViewType only ever
        // returns those two.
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
     * Builds a data row and hands it the current click listener for its follow button.
     */
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View view = inflater.inflate(R.layout.raw_user_profile, parent, false);
        viewHolder = new ViewHolder(view, followerAdapterClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case ITEM:
                final ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.txtAppUsername.setText("@" + followerList.get(position).getUser().getUsername());
                viewHolder.txtUserName.setText(followerList.get(position).getUser().getName());

                // Uses equals on the row's id, so a null loggedInUserId simply treats every row as
                // another user.
                if (!followerList.get(position).getUser().getId().equals(loggedInUserId)) {
                    // An isFollowed value of 1 means the signed-in user already follows this
                    // person; any other value shows the gray "Follow" state.
                    if (followerList.get(position).getUser().getIsFollowed() == 1) {
                        viewHolder.txtFollow.setBackground(mContext.getDrawable(R.drawable.btn_round_blue));
                        viewHolder.txtFollow.setText("Following");
                    } else {
                        viewHolder.txtFollow.setBackground(mContext.getDrawable(R.drawable.btn_round_gray));
                        viewHolder.txtFollow.setText("Follow");
                    }

                } else {
                    viewHolder.txtFollow.setBackground(mContext.getDrawable(R.drawable.btn_round_gray));
                    viewHolder.txtFollow.setText("Follow");
                }

                // Shows the default profile icon while the image loads and if it fails.
                Picasso.get()
                        .load(followerList.get(position).getUser().getImage())
                        .error(R.drawable.ic_profile_80)
                        .placeholder(R.drawable.ic_profile_80)
                        .into(viewHolder.imgUser);

                // These listeners read the holder's current adapter position when clicked. They are
                // replaced on every bind, so a recycled view never opens a stale profile.
                viewHolder.name_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            openUserProfile(adapterPosition);
                        }
                    }
                });

                viewHolder.imgUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            openUserProfile(adapterPosition);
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
     * Passes the row user's id as a decimal string under the "sender_id" extra and starts the
     * profile activity from the adapter's context.
     */
    private void openUserProfile(int position) {
        Intent userProfileIntent = new Intent(mContext, OtherUserProfileActivity.class);
        userProfileIntent.putExtra("sender_id", Long.toString(followerList.get(position).getUser().getId()));
        mContext.startActivity(userProfileIntent);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing instead of failing here.
        return followerList == null ? 0 : followerList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 followers plus the footer the size is 6, so position 5 is LOADING and
        // positions 0 to 4 are ITEM. Without the flag, the last row binds as a normal user.
        return (position == followerList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Implemented by the screen that owns the follow action; it receives the adapter position of
     * the tapped button.
     */
    public interface FollowerAdapterClickListener {
        public void onAddToClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtUserName = null, txtAppUsername = null;
        private RelativeLayout rlThread;
        private CustomCircleImageView imgUser;
        private TextView txtFollow;
        private RelativeLayout name_rl;


        /**
         * Finds the row views once and wires the follow button with the listener passed in, not
         * the adapter field.
         */
        private ViewHolder(View itemView, final FollowerAdapterClickListener followerAdapterClickListener) {
            super(itemView);
            txtUserName = itemView.findViewById(R.id.txtUserName);
            txtAppUsername = itemView.findViewById(R.id.txtAppUsername);
            rlThread = itemView.findViewById(R.id.rlThread);
            imgUser = itemView.findViewById(R.id.imgUser);
            txtFollow = itemView.findViewById(R.id.txtFollow);
            name_rl = itemView.findViewById(R.id.name_rl);

            // Skips the callback when no listener is set or the holder is no longer bound to a
            // position, for example during a removal animation.
            txtFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (followerAdapterClickListener != null) {
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            followerAdapterClickListener.onAddToClick(getAdapterPosition());
                        }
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
     * Appends at the end, so with a footer present, new data lands after it; remove the footer
     * before adding a page.
     */
    public void add(Follower follower) {
        followerList.add(follower);
        notifyItemInserted(followerList.size() - 1);
    }

    /**
     * Notifies one insertion per element rather than a range.
     */
    public void addAll(List<Follower> followers) {
        for (Follower follower : followers) {
            add(follower);
        }
    }

    /**
     * Finds the item with indexOf, so it goes by equals and removes only the first match. An item
     * not in the list is ignored.
     */
    public void remove(Follower follower) {
        int position = followerList.indexOf(follower);
        if (position > -1) {
            followerList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Clears the flag first so no row is treated as a footer while items are removed. Each pass
     * removes item 0 and notifies that single removal.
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
     * Appends a blank Follower as the placeholder; because the flag is set, getItemViewType shows
     * it as a progress row and never binds it as user data.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new Follower());
    }

    /**
     * Expects the footer to be the last entry and the list to be non-empty, because it removes
     * index size()-1 without checking what is there.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = followerList.size() - 1;
        Follower item = getItem(position);
        if (item != null) {
            followerList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Reads directly from the backing list, which throws for an out-of-range position.
     */
    public Follower getItem(int position) {
        return followerList.get(position);
    }
}
