/*
 * Feeds a RecyclerView from the caller's own list of User objects, which the adapter keeps by
 * reference and changes in place. Each row is one of two view types: a contact row that shows the
 * name at the same list index, or a progress-bar row shown while a loading footer is present.
 * addLoadingFooter and removeLoadingFooter set or clear a flag and append or drop a placeholder
 * User at the end, so getItemViewType treats the last position as the footer only while the flag
 * is set. Taps on a row's invite text go, by adapter position, to a listener that each holder
 * captures when it is created.
 */
package com.app.weopined.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.R;
import com.app.weopined.model.GetLatest.PostsResult;
import com.app.weopined.model.Invite.User;

import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    Context context;
    ContactsAdapterClickListener contactsAdapterClickListener;
    List<User> contactList;
    /**
     * True from addLoadingFooter until removeLoadingFooter; while set, the last list entry is a
     * placeholder rather than a real contact.
     */
    private boolean isLoadingAdded = false;

    public ContactsAdapter(Context context, List<User> contactList) {
        this.context = context;
        this.contactList = contactList;
    }

    public void setContactsAdapterClickListener(ContactsAdapterClickListener listener) {
        this.contactsAdapterClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // getItemViewType yields only ITEM or LOADING, so one of the two cases fills this before
        // it is returned.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View loadingView = inflater.inflate(R.layout.item_progress_bar, parent, false);
                viewHolder = new LoadingVH(loadingView);
                break;
        }
        return viewHolder;
    }

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View view = inflater.inflate(R.layout.item_rv_contact, parent, false);
        // The listener is captured here, so a listener set later through
        // setContactsAdapterClickListener reaches only holders created after that call.
        viewHolder = new ContactsViewHolder(view, contactsAdapterClickListener);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading rows have nothing to bind, so only ITEM positions are filled.
        switch (getItemViewType(position)) {
            case ITEM:
                ContactsViewHolder userViewHolder = (ContactsViewHolder) holder;
                userViewHolder.txtUserName.setText(contactList.get(position).getName());

                break;
        }
    }

    @Override
    public int getItemCount() {
        return contactList != null ? contactList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 entries and the footer added, position 4 is LOADING and positions 0 to 3
        // are ITEM; without the flag all five are ITEM.
        return (position == contactList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public void add(User user) {
        contactList.add(user);
        notifyItemInserted(contactList.size() - 1);
    }

    public void addAll(List<User> newContacts) {
        for (User contact : newContacts) {
            add(contact);
        }
    }

    public void remove(PostsResult thread) {
        // indexOf compares with equals against the stored entries; -1 means no match, and then the
        // list is left unchanged.
        int position = contactList.indexOf(thread);
        if (position > -1) {
            contactList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Takes the last entry to be the footer. On an empty list the index is -1 and getItem
        // throws IndexOutOfBoundsException.
        int position = contactList.size() - 1;
        User result = getItem(position);

        if (result != null) {
            contactList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addLoadingFooter() {
        // The flag is set before the insert, so when RecyclerView asks for the new last position
        // it already reads as LOADING.
        isLoadingAdded = true;
        add(new User());
    }

    public User getItem(int position) {
        return contactList.get(position);
    }


    public interface ContactsAdapterClickListener {
        void onInviteClick(int pos);
    }
    public static class ContactsViewHolder extends RecyclerView.ViewHolder {
        TextView txtUserName;
        TextView txtInYourCircle;
        ImageView imgUser;

        public ContactsViewHolder(@NonNull View itemView, ContactsAdapterClickListener adapterClickListener) {
            super(itemView);

            txtUserName = itemView.findViewById(R.id.txtUserName);
            txtInYourCircle = itemView.findViewById(R.id.txtInYourCircle);
            imgUser = itemView.findViewById(R.id.imgUser);


            txtInYourCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION is returned while the holder is being removed or before layout,
                    // and such clicks are dropped.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        if (adapterClickListener != null) {
                            adapterClickListener.onInviteClick(getAdapterPosition());
                        }
                    }
                }
            });
        }
    }

    protected class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(@NonNull View itemView) {
            super(itemView);
        }
    }
}
