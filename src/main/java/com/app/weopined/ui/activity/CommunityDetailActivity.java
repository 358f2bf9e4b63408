/*
 * Shows one community's detail screen: a toolbar titled with the community name, a tabbed pager of
 * its content, and a button that starts opinion creation for it. The community comes either from
 * an integer id extra or, when that extra is missing, from the last path segment of the launching
 * URI. With an id, the tabs are built at once and the details call sets the title, decides
 * is_admin and rebuilds the options menu. With a URI, the lookup by segment records the server id
 * and calls joinCommunity, and only a 200 from the join builds the tabs. Users with no stored API
 * token are sent to login.
 */
package com.app.weopined.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.app.weopined.R;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.adapters.CommunityPagerAdapter;
import com.app.weopined.model.Community.Community;
import com.app.weopined.model.Community.CommunityDetailResponse;
import com.app.weopined.model.General.GeneralResponse;
import com.app.weopined.network.RetrofitClient;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommunityDetailActivity extends AppCompatActivity {
    /**
     * Set only by the id-based details response, by comparing the community owner with the stored
     * user id. onPrepareOptionsMenu reads it, so it matters only after invalidateOptionsMenu
     * re-runs that method.
     */
    boolean is_admin = false;
    /**
     * Assigned only in callCommunityDetails, so it stays null until that response arrives. The
     * edit menu item passes it to CreateCommunity.
     */
    Community community;
    /**
     * A value of 0 means no id extra was given, because 0 is the getIntExtra default; onCreate
     * then takes the URI path, and the UUID lookup later fills in the server id.
     */
    int community_id;

    FloatingActionButton fabCreate;
    Toolbar toolbar;
    SharedPreferences sf;
    String uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_detail);

        toolbar = findViewById(R.id.toolbar_community);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Community");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        sf = PreferenceManager.getDefaultSharedPreferences(this);
        fabCreate = findViewById(R.id.fab_create);
        community_id = getIntent().getIntExtra("EXTRA_COMMUNITY_ID", 0);

        // finish() does not return from onCreate, so the setup below still runs once after login
        // has been started.
        if (SharedPrefs.getString(sf, "api_token").equals("")) {
            startActivity(new Intent(getApplicationContext(), LoginSignupActivity.class));
            finish();
        }

        // The button reads community_id when it is tapped. On a URI launch it is still 0 until the
        // UUID lookup answers.
        fabCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),
                        CreateOpnion.class)
                        .putExtra("EXTRA_COMMUNITY_ID", community_id));
            }
        });
        // With a known id the pager can be built right away. On the URI path, building waits for
        // joinCommunity to succeed.
        if (community_id != 0) {
            ViewPager pager = findViewById(R.id.com_pager);
            CommunityPagerAdapter pagerAdapter = new CommunityPagerAdapter(getSupportFragmentManager(), community_id);
            pager.setAdapter(pagerAdapter);

            TabLayout tabs = findViewById(R.id.com_tabs);
            tabs.setupWithViewPager(pager);
            callCommunityDetails(community_id);
        }

        // Opened from a link: the community is identified by the last path segment
        if (community_id == 0) {
            // Only the last segment is used. For example, a URI ending in /c/xyz yields "xyz".
            uuid = getIntent().getData().getLastPathSegment();
            callCommunityDetailsUUID(uuid);
        }

    }

    /**
     * Loads details by id. On result 1 it sets the title, sets is_admin and calls
     * invalidateOptionsMenu so the edit item is re-evaluated, then keeps the Community for
     * editing. Other results toast the HTTP code, and a null body is ignored without any message.
     */
    private void callCommunityDetails(final int community_id) {
        Call<CommunityDetailResponse> call = RetrofitClient.ApiClient.getApiInterface().
                getCommunityDetails("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), community_id);

        call.enqueue(new Callback<CommunityDetailResponse>() {
            @Override
            public void onResponse(Call<CommunityDetailResponse> call, Response<CommunityDetailResponse> response) {
                if (response.body() != null) {
                    if (response.body().getResult() == 1) {
                        // The "" + concatenation shows a null name as the text "null" instead of
                        // throwing.
                        getSupportActionBar().setTitle("" + response.body().getCommunity().getName());
                        long user_id = SharedPrefs.getLong(sf, "user_id");
                        if (response.body().getCommunity().getUserId() == user_id) {
                            is_admin = true;
                        } else {
                            is_admin = false;
                        }
                        invalidateOptionsMenu();
                        community = response.body().getCommunity();
                    } else {
                        Toast.makeText(getApplicationContext(), " Failed " + response.code(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommunityDetailResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), " Failed " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Same lookup keyed by the URI segment. On success it stores the server id, so the fab and the
     * tabs use it, and hands off to joinCommunity. is_admin and community are left untouched here.
     */
    private void callCommunityDetailsUUID(String code) {
        Call<CommunityDetailResponse> call = RetrofitClient.ApiClient.getApiInterface().
                getCommunityDetailsUUID("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), code);

        call.enqueue(new Callback<CommunityDetailResponse>() {
            @Override
            public void onResponse(Call<CommunityDetailResponse> call, Response<CommunityDetailResponse> response) {
                if (response.body() != null) {
                    if (response.body().getResult() == 1) {
                        getSupportActionBar().setTitle("" + response.body().getCommunity().getName());
                        community_id = response.body().getCommunity().getId();
                        joinCommunity(
                                response.body().getCommunity().getId(),
                                response.body().getCommunity().getId()
                        );
                    } else {
                        Toast.makeText(getApplicationContext(), " Failed " + response.code(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommunityDetailResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), " Failed " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.community_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The item is only ever switched on here; for non-admins it keeps whatever visibility the
        // menu resource inflates with.
        MenuItem edit_opt = menu.findItem(R.id.id_edit);

        if (is_admin) {
            edit_opt.setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * Edit sends the loaded Community under "UPDATE_COMMUNITY". All other items, including home,
     * fall through to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.id_edit:
                startActivity(new Intent(getApplicationContext(),
                        CreateCommunity.class)
                        .putExtra("UPDATE_COMMUNITY", community));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Joins the community and, on HTTP 200, shows the server message and attaches a fresh pager
     * adapter keyed by com_id. Other status codes and network failures leave the screen without
     * tabs and show nothing.
     */
    private void joinCommunity(long community_id, final int com_id) {
        Call<GeneralResponse> call = RetrofitClient.ApiClient.getApiInterface().
                joinCommunity("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), community_id);

        call.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                if (response.code() == 200) {
                    Toast.makeText(getApplicationContext(), " " + response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    ViewPager pager = findViewById(R.id.com_pager);
                    CommunityPagerAdapter pagerAdapter = new CommunityPagerAdapter(getSupportFragmentManager(), com_id);
                    pager.setAdapter(pagerAdapter);

                    TabLayout tabs = findViewById(R.id.com_tabs);
                    tabs.setupWithViewPager(pager);

                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up goes through onBackPressed so that the "event" rule below covers both the arrow and
        // the back key.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // When launched with an "event" extra, back opens the dashboard instead of closing this
        // screen, which itself is not finished.
        if (getIntent().getStringExtra("event") != null){
            startActivity(new Intent(getApplicationContext(), DashboardActivity.class));
        }else{
            super.onBackPressed();
        }
    }
}
