/*
 * Binds bookmarked posts to the rows of a RecyclerView and can show a progress row at the end
 * while another page loads. The list is the caller's own object, kept by reference. A loading
 * footer is a blank Post_ appended to it with isLoadingAdded set, and getItemViewType then reports
 * the last position as LOADING. addLoadingFooter and removeLoadingFooter must alternate so that
 * the flag matches whether the last entry is the footer. Tapping a row opens the post's details,
 * and the share text opens a chooser with a text link.
 */
package com.app.weopined.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.R;
import com.app.weopined.model.Bookmark.Post_;
import com.app.weopined.ui.customviews.CustomCircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BookmarksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on both when creating and when
     * binding holders.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * True while the last list entry is the blank footer placeholder.
     */
    private boolean isLoadingAdded = false;

    private static final String default_token = "YOUR_API_KEY";

    private final List<Post_> bookmarkList;
    private final Context mContext;

    public BookmarksAdapter(Context context, List<Post_> items) {
        this.mContext = context;
        this.bookmarkList = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View viewItem;
        // Stays null for any view type other than the two handled below.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                viewItem = inflater.inflate(R.layout.item_progress_bar, parent, false);
                viewHolder = new LoadingVH(viewItem);
                break;
        }

        return viewHolder;
    }

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {

        View viewItem = inflater.inflate(R.layout.raw_bookmark, parent, false);
        return new ViewHolder(viewItem);
    }


    /**
     * Only the views looked up in the constructor are set; the creator, like and comment fields
     * stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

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
        private ImageView imgProject;
        private LinearLayout ll_post;

        private ViewHolder(View view) {
            super(view);

            txtPostTitle = view.findViewById(R.id.txtPostTitle);
            txtPostDate = view.findViewById(R.id.txtPostDate);
            txtReadTime = view.findViewById(R.id.txtReadTime);
            txtViews = view.findViewById(R.id.txtViews);
            txtPostDesc = view.findViewById(R.id.txtPostDesc);
            txtBookmark = view.findViewById(R.id.txtBookmark);
            txtShare = view.findViewById(R.id.txtShare);
            imgProject = view.findViewById(R.id.imgProject);
            ll_post = view.findViewById(R.id.ll_post);


        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Footer rows need no binding. Item rows turn each value into text by prefixing an empty
        // string, so a null value shows as the word null.
        switch (getItemViewType(position)) {
            case ITEM:
                final ViewHolder viewHolder = (ViewHolder) holder;

                viewHolder.txtPostDate.setText("" + bookmarkList.get(position).getCreatedAt());
                viewHolder.txtPostDesc.setText("" + bookmarkList.get(position).getPlainbody());
                viewHolder.txtViews.setText(bookmarkList.get(position).getViews() + " Views");
                viewHolder.txtReadTime.setText(bookmarkList.get(position).getReadtime() + " Min");
                viewHolder.txtPostTitle.setText("" + bookmarkList.get(position).getTitle());
                // Picasso shows the placeholder while loading and the same drawable if the cover
                // cannot be loaded.
                Picasso.get().load(bookmarkList.get(position).getCoverimage())
                        .error(R.drawable.ic_place_holder)
                        .placeholder(R.drawable.ic_place_holder)
                        .into(viewHolder.imgProject);


                // The holder's current adapter position picks the post whose id is sent to
                // PostDetailsActivity as the string extra "post_id".
                viewHolder.ll_post.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = viewHolder.getAdapterPosition();
                        // NO_POSITION arises when a click reaches a row that has already been
                        // removed; the tap is then ignored.
                        if (pos == RecyclerView.NO_POSITION) return;
                        Intent mIntent = new Intent(mContext, PostDetailsActivity.class);
                        mIntent.putExtra("post_id", "" + bookmarkList.get(pos).getId());
                        mContext.startActivity(mIntent);
                    }
                });

                //Share Action .......
                viewHolder.txtShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            // As with the row tap, the position is read at click time, so the
                            // title and slug belong to the row now in that place; any exception is
                            // swallowed by the empty catch.
                            int pos = viewHolder.getAdapterPosition();
                            // The body is the post title followed by a fixed link that ends in the
                            // post's slug.
                            String shareBody = bookmarkList.get(pos).getTitle() + " ..... Read more at Inkwell : \nhttps://www.inkwell.example/opinion/" + bookmarkList.get(pos).getSlug();
                            String shareSub = "Inkwell";
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                            mContext.startActivity(Intent.createChooser(sharingIntent, "choose one"));
                        } catch (Exception e) {

                        }
                    }
                });

                break;

            case LOADING:
                //Do nothing
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return bookmarkList == null ? 0 : bookmarkList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 10 posts plus the footer make a size of 11, and only position 10 is LOADING;
        // without the flag, position 10 would be an item.
        return (position == bookmarkList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public void add(Post_ post) {
        bookmarkList.add(post);
        // Notifies a single insertion at the new last index.
        notifyItemInserted(bookmarkList.size() - 1);
    }

    public void addAll(List<Post_> posts) {
        for (Post_ post : posts) {
            add(post);
        }
    }
    public void remove(Post_ post) {
        // indexOf relies on Post_ equality; a post not in the list gives -1 and nothing changes.
        int position = bookmarkList.indexOf(post);
        if (position > -1) {
            bookmarkList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Clears the footer flag first, then removes entries one at a time from the front, notifying
     * each removal.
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


    public void addLoadingFooter() {
        isLoadingAdded = true;
        // The placeholder Post_ is the entry the LOADING row occupies; call this only after a
        // page's posts have been added so that it lands last.
        add(new Post_());
    }

    /**
     * Removes whatever entry is last and expects it to be the footer; on an empty list, getItem
     * fails with an index exception.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = bookmarkList.size() - 1;
        Post_ item = getItem(position);

        if (item != null) {
            bookmarkList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public Post_ getItem(int position) {
        return bookmarkList.get(position);
    }

    /**
     * Holder for the progress row; it binds nothing.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);
        }
    }
}
