/*
 * Shows four buttons, and each sends the same plain-text invitation through one particular app,
 * picked by its package name. onCreate sets up the toolbar and registers this activity as the
 * click listener for all four rows. onClick maps the clicked row's id to a package. sendShare then
 * sends an ACTION_SEND intent limited to that package and shows a toast when the app is not
 * installed.
 */
package com.app.weopined.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.weopined.R;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar layout_toolbar;

    private LinearLayout txtInviteFb,txtInviteWhatsapp,txtInviteTwitter,txtInviteLinkedin;
    private String appLinkUrl, previewImageUrl;

    /**
     * Package names passed to setPackage, one for each share button.
     */
    private String facebook_package = "com.facebook.katana";
    private String linkedin_package = "com.linkedin.android";
    private String twitter_package = "com.twitter.android";
    private String whatsapp_package = "com.whatsapp";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        layout_toolbar = findViewById(R.id.layout_toolbar);
        setSupportActionBar(layout_toolbar);
        // The action bar is used without a null check; it comes from the toolbar set on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Invite");

        txtInviteFb =  findViewById(R.id.txtInviteFb);
        txtInviteWhatsapp =  findViewById(R.id.txtInviteWhatsapp);
        txtInviteTwitter =  findViewById(R.id.txtInviteTwitter);
        txtInviteLinkedin =  findViewById(R.id.txtInviteLinkedin);

        txtInviteFb.setOnClickListener(this);
        txtInviteWhatsapp.setOnClickListener(this);
        txtInviteTwitter.setOnClickListener(this);
        txtInviteLinkedin.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // A click on any view whose id is not listed below does nothing.
        switch (view.getId())
        {
            case R.id.txtInviteFb:
                sendShare(facebook_package);
                break;

            case R.id.txtInviteLinkedin:
                sendShare(linkedin_package);
                break;

            case R.id.txtInviteTwitter:
                sendShare(twitter_package);
                break;

            case R.id.txtInviteWhatsapp:
                sendShare(whatsapp_package);
                break;
        }
    }


    public void sendShare(String packageName){
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // Limiting the intent to one package skips the app chooser, so startActivity throws
        // ActivityNotFoundException when that package is absent.
        share.setPackage(packageName);
        share.putExtra(Intent.EXTRA_TEXT,
                "Would like to discuss my opinions with you, Join Me \nhttps://play.google.com/store/apps/details?id=com.app.weopined");

        try {
            startActivity(share);
        } catch (ActivityNotFoundException ex) {
            // That exception is turned into a short toast instead of a crash.
            Toast.makeText(this, "App not installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The up arrow closes the screen and returns to the previous one.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
