/*
 * Binds a list of search-result posts to rows inflated from raw_search_article, showing each
 * post's title and, when it has one, its cover image loaded through Picasso. A tap on a row's
 * container goes to the registered SearchArticleAdapterClickListener with the row's adapter
 * position and the row view. Each ViewHolder receives the listener when it is created, so the
 * listener has to be set before the RecyclerView builds its rows.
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
import com.app.weopined.model.Search.Post;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchArticleAdapter extends RecyclerView.Adapter<SearchArticleAdapter.ViewHolder> {
    private final Context mContext;
    private final List<Post> posts;
    /**
     * Read only in onCreateViewHolder. Holders created before a listener is set keep the value
     * that was current when they were built, which may be null.
     */
    SearchArticleAdapterClickListener searchArticleAdapterClickListener;

    public SearchArticleAdapter(Context context, List<Post> posts) {
        this.mContext = context;
        this.posts = posts;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.raw_search_article, parent, false);
        return new ViewHolder(layout, searchArticleAdapterClickListener);
    }

    /**
     * Affects only holders created after this call. Call it before the adapter is attached so that
     * every row gets the listener.
     */
    public void setSearchArticleAdapterClickListener(SearchArticleAdapterClickListener searchArticleAdapterClickListener) {
        this.searchArticleAdapterClickListener = searchArticleAdapterClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txtPostTitle.setText(posts.get(position).getTitle());

        // An empty cover URL hides the image. Visibility is set in both branches because a
        // recycled holder still carries the state of the post it showed last.
        if (posts.get(position).getCoverimage().equalsIgnoreCase("")) {
            holder.imgPost.setVisibility(View.GONE);
        } else {
            holder.imgPost.setVisibility(View.VISIBLE);
            // The same placeholder drawable shows while loading and stays in place if the load
            // fails.
            Picasso.get().
                    load(posts.get(position).getCoverimage())
                    .error(R.drawable.ic_place_holder)
                    .placeholder(R.drawable.ic_place_holder)
                    .into(holder.imgPost);
        }

    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlLatestPost;
        private TextView txtPostTitle;
        private ImageView imgPost;

        private ViewHolder(View itemView, SearchArticleAdapterClickListener searchArticleAdapterClickListener) {
            super(itemView);
            rlLatestPost = itemView.findViewById(R.id.rlLatestPost);
            txtPostTitle = itemView.findViewById(R.id.txtPostTitle);
            imgPost = itemView.findViewById(R.id.imgPost);

            rlLatestPost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // RecyclerView.NO_POSITION is returned while the row is being removed or
                    // its layout is pending. Clicks in that window are dropped.
                    if (null != searchArticleAdapterClickListener && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        searchArticleAdapterClickListener.onArticleClick(getAdapterPosition(), itemView);
                    }
                }
            });


        }
    }

    /**
     * The position indexes the list passed to the constructor. The view is the whole inflated row.
     */
    public interface SearchArticleAdapterClickListener {
        void onArticleClick(int position, View view);
    }


}
