/*
 * Shows the splash layout for half a second, then opens onboarding when no user id is stored and
 * the dashboard otherwise. The splash screen finishes itself, so pressing back does not return to
 * it. Before it routes, it may queue a background job that sends the FCM token.
 */
package com.app.weopined.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.app.weopined.R;
import com.app.weopined.Service.SendFcmTokenService;
import com.app.weopined.Utils.SharedPrefs;
import com.google.android.gms.ads.MobileAds;

public class SplashActivity extends AppCompatActivity {

    SharedPreferences sf;
    long userId;
    long isMobileVerified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The mobile ads SDK is initialised before the layout is shown.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        setContentView(R.layout.activity_splash);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // sf has to be assigned here, before checkForPendingTasksToBeDone, because that
                // method reads the fcm flag from it.
                sf = PreferenceManager.getDefaultSharedPreferences(SplashActivity.this);
                Log.d("qwerty", "userImg" + SharedPrefs.getString(sf, "user_prof_image"));

                userId = SharedPrefs.getLong(sf, "user_id");
                isMobileVerified = SharedPrefs.getLong(sf, "mobile_verified");

                checkForPendingTasksToBeDone();

                Intent intent;
                // A stored user id of 0 sends the user to onboarding; any other value goes to the
                // dashboard.
                if (userId == 0) {
                    intent = new Intent(getApplicationContext(), OnBoardingActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getApplicationContext(), DashboardActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        }, 500); // show the splash for 500 ms before moving on

    }

    /**
     * Queues the token job only when both the user id and the verification value are non-zero and
     * the stored flag is not exactly "TRUE". The comparison is case-sensitive.
     */
    private void checkForPendingTasksToBeDone()
    {
        if(userId!=0 && isMobileVerified!=0)
        {
            if(!SharedPrefs.getString(sf,"fcm_updated_once").equals("TRUE"))
            {
                SendFcmTokenService.enqueueWork(getApplicationContext());
            }
        }
    }
}
