/*
 * Launches from the splash on a fresh install and checks the menu's starting values: 100 coins,
 * level 1 and a total of 709 questions.
 */
package com.AlnoRa.GuesTheWord;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The start: a first launch from the splash reaches the menu. */
public class AppStartTest extends AppTest {

    @Test
    public void firstLaunchReachesMenu() {
        MenuActivity menu = startApp();
        // Prints the values for the test log only; the assertions follow.
        System.out.println("Menu shows: coins " + text(menu, R.id.lblCoin) + ", level "
                + text(menu, R.id.txtLevel) + ", " + text(menu, R.id.jumlahSoal));
        assertEquals("100", text(menu, R.id.lblCoin));
        assertEquals("1", text(menu, R.id.txtLevel));
        assertEquals("Total 709 question", text(menu, R.id.jumlahSoal));
    }
}
