/*
 * Backs an autocomplete list with a list that setData replaces wholesale. Its filter does no
 * matching: for any non-null constraint it returns the whole current list, so the suggestions
 * shown are whatever data was last set.
 */
package com.app.weopined.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class AutoSuggestAdapter extends ArrayAdapter<String> implements Filterable {
    /**
     * Owned by the adapter. setData copies entries into it instead of keeping the caller's list.
     * The overridden getCount and getItem read this list, not the superclass's own storage.
     */
    private List<String> mlistData;

    public AutoSuggestAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        mlistData = new ArrayList<>();
    }

    /**
     * Does not redraw by itself. The view refreshes when the filter publishes results.
     */
    public void setData(List<String> list) {
        mlistData.clear();
        mlistData.addAll(list);
    }

    @Override
    public int getCount() {
        return mlistData.size();
    }

    @Override
    public String getItem(int position) {
        return mlistData.get(position);
    }

    /**
     * Used to Return the full object directly from adapter.
     */
    public String getObject(int position) {
        return mlistData.get(position);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {
                    filterResults.values = mlistData;
                    filterResults.count = mlistData.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
                // A count of 0, from a null constraint or empty data, invalidates the list instead
                // of refreshing it.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }
}
