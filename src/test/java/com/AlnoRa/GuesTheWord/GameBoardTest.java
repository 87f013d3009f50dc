/*
 * Exercises the board of level 1, whose answer is CAT, and the move to level 2. Tapping choices
 * fills the three visible answer boxes, back returns the last tapped letter, a correct board adds
 * coins and advances the stored position, and a full wrong board changes nothing. The last test
 * opens WordRepository directly and checks the question row of every level.
 */
package com.AlnoRa.GuesTheWord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.AlnoRa.GuesTheWord.data.LookupTable;
import com.AlnoRa.GuesTheWord.database.WordRepository;
import com.AlnoRa.GuesTheWord.model.TextFields;
import com.AlnoRa.GuesTheWord.util.AdKeys;
import com.AlnoRa.GuesTheWord.util.PrefsStore;

import org.junit.Before;
import org.junit.Test;

/** The game board, opened from the menu's Play. */
public class GameBoardTest extends AppTest {
    private MainActivity game;

    @Before
    public void openGame() {
        setConnected(false);
        game = play(startApp());
    }

    @Test
    public void solvingLevelOneAddsCoinsAndLoadsLevelTwo() {
        assertEquals("Which pet purrs and says meow?", text(game, R.id.letterQuestion));
        // Three spaces: level 1 shows three empty boxes, and the boxes after them are hidden.
        assertEquals("   ", board(game));
        for (char letter : "CAT".toCharArray()) tapLetter(game, letter);
        assertEquals("CAT", board(game));
        // The 2100 ms wait covers the delay before a full board is scored; solving adds 5 coins
        // (100 to 105) and moves position 0 to 1.
        idle(2100);
        assertEquals("105", text(game, R.id.lblCoin));
        assertEquals(1, PrefsStore.getInt(game, AdKeys.gamePosition));
        assertEquals("2", text(game, R.id.txtLevel));
        assertEquals("Which pet barks and wags its tail?", text(game, R.id.letterQuestion));
        assertEquals("   ", board(game));
    }

    @Test
    public void backRestoresTheLastChoice() {
        int visible = visibleChoices();
        tapLetter(game, 'C');
        tapLetter(game, 'T');
        // Boxes fill from left to right, so C then T leaves the third box blank; back clears T and
        // shows its choice again.
        assertEquals("CT ", board(game));
        assertEquals(visible - 2, visibleChoices());
        tap(game, R.id.btnBack);
        assertEquals("C  ", board(game));
        assertEquals(visible - 1, visibleChoices());
    }

    @Test
    public void fullWrongBoardGivesNothing() {
        // All three boxes are full but in the wrong order: after the same wait, coins and position
        // stay unchanged.
        for (char letter : "TAC".toCharArray()) tapLetter(game, letter);
        idle(2100);
        assertEquals("TAC", board(game));
        assertEquals("100", text(game, R.id.lblCoin));
        assertEquals(0, PrefsStore.getInt(game, AdKeys.gamePosition));
    }

    @Test
    public void choicesHoldTheAnswerLetters() {
        StringBuilder choices = new StringBuilder();
        // Each of the 15 choice slots holds one letter, and letter4 is hidden because the answer
        // has three letters.
        for (int i = 1; i <= 15; i++) choices.append(view(game, "letterAnswer" + i).getText());
        assertEquals(15, choices.length());
        for (char letter : "CAT".toCharArray()) assertTrue(choices.indexOf(String.valueOf(letter)) >= 0);
        assertEquals(View.GONE, view(game, "letter4").getVisibility());
    }

    @Test
    public void everyLevelHasAQuestion() {
        WordRepository repository = new WordRepository(game);
        repository.open();
        // LookupTable maps each level index to a question id; every answer must be 2 to 12 capital
        // letters, which fits the 12 answer boxes, and every question must be non-empty.
        for (int level = 0; level < LookupTable.size(); level++) {
            TextFields question = repository.getQuestion(LookupTable.questionIdAt(level));
            assertTrue("level " + level, question.getAnswer().matches("[A-Z]{2,12}"));
            assertTrue("level " + level, question.getQuestion().length() > 0);
        }
        repository.close();
    }

    private int visibleChoices() {
        int visible = 0;
        for (int i = 1; i <= 15; i++) if (view(game, "letterAnswer" + i).getVisibility() == View.VISIBLE) visible++;
        return visible;
    }
}
