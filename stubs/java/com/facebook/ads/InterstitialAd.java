/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), with the members of its 5.8.0
 * API that the app calls. The served SDK loads its code from a dex file at run time, which does not
 * run on the JVM here. A load answers later on the main looper: onAdLoaded when the placement id
 * has the form <digits>_<digits>, else onError; a show puts up a plain dialog for the ad
 * (onInterstitialDisplayed), and its dismissal is onInterstitialDismissed.
 */
package com.facebook.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = placementId.matches("\\d+_\\d+");
                if (loaded) listener.onAdLoaded(InterstitialAd.this);
                else listener.onError(InterstitialAd.this, new AdError());
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        loaded = false;
        new AlertDialog.Builder(context)
                .setMessage("Facebook interstitial")
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        listener.onInterstitialDismissed(InterstitialAd.this);
                    }
                }).show();
        listener.onInterstitialDisplayed(InterstitialAd.this);
        return true;
    }
}
