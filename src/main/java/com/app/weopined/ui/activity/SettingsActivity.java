/*
 * Shows a settings list whose four rows each open another screen; ButterKnife binds the row click
 * handlers, while the toolbar is found by hand and set as the action bar.
 */
package com.app.weopined.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.weopined.R;

/**
 * Settings hub with four rows: legal pages, contact, about us and security. The rows are wired by
 * SettingsActivity_ViewBinding.
 */
public class SettingsActivity extends AppCompatActivity {

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // bind must come after setContentView, since it looks up the clickable rows in the
        // inflated layout.
        ButterKnife.bind(this);
        setupToolbar();
    }

    private void setupToolbar() {
        // The toolbar field has no binding annotation, so it is looked up here before becoming the
        // action bar.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Settings");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen instead of navigating to a parent activity.
        finish();
        return true;
    }

    @OnClick(R.id.layLegal)
    void omLegalClick() {
        startActivity(new Intent(SettingsActivity.this, LegalActivity.class));
    }

    @OnClick(R.id.layContactUs)
    void onContactUsClick() {
        startActivity(new Intent(SettingsActivity.this, ContactUsActivity.class));
    }

    @OnClick(R.id.layAboutUs)
    void onAboutUsClick() {
        // The about page opens in WebViewActivity, with its address passed under the
        // "external_url" key.
        Intent intent = new Intent(SettingsActivity.this, WebViewActivity.class);
        intent.putExtra("external_url", "https://www.sample-app.example/about");
        startActivity(intent);
    }

    @OnClick(R.id.laySecurity)
    void onSecurityClick() {
        startActivity(new Intent(SettingsActivity.this, SecurityActivity.class));
    }
}
