/*
 * Lists the users who liked something, in one of two modes chosen at construction. With isOpinion
 * false, it reads post likes from a Likes object. With isOpinion true, it reads a list of
 * OpinionLike and also shows an agree or disagree label on each row. getItemCount and
 * onBindViewHolder both branch on the same flag. A tap on a row reports its adapter position to
 * LikesAdapterClickListener.
 */
package com.app.weopined.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.R;
import com.app.weopined.model.OpinionLikes.OpinionLike;
import com.app.weopined.model.likes_model.Likes;
import com.app.weopined.ui.customviews.CustomCircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LikesAdapter extends RecyclerView.Adapter<LikesAdapter.LikesViewHolder> {

    LikesAdapterClickListener likesAdapterClickListener;
    private Context mContext;
    /**
     * likesdata is set only by the first constructor and opinionLikes only by the second.
     * isOpinion must match the constructor used, or getItemCount finds a null source and returns 0
     * rows.
     */
    private Likes likesdata;
    private boolean isOpinion;
    private List<OpinionLike> opinionLikes;
    Activity activity;

    public interface LikesAdapterClickListener {
        void onProfileClick(int position);
    }

    public LikesAdapter(Context context, Likes likes, boolean isOpinion) {
        this.likesdata = likes;
        this.mContext = context;
        this.isOpinion = isOpinion;
    }

    public LikesAdapter(Context context, List<OpinionLike> opinionLikes, boolean isOpinion, Activity activity) {
        this.mContext = context;
        this.opinionLikes = opinionLikes;
        this.isOpinion = isOpinion;
        this.activity = activity;
    }

    /**
     * Call this before rows are created. Each LikesViewHolder keeps the listener passed to it when
     * it was built.
     */
    public void setLikesAdapterClickListener(LikesAdapterClickListener likesAdapterClickListener) {
        this.likesAdapterClickListener = likesAdapterClickListener;
    }

    @Override
    public LikesViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_like_adapter, viewGroup, false);
        return new LikesAdapter.LikesViewHolder(view, likesAdapterClickListener);
    }

    @Override
    public void onBindViewHolder(LikesViewHolder viewHolder, final int position) {
        if (!isOpinion) {
            // Post-mode rows read getPostLikes() at the adapter position, because every row is a
            // like and there are no extra rows.
            Picasso.get().load(likesdata.getPostLikes().get(position).getUser().getImage()).error(R.drawable.ic_profile_80).placeholder(R.drawable.ic_profile_80).into(viewHolder.img_user);
            viewHolder.tv_name.setText(likesdata.getPostLikes().get(position).getUser().getName());
            viewHolder.tv_user_name.setText(likesdata.getPostLikes().get(position).getUser().getUsername());
            // Post likes have no agree or disagree state, so both status views are hidden.
            viewHolder.tvStatus2.setVisibility(View.GONE);
            viewHolder.tvStatus.setVisibility(View.GONE);
        } else {
            Picasso.get().load(opinionLikes.get(position).getUser().getImage()).error(R.drawable.ic_profile_80).placeholder(R.drawable.ic_profile_80).into(viewHolder.img_user);
            viewHolder.tv_name.setText(opinionLikes.get(position).getUser().getName());
            viewHolder.tv_user_name.setText(opinionLikes.get(position).getUser().getUsername());
            // A value of 1 shows tvStatus. Any other value shows tvStatus2, so exactly one label
            // is visible in opinion mode.
            if (opinionLikes.get(position).getAgree_disagree() == 1) {
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                viewHolder.tvStatus2.setVisibility(View.GONE);
            } else {
                viewHolder.tvStatus.setVisibility(View.GONE);
                viewHolder.tvStatus2.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public int getItemCount() {
        if (!isOpinion) {
            // The count comes from whichever source the mode uses, and a null source gives 0 rows.
            return likesdata != null ? likesdata.getPostLikes().size() : 0;
        } else {
            return opinionLikes != null ? opinionLikes.size() : 0;
        }
    }

    /**
     * This holder is a static class, so it sees the click listener only through its constructor
     * argument.
     */
    static class LikesViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_user_name, tvStatus, tvStatus2;
        RelativeLayout rl_root;
        CustomCircleImageView img_user;

        LikesViewHolder(View v, LikesAdapterClickListener likesAdapterClickListener) {
            super(v);
            tv_name = v.findViewById(R.id.tv_name);
            tv_user_name = v.findViewById(R.id.tv_user_name);
            img_user = v.findViewById(R.id.img_user);
            rl_root = v.findViewById(R.id.rl_root);
            tvStatus = v.findViewById(R.id.like_status);
            tvStatus2 = v.findViewById(R.id.like_status2);
            rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (likesAdapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The adapter position equals the list index here, so the receiver can
                        // index the same likes list with it.
                        likesAdapterClickListener.onProfileClick(getAdapterPosition());
                    }
                }
            });
        }
    }
}
