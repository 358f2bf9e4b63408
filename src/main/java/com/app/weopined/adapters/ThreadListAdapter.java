/*
 * Binds a list of TrendingThread items into RecyclerView rows. Each row shows the thread name
 * prefixed with '#' and, when the count is present, its opinion count. Tapping a row opens
 * ViewAllListingActivity with the raw name as the "thread_name" extra. Each row's follow control
 * calls the followThread API with the "api_token" read from the supplied preferences, then
 * restyles that row's button from the server's result. Only one view type is ever created, and the
 * item count is the size of the list handed to the constructor, which is held by reference rather
 * than copied.
 */
package com.app.weopined.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.R;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.model.General.GeneralResponse;
import com.app.weopined.model.ThreadListing.TrendingThread;
import com.app.weopined.network.RetrofitClient;
import com.app.weopined.ui.activity.ViewAllListingActivity;
import com.apradanas.simplelinkabletext.Link;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThreadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Preferences from which followThread reads the "api_token" sent with each follow request.
     */
    SharedPreferences sf;
    private List<Link> links = new ArrayList<>();
    private List<TrendingThread> threads;
    private final Context mContext;

    private static final int ITEM = 0;
    private static final int AD = 1;

    private boolean isLoadingAdded = false;
    private String slugID;
    public boolean isClickable = true;
    private Long thread_id;
    int shareVia;
    Long userId;

    View dialogView;

    TextView txtFollow;
    TextView txtReport;

    AlertDialog alertDialog;

    OpinionPagerAdapter opinionPagerAdapter;

    /**
     * Holds the three views of item_thread, looked up once per inflation so that binding does not
     * repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView opinionCount;
        TextView txtFollow;


        private ViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.thread_name);
            opinionCount = itemView.findViewById(R.id.op_count);
            txtFollow = itemView.findViewById(R.id.txt_follow);

        }
    }


    public ThreadListAdapter(Context mContext, List<TrendingThread> threads, SharedPreferences sf) {
        this.mContext = mContext;
        this.sf = sf;
        this.threads = threads;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mContext);

        // Every viewType gets the same item_thread layout, which is why onBindViewHolder can cast
        // every holder to ViewHolder without checking.
        return getViewHolder(parent, inflater);
    }

    // Maps an adapter position to a data index, skipping every third slot
    private static int getActualPosition(int position) {
        // For example, position 3 maps to 2, 5 maps to 4 and 6 also maps to 4, while positions 0
        // to 2 map to themselves.
        if (position > 2) {
            return position - position / 3;
        } else {
            return position;
        }
    }

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the root's XML layout params are honoured.
        View view = inflater.inflate(R.layout.item_thread, parent, false);
        return new ViewHolder(view);

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;


        // A thread named "news", for example, is shown as "#news".
        viewHolder.name.setText("#" + threads.get(position).getName());


        // A null count hides the label with GONE so it takes no space; a count of 12 shows "12
        // Opinion".
        if (threads.get(position).getOpinionsCount() != null) {
            viewHolder.opinionCount.setText(threads.get(position).getOpinionsCount()
                    + " Opinion");
            viewHolder.opinionCount.setVisibility(View.VISIBLE);
        } else {
            viewHolder.opinionCount.setVisibility(View.GONE);
        }


        // The holder is passed along so the asynchronous API callback restyles this row's button
        // rather than some other row's.
        viewHolder.txtFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                followThread(viewHolder.itemView, position, viewHolder);
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The name is sent without the '#' that is added for display.
                mContext.startActivity(new Intent(mContext,
                        ViewAllListingActivity.class).putExtra("thread_name", threads.get(position).getName()));
            }
        });

        // The follow control is hidden on every bind, after its listener has been attached.
        viewHolder.txtFollow.setVisibility(View.GONE);

    }


    @Override
    public int getItemCount() {
        return threads.size();
    }


    /**
     * Sends the thread's id with the stored token. A result of 1 means the thread is now followed,
     * so the button turns red and reads "Unfollow". A result of 0 means it is unfollowed, so the
     * button turns green and reads "Follow". In both cases a Snackbar confirms the change.
     */
    public void followThread(final View itemView, final int position, final ViewHolder holder) {
        RetrofitClient.ApiClient.getApiInterface().followThread("YOUR_API_KEY",
                SharedPrefs.getString(sf, "api_token"),
                threads.get(position).getId()
        ).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                // Only codes 200 and 401 are handled; any other HTTP code produces no feedback.
                if (response.code() == 200) {
                    if (response.body().getStatus().equals("success")) {


                        if (response.body().getResult() == 1) {

                            holder.txtFollow.setTextColor(mContext.getResources().getColor(R.color.red));
                            holder.txtFollow.setText("Unfollow");
                            holder.txtFollow.setBackground(mContext.getResources().getDrawable(R.drawable.bg_red_border));
                            Snackbar.make(itemView, "Thread followed", Snackbar.LENGTH_LONG).show();
                        } else if (response.body().getResult() == 0) {
                            holder.txtFollow.setTextColor(mContext.getResources().getColor(R.color.green));
                            holder.txtFollow.setText("Follow");
                            holder.txtFollow.setBackground(mContext.getResources().getDrawable(R.drawable.bg_green_border));
                            Snackbar.make(itemView, "Thread unfollowed", Snackbar.LENGTH_LONG).show();
                        }


                    }

                    // This is checked separately from "success", so a status other than "success"
                    // or "error" changes nothing.
                    if (response.body().getStatus().equals("error")) {
                        Snackbar.make(itemView, "Couldn't follow thread this time", Snackbar.LENGTH_LONG).show();
                    }
                } else if (response.code() == 401) {
                    Snackbar.make(itemView, "Couldn't follow thread this time", Snackbar.LENGTH_LONG).show();
                }


            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                // Network or parsing failures show the same message as server-side errors.
                Snackbar.make(itemView, "Couldn't follow thread this time", Snackbar.LENGTH_LONG).show();
            }
        });

    }
}
