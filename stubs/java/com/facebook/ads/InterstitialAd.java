/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry here
 * serves, with the member names the app calls. A load answers later on the main looper: loaded
 * (listener c) when the placement id has the form <digits>_<digits>, else onError; a show puts
 * up a plain dialog for the ad (listener a), and its dismissal is listener b.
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

    /** Loads the ad. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = placementId.matches("\\d+_\\d+");
                if (loaded) listener.c(InterstitialAd.this);
                else listener.onError(InterstitialAd.this, new AdError());
            }
        });
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void c() {
        loaded = false;
        new AlertDialog.Builder(context)
                .setMessage("Facebook interstitial")
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        listener.b(InterstitialAd.this);
                    }
                }).show();
        listener.a(InterstitialAd.this);
    }
}
