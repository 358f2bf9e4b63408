/*
 * Binds each poll in a MyPollsResponse to one RecyclerView row showing its title, description,
 * vote and comment counts, dates and author, with taps opening the detail, profile or comments
 * screen. Every bind also inflates a vote/share dialog and stores its views in adapter fields, so
 * those fields always point at the dialog of the most recently bound row. Tapping a row's share
 * area fills that dialog, requests the poll's result through Retrofit, caches it in Realm and, for
 * MCPS polls, writes the option texts into the dialog's radio buttons. From the dialog, the share
 * button renders the share layout to an image, stores it through MediaStore and passes its URI to
 * a share chooser.
 */
package com.app.weopined.adapters;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.R;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.model.Polls.MyPollsResponse;
import com.app.weopined.model.Polls.Poll;
import com.app.weopined.model.Polls.PollResultResponse;
import com.app.weopined.network.RetrofitClient;
import com.app.weopined.ui.activity.AllCommentsActivity;
import com.app.weopined.ui.activity.DashboardActivity;
import com.app.weopined.ui.activity.OtherUserProfileActivity;
import com.app.weopined.ui.activity.PollDetailActivity;
import com.app.weopined.ui.customviews.CustomCircleImageView;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PollsIndexAdapter extends RecyclerView.Adapter<PollsIndexAdapter.ViewHolder> {
    /**
     * Set to the default Realm instance in onCreateViewHolder. callHomePollResult writes the
     * result cache only while this is non-null.
     */
    private Realm realm = null;
    /**
     * The dialog widget fields below are reassigned on every onBindViewHolder call. Click handlers
     * read them when they fire, not when they are created.
     */
    Button btnOk, btnShare;
    TextView dialogTitle, btnUp, btnDown, btnNeutral;
    LinearLayout viewMulti, viewUdn;
    RadioButton radioOpt1, radioOpt2, radioOpt3, radioOpt4, radioOpt5, radioOpt6;
    /**
     * The UDN submit handler checks these in order: a positive up count wins, then a positive down
     * count, and if neither is positive a neutral vote of 1 is sent.
     */
    int votingUDNUP = 0, votingUDNDown = 0;
    AlertDialog alertDialog;
    View dialogView;
    LinearLayout shareLayout;
    Context mContext;

    SharedPreferences sf;
    /**
     * Source of every row. The position passed to each method indexes into getPoll(), and
     * getItemCount is that list's size.
     */
    MyPollsResponse pollsResponse;
    RadioGroup opinionGroup;
    /**
     * Last poll result seen. It is loaded from the Realm cache when a view is created and replaced
     * by each network response body, even a null one.
     */
    PollResultResponse resultResponse;
    int totalVoteUdn;
    String[] keySet;

    /**
     * The SharedPreferences passed here supply the api_token read by every request this adapter
     * makes.
     */
    public PollsIndexAdapter(Context mContext, MyPollsResponse response, SharedPreferences sharedPreferences){
        this.mContext = mContext;
        pollsResponse = response;
        sf = sharedPreferences;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.polls_item, parent, false);
        // Runs for every new holder. The transaction reads the first cached PollResultResponse,
        // which replaces any value left in resultResponse from an earlier response.
        realm = Realm.getDefaultInstance();
        if(realm != null){
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    resultResponse = realm.where(PollResultResponse.class).findFirst();
                }
            });
        }
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A fresh dialog and dialog layout are built for each bound row, overwriting the
        // adapter-level widget fields set by the previous bind.
        alertDialog = new AlertDialog.Builder(mContext).create();
        dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_poll_vote, null);
        dialogTitle = dialogView.findViewById(R.id.vote_title);
        btnOk = dialogView.findViewById(R.id.btn_vote_submit);
        btnShare = dialogView.findViewById(R.id.btn_share);
        viewUdn = dialogView.findViewById(R.id.vote_udn);
        btnUp = dialogView.findViewById(R.id.btn_upvote);
        btnDown = dialogView.findViewById(R.id.btn_downvote);
        btnNeutral = dialogView.findViewById(R.id.btn_neutral);
        viewMulti = dialogView.findViewById(R.id.vote_multi);
        radioOpt1 = dialogView.findViewById(R.id.radio1);
        radioOpt2 = dialogView.findViewById(R.id.radio2);
        radioOpt3 = dialogView.findViewById(R.id.radio3);
        radioOpt4 = dialogView.findViewById(R.id.radio4);
        radioOpt5 = dialogView.findViewById(R.id.radio5);
        radioOpt6 = dialogView.findViewById(R.id.radio6);
        shareLayout = dialogView.findViewById(R.id.share_layout); //share layout
        opinionGroup = dialogView.findViewById(R.id.opinionGroup);

        alertDialog.setView(dialogView);

        // Both vote sections start hidden. The share handler later shows only the one that matches
        // the poll type.
        viewMulti.setVisibility(View.GONE);
        viewUdn.setVisibility(View.GONE);

        holder.getTitle().setText(pollsResponse.getPoll().get(position).getTitle()); //poll title
        holder.getComment_count().setText(pollsResponse.getPoll().get(position).getCommentsCount() + " Comments");
        // getFormattedDate keeps only the text before the first comma, so a value like "A, B" is
        // shown as "A".
        holder.getPoll_created_at().setText(getFormattedDate(pollsResponse.getPoll().get(position).getCreatedAt())); //poll created at

        // A null end time means the poll has no end, so the row shows "On Going" instead of an end
        // date.
        if (pollsResponse.getPoll().get(position).getEndsAt() != null) { //poll end date
            holder.getPoll_date().setText("Ends " + getFormattedDate(pollsResponse.getPoll().get(position).getEndsAt()));
        }else{
            holder.getPoll_date().setText("On Going");
        }

        holder.getDescription().setText(pollsResponse.getPoll().get(position).getDescription()); //poll description
        holder.getVote_count().setText(pollsResponse.getPoll().get(position).getPollVotes() + " Votes"); //poll total votes

        // Without a user object, the raw user id is shown as the name with the default profile
        // drawable. In that case this bind attaches no comment click listener.
        if(pollsResponse.getPoll().get(position).getUser() == null){ //user details
            holder.getUsername().setText(pollsResponse.getPoll().get(position).getUserId());
            holder.getUser_dp().setImageDrawable(mContext.getDrawable(R.drawable.ic_profile_80));
        }else{
            holder.getUsername().setText(pollsResponse.getPoll().get(position).getUser().getName());
            Picasso.get().load(pollsResponse.getPoll().get(position).getUser().getImage()).into(holder.getUser_dp());

            holder.getPoll_comment().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAllCommentsActivity(position, pollsResponse.getPoll().get(position).getId());
                }
            });
        }

        // Tapping the row opens the detail screen, keyed by the poll's slug and passing its
        // visibility along.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PollDetailActivity.class);
                intent.putExtra("pollData", pollsResponse.getPoll().get(position).getSlug());
                intent.putExtra("pollVisible", pollsResponse.getPoll().get(position).getVisibility());
                mContext.startActivity(intent);
            }
        });

        holder.poll_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Profile navigation needs the user's id, so a poll with no user object ignores
                // the tap.
                if (pollsResponse.getPoll().get(position).getUser() == null) {
                    return;
                }
                Intent intent = new Intent(mContext, OtherUserProfileActivity.class);
                // The id is sent as a string extra, so the receiving screen must read it with
                // getStringExtra.
                intent.putExtra("sender_id", Long.toString(pollsResponse.getPoll().get(position).getUser().getId()));
                mContext.startActivity(intent);

            }
        });

        // Visibility 0 is treated as a closed poll. The button label changes and the date text set
        // above is replaced with a "Closed" form.
        if(pollsResponse.getPoll().get(position).getVisibility() == 0){
            holder.getBtn_vote().setText("View Results");
            if (pollsResponse.getPoll().get(position).getEndsAt() != null) { //poll end date
                holder.getPoll_date().setText("Closed " + getFormattedDate(pollsResponse.getPoll().get(position).getEndsAt()));
            }else{
                holder.getPoll_date().setText("Poll Closed ");
            }
        }

        // Options 3 to 6 are hidden by default. callHomePollResult shows again only those that
        // have option text in the result.
        radioOpt3.setVisibility(View.GONE);radioOpt4.setVisibility(View.GONE);radioOpt5.setVisibility(View.GONE);radioOpt6.setVisibility(View.GONE);
        // The vote button opens the same detail screen with the same extras as tapping the row.
        holder.getBtn_vote().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, PollDetailActivity.class)
                        .putExtra("pollData", pollsResponse.getPoll().get(position).getSlug())
                        .putExtra("pollVisible", pollsResponse.getPoll().get(position).getVisibility())
                );
            }
        });

        holder.getShare_img().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radioOpt3.setVisibility(View.GONE);radioOpt4.setVisibility(View.GONE);

                // The dialog opens in share mode: the share button is shown and the submit button
                // is hidden.
                btnShare.setVisibility(View.VISIBLE);
                btnOk.setVisibility(View.GONE);
                dialogTitle.setText(pollsResponse.getPoll().get(position).getTitle());

                // "UDN" polls use the up/down/neutral section, and every other type uses the
                // multi-choice radio section.
                if(pollsResponse.getPoll().get(position).getPoll_type().equals("UDN")) {
                    viewUdn.setVisibility(View.VISIBLE);
                    viewMulti.setVisibility(View.GONE);

                    btnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Example: with votingUDNUP 0 and votingUDNDown 2, the second branch
                            // sends a "downvote" with count 2. The dialog is dismissed on every
                            // branch.
                            if (votingUDNUP > 0) {
                                voteSubmitUDN("upvote", pollsResponse.getPoll().get(position).getPoll_type(), pollsResponse.getPoll().get(position).getId(), votingUDNUP, pollsResponse.getPoll().get(position).getSlug());
                                alertDialog.dismiss();
                            } else if (votingUDNDown > 0) {
                                voteSubmitUDN("downvote", pollsResponse.getPoll().get(position).getPoll_type(), pollsResponse.getPoll().get(position).getId(), votingUDNDown, pollsResponse.getPoll().get(position).getSlug());
                                alertDialog.dismiss();
                            } else {
                                voteSubmitUDN("neutral", pollsResponse.getPoll().get(position).getPoll_type(), pollsResponse.getPoll().get(position).getId(), 1, pollsResponse.getPoll().get(position).getSlug());
                                alertDialog.dismiss();
                            }
                            // Rebinding runs the whole bind again for this row, which builds a new
                            // dialog and reattaches every listener.
                            onBindViewHolder(holder, position);
                        }
                    });

                }else{
                    alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                        }
                    });
                    viewMulti.setVisibility(View.VISIBLE);
                    viewUdn.setVisibility(View.GONE);
                }

                // The result request is asynchronous, so the dialog appears at once and its option
                // texts are filled in later when the response arrives.
                callHomePollResult(pollsResponse.getPoll().get(position).getSlug(), position);
                alertDialog.show();

                btnShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Storing the image through MediaStore only happens with the storage
                        // permission granted. Otherwise the dashboard is opened with askPerm=1 and
                        // the dialog is closed.
                        if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                            //converting shareLayout into bitmap
                            int width = shareLayout.getWidth();
                            int height = shareLayout.getHeight();

                            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            // Draws the layout's current view hierarchy onto the bitmap, so the
                            // shared image matches what the dialog shows.
                            shareLayout.draw(canvas);

                            try{ //get uri from that bitmap
                                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                                // insertImage returns null if the store fails. Uri.parse(null)
                                // then throws, which lands in the catch below.
                                String path = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, "Title", null);
                                Uri uri = Uri.parse(path);

                                // sharePoll builds the chooser from the poll at this position
                                // together with the stored image URI.
                                sharePoll(position, uri);

                                alertDialog.dismiss();

                            }catch(Exception e){
                                // Any failure while storing or sharing is logged, reported with a
                                // toast and closes the dialog.
                                Log.e("Error on sharing", e + " ");
                                Toast.makeText(mContext, "App not Installed", Toast.LENGTH_SHORT).show();
                                alertDialog.dismiss();
                            }
                        }else{
                            Toast.makeText(mContext, "Permission Required", Toast.LENGTH_SHORT).show();
                            mContext.startActivity(new Intent(mContext, DashboardActivity.class).putExtra("askPerm", 1));
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        });
        viewMulti.setVisibility(View.GONE);
        viewUdn.setVisibility(View.GONE);
    }

    private void callHomePollResult(String slug, int position){
        // The request carries an API key header, the saved api_token and the poll slug. The
        // callback runs on the main thread, where the dialog views and Realm instance were
        // created.
        Call<PollResultResponse> call = RetrofitClient.ApiClient.getApiInterface().getIndividualPoll("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), slug);
        call.enqueue(new Callback<PollResultResponse>() {
            @Override
            public void onResponse(Call<PollResultResponse> call, Response<PollResultResponse> response) {
                // This assignment happens before the null check, so a failed body clears the
                // field.
                resultResponse = response.body();
                if(response.body() != null){
                    // A result value of 1 is the success flag. Only then is the cache refreshed
                    // and the options filled.
                    if (resultResponse.getResult() == 1){
                        if (realm != null) {
                            // executeTransaction runs synchronously, so the cache write and the
                            // radio updates below happen before onResponse returns.
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {

                                    // keep only the latest poll result cached
                                    PollResultResponse cachedResult = realm.where(PollResultResponse.class).findFirst();
                                    if (cachedResult != null)
                                        cachedResult.deleteFromRealm();

                                    // onCreateViewHolder reads this single cached row back with
                                    // findFirst.
                                    realm.insertOrUpdate(resultResponse);

                                    // The two checks together pass only for the "MCPS" type, so
                                    // UDN and any other type skip option filling.
                                    if (!(pollsResponse.getPoll().get(position).getPoll_type().equals("UDN")) && pollsResponse.getPoll().get(position).getPoll_type().equals("MCPS")) {

                                        if (response.body() == null) { //call result is null
                                            return;
                                        }else if(response.body().getTotalVotes() != null) {

                                            try {
                                                JSONArray jsonArray = new JSONArray(response.body().getPollOptions());

                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    try {
                                                        JSONObject object = jsonArray.getJSONObject(i);
                                                        // The parsed object is discarded. If the zero result
                                                        // is not a valid JSON object, the JSONException
                                                        // skips this element's option text.
                                                        new JSONObject(resultResponse.getPollChart().getZeroResult());

                                                        // In this branch, option texts are written only when
                                                        // the total options count is present.
                                                        if(response.body().getTotalOptions() != null){
                                                            switch (i) {
                                                                case 0:
                                                                    radioOpt1.setText(object.getString("options"));
                                                                    break;
                                                                case 1:
                                                                    radioOpt2.setText(object.getString("options"));
                                                                    break;
                                                                // In this branch options 3 to 6 are made visible
                                                                // as their text is set.
                                                                case 2:
                                                                    radioOpt3.setText(object.getString("options"));
                                                                    radioOpt3.setVisibility(View.VISIBLE);
                                                                    break;
                                                                case 3:
                                                                    radioOpt4.setText(object.getString("options"));
                                                                    radioOpt4.setVisibility(View.VISIBLE);
                                                                    break;
                                                                case 4:
                                                                    radioOpt5.setText(object.getString("options"));
                                                                    radioOpt5.setVisibility(View.VISIBLE);
                                                                    break;
                                                                case 5:
                                                                    radioOpt6.setText(object.getString("options"));
                                                                    radioOpt6.setVisibility(View.VISIBLE);
                                                                    break;
                                                            }
                                                        }

                                                    }catch (JSONException jsonException){

                                                    }
                                                }
                                            }catch (JSONException jsonException) {

                                            }
                                        }else{
                                            // This branch runs when total votes is missing. Each
                                            // case also hides the higher options. Example: with
                                            // three elements, index 1 hides options 3 to 6 and
                                            // index 2 shows option 3 and hides 4 to 6, leaving
                                            // radios 1 to 3 visible.
                                            try {
                                                JSONArray jsonArray = new JSONArray(response.body().getPollOptions());
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    try {
                                                        JSONObject object = jsonArray.getJSONObject(i);
                                                        switch (i){
                                                            case 0:
                                                                radioOpt1.setText(object.getString("options"));
                                                                break;
                                                            case 1:
                                                                radioOpt2.setText(object.getString("options"));
                                                                radioOpt3.setVisibility(View.GONE);radioOpt4.setVisibility(View.GONE);radioOpt5.setVisibility(View.GONE);radioOpt6.setVisibility(View.GONE);
                                                                break;
                                                            case 2:
                                                                radioOpt3.setText(object.getString("options"));
                                                                radioOpt3.setVisibility(View.VISIBLE);
                                                                radioOpt4.setVisibility(View.GONE);radioOpt5.setVisibility(View.GONE);radioOpt6.setVisibility(View.GONE);
                                                                break;
                                                            case 3:
                                                                radioOpt4.setText(object.getString("options"));
                                                                radioOpt4.setVisibility(View.VISIBLE);
                                                                radioOpt5.setVisibility(View.GONE);radioOpt6.setVisibility(View.GONE);
                                                                break;
                                                            case 4:
                                                                radioOpt5.setText(object.getString("options"));
                                                                radioOpt5.setVisibility(View.VISIBLE);radioOpt6.setVisibility(View.GONE);
                                                                break;
                                                            case 5:
                                                                radioOpt6.setText(object.getString("options"));
                                                                radioOpt6.setVisibility(View.VISIBLE);
                                                                break;
                                                        }

                                                    }catch (JSONException jsonException){
                                                        // One bad element only shows a toast, and the loop
                                                        // goes on with the next index.
                                                        Toast.makeText(mContext, "Error JSON object: " + jsonException.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }catch (JSONException jsonException) {
                                                // Reached when poll_options is not a JSON array at
                                                // all, so none of the radio texts change.
                                                Toast.makeText(mContext, "Error Getting JSON Array", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PollResultResponse> call, Throwable t) {
                // On a network failure the cache, resultResponse and radio texts keep their
                // previous values.
                Toast.makeText(mContext, "Error Getting Poll Result "+ t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void sharePoll(int position, Uri imageUri){
        Intent intent = new Intent(Intent.ACTION_SEND); //share intent
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.putExtra(Intent.EXTRA_TEXT, "Hi, Came across this poll on Votely and would like to know your views. Vote here: " + " " + "\nhttps://polls-site.example/polls/" + pollsResponse.getPoll().get(position).getSlug());
        mContext.startActivity(Intent.createChooser(intent, "Share with"));
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView only reuses a
     * holder for the same position and onCreateViewHolder runs for each new position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return pollsResponse.getPoll().size();
    }

    /**
     * split with no comma returns the whole string as element 0, so a value without a comma is
     * returned unchanged.
     */
    private String getFormattedDate(String date){
        String[] spl = date.split(",");
        return spl[0];
    }

    /**
     * Keeps the text before the first space, so "A B" becomes "A". A value that starts with a
     * space yields an empty string.
     */
    private String getFormattedDate2(String date){
        String[] spl = date.split(" ");
        return spl[0];
    }

    /**
     * Holds the row's child views, looked up once per inflated polls_item layout so binding does
     * not repeat the findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        private final TextView title, description, username, poll_created_at;
        private final TextView vote_count, comment_count, poll_date;
        private final LinearLayout share_img, poll_comment;
        private final RelativeLayout poll_user;
        private final Button btn_vote;
        private final CustomCircleImageView user_dp;

        public TextView getComment_count(){
            return comment_count;
        }

        public TextView getTitle(){
            return title;
        }

        public TextView getVote_count(){
            return vote_count;
        }

        public TextView getPoll_created_at(){return poll_created_at;}

        public TextView getPoll_date() {
            return poll_date;
        }

        public TextView getDescription() {
            return description;
        }

        public TextView getUsername() {
            return username;
        }

        public LinearLayout getShare_img() {
            return share_img;
        }

        public Button getBtn_vote() {
            return btn_vote;
        }

        public CustomCircleImageView getUser_dp(){
            return user_dp;
        }

        public LinearLayout getPoll_comment() {
            return poll_comment;
        }

        public RelativeLayout getPoll_user(){
            return poll_user;
        }

        /**
         * The date text lives in the view with id poll_desc2, and the comment count in
         * txt_comment.
         */
        public ViewHolder(@NonNull View v){
            super(v);

            title = v.findViewById(R.id.poll_title);
            description = v.findViewById(R.id.poll_desc);
            username = v.findViewById(R.id.poll_user_name);
            share_img = v.findViewById(R.id.poll_share);
            btn_vote = v.findViewById(R.id.btn_vote);
            user_dp = v.findViewById(R.id.poll_user_image);
            poll_comment = v.findViewById(R.id.layout_comment);
            poll_date = v.findViewById(R.id.poll_desc2);
            poll_user = v.findViewById(R.id.poll_user);
            vote_count = v.findViewById(R.id.vote_count);
            poll_created_at = v.findViewById(R.id.post_time);
            comment_count = v.findViewById(R.id.txt_comment);
        }
    }

    /**
     * Posts an MCPS vote with the chosen option value, poll id, count and slug. Both callbacks are
     * empty, so the outcome is not reported to the user.
     */
    private void voteSubmitMCPS(String votes, long id, int votesOf, String slug){
        Call<Void> call = RetrofitClient.ApiClient.getApiInterface().pollVoteMCPS("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), votes, id, votesOf, slug);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }

    /**
     * Posts a UDN vote where votes is "upvote", "downvote" or "neutral" and votesOf is the count.
     * Only a failure is reported, as a toast.
     */
    private void voteSubmitUDN(String votes, String type, long id, int votesOf, String slug){
        Call<Void> call = RetrofitClient.ApiClient.getApiInterface().pollVoteUDN("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), votes, type, id, votesOf, slug);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {}
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Toast.makeText(mContext, "Error "+ t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The comments screen is keyed by the poll id under POST_ID, and COMMENT_TYPE "poll" tells it
     * which kind of item the comments belong to.
     */
    private void openAllCommentsActivity(int position, long pollId){
        Intent intent = new Intent(mContext, AllCommentsActivity.class);
        intent.putExtra("POST_ID", pollId);
        intent.putExtra("COMMENT_TYPE", "poll");
        mContext.startActivity(intent);
    }
}
