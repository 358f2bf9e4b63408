/*
 * Lists topics by name and image, each with a checkbox that mirrors the topic's selected flag.
 * Each bind attaches a listener that writes checkbox changes back to that topic. Holders are
 * marked non-recyclable, so a row's views and listener are not reused for another position.
 */
package com.app.weopined.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.R;
import com.app.weopined.interfaces.SelectProjectData;
import com.app.weopined.model.GetTopics.CategoriesResult;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Each row's selection is stored in its CategoriesResult's selected flag. topicList is static, so
 * all instances share one list, and each constructor call replaces it.
 */
public class CategorySelectionListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Public and static, so code outside this adapter can read selections from it. The
     * constructor's this.topicList assignment writes this shared field.
     */
    public static ArrayList<CategoriesResult> topicList = new ArrayList<>();
    String type;
    int size = 0;

    SelectProjectData selectProjectData;

    public CategorySelectionListAdapter(Context context, ArrayList<CategoriesResult> topicList, SelectProjectData selectProjectData) {
        this.context = context;
        this.topicList = topicList;
        this.selectProjectData = selectProjectData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_topics,
                parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Stops RecyclerView from reusing this holder for another position, so a listener bound to
        // one position never fires for a different topic.
        viewHolder.setIsRecyclable(false);

        viewHolder.txtFollow.setVisibility(View.VISIBLE);
        viewHolder.txtPostTitle.setText(topicList.get(position).getName());

        // The same drawable serves as the placeholder while loading and as the fallback on error.
        Picasso.get()
                .load(topicList.get(position).getImage())
                .error(R.drawable.ic_place_holder)
                .placeholder(R.drawable.ic_place_holder)
                .into(viewHolder.imgTopics);


        // The checked state is set before the new listener is attached, so this assignment does
        // not write back to the model.
        if (topicList.get(position).isSelected()) {
            viewHolder.txtFollow.setChecked(true);
        } else {
            viewHolder.txtFollow.setChecked(false);
        }


        // Writes the user's choice back to the model, so it survives rebinding and can be read
        // from topicList.
        viewHolder.txtFollow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Uses the position captured at bind time to choose which topic's flag to update.
                if (isChecked) {
                    topicList.get(position).setSelected(true);
                } else {
                    topicList.get(position).setSelected(false);
                }
                Log.d("TAG", "onCheckedChanged: " + topicList.get(position).isSelected());
            }
        });

    }


    @Override
    public int getItemCount() {
        // Counts the static list, so it reflects whichever list the latest constructor call
        // supplied.
        return topicList.size();
    }


    /**
     * Non-static inner class. Its fields are package-private and read directly by
     * onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtPostTitle;
        android.widget.CheckBox txtFollow;
        ImageView imgTopics;

        public ViewHolder(View itemView) {
            super(itemView);
            txtPostTitle = itemView.findViewById(R.id.txtPostTitle);
            txtFollow =  itemView.findViewById(R.id.txtFollow);
            imgTopics =  itemView.findViewById(R.id.imgTopics);
        }
    }
}
