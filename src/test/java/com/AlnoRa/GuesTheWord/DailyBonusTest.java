/*
 * Checks the daily-bonus panel on the game screen: the coin amount for each day, that today's
 * bonus can be taken only once, and how the stored day counter advances. Each test launches
 * offline, and openBonus opens the game with play and taps btnBonus. The new-day test writes the
 * PrefsStore day fields directly before each opening, because the panel works out its state from
 * them when it opens.
 */
package com.AlnoRa.GuesTheWord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.AlnoRa.GuesTheWord.util.AdKeys;
import com.AlnoRa.GuesTheWord.util.PrefsStore;
import com.AlnoRa.GuesTheWord.view.DailyBonusView;

import org.junit.Before;
import org.junit.Test;

import java.util.Date;

/** The daily bonus panel, opened with btnBonus in the game. */
public class DailyBonusTest extends AppTest {
    private MenuActivity menu;

    @Before
    public void launch() {
        setConnected(false);
        menu = startApp();
    }

    private MainActivity openBonus() {
        MainActivity game = play(menu);
        tap(game, R.id.btnBonus);
        // This assertion also makes every test fail early if btnBonus stops opening the panel.
        assertEquals(View.VISIBLE, game.findViewById(R.id.layout_bonus_utama).getVisibility());
        return game;
    }

    @Test
    public void todaysBonusIsPickedUpOnce() {
        MainActivity game = openBonus();
        assertEquals("Bonus day 1 Bonus 20 coin", text(game, R.id.bonusTxt1));
        assertEquals("Bonus day 2 Bonus 20 coin", text(game, R.id.bonusTxt2));
        // On a fresh start only day 1 can be taken; day 2's image is disabled, and btnBonus
        // animates while a bonus is waiting.
        assertFalse(game.findViewById(R.id.bonusImg2).isEnabled());
        assertNotNull(game.findViewById(R.id.btnBonus).getAnimation());

        // Taking day 1 adds 20 coins (100 to 120), shows +20 and stops the button's animation.
        tap(game, R.id.bonusImg1);
        assertEquals("120", text(game, R.id.lblCoin));
        assertEquals("+20", text(game, R.id.txt_plus));
        assertEquals("Bonus already picked up.", text(game, R.id.bonusTxt1));
        assertFalse(game.findViewById(R.id.bonusImg1).isEnabled());
        assertNull(game.findViewById(R.id.btnBonus).getAnimation());

        // The close control is looked up inside bonusImg8's parent because the id
        // frame_setting_close also appears in other panels.
        View close = ((ViewGroup) game.findViewById(R.id.bonusImg8).getParent()).findViewById(R.id.frame_setting_close);
        close.performClick();
        idle(500);
        assertEquals(View.GONE, game.findViewById(R.id.layout_bonus_utama).getVisibility());
        tap(game, R.id.btnBonus);
        assertEquals(View.VISIBLE, game.findViewById(R.id.layout_bonus_utama).getVisibility());
        assertEquals("Bonus day 1 already picked up.", text(game, R.id.bonusTxt1));
    }

    @Test
    public void newDayAdvancesOnlyAfterTheLastBonusWasTaken() {
        // Gives a day of the month that never equals today: the 15th gives 16, the 28th gives 1
        // and the 31st gives 4.
        int otherDay = DailyBonusView.getDayOfMonth(new Date()) % 28 + 1;
        PrefsStore.setSaveDayBonus(menu, 1);
        PrefsStore.setSaveDayData(menu, otherDay);
        PrefsStore.setBonusTaken(menu, false);
        // A new day with the last bonus not taken keeps the counter at 1.
        openBonus();
        assertEquals(1, PrefsStore.getSaveDayBonus(menu));

        // The same new day with the bonus taken moves the counter to 2, enables only day 2, and
        // taking it brings coins from 100 to 120.
        PrefsStore.setSaveDayData(menu, otherDay);
        PrefsStore.setBonusTaken(menu, true);
        MainActivity game = openBonus();
        assertEquals(2, PrefsStore.getSaveDayBonus(menu));
        assertFalse(game.findViewById(R.id.bonusImg1).isEnabled());
        assertTrue(game.findViewById(R.id.bonusImg2).isEnabled());
        tap(game, R.id.bonusImg2);
        assertEquals(120, PrefsStore.getInt(game, AdKeys.gameCoin));

        // Reopened on the day the eighth bonus came, before taking it.
        PrefsStore.setSaveDayBonus(menu, 8);
        PrefsStore.setBonusTaken(menu, false);
        game = openBonus();
        // Day 8's bonus is 50 coins, so the total rises from 120 to 170.
        assertEquals("Bonus day 8 Bonus 50 coin", text(game, R.id.bonusTxt8));
        tap(game, R.id.bonusImg8);
        assertEquals(170, PrefsStore.getInt(game, AdKeys.gameCoin));
    }
}
