/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves.
 * A load answers later on the main looper: loaded when the unit id has AdMob's form
 * (ca-app-pub-<digits>/<digits>), else failed; a show puts up a plain dialog for the ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideo(context);
    }

    /** Its dialog's button finishes the video; closing the dialog otherwise gives no reward. */
    private static class RewardedVideo implements RewardedVideoAd {
        private final Context context;
        private RewardedVideoAdListener listener;
        private boolean loaded;

        RewardedVideo(Context context) {
            this.context = context;
        }

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadAd(final String adUnitId, AdRequest request) {
            StandIn.later(new Runnable() {
                @Override
                public void run() {
                    loaded = StandIn.isUnitId(adUnitId);
                    if (loaded) listener.onRewardedVideoAdLoaded();
                    else listener.onRewardedVideoAdFailedToLoad(3);
                }
            });
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public void show() {
            loaded = false;
            StandIn.adDialog(context, "AdMob rewarded video", new Runnable() {
                @Override
                public void run() {
                    listener.onRewardedVideoAdClosed();
                }
            }).setPositiveButton("Finish video", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onRewardedVideoCompleted();
                    listener.onRewarded(new RewardItem() {
                    });
                }
            }).show();
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
        }
    }
}
