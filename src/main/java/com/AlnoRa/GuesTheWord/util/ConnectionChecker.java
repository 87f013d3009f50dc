/*
 * Reports whether the device has a connected active network, asking ConnectivityManager afresh on
 * each call.
 */
package com.AlnoRa.GuesTheWord.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionChecker {

    /**
     * True when the active network is connected.
     */
    public static boolean isConnected(Context c) {
        ConnectivityManager manager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network comes back as null, which counts as offline.
        return network != null && network.isConnected();
    }

}
