/*
 * Shows a user's connections in tabs. onCreate reads a user id, an own-profile flag and a circle
 * prefix from the launching intent. It then passes the own-profile flag and the prefix to a new
 * ProfileCircleAdapter and binds that adapter to the ViewPager and TabLayout. The extras must be
 * read before setupPager runs, because the adapter receives them at construction. getUserId_2 and
 * isOwnProfile give the intent values to any code that holds this activity.
 */
package com.app.weopined.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.app.weopined.R;
import com.app.weopined.adapters.ProfileCircleAdapter;
import com.google.android.material.tabs.TabLayout;

public class ProfileCircleActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView txtTitle;
    private ImageView imgBack;
    private ImageView imgEdit;

    private boolean isEdit = false;

    String isNotification="";

    private ViewPager viewpager;
    private TabLayout sliding_tabs;

    private String user_id;
    boolean isOwnProfile;

    SharedPreferences sf;

    String circlePrefix;

    private String username;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_tab);
        init();
        setupToolbar();

        // Missing extras leave user_id and circlePrefix null and isOwnProfile false.
        user_id =getIntent().getStringExtra("user_id");
        isOwnProfile =getIntent().getBooleanExtra("isMyProfile",false);
        sf = PreferenceManager.getDefaultSharedPreferences(this);

        circlePrefix=getIntent().getStringExtra("circleString");

        // The only call here passes true as the account flag.
        setupPager(true);
    }

    public String getUserId_2(){
        return user_id;
    }

    public boolean isOwnProfile(){
        return isOwnProfile;
    }

    private void setupPager(boolean isUserAccount) {
        // The adapter gets the activity's support fragment manager, and its contents are fixed at
        // construction. Changing isOwnProfile or circlePrefix later does not affect the pages.
        ProfileCircleAdapter adapter = new ProfileCircleAdapter(getSupportFragmentManager(), isUserAccount,isOwnProfile,circlePrefix);
        viewpager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab
        // selection and swiping in step.
        sliding_tabs.setupWithViewPager(viewpager);
    }

    //Initialize Views
    private void init() {
        toolbar = findViewById(R.id.toolbar);
        viewpager = findViewById(R.id.viewpager);
        sliding_tabs = findViewById(R.id.sliding_tabs);
    }


    //Setup Toolbar
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // Guarded because getSupportActionBar can return null; in that case the up button and the
        // title are not set.
        if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // Set toolbar title
            getSupportActionBar().setTitle("Connections");
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish(); // close this activity as if pressed back button
        return true;
    }

}
