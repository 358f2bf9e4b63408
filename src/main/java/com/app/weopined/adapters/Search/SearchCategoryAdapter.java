/*
 * Binds search-result categories to rows inflated from raw_topics, showing each category's name
 * and its image loaded through Picasso. The follow checkbox in that layout is hidden on every row,
 * and no click handling is attached, so these rows are display-only.
 */
package com.app.weopined.adapters.Search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.R;
import com.app.weopined.model.Search.Category;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchCategoryAdapter extends RecyclerView.Adapter<SearchCategoryAdapter.ViewHolder> {
    private final Context mContext;
    private final List<Category> categories;
    public String default_token = "YOUR_DEFAULT_TOKEN";

    public SearchCategoryAdapter(Context context, List<Category> categories) {
        this.mContext = context;
        this.categories = categories;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.raw_topics, parent, false);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txtPostTitle.setText(categories.get(position).getName());
        // The raw_topics layout includes a follow CheckBox. Search results never show it, so it is
        // hidden on every bind.
        holder.txtFollow.setVisibility(View.GONE);


        // Every row loads an image here, with no check for an empty URL. The placeholder drawable
        // covers both loading and a failed load.
        Picasso.get().
                load(categories.get(position).getImage())
                .error(R.drawable.ic_place_holder)
                .placeholder(R.drawable.ic_place_holder)
                .into(holder.imgTopics);

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not repeat findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlTopics;
        private CheckBox txtFollow;
        private TextView txtPostTitle;
        private ImageView imgTopics;

        private ViewHolder(View itemView) {
            super(itemView);
            rlTopics = itemView.findViewById(R.id.rlTopics);
            txtFollow = itemView.findViewById(R.id.txtFollow);
            txtPostTitle = itemView.findViewById(R.id.txtPostTitle);
            imgTopics = itemView.findViewById(R.id.imgTopics);

        }
    }

}
