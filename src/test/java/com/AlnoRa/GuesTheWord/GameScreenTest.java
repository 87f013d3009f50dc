/*
 * Covers the game screen's side features after an offline launch: the settings panel's mail and
 * more-apps links, the font-size spinner and whether its size survives into a new game screen, the
 * ask-a-friend share text, and the exit panel opened by back. Intents are read with
 * getNextStartedActivity, not launched.
 */
package com.AlnoRa.GuesTheWord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.AlnoRa.GuesTheWord.util.PrefsStore;

import org.junit.Before;
import org.junit.Test;

/** The game's settings links, font size, sharing and exit panel. */
public class GameScreenTest extends AppTest {
    private MenuActivity menu;
    private MainActivity game;

    @Before
    public void openGame() {
        setConnected(false);
        menu = startApp();
        game = play(menu);
    }

    @Test
    public void settingsEmailStoreAndClose() {
        tap(game, R.id.btnSetting);
        // setting3 wraps a SENDTO mail intent in a chooser; the inner intent carries the address
        // and the subject.
        tap(game, R.id.setting3);
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("alnora.games@example.com", email.getData().getSchemeSpecificPart());
        assertEquals("Guess The Word", email.getStringExtra(Intent.EXTRA_SUBJECT));

        // setting4 opens the store search as a VIEW intent.
        tap(game, R.id.setting4);
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://search?q=pub:AlnoRa", store.getData().toString());

        ((ViewGroup) game.findViewById(R.id.setting4).getParent().getParent()).findViewById(R.id.frame_setting_close).performClick();
        idle(500);
        assertEquals(View.GONE, game.findViewById(R.id.layout_tombol_setting_utama).getVisibility());
    }

    @Test
    public void fontSizeIsSavedAndKept() {
        Spinner sizes = game.findViewById(R.id.spinner_ip);
        // Spinner position 4 gives size 22, which is stored, shown in edit_ip and applied to the
        // choice letters; the question text comes out 5 larger, at 27.
        sizes.setSelection(4);
        idle(50);
        assertEquals(22, PrefsStore.getFontSizeApp(game));
        assertEquals("22", text(game, R.id.edit_ip));
        assertEquals(22f, view(game, "letterAnswer1").getTextSize(), 0.01);
        assertEquals(27f, view(game, "letterQuestion").getTextSize(), 0.01);

        // A new game screen reads the stored size, so the answer boxes and the question keep 22
        // and 27.
        MainActivity again = play(menu);
        assertEquals(22f, view(again, "letter1").getTextSize(), 0.01);
        assertEquals(27f, view(again, "letterQuestion").getTextSize(), 0.01);
    }

    @Test
    public void askFriendSharesQuestionNotAnswer() {
        tap(game, R.id.btnAsk);
        Intent share = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String body = share.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text names the game, the question and the answer's length of 3 letters, but
        // never the answer itself.
        assertTrue(body, body.contains("Guess The Word") && body.contains("Which pet purrs and says meow?")
                && body.contains("The answer 3 letter."));
        assertFalse(body, body.contains("CAT"));
    }

    @Test
    public void backShowsExitPanel() {
        // Back opens the exit panel instead of leaving; cancel hides it, and exit finishes the
        // activity.
        game.onBackPressed();
        idle(500);
        assertEquals(View.VISIBLE, game.findViewById(R.id.layout_backpressed_utama).getVisibility());
        tap(game, R.id.tombol_batal_backpress);
        idle(500);
        assertEquals(View.GONE, game.findViewById(R.id.layout_backpressed_utama).getVisibility());
        game.onBackPressed();
        idle(500);
        assertEquals(View.VISIBLE, game.findViewById(R.id.layout_backpressed_utama).getVisibility());
        tap(game, R.id.tombol_keluar_backpress);
        assertTrue(game.isFinishing());
    }
}
