/*
 * Shows a post's comments in a RecyclerView and offers per-row actions: liking, disliking, opening
 * a commenter's profile, viewing replies, replying, reporting and following. Rows come from a
 * mutable Comment list, and the last element can be an empty placeholder that is drawn as a
 * loading footer. Like, dislike, user and replies clicks go to a host-supplied
 * CommentAdapterClickListener. Replies, reports and follow toggles are sent from here through
 * Retrofit. onCreateViewHolder stores the preferences and the post id that the network calls read
 * later. onBindViewHolder rebuilds the shared action dialog that the report button shows.
 */
package com.app.weopined.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.R;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.model.AddComments.AddCommentsResponse;
import com.app.weopined.model.Comment.Comment;
import com.app.weopined.model.General.GeneralResponse;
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

/**
 * Adapter over commentList. The list is held by reference, so add, remove and clear change the
 * caller's list as well.
 */
public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be an Activity: onCreateViewHolder casts it to read the launching intent, and dialogs
     * and toasts are built from it.
     */
    private final Context mContext;
    private final List<Comment> commentList;
    // Index of the report reason selected in the report dialog, -1 if none
    static int selectedReportIndex = -1;
    /**
     * View-type codes returned by getItemViewType. ITEM inflates a comment row and LOADING
     * inflates a progress bar.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * True while the last list element is the placeholder added by addLoadingFooter.
     */
    private boolean isLoadingAdded = false;
    /**
     * Each ViewHolder receives this through its constructor and keeps that value. Set the listener
     * before rows are created, or earlier rows will keep a stale or null listener for like,
     * dislike and user clicks.
     */
    CommentAdapterClickListener commentAdapterClickListener;
    /**
     * Views inside the action dialog. They are reassigned on every bind, so they always refer to
     * the dialog built most recently.
     */
    TextView txtFollow, txtReport;
    private TextView txtCancel;
    private EditText edtDialogComment;
    /**
     * Preferences holding "api_token", which every request sends. Assigned in onCreateViewHolder,
     * so requests depend on at least one row having been created.
     */
    SharedPreferences sf;
    /**
     * post_id comes from the Activity intent. comment_id is set by createReply just before its
     * dialog can submit.
     */
    private long post_id, comment_id;
    private String commentMessage;
    private TextView dialogTitle;
    private TextView txtSubmit;
    /**
     * Shared action dialog holding the report and follow options. It is replaced on each bind and
     * shown by any row's report button.
     */
    AlertDialog alertDialog;
    View dialogView;

    public CommentsAdapter(Context context, List<Comment> comments) {
        mContext = context;
        commentList = comments;
    }

    public void setCommentAdapterClickListener(CommentAdapterClickListener listener) {
        commentAdapterClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        sf = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Read again for every created holder. The value is 0 when the intent has no "POST_ID"
        // extra.
        post_id = ((Activity) mContext).getIntent().getLongExtra("POST_ID", 0L);
        switch (viewType) {
            case ITEM /*0*/:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING /*1*/:
                viewHolder = new LoadingVH(inflater.inflate(R.layout.item_progress_bar, parent, false));
                break;
            // getItemViewType only returns ITEM or LOADING, so this branch does not occur for this
            // adapter's own rows.
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
    }

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.item_rv_comments, parent, false), commentAdapterClickListener);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Runs for every bind, including loading rows, so the report button always finds a fresh
        // dialog. The row-specific click handlers are attached only when the button is pressed.
        alertDialog = new AlertDialog.Builder(mContext).create();
        dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_post_action, null);
        txtReport = dialogView.findViewById(R.id.report_txt);
        txtFollow = dialogView.findViewById(R.id.follow_txt);
        alertDialog.setView(dialogView);
        if (getItemViewType(position) == ITEM) {
            ViewHolder viewHolder = (ViewHolder) holder;
            Picasso.get().load(commentList.get(position).getUser().getImage()).error(R.drawable.ic_profile_80).placeholder(R.drawable.ic_profile_80).into(viewHolder.imgUser);
            viewHolder.txtCommentUsername.setText(commentList.get(position).getUser().getName());
            viewHolder.txtPostDate.setText(commentList.get(position).getCreatedAt());
            viewHolder.tv_comment.setText(commentList.get(position).getComment());
            viewHolder.tv_like_count.setText("" + commentList.get(position).getLikesCount());
            // Vote icons are set in two passes, and the disagree pass runs last. If both flags are
            // 1, the result is a red downvote with a plain upvote. Example: isLiked=1 and
            // is_disagreed=0 give a green upvote and a plain downvote. Values other than 0 or 1
            // leave the icon from the recycled row.
            if (commentList.get(position).getIsLiked().intValue() == 1) {
                viewHolder.img_like.setImageDrawable(mContext.getResources().getDrawable(R.drawable.upvote_green));
                viewHolder.img_dislike.setImageDrawable(mContext.getResources().getDrawable(R.drawable.downvote_post));
            } else if (commentList.get(position).getIsLiked().intValue() == 0) {
                viewHolder.img_like.setImageDrawable(mContext.getResources().getDrawable(R.drawable.upvote_post));
            }
            if (commentList.get(position).getIs_disagreed().intValue() == 1) {
                viewHolder.img_dislike.setImageDrawable(mContext.getResources().getDrawable(R.drawable.downvote_red));
                viewHolder.img_like.setImageDrawable(mContext.getResources().getDrawable(R.drawable.upvote_post));
            } else if (commentList.get(position).getIs_disagreed().intValue() == 0) {
                viewHolder.img_dislike.setImageDrawable(mContext.getResources().getDrawable(R.drawable.downvote_post));
            }
            // A null disagree count hides both the dislike count and the dislike button.
            if (commentList.get(position).getDisagreeCount() == null) {
                viewHolder.tv_dislike_count.setVisibility(View.GONE);
                viewHolder.img_dislike.setVisibility(View.GONE);
            } else {
                viewHolder.tv_dislike_count.setVisibility(View.VISIBLE);
                viewHolder.img_dislike.setVisibility(View.VISIBLE);
                viewHolder.tv_dislike_count.setText("" + commentList.get(position).getDisagreeCount());
            }
            // Example: a count of 3 shows "3 Replies". A count of 0 hides both the label and the
            // nested replies list.
            if (commentList.get(position).getRepliesCount().intValue() > 0) {
                viewHolder.tv_replies_no.setVisibility(View.VISIBLE);
                viewHolder.tv_replies_no.setText(commentList.get(position).getRepliesCount() + " Replies");
            } else {
                viewHolder.tv_replies_no.setVisibility(View.GONE);
                viewHolder.recycleViewReplies.setVisibility(View.GONE);
            }
            // An empty media string means the comment has no image. Otherwise the image loads with
            // a placeholder and opens full screen on tap.
            if (commentList.get(position).getMedia().isEmpty()) {
                viewHolder.img_comment.setVisibility(View.GONE);
            } else {
                viewHolder.img_comment.setVisibility(View.VISIBLE);
                Picasso.get().load(commentList.get(position).getMedia()).error(R.drawable.ic_place_holder).placeholder(R.drawable.ic_place_holder).into(viewHolder.img_comment);
                viewHolder.img_comment.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ImageFullScreenActivity.class);
                        // Sends the single media string under the extra key that
                        // ImageFullScreenActivity reads. The position here is the bind-time
                        // position captured by this handler.
                        intent.putExtra("image list for preview", commentList.get(position).getMedia());
                        mContext.startActivity(intent);
                    }
                });
            }
            viewHolder.tv_replies_no.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // NO_POSITION means the row no longer has an adapter position, for example after
                    // removal. The click is then ignored.
                    if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        viewHolder.recycleViewReplies.setVisibility(View.VISIBLE);
                        // The listener supplies the replies for the current position. A new nested
                        // adapter is then installed each time the label is tapped.
                        setRepliesAdapter(commentAdapterClickListener.onRepliesClickList(viewHolder.getAdapterPosition(), view), viewHolder);
                    }
                }
            });
        }
    }
    /**
     * Builds a fresh CommentsRepliesAdapter with a vertical LinearLayoutManager. Fixed size is
     * turned off because the nested list's height follows the number of replies.
     */
    private void setRepliesAdapter(List<Comment> replies, ViewHolder holder) {
        CommentsRepliesAdapter commentsRepliesAdapter = new CommentsRepliesAdapter(mContext, replies);
        holder.recycleViewReplies.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        holder.recycleViewReplies.setLayoutManager(linearLayoutManager);
        holder.recycleViewReplies.setItemAnimator(new DefaultItemAnimator());
        holder.recycleViewReplies.setAdapter(commentsRepliesAdapter);
    }

    @Override
    public int getItemCount() {
        Log.d("TAG", "getItemCount: "+(commentList == null ? 0 : commentList.size()));
        // A null list is reported as 0 rows.
        return commentList == null ? 0 : commentList.size();
    }

    /**
     * Only the last row can be the footer. Example: five elements with the footer flag set make
     * position 4 LOADING and positions 0 to 3 ITEM.
     */
    public int getItemViewType(int position) {
        if (position == commentList.size() - 1 && isLoadingAdded) {
            return LOADING;
        }
        return ITEM;
    }

    /**
     * Appends the item and notifies the insertion at its new last index.
     */
    public void add(Comment r) {
        commentList.add(r);
        notifyItemInserted(commentList.size() - 1);
    }

    /**
     * Calls add for each item, so the RecyclerView receives one insertion notice per element.
     */
    public void addAll(List<Comment> newComments) {
        for (Comment result : newComments) {
            add(result);
        }
    }

    /**
     * indexOf uses equals, so only the first matching element is removed. An absent element
     * changes nothing.
     */
    public void remove(Comment r) {
        int position = commentList.indexOf(r);
        if (position > -1) {
            commentList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * The flag is reset first so no row is treated as the footer while the list empties. Each
     * removal from index 0 sends its own notification.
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

    /**
     * The flag is set before the empty Comment is appended, so the inserted row is created as
     * LOADING.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new Comment());
    }

    /**
     * Removes whatever element is last. It expects a preceding addLoadingFooter to have made the
     * footer that element.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = commentList.size() - 1;
        if (getItem(position) != null) {
            commentList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public Comment getItem(int position) {
        return commentList.get(position);
    }

    /**
     * Holder for the progress-bar footer. It has no bound data.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }


    /**
     * Builds a dialog titled with the parent comment's text. OK posts the typed text as a reply to
     * that comment on post_id, then closes the dialog.
     */
    private void createReply(View view, Context mContext,int position) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        View promptsView = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment_reply, null);
        TextView txtTitle = promptsView.findViewById(R.id.dialog_comment_title);
        final EditText edtReplyMessage=promptsView.findViewById(R.id.dialog_comment_reply);
        TextView txtCancel = promptsView.findViewById(R.id.dialog_comment_txtCancel);
        TextView txtOK = promptsView.findViewById(R.id.dialog_comment_txtOk);
        alertDialog.setView(promptsView);
        txtTitle.setText("Replying to: "+commentList.get(position).getComment());
        // The id passes through int before it is stored in the long field. addComment then reads
        // the value from the field when OK is pressed.
        comment_id=commentList.get(position).getId().intValue();

        txtCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        txtOK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                addComment(post_id,edtReplyMessage.getText().toString(),comment_id);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Sends a reply under commentId on post postId. The server answers 1 for success and 0
     * for failure.
     */
    public void addComment(long postId, String comment, long commentId) {
        RetrofitClient.ApiClient.getApiInterface().addOpnionCommentsReply("YOUR_AUTHORIZATION_KEY", SharedPrefs.getString(sf, "api_token"), Long.toString(postId), Long.toString(commentId), comment).enqueue(new Callback<AddCommentsResponse>() {
            public void onResponse(Call<AddCommentsResponse> call, Response<AddCommentsResponse> response) {
                // A 200 response with result 0 shows "Error" followed by the reply text. Result 1
                // shows "Reply Added", and 401 shows its own toast. Any other status produces no
                // message.
                if (response.code() == 200 && response.body().getResult().longValue() == 0) {
                    Toast.makeText(mContext, "Error "+comment, Toast.LENGTH_SHORT).show();
                }
                if (response.code() == 200 && response.body().getResult().longValue() == 1) {
                    Toast.makeText(mContext,"Reply Added" , Toast.LENGTH_SHORT).show();
                } else if (response.code() == 401) {
                    Toast.makeText(mContext,"Error 401 " , Toast.LENGTH_SHORT).show();
                }
            }

            public void onFailure(Call<AddCommentsResponse> call, Throwable t) {
                // Transport failures, such as having no connection, show the throwable's message.
                Toast.makeText(mContext,"Error "+t.getLocalizedMessage() , Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Looks up the row's views once. It binds click listeners that read getAdapterPosition when
     * clicked, so they stay correct after the holder is recycled to another position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomCircleImageView imgUser;
        ImageView img_like, img_dislike, img_comment;
        ImageView img_report;
        TextView txtCommentUsername;
        TextView txtPostDate, tv_like_count, tv_dislike_count, tv_comment, tv_replies_no, tv_reply;
        RecyclerView recycleViewReplies;



        private ViewHolder(View itemView, CommentAdapterClickListener commentAdapterClickListener) {
            super(itemView);
            imgUser = itemView.findViewById(R.id.imgUser);
            txtCommentUsername = itemView.findViewById(R.id.txtCommentUsername);
            txtPostDate = itemView.findViewById(R.id.txtPostDate);
            tv_like_count = itemView.findViewById(R.id.tv_like_count);
            tv_dislike_count = itemView.findViewById(R.id.tv_dislike_count);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            img_like = itemView.findViewById(R.id.img_like);
            img_dislike = itemView.findViewById(R.id.img_dislike);
            img_comment = itemView.findViewById(R.id.img_comment);
            tv_replies_no = itemView.findViewById(R.id.tv_replies_no);
            tv_reply = itemView.findViewById(R.id.comment_reply);
            img_report = itemView.findViewById(R.id.img_report);
            recycleViewReplies=itemView.findViewById(R.id.recycler_view_replies);


            // Like, dislike and user clicks pass the whole row view to the listener, not the
            // tapped icon. A missing listener or a detached row ignores the click.
            img_like.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (commentAdapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        commentAdapterClickListener.onCommentLiked(getAdapterPosition(), itemView);
                    }
                }
            });
            img_dislike.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (commentAdapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        commentAdapterClickListener.onCommentDislike(getAdapterPosition(), itemView);
                    }
                }
            });
            // The avatar and the name both open the same user action.
            imgUser.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (commentAdapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        commentAdapterClickListener.onUserClick(getAdapterPosition(), itemView);
                    }
                }
            });
            txtCommentUsername.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (commentAdapterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        commentAdapterClickListener.onUserClick(getAdapterPosition(), itemView);
                    }
                }
            });

            tv_reply.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Unlike the other handlers, this passes the position on without the NO_POSITION check.
                    createReply(view,mContext,getAdapterPosition());

                }
            });

            // Points the most recently built action dialog at this row before showing it. Report
            // then opens the reason list for this comment's id, and Follow shows and toggles this
            // commenter.
            img_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        txtReport.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The comment id goes through int before it becomes the string
                                // sent as the report target.
                                showDialog(Long.toString(commentList.get(getAdapterPosition()).getId().intValue()));
                            }
                        });
                        txtFollow.setText("Follow " + commentList.get(getAdapterPosition()).getUser().getName());
                        txtFollow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position is passed along so the response handler can rebuild
                                // the label with the commenter's name.
                                manageFollow(Integer.toString(commentList.get(getAdapterPosition()).getUserId().intValue()), getAdapterPosition());
                            }
                        });
                        alertDialog.show();
                }
            });
        }
    }
    /**
     * Shows the report reasons as a single-choice list. The selection is stored in the static
     * field selectedReportIndex, which is reset each time the dialog is built.
     */
    private void showDialog(String id) {
        selectedReportIndex = -1;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Report an issue");
        // The order of this array matters: the chosen index is sent together with its label.
        // Example: picking the third entry sends "2--CONTENT INVOLVING MINORS".
        final String[] reportsData = {"REPORT SPAM", "PORNOGRAPHY OR NUDITY", "CONTENT INVOLVING MINORS",
                "VIOLENT CONTENT", "SUICIDE OR SELF HARM", "DANGEROUS THREATS", "HARASSING ME", "HARASSING SOMEONE ELSE",
                "HATEFUL OR VIOLENT TOWARDS A GROUP", "COPYRIGHT / LEGAL VIOLATION", "REGULATED GOOD OR SERVICES",
                "ANOTHER POLICY VIOLATION", "I DON\\'T LIKE IT"};
        // -1 as the checked item means nothing is preselected, which matches the reset above.
        builder.setSingleChoiceItems(reportsData, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                selectedReportIndex = which;
            }
        });
        builder.setPositiveButton("REPORT ISSUE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Pressing REPORT ISSUE with nothing selected leaves the dialog open.
                if (selectedReportIndex != -1) {
                    String item = reportsData[selectedReportIndex];
                    reportAbuse(id, selectedReportIndex +"--"+ item);
                    dialog.dismiss();
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Sends the comment id under the "post_id" key with the index--label flag. Result 0 and result
     * 1 both show "Opinion reported". Failures show nothing.
     */
    public void reportAbuse(String comment_id, String flag) {
        Map<String, String> params = new HashMap<>();
        params.put("post_id", comment_id);
        params.put("flag", flag);
        RetrofitClient.ApiClient.getApiInterface().commentReports("YOUR_AUTHORIZATION_KEY",  SharedPrefs.getString(sf, "api_token"), params).enqueue(new Callback<GeneralResponse>() {
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                if (response.code() == 200 && response.body().getResult().longValue() == 0) {
                    Toast.makeText(mContext, "Opinion reported", Toast.LENGTH_SHORT).show();
                }
                if (response.code() == 200 && response.body().getResult().longValue() == 1) {
                    Toast.makeText(mContext, "Opinion reported", Toast.LENGTH_SHORT).show();
                }
            }

            public void onFailure(Call<GeneralResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Toggles following for the commenter. On result 1, a server message of "unfollowed" resets
     * the dialog label to Follow. Any other message switches the label to Unfollow.
     */
    public void manageFollow(String user_id, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        RetrofitClient.ApiClient.getApiInterface().manageFollow("YOUR_AUTHORIZATION_KEY", SharedPrefs.getString(sf, "api_token"), params).enqueue(new Callback<GeneralResponse>() {
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                if (response.code() == 200 && response.body().getResult().longValue() == 1) {
                    // txtFollow is read when the response arrives, so it updates whichever action
                    // dialog was built most recently.
                    if (response.body().getMessage().equals("unfollowed")) {
                        txtFollow.setText("Follow " + commentList.get(position).getUser().getName());
                    } else {
                        txtFollow.setText("Unfollow " + commentList.get(position).getUser().getName());
                    }
                }
            }

            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                Toast.makeText(mContext, "Error Following", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Callbacks the host implements for row actions. Each receives the row's adapter position.
     * onRepliesClickList returns the replies to show under that comment.
     */
    public interface CommentAdapterClickListener {
        void onCommentDelete(int position, View view);

        void onCommentDislike(int position, View view);

        void onCommentLiked(int position, View view);

        List<Comment> onRepliesClickList(int position, View view);

        void onUserClick(int position, View view);
    }
}
