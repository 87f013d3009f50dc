/*
 * Checks the menu reached through startApp: the buttons that appear after a delay, the exit panel,
 * the rating prompt driven by the stored open count, sign-in and leaderboards through Play Games,
 * and the consent form shown at launch while online. Play Games results are fed back with
 * receiveResult, and the saved scores are read from a SharedPreferences file named in the test.
 */
package com.AlnoRa.GuesTheWord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.AlnoRa.GuesTheWord.util.AdKeys;
import com.AlnoRa.GuesTheWord.util.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The menu: buttons, exit panel, rating prompt, Play Games and consent. */
public class MenuTest extends AppTest {

    @Test
    public void buttonsPlayMoreAndExitPanel() {
        setConnected(false);
        MenuActivity menu = startApp();
        // Play starts invisible; after 1.5 s all four buttons are visible.
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.btnPlay).getVisibility());
        idle(1500);
        for (int id : new int[]{R.id.btnPlay, R.id.btnPeringkat, R.id.btnPeringkat2, R.id.btnMore}) {
            assertEquals(View.VISIBLE, menu.findViewById(id).getVisibility());
        }
        tap(menu, R.id.btnMore);
        // More opens the publisher's search page in the store.
        assertEquals("market://search?q=pub:AlnoRa", shadowOf(menu).getNextStartedActivity().getData().toString());

        // Back shows the exit panel and cancel hides it; Play still opens the game while the panel
        // is showing.
        menu.onBackPressed();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.layout_backpressed_utama).getVisibility());
        tap(menu, R.id.tombol_batal_backpress);
        idle(500);
        assertEquals(View.GONE, menu.findViewById(R.id.layout_backpressed_utama).getVisibility());
        menu.onBackPressed();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.layout_backpressed_utama).getVisibility());

        tap(menu, R.id.btnPlay);
        next(menu, MainActivity.class);
    }

    private Dialog launchAtOpenCount(int countBefore) {
        // Returns the dialog shown within 1.6 s of reaching the menu, or null when the latest
        // dialog is still the one that existed before this launch.
        PrefsStore.putInt(app(), AdKeys.appDayOpen, countBefore);
        Dialog before = ShadowDialog.getLatestDialog();
        startApp();
        idle(1600);
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest == before ? null : latest;
    }

    @Test
    public void ratingPromptEveryEighthOpen() {
        setConnected(false);
        // Count 4 gives no prompt while 6 and 14, eight apart, do; after the five-star rating,
        // count 22 gives none.
        assertNull(launchAtOpenCount(4));
        Dialog rate = launchAtOpenCount(6);
        // The prompt can't be cancelled; three stars show a thank-you toast and close it.
        assertFalse(shadowOf(rate).isCancelable());
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(3);
        idle(50);
        assertEquals("Thanks for your rating", ShadowToast.getTextOfLatestToast());
        assertFalse(rate.isShowing());

        rate = launchAtOpenCount(14);
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(5);
        idle(50);
        // Five stars open the app's own store page from the application context.
        Intent store = shadowOf(app()).getNextStartedActivity();
        assertEquals("market://details?id=com.AlnoRa.GuesTheWord", store.getData().toString());
        assertNull(launchAtOpenCount(22));
    }

    @Test
    public void playGamesSignInScoresAndLeaderboards() {
        setConnected(false);
        MenuActivity menu = startApp();
        idle(50);
        // Signed out, the labels read Log In and Hello, Player, and the ranking button only shows
        // the login alert.
        assertEquals("Log In ", text(menu, R.id.txtGoogle));
        assertEquals("Hello, Player", text(menu, R.id.txtUser));

        tap(menu, R.id.btnPeringkat);
        assertEquals("Silahkan anda login dulu.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        tap(menu, R.id.txtGoogle);
        // Sign-in starts an activity for result; RESULT_OK with a playerName greets that player
        // and submits 100 coins and position 0 to the two leaderboards.
        ShadowActivity.IntentForResult signIn = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(9001, signIn.requestCode);
        shadowOf(menu).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("playerName", "Ana"));
        idle(50);
        assertEquals("Log Out! ", text(menu, R.id.txtGoogle));
        assertEquals("Hello, Ana", text(menu, R.id.txtUser));
        assertEquals(100, scores().getLong("leaderboard_money", -1));
        assertEquals(0, scores().getLong("leaderboard_ranking", -1));

        // A repeat sign-in while holding 150 coins still leaves the money score at 100.
        PrefsStore.putInt(menu, AdKeys.gameCoin, 150);
        shadowOf(menu).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("playerName", "Ana"));
        idle(50);
        assertEquals(100, scores().getLong("leaderboard_money", -1));

        // Signed in, each leaderboard button starts the leaderboard activity with its own id.
        tap(menu, R.id.btnPeringkat);
        ShadowActivity.IntentForResult board = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(5001, board.requestCode);
        assertEquals("leaderboard_ranking", board.intent.getStringExtra("leaderboardId"));
        tap(menu, R.id.btnPeringkat2);
        assertEquals("leaderboard_money", shadowOf(menu).getNextStartedActivityForResult().intent.getStringExtra("leaderboardId"));

        // Tapping while signed in logs out, and a cancelled sign-in keeps the Log In label.
        tap(menu, R.id.txtGoogle);
        assertEquals("Log In ", text(menu, R.id.txtGoogle));
        tap(menu, R.id.txtGoogle);
        signIn = shadowOf(menu).getNextStartedActivityForResult();
        shadowOf(menu).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        idle(50);
        assertEquals("Log In ", text(menu, R.id.txtGoogle));

        // A stored account, before this menu's silent sign-in has connected.
        shadowOf(menu).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("playerName", "Ana"));
        menu = Robolectric.buildActivity(MenuActivity.class).create().start().postCreate(null).resume().get();
        // Before any idling, both leaderboard buttons give the login alert; after 50 ms, ranking
        // opens the board.
        menu.findViewById(R.id.btnPeringkat).performClick();
        menu.findViewById(R.id.btnPeringkat2).performClick();
        assertEquals("Silahkan anda login dulu.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        idle(50);
        tap(menu, R.id.btnPeringkat);
        assertEquals(5001, shadowOf(menu).getNextStartedActivityForResult().requestCode);
    }

    private static android.content.SharedPreferences scores() {
        // Reads the saved scores from the same SharedPreferences file name.
        return app().getSharedPreferences("play-games-stand-in", Context.MODE_PRIVATE);
    }

    @Test
    public void consentFormShowsUntilAChoice() {
        // Online, which is the default here, the launch shows the consent form, and its neutral
        // button opens a store page.
        startApp();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(form).getMessage().toString().startsWith("Consent form"));
        form.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle(50);
        assertEquals("market://details?id=com.example.app.pro", shadowOf(app()).getNextStartedActivity().getData().toString());

        startApp();
        form = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button records a choice, so the next launch shows no new form.
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(50);
        startApp();
        assertEquals(form, ShadowAlertDialog.getLatestAlertDialog());

        // Offline with the dialog record cleared, no form appears and a toast reports that there
        // is no network.
        setConnected(false);
        ShadowAlertDialog.reset();
        startApp();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("No network connection.", ShadowToast.getTextOfLatestToast());
    }
}
