/*
 * Starts the game offline, opens its settings panel, and checks each toggle three ways: the label
 * text, the icon's content description, and the state of MainActivity's static soundPlayer, whose
 * music player and effect pool the tests read directly. Every test begins from the panel opened in
 * openSettings.
 */
package com.AlnoRa.GuesTheWord.sound;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.AlnoRa.GuesTheWord.AppTest;
import com.AlnoRa.GuesTheWord.MainActivity;
import com.AlnoRa.GuesTheWord.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The settings panel's music and sound toggles, and the sounds they rule. */
public class SoundSettingsTest extends AppTest {
    private MainActivity game;

    /**
     * Every media source reports a length of 600,000 ms and no preparation delay, so the music
     * player can prepare and report that it is playing.
     */
    @Before
    public void openSettings() {
        // The device's part: the sound files' length.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        // With no connection, the launch skips the config fetch before the game screen opens.
        setConnected(false);
        game = play(startApp());
        tap(game, R.id.btnSetting);
        assertEquals(View.VISIBLE, game.findViewById(R.id.layout_tombol_setting_utama).getVisibility());
    }

    /**
     * The icon's state is read from the content description text of the view.
     */
    private String icon(int id) {
        return game.findViewById(id).getContentDescription().toString();
    }

    @Test
    public void musicToggles() {
        assertEquals("Music On", text(game, R.id.settingTitle1));
        assertEquals("SPEAKER", icon(R.id.setting1));
        assertTrue(MainActivity.soundPlayer.music.isPlaying());
        tap(game, R.id.setting1);
        assertEquals("Music Off", text(game, R.id.settingTitle1));
        assertEquals("SPEAKER_OFF", icon(R.id.setting1));
        assertFalse(MainActivity.soundPlayer.music.isPlaying());
        // A second tap turns the music back on and restarts playback rather than leaving it
        // stopped.
        tap(game, R.id.setting1);
        assertEquals("Music On", text(game, R.id.settingTitle1));
        assertTrue(MainActivity.soundPlayer.music.isPlaying());
    }

    @Test
    public void soundOffPlaysNoEffect() {
        assertEquals("Sound On", text(game, R.id.settingTitle2));
        assertEquals("MUSIC_NOTE", icon(R.id.setting2));
        tapLetter(game, 'C');
        assertTrue(shadowOf(MainActivity.soundPlayer.effects).wasResourcePlayed(R.raw.click));

        tap(game, R.id.setting2);
        assertEquals("Sound Off", text(game, R.id.settingTitle2));
        assertEquals("MUSIC_NOTE_OFF", icon(R.id.setting2));
        // Clearing the record drops the click from the letter tapped earlier, which would
        // otherwise fail the checks below.
        shadowOf(MainActivity.soundPlayer.effects).clearPlayed();
        tapLetter(game, 'A');
        // A second kind of tap, on bantuan3, checks that neither click nor min plays while sound
        // is off.
        tap(game, R.id.bantuan3);
        assertFalse(shadowOf(MainActivity.soundPlayer.effects).wasResourcePlayed(R.raw.click));
        assertFalse(shadowOf(MainActivity.soundPlayer.effects).wasResourcePlayed(R.raw.min));
    }

    @Test
    public void pauseStopsMusicAndResumeRestartsIt() {
        // With the music setting still on, pausing the activity stops the music and resuming it
        // starts the music again.
        getInstrumentation().callActivityOnPause(game);
        assertFalse(MainActivity.soundPlayer.music.isPlaying());
        getInstrumentation().callActivityOnResume(game);
        assertTrue(MainActivity.soundPlayer.music.isPlaying());
    }
}
