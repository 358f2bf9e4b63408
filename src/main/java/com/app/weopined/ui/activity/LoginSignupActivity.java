/*
 * Hosts the login and signup pages in a ViewPager whose pages come from MainRegisterAdapter, with
 * a TabLayout linked to it. ButterKnife.bind must run after setContentView and before
 * setupRegisterPager, because it fills the pager and tab fields from the inflated layout.
 */
package com.app.weopined.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.weopined.R;
import com.app.weopined.adapters.MainRegisterAdapter;
import com.google.android.material.tabs.TabLayout;

import javax.annotation.Nullable;

//View pager

public class LoginSignupActivity extends AppCompatActivity {

    MainRegisterAdapter mainRegisterAdapter;


    @BindView(R.id.register_pager)
    ViewPager register_pager;

    @BindView(R.id.register_tab)
    TabLayout register_tab;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dummy_login_signup);

        ButterKnife.bind(LoginSignupActivity.this);
        setupRegisterPager();

    }

    /**
     * setupWithViewPager creates the tabs from the adapter's page titles and keeps the selected
     * tab and the current page in step.
     */
    private void setupRegisterPager() {
        mainRegisterAdapter = new MainRegisterAdapter(getSupportFragmentManager(), LoginSignupActivity.this);
        register_pager.setAdapter(mainRegisterAdapter);
        register_tab.setupWithViewPager(register_pager);
    }
}
