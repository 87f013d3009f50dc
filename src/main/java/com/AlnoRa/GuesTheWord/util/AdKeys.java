/*
 * Holds public static string values and two coin amounts; none is final, so any class can reassign
 * them while the app runs.
 */
package com.AlnoRa.GuesTheWord.util;

public class AdKeys {


    public static String bannerAdmob = "BANNER_ADMOB";
    public static String interAdmob = "INTER_ADMOB";

    public static String bannerFb = "BANNER_FB";
    public static String interFb = "INTER_FB";

    public static String videoAdmob = "VIDEO_ADMOB";

    public static String appFiveStar = "APP_FIVE_STAR";
    public static String appDayOpen = "APP_DAY_OPEN";
    public static String gameLaunch = "GAME_LAUNCH";
    public static String gamePosition = "GAME_POSITION";
    public static String gameCoin = "GAME_COIN";
    public static String gameMusic = "GAME_MUSIK_1";
    public static String gameSound = "GAME_MUSIK_2";
    public static String gameHelp1 = "GAME_BANTUAN1";
    public static String gameHelp2 = "GAME_BANTUAN2";

    /**
     * Coins added for a right answer and for a finished rewarded video.
     */
    public static int answerCoins = 5;
    /**
     * At 15, one finished video pays as much as three right answers at 5 coins each.
     */
    public static int videoCoins = 15;

}
