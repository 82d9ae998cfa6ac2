/*
 * Reports whether the device is online by asking the system connectivity service for its active
 * network and whether that network is connected.
 */
package com.brimemex.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetConnection {

    /**
     * True while the active network, of any type, is connected.
     */
    public static boolean checkMobileInternetConn(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo gives null, and that counts as offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
