/*
 * Binds search-result users to rows inflated from raw_user_profile, showing each user's name,
 * username, profile image and a follow button whose label depends on follow state. A tap on the
 * name, username or image calls onUserClick. A tap on the follow button calls onAddToCircleClick.
 * Both receive the row's adapter position. Each ViewHolder gets the listener when it is created,
 * so the listener must be set before the RecyclerView builds its rows, and userId is compared with
 * each row's id to override the button label.
 */
package com.app.weopined.adapters.Search;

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
import com.app.weopined.model.Search.User;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchUserAdapter extends RecyclerView.Adapter<SearchUserAdapter.ViewHolder> {
    private final Context mContext;
    private final List<User> users;
    /**
     * Public, but assigning it after rows exist does not change the listener their holders already
     * captured.
     */
    public SearchUserAdapterClickListener searchUserAdapterClickListener;
    /**
     * Compared with each user's id using equals, so a Long with the same value matches even when
     * it is a different object.
     */
    private Long userId;

    public SearchUserAdapter(Context context, List<User> users, Long userId) {
        this.mContext = context;
        this.users = users;
        this.userId = userId;
    }

    public void setSearchUserAdapterClickListener(SearchUserAdapterClickListener searchUserAdapterClickListener) {
        this.searchUserAdapterClickListener = searchUserAdapterClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.raw_user_profile, parent, false);
        return new ViewHolder(layout, searchUserAdapterClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txtUserName.setText(users.get(position).getName());
        holder.txtAppUsername.setText(users.get(position).getUsername());

        // An isFollowed of 1 shows Following and 0 shows Follow, both on the same border drawable.
        // Any other value leaves the text and background from the holder's previous bind.
        if (users.get(position).getIsFollowed() == 1) {
            holder.txtFollow.setBackground(mContext.getDrawable(R.drawable.btn_border));
            holder.txtFollow.setText("Following");
        } else if (users.get(position).getIsFollowed() == 0) {
            holder.txtFollow.setBackground(mContext.getDrawable(R.drawable.btn_border));
            holder.txtFollow.setText("Follow");
        }
        // Runs after the follow-state branch and overrides it, so the row whose id equals userId
        // shows Follow even when isFollowed is 1. For example, with userId 7, a row with id 7 and
        // isFollowed 1 shows Follow.
        if (userId.equals(users.get(position).getId())) {
            holder.txtFollow.setBackground(mContext.getDrawable(R.drawable.btn_border));
            holder.txtFollow.setText("Follow");
        }


        // The profile drawable shows while the image loads and remains if the load fails.
        Picasso.get().
                load(users.get(position).getImage())
                .error(R.drawable.ic_profile_80)
                .placeholder(R.drawable.ic_profile_80)
                .into(holder.imgUser);

    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlThread;
        private TextView txtFollow, txtUserName, txtAppUsername;
        private ImageView imgUser;

        private ViewHolder(View itemView, SearchUserAdapterClickListener searchUserAdapterClickListener) {
            super(itemView);
            rlThread = itemView.findViewById(R.id.rlThread);
            txtFollow = itemView.findViewById(R.id.txtFollow);
            txtUserName = itemView.findViewById(R.id.txtUserName);
            txtAppUsername = itemView.findViewById(R.id.txtAppUsername);
            imgUser = itemView.findViewById(R.id.imgUser);

            // The button reports onAddToCircleClick whichever label it shows. The listener gets
            // the same callback for Follow and Following rows and has to check the row's state
            // itself.
            txtFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks on rows being removed or relaid out get RecyclerView.NO_POSITION
                    // and are dropped.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION && null != searchUserAdapterClickListener) {
                        searchUserAdapterClickListener.onAddToCircleClick(getAdapterPosition());
                    }
                }
            });

            // The image, username and name all route to onUserClick, giving three tap targets that
            // open the same user.
            imgUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION && null != searchUserAdapterClickListener) {
                        searchUserAdapterClickListener.onUserClick(getAdapterPosition());
                    }
                }
            });

            txtAppUsername.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION && null != searchUserAdapterClickListener) {
                        searchUserAdapterClickListener.onUserClick(getAdapterPosition());
                    }
                }
            });

            txtUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION && null != searchUserAdapterClickListener) {
                        searchUserAdapterClickListener.onUserClick(getAdapterPosition());
                    }
                }
            });

        }
    }

    /**
     * Positions index the list passed to the constructor and are checked against NO_POSITION
     * before any callback.
     */
    public interface SearchUserAdapterClickListener {
        void onAddToCircleClick(int position);
        void onRemoveFromCircleClick(int position);
        void onUserClick(int position);
    }


}
