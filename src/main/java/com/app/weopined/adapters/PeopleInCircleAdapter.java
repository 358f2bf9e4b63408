/*
 * Shows followed users as rows with name, follower count and profile picture, and forwards invite
 * and close taps to a listener as adapter positions. The adapter keeps the caller's list itself
 * rather than a copy, so clearData empties that same list in place and then notifies the removal.
 */
package com.app.weopined.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.R;
import com.app.weopined.model.GetMyFollow.UserFollow;
import com.app.weopined.ui.customviews.CustomCircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PeopleInCircleAdapter extends RecyclerView.Adapter<PeopleInCircleAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Handed to each holder when it is created, so it has to be set before holders exist; holders
     * made earlier keep the listener they were given.
     */
    CircleAdapterClickListener circleAdapterClickListener;
    private final List<UserFollow> followedUsers;

    public PeopleInCircleAdapter(Context mContext, List<UserFollow> followedUsers) {
        this.mContext = mContext;
        this.followedUsers = followedUsers;
    }

    public void setCircleAdapterClickListener(CircleAdapterClickListener circleAdapterClickListener) {
        this.circleAdapterClickListener = circleAdapterClickListener;
    }

    @NonNull
    @Override
    public PeopleInCircleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.raw_layout_people_in_circle, parent, false);
        return new ViewHolder(view, circleAdapterClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull PeopleInCircleAdapter.ViewHolder holder, int position) {

        holder.txtFriend.setText(followedUsers.get(position).getName());
        // The follower number is appended as text, e.g. 12 gives "12 followers".
        holder.txtFollowerCount.setText(followedUsers.get(position).getFollower_no() + " followers");

        // The default profile icon shows while loading and also if the load fails.
        Picasso.get().load(followedUsers.get(position).getImage()).placeholder(R.drawable.ic_profile_80).error(R.drawable.ic_profile_80).into(holder.imgFriends);

    }

    @Override
    public int getItemCount() {
        return followedUsers.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgClose;
        private TextView txtFriend, txtFollowerCount;
        private RelativeLayout rlLayout;
        private TextView txtInvite;
        private CustomCircleImageView imgFriends;

        private ViewHolder(@NonNull View itemView, CircleAdapterClickListener circleAdapterClickListener) {
            super(itemView);

            imgClose = itemView.findViewById(R.id.imgClose);
            txtFriend = itemView.findViewById(R.id.txtFriend);
            txtFollowerCount = itemView.findViewById(R.id.txtFollowerCount);
            rlLayout = itemView.findViewById(R.id.rlLayout);
            txtInvite = itemView.findViewById(R.id.txtInvite);
            imgFriends = itemView.findViewById(R.id.imgFriends);

            txtInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION is skipped, so taps on a row being removed or not yet laid out
                    // report nothing; the position is read at tap time, not bind time, so it stays
                    // current after list changes.
                    if (null != circleAdapterClickListener && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        circleAdapterClickListener.onAddClick(getAdapterPosition());
                    }

                }
            });
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != circleAdapterClickListener && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        circleAdapterClickListener.onRejectClick(getAdapterPosition());
                    }

                }
            });

        }
    }

    /**
     * Captures the size first because the list shrinks on every pass, removes from the front that
     * many times, then sends one range notification covering all removed rows; an empty list sends
     * none.
     */
    public void clearData() {
        int size = followedUsers.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                followedUsers.remove(0);
            }
            this.notifyItemRangeRemoved(0, size);
        }
    }

    /**
     * Callbacks receive the adapter position of the tapped row: onAddClick for the invite text,
     * onRejectClick for the close icon.
     */
    public interface CircleAdapterClickListener {
        void onAddClick(int pos);

        void onRejectClick(int pos);
    }
}
