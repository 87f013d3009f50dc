/*
 * Drives the real screens with chosen ad unit ids stored in preferences. It checks which banner
 * view lands in rel_banner, when interstitial dialogs appear, how the rewarded-video button pays
 * coins and how a failed load is retried. Each test starts with no active network, stores its ids
 * through storeIds before launching, and advances the main looper clock with idle to reach timed
 * events. What the ads show is read through Robolectric's dialog and toast shadows.
 */
package com.AlnoRa.GuesTheWord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.RelativeLayout;

import com.AlnoRa.GuesTheWord.util.AdKeys;
import com.AlnoRa.GuesTheWord.util.PrefsStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Banners, Controller's interstitials and the rewarded video, on the ad stand-ins. */
public class AdsTest extends AppTest {

    @Before
    public void offline() {
        setConnected(false);
    }

    /**
     * The Facebook banner id is set in every call, so whether the fallback appears depends only on
     * the AdMob id passed.
     */
    private static void storeIds(String admobBanner, String admobInter, String video) {
        PrefsStore.putString(app(), AdKeys.bannerAdmob, admobBanner);
        PrefsStore.putString(app(), AdKeys.bannerFb, "100000000000001_1001");
        PrefsStore.putString(app(), AdKeys.interAdmob, admobInter);
        PrefsStore.putString(app(), AdKeys.videoAdmob, video);
    }

    /**
     * Asserting exactly one child makes a test fail if a fallback banner was added as well.
     */
    private static View banner(android.app.Activity activity) {
        RelativeLayout banners = activity.findViewById(R.id.rel_banner);
        assertEquals(1, banners.getChildCount());
        return banners.getChildAt(0);
    }

    @Test
    public void admobBannerOnMenuAndGame() {
        storeIds("ca-app-pub-1000000000000001/1000000001", null, null);
        MenuActivity menu = startApp();
        assertTrue(banner(menu) instanceof com.google.android.gms.ads.AdView);
        assertEquals(View.VISIBLE, banner(menu).getVisibility());
        assertTrue(banner(play(menu)) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void facebookBannerReplacesFailedAdmobBanner() {
        // A malformed AdMob id makes that banner fail; it is then hidden and a Facebook view is
        // added as the second child.
        storeIds("not-an-admob-id", null, null);
        MenuActivity menu = startApp();
        RelativeLayout banners = menu.findViewById(R.id.rel_banner);
        assertEquals(2, banners.getChildCount());
        assertEquals(View.GONE, banners.getChildAt(0).getVisibility());
        assertTrue(banners.getChildAt(1) instanceof com.facebook.ads.AdView);
        assertEquals(View.VISIBLE, banners.getChildAt(1).getVisibility());
    }

    @Test
    public void noIdsNoBanner() {
        // With no ids stored, no banner view is added at all.
        MenuActivity menu = startApp();
        assertEquals(0, ((RelativeLayout) menu.findViewById(R.id.rel_banner)).getChildCount());
    }

    @Test
    public void interstitialOnOpeningAndAfterSixteenSolves() {
        storeIds(null, "ca-app-pub-1000000000000001/1000000002", null);
        // A new process start: Controller reads the stored ids.
        app().onCreate();
        // The first dialog shown from this splash is dismissed, and 50 ms pass so the splash can
        // move on to the menu.
        splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().dismiss();
        idle(50);
        MainActivity game = play(next(splash, MenuActivity.class));
        // Opening the game shows the AdMob interstitial, and dismissing it starts no other
        // activity.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertEquals("AdMob interstitial", shadowOf((AlertDialog) ad).getMessage().toString());
        ad.dismiss();
        idle(50);
        assertNull(shadowOf(game).getNextStartedActivity());

        // Each pass taps the current answer letter by letter and waits 2100 ms for the level to
        // advance. The dialog is unchanged after solve 15, a new one appears at solve 16 and none
        // after solve 17, so the next interstitial falls on the sixteenth solve.
        for (int solve = 1; solve <= 17; solve++) {
            for (char letter : game.puzzle.getAnswer().toCharArray()) tapLetter(game, letter);
            idle(2100);
            if (solve == 15) assertSame(ad, ShadowDialog.getLatestDialog());
            if (solve == 16) {
                assertNotSame(ad, ShadowDialog.getLatestDialog());
                ad = ShadowDialog.getLatestDialog();
                ad.dismiss();
                idle(50);
            }
        }
        assertSame(ad, ShadowDialog.getLatestDialog());
        // Seventeen solves starting from position 0 leave the stored position at 17.
        assertEquals(17, PrefsStore.getInt(game, AdKeys.gamePosition));
    }

    @Test
    public void rewardedVideoPaysOnlyWhenFinished() {
        storeIds(null, null, "ca-app-pub-1000000000000001/1000000003");
        MainActivity game = play(startApp());
        View video = game.findViewById(R.id.btnVideo);
        // Sixty seconds of clock, counted as 10 s plus 50 s, is enough for the button to read
        // VIDEO and start animating.
        idle(10_000 + 50_000);
        assertEquals("VIDEO", video.getContentDescription().toString());
        assertTrue(video.getAnimation() != null);

        tap(game, R.id.btnVideo);
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button counts as a finished video: coins go from 100 to 115 and a thank-you
        // toast shows.
        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(50);
        assertEquals("115", text(game, R.id.lblCoin));
        assertEquals("+15 your Coin,\r\nThanks for see the ads.", ShadowToast.getTextOfLatestToast());

        // After another 50 s the button reads VIDEO again; dismissing without the positive button
        // keeps 115 coins and shows the not-finished toast.
        idle(50_000);
        assertEquals("VIDEO", video.getContentDescription().toString());
        tap(game, R.id.btnVideo);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        idle(50);
        assertEquals("115", text(game, R.id.lblCoin));
        assertEquals("Sorry, you not receive coin,\r\n because video isn't finish.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedVideoLoadIsTriedAgain() {
        storeIds(null, null, "not-an-admob-id");
        play(startApp());
        idle(10_000 + 50_000);
        // The last scheduled task time is the uptime at which the latest posted task runs, and it
        // must lie more than 40 s ahead of now.
        Duration retry = shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime();
        // The next load is queued 50 s after the failed one, which came a few seconds ago.
        assertTrue(retry.toMillis() > SystemClock.uptimeMillis() + 40_000);
    }

    @Test
    public void noVideoIdTapDoesNothing() {
        // With no video id, even after 60 s the button keeps its first Video description and a tap
        // opens no dialog.
        MainActivity game = play(startApp());
        idle(60_000);
        tap(game, R.id.btnVideo);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Video", game.findViewById(R.id.btnVideo).getContentDescription().toString());
    }
}
