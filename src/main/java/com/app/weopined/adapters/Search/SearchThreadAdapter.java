/*
 * Binds search-result threads to rows inflated from raw_cateogry_list, each showing only the
 * thread name in a single TextView. Tapping that TextView calls onThreadClick with the row's
 * adapter position and the row view. The listener reaches each holder through its constructor, so
 * setThreadAdapterClickListener must run before rows are created if those rows are to respond.
 */
package com.app.weopined.adapters.Search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.R;
import com.app.weopined.model.Search.Thread;

import java.util.List;

public class SearchThreadAdapter extends RecyclerView.Adapter<SearchThreadAdapter.ViewHolder> {
    private final Context mContext;
    private final List<Thread> threads;
    /**
     * Passed into each holder in onCreateViewHolder. Changing it later does not reach holders that
     * already exist.
     */
    ThreadAdapterClickListener threadAdapterClickListener;

    public SearchThreadAdapter(Context context, List<Thread> threads) {
        this.mContext = context;
        this.threads = threads;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.raw_cateogry_list, parent, false);
        return new ViewHolder(layout, threadAdapterClickListener);
    }

    public void setThreadAdapterClickListener(ThreadAdapterClickListener threadAdapterClickListener) {
        this.threadAdapterClickListener = threadAdapterClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the text is rebound. The click listener is set once per holder and reads its
        // position at click time.
        holder.txtData.setText(threads.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return threads.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtData;

        private ViewHolder(View itemView, ThreadAdapterClickListener threadAdapterClickListener) {
            super(itemView);
            txtData = itemView.findViewById(R.id.txtData);

            // The listener sits on the text view rather than the whole row, so only taps that land
            // on the text register.
            txtData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // RecyclerView.NO_POSITION is seen while the row is removed or its layout
                    // is pending. Clicks in that window are dropped.
                    if (null != threadAdapterClickListener && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        threadAdapterClickListener.onThreadClick(getAdapterPosition(), itemView);
                    }
                }
            });
        }
    }

    /**
     * The position indexes the list passed to the constructor.
     */
    public interface ThreadAdapterClickListener {
        void onThreadClick(int position, View view);
    }

}
