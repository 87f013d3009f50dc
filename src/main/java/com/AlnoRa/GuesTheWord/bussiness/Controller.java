/*
 * Application class that owns the app-wide interstitial ads, one AdMob and one Facebook, and shows
 * one of them before starting an activity. onCreate reads both unit ids from PrefsStore, and
 * loadAds must then be called to create the ads and start loading them. showAdThenStart tries the
 * preferred network's ad first. Depending on which ad objects exist, it may fall back to the other
 * network's loaded ad or start the intent immediately. When an ad is shown, the intent starts from
 * the dismiss callback and a new load begins for next time. Both ad objects and their listeners
 * are shared fields, so each call replaces the listener set by the previous one.
 */
package com.AlnoRa.GuesTheWord.bussiness;

import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDexApplication;

import com.AlnoRa.GuesTheWord.util.AdKeys;
import com.AlnoRa.GuesTheWord.util.PrefsStore;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Controller extends MultiDexApplication {
    public static final String TAG = Controller.class.getSimpleName();
    private InterstitialAd interstitialAd = null;
    private com.facebook.ads.InterstitialAd fbInterstitialAd = null;
    /**
     * Always true here, so showAdThenStart takes its first branch.
     */
    private boolean preferAdmob = true;
    private String interstitialId, fbInterstitialId;
    private int counter;

    private static Controller instance;
    /**
     * Replaces interstitialAd with a new, unloaded ad on each call. When no id is stored, any
     * existing object is kept.
     */
    private void loadAdmobInterstitial()
    {
        if(interstitialId!=null)
        {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(interstitialId);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build();
            interstitialAd.loadAd(adRequest);
        }
    }
    /**
     * Until this runs both ad fields are null, and showAdThenStart just starts intents directly.
     */
    public void loadAds()
    {
        loadAdmobInterstitial();
        if(fbInterstitialId != null)
        {
            fbInterstitialAd = new com.facebook.ads.InterstitialAd(this,fbInterstitialId);
            fbInterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Reloads after each dismissal so the next show finds a fresh ad. This
                    // listener lasts only until showFacebookAdThenStart replaces it.
                    fbInterstitialAd.loadAd();
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            fbInterstitialAd.loadAd();
        }
    }

    /**
     * A null intent is allowed because every start is guarded; the call then only shows an ad, if
     * one is ready.
     */
    public void showAdThenStart(final Context context, final Intent intent)
    {

        if(preferAdmob){
            if(interstitialAd != null) {
                // The listener is attached before the loaded check so that a show will reach it.
                // It is attached even when no AdMob ad ends up shown, replacing any earlier
                // listener.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Starts the next load before moving on, since a shown AdMob interstitial
                        // cannot be shown again.
                        loadAdmobInterstitial();
                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }
                });
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                    showFacebookAdThenStart(context, intent);
                } else if (intent != null) {
                    context.startActivity(intent);
                }
            }
            else
            {
                // With no AdMob object, this path does not try the Facebook ad.
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        }
        else
        {
            if(fbInterstitialAd != null)
            {
                if(fbInterstitialAd.isAdLoaded())
                {
                    showFacebookAdThenStart(context,intent);
                }
                else if(interstitialAd==null)
                {
                    if(intent != null)
                    {
                        context.startActivity(intent);
                    }
                }
                else
                {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            loadAdmobInterstitial();
                            if(intent != null)
                            {
                                context.startActivity(intent);
                            }
                        }
                    });
                    // Example: the Facebook ad exists but has not loaded and the AdMob ad has
                    // loaded, so the AdMob ad shows and the intent starts when it closes.
                    if(interstitialAd.isLoaded())
                    {
                        interstitialAd.show();
                    }
                    else if(intent != null)
                    {
                        context.startActivity(intent);
                    }
                }
            }
            else
            {
                if(intent != null)
                {
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Replaces the Facebook listener so that its callback starts this call's intent. When
     * isAdLoaded() reports false, the intent starts at once instead. With no Facebook ad object nothing
     * happens, and the intent is not started either.
     */
    public void showFacebookAdThenStart(final Context context, final Intent intent)
    {
        if(fbInterstitialAd != null)
        {


            fbInterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    fbInterstitialAd.loadAd();
                    if(intent != null)
                    {
                        context.startActivity(intent);
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            if(fbInterstitialAd.isAdLoaded())
            {
                fbInterstitialAd.show();
            }
            else if(intent != null)
            {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Reports only on the AdMob ad when that object exists, even if it is unloaded and the
     * Facebook ad is ready. The Facebook ad is consulted only when there is no AdMob object.
     */
    public boolean isAdLoaded()
    {
        if(interstitialAd != null)
        {
            return interstitialAd.isLoaded();
        }
        else if(fbInterstitialAd != null)
        {
            return fbInterstitialAd.isAdLoaded();
        }

        return false;
    }



    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The ids are read once here, so loadAds uses whatever was stored when the app started.
        interstitialId = PrefsStore.getString(instance,AdKeys.interAdmob);
        fbInterstitialId = PrefsStore.getString(instance,AdKeys.interFb);
        counter = 0;
    }
}
