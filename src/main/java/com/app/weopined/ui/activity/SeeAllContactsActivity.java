/*
 * Shows the user's invite list one page at a time and lets them text an invitation to any listed
 * number. onCreate binds the views, sets up the toolbar, loads the preferences and asks for page
 * 1. Each successful response stores the last page number and appends its users to contactList. On
 * the first page it also builds the adapter; on later pages it appends to the adapter. It then
 * adds a loading footer or marks the last page. A scroll listener asks for the next page through
 * isLoading, isLastPage and currentPage, and the callbacks reset those fields when the request
 * returns.
 */
package com.app.weopined.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.weopined.R;
import com.app.weopined.Utils.PaginationScrollListener;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.adapters.ContactsAdapter;
import com.app.weopined.model.Invite.InviteResponse;
import com.app.weopined.model.Invite.User;
import com.app.weopined.network.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeeAllContactsActivity extends AppCompatActivity {

    /**
     * Created only when the first page succeeds and null before that, so the "next" paths that
     * call it depend on that first success.
     */
    ContactsAdapter contactsPeopleAdapter;
    /**
     * Created in setContactsAdapter and handed to the pagination listener, which reads scroll
     * positions from it.
     */
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.rvContacts)
    RecyclerView rvContacts;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Assigned in onCreate before the first request, because getInvitePeople reads the api token
     * from it.
     */
    SharedPreferences sf;
    /**
     * Filled from the users of every loaded page. openSmsInvitation looks up the tapped number here
     * by adapter position.
     */
    List<User> contactList = new ArrayList<>();
    private static final int PAGE_START = 1;
    /**
     * True while a "next" request is in flight, so the scroll listener does not start another; the
     * next-page response or failure clears it.
     */
    private boolean isLoading = false;
    /**
     * Set once currentPage is no longer below TOTAL_PAGES; the scroll listener then stops asking
     * for pages.
     */
    private boolean isLastPage = false;
    /**
     * Last page number reported in the meta of the latest successful response.
     */
    private int TOTAL_PAGES;
    /**
     * Page most recently requested; loadMoreItems advances it before the request and onFailure
     * steps it back.
     */
    private int currentPage = PAGE_START;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_all_contacts);
        // Must run before setupToolbar and before any use of rvContacts, since it assigns the
        // toolbar and list fields.
        ButterKnife.bind(this);
        setupToolbar();
        sf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The "first" status makes the callback build the adapter instead of appending to one.
        getInvitePeople(PAGE_START, "first");
    }

    /**
     * page is the page number to fetch, starting at 1. A status of "first" builds the adapter; any
     * other status appends to the existing adapter, and "next" also removes the loading footer.
     */
    private void getInvitePeople(int page, String status) {
        RetrofitClient.ApiClient.getApiInterface().getInvite(
                "YOUR_CONSUMER_KEY",
                SharedPrefs.getString(sf, "api_token"),
                page).enqueue(new Callback<InviteResponse>() {
            @Override
            public void onResponse(Call<InviteResponse> call, final Response<InviteResponse> response) {
                // Responses with any other code change no list or paging state.
                if (response.code() == 200) {
                    InviteResponse inviteResponse = response.body();
                    // Drops the footer row before new rows are appended, so it does not stay
                    // between the old and new pages.
                    if (status.equals("next")) {
                        contactsPeopleAdapter.removeLoadingFooter();
                        isLoading = false;
                    }
                    if (response.body().getStatus().equalsIgnoreCase("success")) {

                        TOTAL_PAGES = response.body().getMeta().getLastPage();
                        if (status.equals("first")) {
                            contactList.addAll(inviteResponse.getUsers());
                            setContactsAdapter(inviteResponse.getUsers());
                        } else {
                            contactList.addAll(inviteResponse.getUsers());
                            contactsPeopleAdapter.addAll(inviteResponse.getUsers());
                            contactsPeopleAdapter.notifyDataSetChanged();
                        }
                        // Example: lastPage is 3. After page 1, 1 < 3, so a footer is added. After
                        // page 3, 3 < 3 is false, so isLastPage becomes true and no footer
                        // appears.
                        if (currentPage < TOTAL_PAGES) contactsPeopleAdapter.addLoadingFooter();
                        else isLastPage = true;

                        // Relies on linearLayoutManager, which exists only after a first page has
                        // built the adapter.
                        rvContacts.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
                            @Override
                            protected void loadMoreItems() {
                                isLoading = true;
                                currentPage += 1;
                                // load the next page after a short delay
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Checks hasMorePages in the meta of the response that
                                        // installed this listener.
                                        if (response.body().getMeta().getHasMorePages()) {
                                            getInvitePeople(currentPage, "next");
                                        }
                                    }

                                }, 1000);

                            }

                            @Override
                            public int getTotalPageCount() {
                                return TOTAL_PAGES;
                            }

                            @Override
                            public boolean isLastPage() {
                                return isLastPage;
                            }

                            @Override
                            public boolean isLoading() {
                                return isLoading;
                            }
                        });
                    } else if (response.code() == 400) {
                        Toast.makeText(SeeAllContactsActivity.this, "invalid response", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<InviteResponse> call, Throwable t) {
                Log.d("fail", "onFailure: " + t.getMessage());
                // Let the scroll listener request the same page again; its footer stays in place.
                if (status.equals("next")) {
                    isLoading = false;
                    currentPage -= 1;
                }
                Toast.makeText(SeeAllContactsActivity.this, "invalid response", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sets up the list with the first page's users only; later pages reach the adapter through
     * addAll.
     */
    private void setContactsAdapter(List<User> users) {
        linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        rvContacts.setLayoutManager(linearLayoutManager);
        rvContacts.setItemAnimator(new DefaultItemAnimator());
        contactsPeopleAdapter = new ContactsAdapter(getApplicationContext(), users);
        rvContacts.setAdapter(contactsPeopleAdapter);
        contactsPeopleAdapter.setContactsAdapterClickListener(new ContactsAdapter.ContactsAdapterClickListener() {
            @Override
            public void onInviteClick(int position) {
                openSmsInvitation(position);
            }
        });
    }

    private void openSmsInvitation(int position) {
        // The invitation text starts with the user name stored in preferences.
        String smsMessage = SharedPrefs.getString(sf, "user_name") + " would like to discuss opinions with you. Join him on Opined. "
                + "https://play.google.com/store/apps/details?id=com.app.weopined";
        // The position indexes contactList, which holds the users of all loaded pages.
        String number = contactList.get(position).getNumber();
        // The number becomes the scheme-specific part of an sms: URI, and the sms_body extra fills
        // the message text in the composer that opens.
        Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", number, null));
        smsIntent.putExtra("sms_body",smsMessage);
        startActivity(smsIntent);
    }

    /**
     * The title and up arrow are applied only when an action bar exists after the toolbar is
     * installed.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Invite Friends");
        }
    }

    /**
     * The up arrow closes this screen and returns to whatever is below it on the back stack.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
