/*
 * Shows the achievement catalogue as rows, and gives each row a detail dialog whose content
 * depends on whether the user has earned that achievement. The full achievement list sets the row
 * count and the text of each row. The user's achievement list decides whether a row is styled as
 * earned or locked. Tapping a row opens its dialog. For an earned achievement, the dialog's share
 * button renders the dialog card to a bitmap, stores it in the media store and sends it through a
 * chooser.
 */
package com.app.weopined.adapters;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.R;
import com.app.weopined.model.Achievement.Achievement;
import com.app.weopined.model.Achievement.AchievementListResponse;
import com.app.weopined.model.Achievement.PointResponse;
import com.app.weopined.model.Achievement.UserAchievement;
import com.app.weopined.model.Achievement.UserAchievementResponse;
import com.app.weopined.ui.activity.DashboardActivity;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;

public class AchievementAdapter extends RecyclerView.Adapter<AchievementAdapter.ViewHolder> {


    PointResponse myPointResponse;
    AchievementListResponse achievementListResponse;
    UserAchievementResponse userAchievementResponse;
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * The responses are kept by reference. achievementListResponse and its achievement list must
     * be non-null, because counting and binding read them without checks. userAchievementResponse
     * may be null, in which case every dialog keeps its locked content.
     */
    public AchievementAdapter(Context context, AchievementListResponse achievementListResponse, UserAchievementResponse userAchievementResponse, PointResponse myPointResponse) {
        mContext = context;
        this.achievementListResponse = achievementListResponse;
        this.userAchievementResponse = userAchievementResponse;
        this.myPointResponse = myPointResponse;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing false attaches nothing yet; the parent only supplies layout params, and
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.reward_item, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        viewHolder.getTextView().setText(achievementListResponse.getAchievements().get(position).getTitle());
        // A new dialog and a new inflated layout are built on every bind. A recycled holder
        // therefore gets a dialog and click listener for its new position instead of the old one.
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        View achievementLayout= LayoutInflater.from(mContext).inflate(R.layout.dialog_achievement,null);
        LinearLayout rewardCard=achievementLayout.findViewById(R.id.rewardCard);
        TextView title=achievementLayout.findViewById(R.id.achievement_title);
        TextView desc=achievementLayout.findViewById(R.id.achievement_desc);
        TextView points=achievementLayout.findViewById(R.id.txt_reward_point);
        Button btn_share=achievementLayout.findViewById(R.id.achievement_share_btn);
        ImageView icon=achievementLayout.findViewById(R.id.achievement_icon);
        ImageView congo_text=achievementLayout.findViewById(R.id.congo_text);
        TextView header=achievementLayout.findViewById(R.id.header_text);
        final AlertDialog alertDialog = alert.create();
        alertDialog.setView(achievementLayout);
        // Sharing starts disabled, and only a matching entry in the user-achievement loop below
        // turns it on.
        btn_share.setEnabled(false);
        title.setText(achievementListResponse.getAchievements().get(position).getTitle());
        // The description shows the locked text; an earned achievement also shows its unlocked
        // text in the header.
        desc.setText(achievementListResponse.getAchievements().get(position).getLocked());
        points.setText("Points to be Rewarded: " + achievementListResponse.getAchievements().get(position).getReward());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.show();

            }
        });
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage read permission, nothing is rendered: a toast is shown and
                // DashboardActivity is started with askPerm set to 1.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED){

                    // The card is captured at its current on-screen size, which works here because
                    // the button can only be clicked while the dialog is shown and laid out.
                    Bitmap screenshot = screenShot(rewardCard);
                    try {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        screenshot.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        // insertImage saves the bitmap and returns a content URI string. If it
                        // returns null, Uri.parse throws and control reaches the catch below.
                        String path = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), screenshot, "Title", null);
                        Uri imageUri = Uri.parse(path);
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/*");
                        // The intent is limited to a single target package, and the image URI and
                        // promo text are sent together.
                        share.setPackage("com.whatsapp");
                        share.putExtra(Intent.EXTRA_STREAM, imageUri);
                        share.putExtra(Intent.EXTRA_TEXT, "Hey, I am part of this amazing app Opined and earned my achievement as " + achievementListResponse.getAchievements().get(position).getTitle() + ". Would be great to discuss my opinions with you on Opined. Do join me at: " + "https://play.google.com/store/apps/details?id=com.app.weopined&hl=en_IN&gl=US");
                        mContext.startActivity(Intent.createChooser(share, "Share with"));

                    }
                    catch (Exception e){
                        // Any exception in the share block, whether from saving the image or
                        // starting the activity, gets the same log entry and toast.
                        Log.e("Error on sharing", e + " ");
                        Toast.makeText(mContext, "App not Installed", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(mContext, "Permission Required", Toast.LENGTH_SHORT).show();
                    mContext.startActivity(new Intent(mContext, DashboardActivity.class).putExtra("askPerm",1));
                }

            }
        });
        try {
            // The same icon URL fills both the dialog icon and the row image. Exceptions thrown
            // while building either request are swallowed, and the images are left unchanged.
            Picasso.get().load(achievementListResponse.getAchievements().get(position).getIcon()).into(icon);
            Picasso.get().load(achievementListResponse.getAchievements().get(position).getIcon()).into(viewHolder.getImageView());
        } catch (Exception e) {

        }

        // Both views start hidden, and only the earned branch below shows them.
        congo_text.setVisibility(View.GONE);
        header.setVisibility(View.GONE);

        if(userAchievementResponse!=null) {
            // Example: achievement id 7 and user ids [3, 7]. At i=0 the ids do not match, so the
            // row is tinted dark_cover. At i=1 they match: the header and congratulation image are
            // shown, sharing is enabled, the tint becomes white with MULTIPLY, and the loop
            // breaks. With no match, the last write, dark_cover, stays. An empty list leaves the
            // tint untouched.
            for (int i = 0; i < userAchievementResponse.getUserAchievements().size(); i++) {
                // The catalogue id is unboxed so the comparison is by numeric value, not by object
                // reference.
                if (achievementListResponse.getAchievements().get(position).getAchievementId().longValue() == userAchievementResponse.getUserAchievements().get(i).getAchievementId()) {

                    congo_text.setVisibility(View.VISIBLE);
                    header.setVisibility(View.VISIBLE);
                    header.setText("" + achievementListResponse.getAchievements().get(position).getUnlocked());
                    points.setText("You have Earned " + achievementListResponse.getAchievements().get(position).getReward() + " Points");
                    btn_share.setEnabled(true);
                    viewHolder.getImageView().setImageTintList(mContext.getColorStateList(R.color.white));
                    viewHolder.getImageView().setImageTintMode(PorterDuff.Mode.MULTIPLY);
                    break;
                }
                else {
                    viewHolder.getImageView().setImageTintList(mContext.getColorStateList(R.color.dark_cover));

                }
            }
        }

    }


    /**
     * The bitmap has the view's current width and height. A view that has not been laid out has
     * zero size, and Bitmap.createBitmap rejects zero dimensions with an IllegalArgumentException.
     */
    public Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public int getItemCount() {
        return achievementListResponse.getAchievements().size();
    }


    /**
     * Looks up the row title and image once per holder, so binding does not search the view tree
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final ImageView imageView;

        public ViewHolder(View v) {
            super(v);
            textView = v.findViewById(R.id.txt_reward);
            imageView = v.findViewById(R.id.img_reward);
        }

        public TextView getTextView() {
            return textView;
        }

        public ImageView getImageView() {
            return imageView;
        }
    }
}
