/*
 * Lists notifications in a RecyclerView and supports paging with a loading footer. The footer is a
 * blank Notification appended to the shared list while isLoadingAdded is true. getItemViewType
 * uses that flag and the last position to choose between the footer and a normal row, and
 * onCreateViewHolder builds a holder of the matching kind. Taps on a row card or a sender image
 * report the adapter position through NotificationClickListener.
 */
package com.app.weopined.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.R;
import com.app.weopined.model.allnotifications.Notification;
import com.app.weopined.ui.customviews.CustomCircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AllNotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * The caller's list is used directly. Footer add and remove change it in place, and the caller
     * sees those changes.
     */
    List<Notification> notifications;
    NotificationClickListener notificationClickListener;
    /**
     * View-type codes returned by getItemViewType and switched on when creating and binding
     * holders.
     */
    private static final int LOADING = 0;
    private static final int ITEM = 1;
    private boolean isLoadingAdded = false;

    public AllNotificationAdapter(Context context, List<Notification> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    /**
     * Assumes the footer is the last element, as addLoadingFooter leaves it. The flag is cleared
     * first, so the last position returns to the ITEM type. An empty list gives position -1, which
     * List.get rejects.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = notifications.size() - 1;
        Notification item = getItem(position);
        if (item != null) {
            notifications.remove(position);
            notifyItemRemoved(position);
        }
    }

    private Notification getItem(int position) {
        return notifications.get(position);
    }

    /**
     * The flag must be set before the insert is notified, so the new last position is reported as
     * LOADING when the row is created.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new Notification());
    }

    private void add(Notification notification) {
        notifications.add(notification);
        notifyItemInserted(notifications.size() - 1);
    }

    /**
     * Holders capture the listener when they are created, so this must be called before rows are
     * first built. Holders made earlier keep the previous listener.
     */
    public void setNotificationClickListener(NotificationClickListener notificationClickListener) {
        this.notificationClickListener = notificationClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                View view = LayoutInflater.from(context).inflate(R.layout.all_notifications_row, parent, false);
                // The listener current at this moment is handed to the holder and kept there.
                viewHolder = new NotificationViewholder(view,notificationClickListener);
                break;
            case LOADING:
                View loadingView = layoutInflater.inflate(R.layout.item_progress_bar, parent, false);
                viewHolder = new LoadingVH(loadingView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        bindViews(holder, position);
    }

    private void bindViews(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case ITEM:
                NotificationViewholder notificationViewholder = (NotificationViewholder) holder;
                // Row text is the sender name, a space, then the message nested in the
                // notification data. All of these must be non-null for a normal row.
                notificationViewholder.txtNotification.setText(notifications.get(position).getSenderName()+" "+notifications.get(position).getData().getNotification().getMessage());
                notificationViewholder.txtPostDate.setText(notifications.get(position).getCreatedAt());
                // An empty image string, like a failed load, shows ic_profile_80.
                if (!notifications.get(position).getSenderImage().isEmpty())
                    Picasso.get().load(notifications.get(position).getSenderImage()).error(R.drawable.ic_profile_80).into(notificationViewholder.imgUserProfile);
                else {
                    // Cancelling any pending load keeps an earlier request for a recycled view
                    // from overwriting the placeholder.
                    Picasso.get().cancelRequest(notificationViewholder.imgUserProfile);
                    notificationViewholder.imgUserProfile.setImageResource(R.drawable.ic_profile_80);
                }
                break;
            case LOADING:
                //do nothing
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 5 notifications plus the footer gives size 6. Position 5 is LOADING only while
        // the flag is true; after removeLoadingFooter, every position is ITEM.
        return (position == notifications.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    @Override
    public int getItemCount() {
        return notifications != null ? notifications.size() : 0;
    }

    public class NotificationViewholder extends RecyclerView.ViewHolder {
        CustomCircleImageView imgUserProfile;
        TextView txtNotification;
        TextView txtPostDate;
        CardView card_root;

        public NotificationViewholder(@NonNull View itemView, final NotificationClickListener notificationClickListener) {
            super(itemView);
            imgUserProfile = itemView.findViewById(R.id.imgUser);
            txtNotification = itemView.findViewById(R.id.txtNotification);
            txtPostDate = itemView.findViewById(R.id.txtPostDate);
            card_root =itemView.findViewById(R.id.card_root);
            card_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION occurs while the row is being removed or re-laid out, so the
                    // click is dropped instead of sending a stale index.
                    if (notificationClickListener!=null && getAdapterPosition()!=RecyclerView.NO_POSITION){
                        notificationClickListener.onNotificationClick(getAdapterPosition());
                    }
                }
            });
            imgUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (notificationClickListener!=null && getAdapterPosition()!=RecyclerView.NO_POSITION){
                        notificationClickListener.onUserClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    protected class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Both callbacks get the adapter position; the caller looks up the notification in its own
     * list.
     */
    public interface NotificationClickListener {
        public void onNotificationClick(int pos);

        public void onUserClick(int pos);
    }

}
