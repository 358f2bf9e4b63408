/*
 * Menu screen with two rows: one opens the privacy policy and the other the terms of service.
 * onCreate binds the views in init, which also sets up the toolbar, and then attaches the row
 * click listeners. Neither launched activity gets extras, and this screen stays on the back stack
 * beneath them.
 */
package com.app.weopined.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.weopined.R;

public class LegalActivity extends AppCompatActivity {
    ImageView imgBack;
    TextView txtTitle;
    RelativeLayout layPrivacy;
    RelativeLayout layTermsServices;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal);
        init();

        layPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LegalActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        });

        layTermsServices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LegalActivity.this, TermsOfServicesActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Must run before the listeners are attached in onCreate, since it assigns layPrivacy and
     * layTermsServices.
     */
    public void init() {
        layPrivacy = findViewById(R.id.layPrivacy);
        layTermsServices = findViewById(R.id.layTermsServices);
        toolbar = findViewById(R.id.toolbar);
        setupToolbar();

    }

    /**
     * Looks the toolbar up again even though init has already assigned it; getSupportActionBar is
     * non-null only after setSupportActionBar.
     */
    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Legal");
    }

    /**
     * The up arrow finishes this activity, returning to whichever screen started it.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }


}
