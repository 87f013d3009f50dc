/*
 * Stand-in for the material icon library (net.steamcrafted.materialiconlib), which no registry
 * here serves: an ImageView that shows a solid circle in its colour with its icon's name (or,
 * before an icon is set, its content description) as the word.
 */
package net.steamcrafted.materialiconlib;

public class MaterialDrawableBuilder {
    public enum IconValue {
        VIDEO, VIDEO_OFF, SPEAKER, SPEAKER_OFF, MUSIC_NOTE, MUSIC_NOTE_OFF
    }
}
