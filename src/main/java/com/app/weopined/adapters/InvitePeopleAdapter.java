/*
 * Shows a list of User entries, each row with the user's name and a fixed "Invite" label. Taps on
 * the close icon or on the invite text go, by adapter position, to a listener that each holder
 * captures when it is created. clearData empties the caller's list in place and sends one
 * range-removal notification.
 */
package com.app.weopined.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.R;
import com.app.weopined.model.Invite.User;

import java.util.List;

public class InvitePeopleAdapter extends RecyclerView.Adapter<InvitePeopleAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Read when a holder is created, so set it before the RecyclerView inflates rows.
     */
    InviteAdapterClickListener inviteAdapterClickListener;
    private final List<User> users;

    public InvitePeopleAdapter(Context mContext, List<User> users) {
        this.mContext = mContext;
        this.users = users;
    }

    public void setInviteAdapterClickListener(InviteAdapterClickListener inviteAdapterClickListener) {
        this.inviteAdapterClickListener = inviteAdapterClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.raw_layout_people_in_circle, parent, false);
        // Passes the current listener into the holder; later calls to
        // setInviteAdapterClickListener do not reach holders that already exist.
        return new ViewHolder(view, inviteAdapterClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtFriend.setText(users.get(position).getName());
        // The label is reset on every bind, so a recycled row always shows "Invite".
        holder.txtInvite.setText("Invite");
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public void clearData() {
        // Removes index 0 repeatedly, then notifies once; for example, with 3 users the loop
        // removes three times and then calls notifyItemRangeRemoved(0, 3). An empty list sends no
        // notification.
        int size = this.users.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                this.users.remove(0);
            }

            this.notifyItemRangeRemoved(0, size);
        }
    }

    public interface InviteAdapterClickListener {
        void onRejectClick(int pos);
        void onInviteClick(int pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtFriend;
        private TextView txtActive;
        private ImageView imgClose;
        private TextView txtInvite;

        private ViewHolder(View view, InviteAdapterClickListener inviteAdapterClickListener) {
            super(view);

            txtFriend = view.findViewById(R.id.txtFriend);
            imgClose = view.findViewById(R.id.imgClose);
            txtInvite = view.findViewById(R.id.txtInvite);


            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (inviteAdapterClickListener != null) {
                        // Taps are dropped when no listener is set or when the holder has no
                        // adapter position, such as during removal.
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            inviteAdapterClickListener.onRejectClick(getAdapterPosition());
                        }
                    }
                }
            });
            txtInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same checks as the close tap, but this one sends onInviteClick for the row's
                    // current position.
                    if (inviteAdapterClickListener != null) {
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            inviteAdapterClickListener.onInviteClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }
}
