/*
 * Places banner ads into a RelativeLayout, picking AdMob or Facebook as the first network and
 * falling back to the other when the first fails to load. Unit ids are read once from PrefsStore
 * in the constructor, so an existing helper does not see ids saved later. Each banner view is
 * added to the layout, centred horizontally, without waiting for its load to finish. The load
 * callbacks then toggle visibility, and on failure the view is hidden and a banner from the other
 * network is created and added to the same layout. The class can also build and start loading an
 * AdMob interstitial, which it returns to the caller without keeping it.
 */
package com.AlnoRa.GuesTheWord.bussiness;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.AlnoRa.GuesTheWord.util.AdKeys;
import com.AlnoRa.GuesTheWord.util.PrefsStore;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdHelper {
    /**
     * Simple class name, available as a log tag; nothing in this class logs with it.
     */
    public static final String TAG = AdHelper.class.getSimpleName();
    private InterstitialAd admobInterstitialAd = null;
    private com.facebook.ads.InterstitialAd fbInterstitialAd = null;
    /**
     * Static, so every instance uses the context of the most recently constructed helper to create
     * its views.
     */
    private static Context appContext;
    /**
     * Always true here, so showBanner takes the AdMob-first path.
     */
    private boolean useAdmob = true;

    private int counter;
    public AdHelper(Context context) {
        appContext = context;
        // Each id is checked for null before use, and that check is how an unset id turns off that
        // network's banner.
        admobBannerId = PrefsStore.getString(context, AdKeys.bannerAdmob);
        admobInterstitialId = PrefsStore.getString(context,AdKeys.interAdmob);
        fbBannerId = PrefsStore.getString(context,AdKeys.bannerFb);
        fbInterstitialId = PrefsStore.getString(context,AdKeys.interFb);
        counter = 0;
    }

    private String admobBannerId, admobInterstitialId;
    private String fbBannerId, fbInterstitialId;

    /**
     * Returns null when no AdMob interstitial id is stored. Otherwise it returns a new ad whose
     * load has only been started, so the caller must wait until it reports loaded before showing
     * it.
     */
    public InterstitialAd loadAdmobInterstitial()
    {
        InterstitialAd ad = null;
        if(admobInterstitialId!=null)
        {
            ad = new InterstitialAd(appContext);
            ad.setAdUnitId(admobInterstitialId);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build();
            ad.loadAd(adRequest);
        }



        return ad;
    }

    /**
     * Both branches pass SMART_BANNER as the AdMob size. The Facebook branch also passes
     * BANNER_HEIGHT_50 for its own view and uses SMART_BANNER only if it falls back to AdMob.
     */
    public void showBanner(RelativeLayout baseLayout)
    {
        if(useAdmob)
        {
            addAdmobBanner(baseLayout, AdSize.SMART_BANNER);
        }
        else
        {
            addFacebookBanner(baseLayout, AdSize.SMART_BANNER, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        }
    }

    /**
     * Does nothing when no AdMob banner id is stored, and in that case no Facebook fallback is
     * tried either.
     */
    public void addAdmobBanner(final RelativeLayout baseLayout, final AdSize adSize)
    {
        if(admobBannerId != null)
        {
            final AdView adView = new AdView(appContext);
            adView.setAdUnitId(admobBannerId);
            adView.setAdSize(adSize);

            // The load starts before the listener is attached, and the view is added to the layout
            // last, after both.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // Hides the failed AdMob view so it takes no space. A Facebook 320x50 banner
                    // is built only if a Facebook id exists; without one the slot stays empty.
                    adView.setVisibility(View.GONE);
                    if(fbBannerId!=null)
                    {
                        final com.facebook.ads.AdView fbBannerView = new com.facebook.ads.AdView(appContext,fbBannerId, com.facebook.ads.AdSize.BANNER_320_50);
                        fbBannerView.setAdListener(new com.facebook.ads.AdListener() {

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                fbBannerView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Shows the fallback only while the AdMob view is still hidden.
                                if(adView.getVisibility()==View.GONE)
                                {
                                    fbBannerView.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        });
                        RelativeLayout.LayoutParams bannerParams1 = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        bannerParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        // The fallback goes into the same layout with the same centring rule, so
                        // both views sit in the parent and only their visibility decides which one
                        // shows.
                        baseLayout.addView(fbBannerView,bannerParams1);
                        fbBannerView.loadAd();
                    }
                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdLoaded() {
                    // Undoes a GONE set by an earlier failure callback.
                    adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdOpened() {

                }
            });
            RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The layout holds this view from now on, while it loads and even after it has been
            // hidden.
            baseLayout.addView(adView,bannerParams);
        }
    }

    /**
     * Mirror of addAdmobBanner with the networks swapped: Facebook first using bannerSize, then
     * AdMob using adSize as the fallback. Without a Facebook id nothing is added, not even the
     * AdMob banner.
     */
    public void addFacebookBanner(final RelativeLayout baseLayout, final AdSize adSize, com.facebook.ads.AdSize bannerSize)
    {
        if(fbBannerId!=null)
        {
            final com.facebook.ads.AdView fbBanner = new com.facebook.ads.AdView(appContext,fbBannerId,bannerSize);

            fbBanner.setAdListener(new com.facebook.ads.AdListener() {

                @Override
                public void onError(Ad ad, AdError adError) {
                    // On a Facebook error the view is hidden, and an AdMob banner is created only
                    // if an AdMob id is stored.
                    fbBanner.setVisibility(View.GONE);
                    if(admobBannerId!=null)
                    {
                        final AdView adView = new AdView(appContext);
                        adView.setAdUnitId(admobBannerId);
                        adView.setAdSize(adSize);

                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);
                        adView.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {

                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                // The AdMob fallback has no further fallback, so a failure here
                                // just hides it.
                                adView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAdLeftApplication() {

                            }

                            @Override
                            public void onAdLoaded() {
                                // Shows the AdMob fallback only while the Facebook view is still
                                // hidden.
                                if(fbBanner.getVisibility()==View.GONE)
                                {
                                    adView.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onAdOpened() {

                            }
                        });
                        RelativeLayout.LayoutParams bannerParams1 = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        bannerParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        // Here the fallback is added to the layout after its load has started, the
                        // reverse of the order in the AdMob-first path.
                        baseLayout.addView(adView,bannerParams1);
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    fbBanner.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            baseLayout.addView(fbBanner,bannerParams);
            // loadAd runs after the listener is set and the view is in the layout, so the
            // callbacks act on a view that is already attached.
            fbBanner.loadAd();
        }
    }



}
