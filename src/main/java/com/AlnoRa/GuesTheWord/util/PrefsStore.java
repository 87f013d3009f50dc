/*
 * Static helpers that read and write typed values in one private SharedPreferences file, fetched
 * anew on each call from the Context passed in. Generic get and put methods take any key, while
 * named pairs wrap fixed keys for the day bonus, day data, a bonus-taken flag and font size. Every
 * write uses commit(), so it finishes synchronously before the method returns.
 */
package com.AlnoRa.GuesTheWord.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    /**
     * All methods share this one file, so a generic key equal to a fixed one such as saveDayBonus
     * reads or overwrites that same value.
     */
    private static final String NAME = "com.AlnoRa.GuesTheWord.prefs";

    /**
     * Returns 0 when saveDayBonus was never stored.
     */
    public static int getSaveDayBonus(Context c) {
        SharedPreferences settings = c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return settings.getInt("saveDayBonus", 0);
    }

    public static String getString(Context c, String key) {
        SharedPreferences settings = c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Gives null, not an empty string, when the key is missing.
        return settings.getString(key, null);
    }

    public static void putInt(Context c, String key, int value) {
        SharedPreferences settings = c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        // The result of commit() is dropped here, unlike the set methods, which return it.
        editor.commit();
    }

    public static void putString(Context c, String key, String value) {
        SharedPreferences settings = c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putBoolean(Context c, String key, boolean value) {
        SharedPreferences settings = c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Returns true once the value is written, false if the commit failed.
     */
    public static boolean setSaveDayBonus(Context c, int saveDayBonus) {
        SharedPreferences shared = c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt("saveDayBonus", saveDayBonus);
        return editor.commit();
    }

    public static boolean setBonusTaken(Context c, boolean BonusTaken) {
        SharedPreferences shared = c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putBoolean("BonusTaken", BonusTaken);
        return editor.commit();
    }

    public static int getSaveDayData(Context c) {
        SharedPreferences settings = c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return settings.getInt("saveDayData", 0);
    }

    public static boolean setSaveDayData(Context c, int saveDayData) {
        SharedPreferences shared = c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt("saveDayData", saveDayData);
        return editor.commit();
    }

    public static boolean getBoolean(Context c, String key) {
        SharedPreferences settings = c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Missing keys read as false here, though getBonusTaken defaults to true for its own key.
        return settings.getBoolean(key, false);
    }

    public static int getInt(Context c, String key) {
        SharedPreferences settings = c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return settings.getInt(key, 0);
    }

    public static boolean getBonusTaken(Context c) {
        SharedPreferences settings = c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install reads the bonus as already taken until
        // setBonusTaken(c, false) is called.
        return settings.getBoolean("BonusTaken", true);
    }

    public static boolean setFontSizeApp(Context c, int fontSizeApp) {
        SharedPreferences shared = c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt("FontSizeApp", fontSizeApp);
        return editor.commit();
    }

    public static int getFontSizeApp(Context c) {
        SharedPreferences settings = c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // With no stored value the font size reads as 18.
        return settings.getInt("FontSizeApp", 18);
    }

}
