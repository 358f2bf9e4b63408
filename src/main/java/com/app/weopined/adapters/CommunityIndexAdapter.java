/*
 * Lists communities from a single CommunityIndexResponse, showing each one's name, member count,
 * cover image and category. Tapping a row opens CommunityDetailActivity with that community's id.
 * A null response yields an empty list, and because counting and binding both read
 * getCommunityList(), rows map one-to-one onto its entries.
 */
package com.app.weopined.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.R;
import com.app.weopined.model.Community.CommunityIndexResponse;
import com.app.weopined.ui.activity.CommunityDetailActivity;
import com.squareup.picasso.Picasso;

public class CommunityIndexAdapter extends RecyclerView.Adapter<CommunityIndexAdapter.ViewHolder> {

    private Context mContext;
    /**
     * May be null; both getItemCount and onBindViewHolder check it before use.
     */
    private CommunityIndexResponse mResponse;


    public CommunityIndexAdapter(Context context, CommunityIndexResponse response) {
        super();
        mContext = context;
        mResponse = response;
    }

    @Override
    public  ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_community, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if (mResponse != null) {
            holder.getTextView().setText(mResponse.getCommunityList().get(position).getName());
            // Addition runs before concatenation, so a members_count of 4 displays as "5 Members".
            holder.getDescView().setText(mResponse.getCommunityList().get(position).getMembers_count() + 1 + " Members");
            Picasso.get().load(mResponse.getCommunityList().get(position).getCoverimage()).into(holder.getImageView());
            // A null category leaves the text untouched, so a recycled row keeps the previous
            // community's category.
            if (mResponse.getCommunityList().get(position).getCategory() != null){
                holder.getCategory().setText(""+mResponse.getCommunityList().get(position).getCategory().getName());
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id is looked up at click time through the position captured at bind.
                    mContext.startActivity(new Intent(mContext, CommunityDetailActivity.class).putExtra("EXTRA_COMMUNITY_ID", mResponse.getCommunityList().get(position).getId()));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (mResponse != null) {
            return mResponse.getCommunityList().size();
        } else {
            return 0;
        }
    }

    /**
     * Static, so it holds no reference to the adapter, and its views are exposed only through the
     * getters.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private TextView desc;
        private TextView category;
        private ImageView imgCover;

        public ViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.ci_title);
            desc = v.findViewById(R.id.ci_description);
            category = v.findViewById(R.id.ci_category);
            imgCover = v.findViewById(R.id.ci_cover);
        }

        public TextView getTextView() {
            return name;
        }

        public ImageView getImageView() {
            return imgCover;
        }

        public TextView getDescView(){
            return desc;
        }

        public TextView getCategory(){
            return category;
        }
    }

}
