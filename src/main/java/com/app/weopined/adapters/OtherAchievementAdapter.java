/*
 * Lists the achievements another user has unlocked, one row per entry in that user's achievement
 * list, reusing AchievementAdapter's row holder with the reward_item layout. Each bind looks up
 * the row's achievement id in the full achievement catalogue to get the title, icon and reward. It
 * writes these into the row and into a detail dialog built for that row. Both the row count and
 * the lookup depend on userAchievementResponse.
 */
package com.app.weopined.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.R;
import com.app.weopined.model.Achievement.Achievement;
import com.app.weopined.model.Achievement.AchievementListResponse;
import com.app.weopined.model.Achievement.PointResponse;
import com.app.weopined.model.Achievement.UserAchievement;
import com.app.weopined.model.Achievement.UserAchievementResponse;
import com.squareup.picasso.Picasso;

public class OtherAchievementAdapter extends RecyclerView.Adapter<AchievementAdapter.ViewHolder> {
    UserAchievementResponse userAchievementResponse;
    private Context mContext;
    private LayoutInflater mInflater;
    AchievementListResponse achievementListResponse;
    PointResponse myPointResponse;

    // data is passed into the constructor
    public OtherAchievementAdapter(Context context, AchievementListResponse achievementListResponse, UserAchievementResponse userAchievementResponse, PointResponse myPointResponse) {
        this.mContext = context;
        this.achievementListResponse = achievementListResponse;
        this.userAchievementResponse = userAchievementResponse;
        this.myPointResponse = myPointResponse;
    }

    // inflates the row layout from xml when needed
    @Override
    public AchievementAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.reward_item, parent, false);
        return new AchievementAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AchievementAdapter.ViewHolder holder, int position) {
        // A new dialog with its own content view is created on every bind; its title, description,
        // reward and icon receive the same matched achievement as the row.
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_achievement, null);
        TextView title = view.findViewById(R.id.achievement_title);
        TextView desc = view.findViewById(R.id.achievement_desc);
        TextView rewardTxt = view.findViewById(R.id.txt_reward_point);

        Button shareBtn = view.findViewById(R.id.achievement_share_btn);

        ImageView image = view.findViewById(R.id.achievement_icon);

        alertDialog.setView(view);

        shareBtn.setVisibility(View.GONE);

        if (userAchievementResponse != null) {
            // Linear search of the catalogue for this row's achievement: ids compare as long
            // values, the first match fills the row and dialog, and break ends the scan. Example:
            // user achievement id 7 at position 0 against catalogue ids 3, 7 matches at i = 1.
            // With no match nothing is set, so a recycled holder keeps its earlier text and icon.
            for (int i = 0; i < achievementListResponse.getAchievements().size(); i++) {
                if (achievementListResponse.getAchievements().get(i).getAchievementId().longValue() == userAchievementResponse.getUserAchievements().get(position).getAchievementId()) {
                    rewardTxt.setText("Points Achieved: " + achievementListResponse.getAchievements().get(i).getReward());

                    // MULTIPLY with a white tint multiplies each colour by one, so the icon keeps
                    // its own colours while any tint left on the recycled view is replaced.
                    holder.getImageView().setImageTintList(mContext.getColorStateList(R.color.white));
                    holder.getImageView().setImageTintMode(PorterDuff.Mode.MULTIPLY);

                    holder.getTextView().setText(achievementListResponse.getAchievements().get(i).getTitle());
                    title.setText(achievementListResponse.getAchievements().get(i).getTitle());
                    desc.setText(achievementListResponse.getAchievements().get(i).getUnlocked());
                    Picasso.get().load(achievementListResponse.getAchievements().get(i).getIcon()).into(image);
                    Picasso.get().load(achievementListResponse.getAchievements().get(i).getIcon()).into(holder.getImageView());
                    break;
                }
            }

        }

        // click listener
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null response or a null list both give zero rows, so onBindViewHolder only runs when
        // the user achievement list exists.
        return userAchievementResponse == null || userAchievementResponse.getUserAchievements() == null ? 0 : userAchievementResponse.getUserAchievements().size();
    }


    // stores and recycles views as they are scrolled off screen
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.txt_reward);
            imageView = itemView.findViewById(R.id.img_reward);
        }

        public TextView getTextView() {
            return textView;
        }

        public ImageView getImageView() {
            return imageView;
        }
    }
}
