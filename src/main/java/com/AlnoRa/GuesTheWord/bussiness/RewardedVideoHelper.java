/*
 * Loads and shows an AdMob rewarded video and grants its reward when the video closes. Once
 * initialize has supplied the icon and registered the listener, every load goes through
 * scheduleReload, which waits 50 seconds; the same delay follows each close and each failed load.
 * The rewarded flag is set by onRewarded, cleared when a new ad loads and read on close. On close
 * the result goes to the RewardCallback or, when there is no callback, is added to the stored coin
 * total. The icon shows a video icon with an animation while an ad is ready and an off icon once
 * the ad is opened.
 */
package com.AlnoRa.GuesTheWord.bussiness;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.AlnoRa.GuesTheWord.R;
import com.AlnoRa.GuesTheWord.util.AdKeys;
import com.AlnoRa.GuesTheWord.util.PrefsStore;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;
import net.steamcrafted.materialiconlib.MaterialIconView;

public class RewardedVideoHelper implements RewardedVideoAdListener {
    public static final String TAG = RewardedVideoHelper.class.getSimpleName();
    /**
     * Static, so all instances use the context of the newest helper.
     */
    private static Context appContext;
    private boolean rewarded=false;
    /**
     * Created on the constructing thread, so reloads are posted to that thread's looper, and the
     * constructor must run on a thread that has one.
     */
    private Handler handler = new Handler();
    private RewardedVideoAd rewardedVideoAd;
    private String rewardAdUnitId;
    private int counter;
    private RewardCallback callback;
    private MaterialIconView iconView;
    public RewardedVideoHelper(Context context, RewardCallback callback){
        appContext = context;
        this.rewardAdUnitId = PrefsStore.getString(context, AdKeys.videoAdmob );
        this.callback = callback;
        counter = 0;
    }

    public void initialize(MaterialIconView iconView)
    {
        // Without a stored unit id nothing is set up, and showRewardedVideo then always returns
        // false.
        if(rewardAdUnitId != null)
        {
            Log.d("ttt",rewardAdUnitId);
            this.iconView = iconView;
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(appContext);
            rewardedVideoAd.setRewardedVideoAdListener(this);
            scheduleReload();
        }
    }
    public boolean showRewardedVideo()
    {
        // Returns false when no ad was ready, leaving the caller to decide what to tell the user.
        boolean shown=false;
        if(rewardedVideoAd!=null) {

            if (rewardedVideoAd.isLoaded()) {
                rewardedVideoAd.show();
                shown=true;
            }
        }
        return shown;
    }

    public void scheduleReload()
    {
        // The delay is 50000 ms, so even the first load after initialize waits 50 seconds.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rewardedVideoAd.loadAd(rewardAdUnitId, new AdRequest.Builder().build());
            }
        },50000);
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        rewarded = true;
    }

    /**
     * Queues the next load, then hands the result to the callback if there is one. Only without a
     * callback are coins added here: videoCoins per rewarded play, e.g. 100 stored coins become
     * 100 + videoCoins. The toast shows either way.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        scheduleReload();
        if(callback!=null)
        {
            callback.onRewardResult(rewarded);
        }
        else if(rewarded)
        {
            int money = PrefsStore.getInt(appContext,AdKeys.gameCoin);
            money += AdKeys.videoCoins;
            PrefsStore.putInt(appContext,AdKeys.gameCoin,money);
        }


        if(rewarded)
        {
            // The amount in the toast comes from AdKeys.videoCoins, even when a callback decides
            // what is granted.
            Toast.makeText(appContext,"+"+String.valueOf(AdKeys.videoCoins)+" your Coin,\r\nThanks for see the ads.",Toast.LENGTH_LONG).show();

        }
        else
        {
            Toast.makeText(appContext,"Sorry, you not receive coin,\r\n because video isn't finish.",Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        scheduleReload();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        iconView.setIcon(MaterialDrawableBuilder.IconValue.VIDEO);
        Animation anim = AnimationUtils.loadAnimation(appContext, R.anim.btnvideo_animation);
        iconView.startAnimation(anim);
        // The flag is reset here rather than on close, so a reward earned for one video stays set
        // until the next ad has loaded.
        rewarded=false;
    }

    @Override
    public void onRewardedVideoAdOpened() {
        iconView.clearAnimation();
        iconView.setIcon(MaterialDrawableBuilder.IconValue.VIDEO_OFF);
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    public interface RewardCallback{
        public void onRewardResult(boolean rewarded);
    }

}
