/*
 * Shows a list of comment replies, each row with the author's avatar, name, date, text, an
 * optional image, and agree/disagree counts and icons. Tapping the agree or disagree icon sends a
 * request through the shared Retrofit client. On a successful result it updates both the Comment
 * in the list and the bound row in place, keeping the two votes mutually exclusive. The report
 * icon opens a per-row action dialog: one entry leads to a reason picker that posts a report, the
 * other toggles following the reply's author. Every request carries the class's key constant and
 * the api_token from the default SharedPreferences, which are only loaded once onCreateViewHolder
 * has run.
 */
package com.app.weopined.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.R;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.model.AddComments.AddCommentsResponse;
import com.app.weopined.model.Comment.Comment;
import com.app.weopined.model.General.GeneralResponse;
import com.app.weopined.model.commentLikeModel.CommentLikeResponse;
import com.app.weopined.network.RetrofitClient;
import com.app.weopined.ui.activity.ImageFullScreenActivity;
import com.app.weopined.ui.customviews.CustomCircleImageView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentsRepliesAdapter extends RecyclerView.Adapter<CommentsRepliesAdapter.ViewHolder> {

    /**
     * Passed as the first argument of every API call made from this adapter.
     */
    private static final String SecretKey = "YOUR_API_SECRET_KEY";

    private final Context mContext;
    private final List<Comment> commentList;
    /**
     * Assigned only in onCreateViewHolder, so the network methods can read api_token only after at
     * least one holder has been created.
     */
    SharedPreferences sf;
    /**
     * Read from the hosting activity's intent under POST_ID, and 0 when that extra is absent.
     */
    private long post_id;
    /**
     * These dialog fields are rebuilt on every bind, so they always refer to the dialog of the
     * most recently bound row; manageFollow writes its result into txtFollow.
     */
    View dialogView;
    AlertDialog alertDialog;
    TextView txtReport,txtFollow;
    /**
     * Static and shared by every instance of this adapter; reset each time a report dialog is
     * built.
     */
    static int selectedReportIndex = -1;


    public CommentsRepliesAdapter(Context context, List<Comment> comments) {
        mContext = context;
        commentList = comments;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // mContext must be an Activity, or the cast below throws ClassCastException.
        sf = PreferenceManager.getDefaultSharedPreferences(mContext);
        Intent intent = ((Activity) mContext).getIntent();
        post_id = intent.getLongExtra("POST_ID", 0);
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rv_comment_replies, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // A new action dialog replaces the fields on each bind, and the report icon's handler
        // shows whichever dialog the fields hold at the moment it is tapped.
        alertDialog = new AlertDialog.Builder(mContext).create();
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        dialogView = layoutInflater.inflate(R.layout.dialog_post_action, null);
        txtReport = dialogView.findViewById(R.id.report_txt);
        txtFollow = dialogView.findViewById(R.id.follow_txt);
        alertDialog.setView(dialogView);

        // The profile drawable is shown both while the avatar loads and when the URL fails.
        Picasso.get()
                .load(commentList.get(position).getUser().getImage())
                .error(R.drawable.ic_profile_80)
                .placeholder(R.drawable.ic_profile_80)
                .into(viewHolder.imgUser);
        viewHolder.txtCommentUsername.setText(commentList.get(position).getUser().getName());
        viewHolder.txtPostDate.setText(commentList.get(position).getCreatedAt());
        viewHolder.tv_comment.setText(commentList.get(position).getComment());
        // Appending an empty string turns the count into text, because setText with an int would
        // be read as a string resource id.
        viewHolder.tv_like_count.setText(commentList.get(position).getLikesCount() + "");
        // A null disagree count leaves the text unchanged, so a recycled row keeps the previous
        // row's value.
        if (commentList.get(position).getDisagreeCount() != null) {
            viewHolder.tv_dislike_count.setText(commentList.get(position).getDisagreeCount() + "");
        }
        // A flag of 1 highlights agree and resets disagree, 0 resets agree, and any other value
        // leaves the images untouched. The disagree check below runs afterwards, so when both
        // flags are 1 the disagree highlight wins.
        if (commentList.get(position).getIsLiked() == 1) {
            viewHolder.img_like.setImageDrawable(mContext.getResources().getDrawable(R.drawable.upvote_green));
            viewHolder.img_dislike.setImageDrawable(mContext.getResources().getDrawable(R.drawable.downvote_post));
        }else if (commentList.get(position).getIsLiked() == 0){
            viewHolder.img_like.setImageDrawable(mContext.getResources().getDrawable(R.drawable.upvote_post));
        }
        if (commentList.get(position).getIs_disagreed() == 1) {
            viewHolder.img_dislike.setImageDrawable(mContext.getResources().getDrawable(R.drawable.downvote_red));
            viewHolder.img_like.setImageDrawable(mContext.getResources().getDrawable(R.drawable.upvote_post));
        }else if (commentList.get(position).getIs_disagreed() == 0) {
            viewHolder.img_dislike.setImageDrawable(mContext.getResources().getDrawable(R.drawable.downvote_post));
        }

        // position is captured at bind time, and the vote methods index commentList with it both
        // when sending and when the response arrives.
        viewHolder.img_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeComment(position,viewHolder);
            }
        });
        viewHolder.img_dislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dislikeComment(position,viewHolder);
            }
        });

        // Listeners on the dialog's views are attached at tap time so that they act on this row's
        // comment and author.
        viewHolder.imgReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                txtReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(Long.toString(commentList.get(position).getId()));
                    }
                });

                // The label always starts as Follow here and only changes once manageFollow
                // receives a result.
                txtFollow.setText("Follow " + commentList.get(position).getUser().getName());
                txtFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        manageFollow(Integer.toString(commentList.get(position).getUserId()),position);
                    }
                });

                alertDialog.show();
            }
        });


        // An empty media string hides the image view; isEmpty is called directly on getMedia, so
        // it must not be null.
        if (commentList.get(position).getMedia().isEmpty())
            viewHolder.img_comment.setVisibility(View.GONE);
        else {
            viewHolder.img_comment.setVisibility(View.VISIBLE);
            Picasso.get()
                    .load(commentList.get(position).getMedia())
                    .error(R.drawable.ic_place_holder)
                    .placeholder(R.drawable.ic_place_holder)
                    .into(viewHolder.img_comment);

            viewHolder.img_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ImageFullScreenActivity.class);
                    // The single media URL is passed under this extra key.
                    intent.putExtra("image list for preview", commentList.get(position).getMedia());
                    mContext.startActivity(intent);
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return commentList == null ? 0 : commentList.size();
    }


    /**
     * Holds the row's views, looked up by id from item_rv_comment_replies.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomCircleImageView imgUser;
        TextView txtCommentUsername, txtPostDate, tv_like_count, tv_comment, tv_reply, tv_dislike_count;
        ImageView img_like, img_dislike, img_comment, imgReport;

        public ViewHolder(View view) {
            super(view);
            imgUser = view.findViewById(R.id.replies_imgUser);
            txtCommentUsername = view.findViewById(R.id.replies_txtCommentUsername);
            txtPostDate = view.findViewById(R.id.replies_txtPostDate);
            tv_like_count = view.findViewById(R.id.replies_tv_like_count);
            tv_comment = view.findViewById(R.id.replies_tv_comment);
            img_like = view.findViewById(R.id.replies_img_like);
            img_dislike = view.findViewById(R.id.replies_img_dislike);
            img_comment = view.findViewById(R.id.replies_img_comment);
            tv_reply = view.findViewById(R.id.replies_tv_reply);
            tv_dislike_count = view.findViewById(R.id.replies_tv_dislike_count);
            imgReport = view.findViewById(R.id.img_report);

        }
    }


    /**
     * Posts reply against the comment with the given id. Only HTTP 200 is acted on: result 0 shows
     * an error toast with the reply text appended, and result 1 shows a success toast. Other
     * codes, other results and network failures show nothing.
     */
    public void addComment(long id, String reply) {

        Call<AddCommentsResponse> call = RetrofitClient.ApiClient.getApiInterface().addOpnionComments(SecretKey, SharedPrefs.getString(sf, "api_token"), Long.toString(id), reply);
        call.enqueue(new Callback<AddCommentsResponse>() {
            @Override
            public void onResponse(Call<AddCommentsResponse> call, Response<AddCommentsResponse> response) {
                if (response.code() == 200) {
                    if (response.body().getResult() == 0)
                        Toast.makeText(mContext, "Error Replying to comment" + reply, Toast.LENGTH_SHORT).show();
                    if (response.body().getResult() == 1)
                        Toast.makeText(mContext, "Successful Reply to Reply", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddCommentsResponse> call, Throwable t) {
            }
        });

    }

    /**
     * Toggles the agree vote on the comment at position, and the server's reply decides the
     * direction. Result 1 with message "Comment like removed" (any case) undoes the vote, while
     * any other message with result 1 records it. Counts are adjusted by one locally rather than
     * reloaded: e.g. likes 4 with a standing disagree becomes likes 5, disagrees one less, isLiked
     * 1 and is_disagreed 0.
     */
    public void likeComment(int position, ViewHolder viewHolder){
        Call<CommentLikeResponse> call = RetrofitClient.ApiClient.getApiInterface()
                .likeOpinionComment(SecretKey, SharedPrefs.getString(sf, "api_token"), Integer.toString(commentList.get(position).getId()) );
        call.enqueue(new Callback<CommentLikeResponse>() {
            @Override
            public void onResponse(Call<CommentLikeResponse> call, Response<CommentLikeResponse> response) {

                if (response.isSuccessful()) {
                    if (response.body().getResult() == 1) {
                        if (response.body().getMessage().equalsIgnoreCase("Comment like removed")) {
                            // Undo path: the agree flag is cleared and the like count drops by
                            // one, while the disagree state is left as it was.
                            commentList.get(position).setIsLiked(0);
                            commentList.get(position).setLikesCount(commentList.get(position).getLikesCount() - 1);

                            viewHolder.tv_like_count.setText(commentList.get(position).getLikesCount() + "");
                            viewHolder.tv_dislike_count.setText(commentList.get(position).getDisagreeCount() + "");

                            viewHolder.img_like.setImageDrawable(mContext.getDrawable(R.drawable.ic_like_post));
                            Toast.makeText(mContext, "removed comment like", Toast.LENGTH_SHORT).show();

                        } else {
                            commentList.get(position).setIsLiked(1);
                            commentList.get(position).setLikesCount(commentList.get(position).getLikesCount() + 1);
                            // Agree and disagree are exclusive, so recording an agree also
                            // withdraws a standing disagree together with its count.
                            if (commentList.get(position).getIs_disagreed() == 1){
                                commentList.get(position).setIs_disagreed(0);
                                commentList.get(position).setDisagreeCount(commentList.get(position).getDisagreeCount() -1);
                                viewHolder.img_dislike.setImageDrawable(mContext.getDrawable(R.drawable.ic_dislike_post));
                            }

                            viewHolder.tv_like_count.setText(commentList.get(position).getLikesCount() + "");
                            viewHolder.tv_dislike_count.setText(commentList.get(position).getDisagreeCount() + "");

                            viewHolder.img_like.setImageDrawable(mContext.getDrawable(R.drawable.ic_like_filled));
                            Toast.makeText(mContext, "comment liked", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // Any result other than 1 is shown raw in a toast, with no local change.
                        Toast.makeText(mContext, " Result "+response.body().getResult(), Toast.LENGTH_SHORT).show();
                    }

                }

            }

            @Override
            public void onFailure(Call<CommentLikeResponse> call, Throwable t) {
                // Network failures show the throwable's localized message.
                Toast.makeText(mContext, "Failed "+t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Mirrors likeComment for the disagree vote: the same removal message selects the undo branch,
     * and recording a disagree withdraws a standing agree.
     */
    public void dislikeComment(int position, ViewHolder viewHolder){
        Call<CommentLikeResponse> call = RetrofitClient.ApiClient.getApiInterface()
                .dislikeOpinionComment(SecretKey, SharedPrefs.getString(sf, "api_token"), Integer.toString(commentList.get(position).getId()) );
        call.enqueue(new Callback<CommentLikeResponse>() {
            @Override
            public void onResponse(Call<CommentLikeResponse> call, Response<CommentLikeResponse> response) {

                if (response.isSuccessful()) {
                    if (response.body().getResult() == 1) {
                        if (response.body().getMessage().equalsIgnoreCase("Comment like removed")) {
                            // Undo path: only the disagree flag and count change, and both counts
                            // are redrawn.
                            commentList.get(position).setIs_disagreed(0);
                            commentList.get(position).setDisagreeCount(commentList.get(position).getDisagreeCount() - 1);

                            viewHolder.tv_like_count.setText(commentList.get(position).getLikesCount() + "");
                            viewHolder.tv_dislike_count.setText(commentList.get(position).getDisagreeCount() + "");

                            viewHolder.img_dislike.setImageDrawable(mContext.getDrawable(R.drawable.ic_dislike_post));
                            Toast.makeText(mContext, "removed comment disagree", Toast.LENGTH_SHORT).show();

                        } else {
                            commentList.get(position).setIs_disagreed(1);
                            commentList.get(position).setDisagreeCount(commentList.get(position).getDisagreeCount() + 1);
                            // Recording a disagree clears a standing agree, e.g. likes 3 with
                            // isLiked 1 becomes likes 2 with isLiked 0.
                            if (commentList.get(position).getIsLiked() == 1){
                                commentList.get(position).setIsLiked(0);
                                commentList.get(position).setLikesCount(commentList.get(position).getLikesCount()-1);
                                viewHolder.img_like.setImageDrawable(mContext.getDrawable(R.drawable.ic_like_post));
                            }

                            viewHolder.tv_like_count.setText(commentList.get(position).getLikesCount() + "");
                            viewHolder.tv_dislike_count.setText(commentList.get(position).getDisagreeCount() + "");

                            viewHolder.img_dislike.setImageDrawable(mContext.getDrawable(R.drawable.ic_dislike_filled));
                            Toast.makeText(mContext, "comment disagreed", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(mContext, " Result "+response.body().getResult(), Toast.LENGTH_SHORT).show();
                    }

                }

            }

            @Override
            public void onFailure(Call<CommentLikeResponse> call, Throwable t) {
                Toast.makeText(mContext, "Failed "+t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Opens a single-choice list of report reasons for the given comment id.
     */
    private void showDialog(String commentId) {
        // Reset on every open so that a choice from an earlier dialog is not reused.
        selectedReportIndex = -1;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Report an issue");
        final String[] reportsData = {"REPORT SPAM", "PORNOGRAPHY OR NUDITY",
                "CONTENT INVOLVING MINORS", "VIOLENT CONTENT", "SUICIDE OR SELF HARM",
                "DANGEROUS THREATS", "HARASSING ME", "HARASSING SOMEONE ELSE",
                "HATEFUL OR VIOLENT TOWARDS A GROUP", "COPYRIGHT / LEGAL VIOLATION",
                "REGULATED GOOD OR SERVICES", "ANOTHER POLICY VIOLATION", "I DON\\'T LIKE IT"};
        builder.setSingleChoiceItems(reportsData, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                selectedReportIndex = which;
            }
        });
        builder.setPositiveButton("REPORT ISSUE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                // With nothing picked, pressing the button still closes the dialog (AlertDialog
                // buttons dismiss by default) but sends no report.
                if (selectedReportIndex != -1) {
                    String issue = reportsData[selectedReportIndex];
                    // The flag joins the index and the label, e.g. picking the third item sends
                    // "2--CONTENT INVOLVING MINORS".
                    reportAbuse(commentId, selectedReportIndex + "--" + issue);
                    dialogInterface.dismiss();
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Sends the report with the comment id under the key post_id. On HTTP 200, a result of 0 or 1
     * shows the same toast; anything else, including failures, shows nothing.
     */
    public void reportAbuse(String commentId, String flag)
    {
        Map<String, String> data = new HashMap<>();
        data.put("post_id", commentId);
        data.put("flag", flag);

        Call<GeneralResponse> call = RetrofitClient.ApiClient.getApiInterface().commentReports(SecretKey,
                SharedPrefs.getString(sf, "api_token") , data);
        call.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                if (response.code() == 200) {
                    if (response.body().getResult() == 0)
                        Toast.makeText(mContext, "Opinion reported", Toast.LENGTH_SHORT).show();
                    if (response.body().getResult() == 1)
                        Toast.makeText(mContext, "Opinion reported", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Toggles following the given user, and the server's message decides the label. "unfollowed"
     * restores Follow, and any other message with result 1 shows Unfollow. The label is written to
     * txtFollow, meaning the dialog view the fields hold when the response arrives.
     */
    public void manageFollow(String userId,int position)
    {
        Map<String, String> data = new HashMap<>();
        data.put("user_id", userId);
        Call<GeneralResponse> call = RetrofitClient.ApiClient.getApiInterface()
                .manageFollow(SecretKey, SharedPrefs.getString(sf, "api_token") , data);
        call.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                if (response.code() == 200) {
                    if (response.body().getResult() == 1){
                        if (response.body().getMessage().equals("unfollowed")){
                            txtFollow.setText("Follow " + commentList.get(position).getUser().getName());
                        }
                        else {
                            txtFollow.setText("Unfollow " + commentList.get(position).getUser().getName());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                Toast.makeText(mContext, "Error Following", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
