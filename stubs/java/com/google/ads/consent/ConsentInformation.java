/*
 * Stand-in for the Google consent SDK (com.google.ads.consent), which no registry here serves,
 * with the member names the app calls. The status is kept per device and stays UNKNOWN until the
 * form records a choice; the info update fails when the device has no connection.
 */
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private final Context context;

    private ConsentInformation(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public void setDebugGeography(DebugGeography debugGeography) {
    }

    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        final boolean connected = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (connected) listener.onConsentInfoUpdated(getConsentStatus());
                else listener.onFailedToUpdateConsentInfo("No network connection.");
            }
        });
    }

    ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(prefs().getString("status", ConsentStatus.UNKNOWN.name()));
    }

    void setConsentStatus(ConsentStatus status) {
        prefs().edit().putString("status", status.name()).commit();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("consent-stand-in", Context.MODE_PRIVATE);
    }
}
