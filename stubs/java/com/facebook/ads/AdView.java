/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), with the members of its 5.8.0
 * API that the app calls. The served SDK loads its code from a dex file at run time, which does not
 * run on the JVM here. A load answers later on the main looper: onAdLoaded when the placement id
 * has the form <digits>_<digits>, else onError; a show puts up a plain dialog for the ad
 * (onInterstitialDisplayed), and its dismissal is onInterstitialDismissed.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/** A banner bar that shows the word "Facebook banner". */
public class AdView extends TextView implements Ad {
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setText("Facebook banner");
        setBackgroundColor(Color.rgb(66, 103, 178));
        setTextColor(Color.WHITE);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId.matches("\\d+_\\d+")) listener.onAdLoaded(AdView.this);
                else listener.onError(AdView.this, new AdError());
            }
        });
    }
}
