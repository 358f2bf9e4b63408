/*
 * Reports whether the active network is connected, returning false when the connectivity service
 * or the active network is unavailable.
 */
package com.app.weopined.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean checkConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A null active network means no default network.
            if (activeNetwork != null) {
                return activeNetwork.isConnected();
            }
        }
        return false;
    }
}
