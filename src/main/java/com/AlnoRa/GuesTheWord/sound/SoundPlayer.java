/*
 * Loads four short effects into one SoundPool when constructed and plays them through one gate
 * that reads the Sound preference on every play. A single MediaPlayer for the background music is
 * created lazily and reused. resumeMusic checks the Music preference before calling playMusic,
 * while playMusic itself starts regardless of the setting. pauseAll pauses every active effect
 * stream and the music together.
 */
package com.AlnoRa.GuesTheWord.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.AlnoRa.GuesTheWord.R;
import com.AlnoRa.GuesTheWord.util.AdKeys;
import com.AlnoRa.GuesTheWord.util.PrefsStore;

/**
 * Sound effects play only while Sound (gameSound) is on; the background music plays only while
 * Music (gameMusic) is on.
 */
public class SoundPlayer {

    private Context context;
    SoundPool effects;
    private int click, coin, min, levelWin;
    MediaPlayer music;

    public SoundPlayer(Context context) {
        this.context = context;
        // Up to four effect streams can sound at the same time.
        effects = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        // load returns an id at once but decodes in the background, so an effect played right
        // after construction may stay silent.
        click = effects.load(context, R.raw.click, 1);
        coin = effects.load(context, R.raw.coin, 1);
        min = effects.load(context, R.raw.min, 1);
        levelWin = effects.load(context, R.raw.levelwin, 1);
    }

    private void playEffect(int sound) {
        // The preference is read on each play, so toggling Sound takes effect without rebuilding
        // this object.
        if (PrefsStore.getBoolean(context, AdKeys.gameSound)) {
            // Full volume on both channels, priority 1, no repeat (loop 0) and normal rate 1.
            effects.play(sound, 1, 1, 1, 0, 1);
        }
    }

    public void playClick() {
        playEffect(click);
    }

    public void playCoin() {
        playEffect(coin);
    }

    public void playMin() {
        playEffect(min);
    }

    public void playLevelWin() {
        playEffect(levelWin);
    }

    public void playMusic(boolean loop) {
        // Created once and kept, so later calls resume from the paused position instead of
        // restarting.
        if (music == null) {
            // create returns null when the file can't be prepared.
            music = MediaPlayer.create(context, R.raw.music);
            if (music == null) return;
        }
        // Looping is set on every call, so the same player can switch between looping and playing
        // once.
        music.setLooping(loop);
        music.start();
    }

    public void pauseMusic() {
        if (music != null && music.isPlaying()) {
            music.pause();
        }
    }

    /**
     * Starts or resumes the music when Music is on.
     */
    public void resumeMusic() {
        if (PrefsStore.getBoolean(context, AdKeys.gameMusic)) {
            playMusic(true);
        }
    }

    public void pauseAll() {
        effects.autoPause();
        pauseMusic();
    }

}
