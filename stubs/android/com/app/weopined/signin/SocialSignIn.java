/*
 * Stand-in for the Facebook and Google sign-in services, written for this project (their SDKs and
 * consent screens are not rebuilt here). signIn answers at once, as if the person on this device
 * had accepted the provider's consent screen, with an account of a fixed form made from the
 * device's ANDROID_ID: id "<provider>-<ANDROID_ID>", name "<Provider> User", email
 * "<ANDROID_ID>@<provider>.example" and an access token.
 */
package com.app.weopined.signin;

import android.content.Context;
import android.provider.Settings;

public final class SocialSignIn {
    public static final String FACEBOOK = "facebook";
    public static final String GOOGLE = "google";

    /** The account the provider hands back to the app. */
    public static final class Account {
        public final String provider;
        public final String id;
        public final String name;
        public final String email;
        public final String accessToken;

        Account(String provider, String id, String name, String email, String accessToken) {
            this.provider = provider;
            this.id = id;
            this.name = name;
            this.email = email;
            this.accessToken = accessToken;
        }
    }

    private SocialSignIn() {
    }

    public static Account signIn(Context context, String provider) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String title = Character.toUpperCase(provider.charAt(0)) + provider.substring(1);
        return new Account(provider, provider + "-" + device, title + " User",
                device + "@" + provider + ".example", provider + "-token-" + device);
    }
}
