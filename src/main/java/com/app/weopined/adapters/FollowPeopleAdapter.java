/*
 * Shows followed users in a RecyclerView backed by the caller's list, which the adapter keeps by
 * reference and changes in place. A row is either a profile row (name, username and an avatar
 * loaded by Picasso) or a progress-bar row. addLoadingFooter and removeLoadingFooter set or clear
 * a flag and append or drop a placeholder UserFollow at the end, so getItemViewType reports the
 * last position as the footer only while the flag is set. Taps on a row's follow text go, by
 * adapter position, to a listener that each holder captures when it is created.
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
import com.app.weopined.model.GetLatest.PostsResult;
import com.app.weopined.model.GetMyFollow.UserFollow;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FollowPeopleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM = 0;
    private static final int LOADING = 1;
    Context context;
    List<UserFollow> users;
    FollowAdapterClickListener followAdapterClickListener;
    /**
     * Set by addLoadingFooter and cleared by removeLoadingFooter; while true, the last entry in
     * users is a placeholder.
     */
    private boolean isLoadingAdded = false;


    public FollowPeopleAdapter(Context context, List<UserFollow> users) {
        this.context = context;
        this.users = users;
    }

    public void setFollowAdapterClickListener(FollowAdapterClickListener listener) {
        this.followAdapterClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The only view types produced are ITEM and LOADING, and each case assigns a holder.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View loadingView = inflater.inflate(R.layout.item_progress_bar, parent, false);
                viewHolder = new LoadingVH(loadingView);
                break;
        }
        return viewHolder;
    }

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View view = inflater.inflate(R.layout.raw_user_profile, parent, false);
        // The listener is captured when the holder is made; setting it later affects only holders
        // inflated after that.
        viewHolder = new FollowPeopleViewHolder(view, followAdapterClickListener);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer row shows only a progress bar, so only ITEM positions are bound.
        switch (getItemViewType(position)) {
            case ITEM:
                FollowPeopleViewHolder userViewHolder = (FollowPeopleViewHolder) holder;
                userViewHolder.txtUserName.setText(users.get(position).getName());
                userViewHolder.txtAppUsername.setText(users.get(position).getUsername());

                // The default profile icon shows while the image loads and stays if loading fails.
                Picasso.get()
                        .load(users.get(position).getImage())
                        .error(R.drawable.ic_profile_80)
                        .placeholder(R.drawable.ic_profile_80)
                        .into(userViewHolder.imgUser);

                break;
        }
    }

    @Override
    public int getItemCount() {
        return users != null ? users.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 10 entries and the footer on, position 9 is LOADING; with the flag off,
        // every position is ITEM.
        return (position == users.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public void add(UserFollow user) {
        users.add(user);
        // After the add, the new entry's index is size minus one, and that index is what is
        // notified.
        notifyItemInserted(users.size() - 1);
    }

    public void addAll(List<UserFollow> newUsers) {
        for (UserFollow user : newUsers) {
            add(user);
        }
    }

    public void remove(PostsResult thread) {
        // Matches with equals against the stored entries; a result of -1 leaves the list and the
        // view unchanged.
        int position = users.indexOf(thread);
        if (position > -1) {
            users.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Removes the last entry, taken to be the footer. With an empty list the index is -1 and
        // getItem throws.
        int position = users.size() - 1;
        UserFollow result = getItem(position);

        if (result != null) {
            users.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        // The empty UserFollow fills the footer slot; the flag is set first so the inserted row is
        // created as LOADING.
        add(new UserFollow());
    }

    public UserFollow getItem(int position) {
        return users.get(position);
    }

    public interface FollowAdapterClickListener {
        void onAddClick(int pos);
    }

    public static final class FollowPeopleViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlThread;
        private TextView txtFollow;
        private TextView txtUserName;
        private TextView txtAppUsername;
        private ImageView imgUser;

        public FollowPeopleViewHolder(@NonNull View itemView, FollowAdapterClickListener followAdapterClickListener) {
            super(itemView);

            rlThread = itemView.findViewById(R.id.rlThread);
            txtFollow = itemView.findViewById(R.id.txtFollow);
            txtUserName = itemView.findViewById(R.id.txtUserName);
            txtAppUsername = itemView.findViewById(R.id.txtAppUsername);
            imgUser = itemView.findViewById(R.id.imgUser);

            txtFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Clicks are forwarded only when a listener exists and the holder still has a
                    // valid adapter position.
                    if (followAdapterClickListener != null) {
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            followAdapterClickListener.onAddClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    protected class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(@NonNull View itemView) {
            super(itemView);
        }
    }
}
