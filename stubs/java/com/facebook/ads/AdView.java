/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry here
 * serves, with the member names the app calls. A load answers later on the main looper: loaded
 * (listener c) when the placement id has the form <digits>_<digits>, else onError; a show puts
 * up a plain dialog for the ad (listener a), and its dismissal is listener b.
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

    /** Loads the banner. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId.matches("\\d+_\\d+")) listener.c(AdView.this);
                else listener.onError(AdView.this, new AdError());
            }
        });
    }
}
