/*
 * Tests each paid help on level 1, starting from 100 coins: what each help costs, what it changes
 * on the board or among the choices, and what happens when coins fall short. help opens the help
 * panel, checks that it is visible and taps the chosen help. background reads which drawable
 * resource a box was built from, so marked boxes and plain boxes can be told apart.
 */
package com.AlnoRa.GuesTheWord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.AlnoRa.GuesTheWord.util.AdKeys;
import com.AlnoRa.GuesTheWord.util.PrefsStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Helps 1 to 4 from the help panel, and the check button; level 1's answer is CAT. */
public class HelpTest extends AppTest {
    private MainActivity game;

    @Before
    public void openGame() {
        setConnected(false);
        game = play(startApp());
    }

    private void help(int id) {
        tap(game, R.id.btnHelp);
        assertEquals(View.VISIBLE, game.findViewById(R.id.layout_tombol_bantuan_utama).getVisibility());
        tap(game, id);
    }

    private int background(int box) {
        // Returns the resource id that the box's background drawable was created from.
        return shadowOf(view(game, "letter" + box).getBackground()).getCreatedFromResId();
    }

    @Test
    public void helpOneMarksWrongBoxesWhileLettersChange() {
        // C and T fill boxes 1 and 2; help 1 costs 15 (100 to 85) and marks box 2, which holds the
        // wrong T, with the crossed drawable.
        tapLetter(game, 'C');
        tapLetter(game, 'T');
        help(R.id.bantuan1);
        assertEquals("85", text(game, R.id.lblCoin));
        assertEquals("-15", text(game, R.id.txt_plus));
        assertEquals(View.VISIBLE, game.findViewById(R.id.layout_plus_coin).getVisibility());
        assertEquals(R.drawable.kotak_putih_1, background(1));
        assertEquals(R.drawable.kotak_putih_silang, background(2));
        // After back and A into box 2, box 2 turns plain and box 3 now carries the cross.
        tap(game, R.id.btnBack);
        tapLetter(game, 'A');
        assertEquals(R.drawable.kotak_putih_1, background(2));
        assertEquals(R.drawable.kotak_putih_silang, background(3));
    }

    @Test
    public void helpTwoKeepsOnlyTheAnswerLetters() {
        // Help 2 costs 15, clears the board and leaves only C, A and T visible among the choices;
        // sorting makes the check independent of their order.
        tapLetter(game, 'T');
        help(R.id.bantuan2);
        assertEquals("85", text(game, R.id.lblCoin));
        assertEquals("   ", board(game));
        StringBuilder visible = new StringBuilder();
        for (int i = 1; i <= 15; i++) {
            if (view(game, "letterAnswer" + i).getVisibility() == View.VISIBLE) visible.append(view(game, "letterAnswer" + i).getText());
        }
        char[] letters = visible.toString().toCharArray();
        java.util.Arrays.sort(letters);
        assertEquals("ACT", new String(letters));
    }

    @Test
    public void helpThreeFixesOneLetter() {
        tapLetter(game, 'T');
        // Help 3 costs 10 (100 to 90) and puts the correct C into box 1 in place of the tapped T.
        help(R.id.bantuan3);
        assertEquals("90", text(game, R.id.lblCoin));
        assertEquals("C  ", board(game));
    }

    @Test
    public void helpFourFixesTwoWrongLetters() {
        // With C placed, help 4 fills in A and T for 15 coins (85); the solve then adds 5, so the
        // count shows 90 and +5.
        tapLetter(game, 'C');
        help(R.id.bantuan4);
        assertEquals("CAT", board(game));
        assertEquals("85", text(game, R.id.lblCoin));
        idle(2100);
        assertEquals("90", text(game, R.id.lblCoin));
        assertEquals("+5", text(game, R.id.txt_plus));
    }

    @Test
    public void fixedBoxGivesBackItsWrongLetter() {
        // After help 2, T and C go into boxes 1 and 2; help 3 turns the board into a single A in
        // box 2, and after back and the same taps, help 4 leaves A and T in boxes 2 and 3.
        help(R.id.bantuan2);
        tapLetter(game, 'T');
        tapLetter(game, 'C');
        help(R.id.bantuan3);
        assertEquals(" A ", board(game));
        tap(game, R.id.btnBack);
        tapLetter(game, 'T');
        tapLetter(game, 'C');
        help(R.id.bantuan4);
        assertEquals(" AT", board(game));
    }

    @Test
    public void helpFourWithOneWrongLetterCostsNothing() {
        // With C and A right only one letter is missing, so help 4 refuses with a toast, charges
        // nothing and leaves the board as it was.
        tapLetter(game, 'C');
        tapLetter(game, 'A');
        help(R.id.bantuan4);
        assertEquals("Letter wrong only 1, please use another help.", ShadowToast.getTextOfLatestToast());
        assertEquals("CA ", board(game));
        assertEquals(100, PrefsStore.getInt(game, AdKeys.gameCoin));
    }

    @Test
    public void tooFewCoinsChangeNothing() {
        // 5 coins are below help 1's cost of 15: a toast shows, coins stay at 5, gameHelp1 stays
        // false and no box is marked.
        PrefsStore.putInt(game, AdKeys.gameCoin, 5);
        help(R.id.bantuan1);
        assertEquals("Sorry, your coin not enough!", ShadowToast.getTextOfLatestToast());
        assertEquals(5, PrefsStore.getInt(game, AdKeys.gameCoin));
        assertFalse(PrefsStore.getBoolean(game, AdKeys.gameHelp1));
        assertEquals(R.drawable.kotak_putih_1, background(1));
    }

    @Test
    public void checkMarksFirstWrongBoxOnce() {
        tapLetter(game, 'C');
        tapLetter(game, 'T');
        // The first check animates only box 2, the first wrong box; a second check is refused with
        // a toast.
        game.findViewById(R.id.btnCheck).performClick();
        assertNull(view(game, "letter1").getAnimation());
        assertNotNull(view(game, "letter2").getAnimation());
        tap(game, R.id.btnCheck);
        assertEquals("Check only 1 time use!!", ShadowToast.getTextOfLatestToast());
    }
}
