/*
 * Reports whether the device has a connected network by asking the ConnectivityManager for its
 * active network. It has one static method and keeps no state.
 */
package com.brimemex.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetConnection {

    /**
     * True when the active network, of any kind, is connected. Needs ACCESS_NETWORK_STATE.
     */
    public static boolean checkMobileInternetConn(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
