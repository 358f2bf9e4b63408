/*
 * Runs once at process start, before any activity, to set up Realm with a named default
 * configuration, the Tenor GIF client with an API key, and Firebase.
 */
package com.app.weopined.Utils;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.tenor.android.core.network.ApiClient;
import com.tenor.android.core.network.ApiService;
import com.tenor.android.core.network.IApiClient;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class OpinedApplication extends Application {
    private final static String DEMO_KEY = "YOUR_TENOR_API_KEY";
    @Override
    public void onCreate() {
        super.onCreate();

        // Realm.init must come before building the configuration or opening any instance.
        Realm.init(getApplicationContext());
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .name("opined.realm")
                .schemaVersion(0)
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(realmConfiguration);
        Realm.getInstance(realmConfiguration);

        ApiService.IBuilder builder = new ApiService.Builder<IApiClient>(this, IApiClient.class);
        builder.apiKey(DEMO_KEY);

        ApiClient.init(this, builder);

        FirebaseApp.initializeApp(this);
    }
}
