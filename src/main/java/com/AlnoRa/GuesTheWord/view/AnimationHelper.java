/*
 * Static helpers that load animation resources, play them on views and switch visibility. The two
 * animateClick overloads play the click sound when the animation starts; animateButtonPress does
 * the same without sound. showHint and hidePanel chain a fade that hides views when it ends.
 * Listeners call clearAnimation on finish so the view does not keep the last animation attached.
 */
package com.AlnoRa.GuesTheWord.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.AlnoRa.GuesTheWord.MainActivity;
import com.AlnoRa.GuesTheWord.R;

public class AnimationHelper {
    /*
    * ClickButton animation plus sound effect
    * */
    public static void animateClick(final Context context,  final View v) {
        // One animation is loaded per call, so each click gets its own listener bound to this
        // view.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_button_click);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The sound comes from a static player on MainActivity, so that field must be set
                // before any click animates.
                MainActivity.soundPlayer.playClick();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(animation);
    }

    // Shows the hint view, then fades it out after 1.5 seconds
    public static void showHint(final Context context, final RelativeLayout info, final ImageView v){
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_bantuan);
        info.setVisibility(View.VISIBLE);
        v.setVisibility(View.VISIBLE);

        v.startAnimation(animation);
        // A Handler built with no arguments posts to the calling thread's looper, so showHint has
        // to be called from a thread that has one, normally the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            // Stops the entrance animation before the fade starts, so the two don't overlap on the
            // same view.
            v.clearAnimation();

            Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_masuk_hilang);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    v.clearAnimation();
                    // The fade only ends after the view is hidden, so both the container and the
                    // image disappear together once it has played.
                    info.setVisibility(View.GONE);
                    v.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            v.startAnimation(animation);
            }
        },1500);
    }

    public static void showPanel(Context context, RelativeLayout panel, RelativeLayout background ){
        // Only the background is animated; the panel itself appears at once.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_bantuan);

        panel.setVisibility(View.VISIBLE);
        background.setVisibility(View.VISIBLE);
        background.startAnimation(animation);
    }

    /*
    * ClickAnimation
    * */
    public static void animateClick(final Context context,  final TextView v) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_button_click);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                MainActivity.soundPlayer.playClick();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(animation);
    }

    /**
     * Click animation without the sound effect.
     */
    public static void animateButtonPress(final Context context,  final View v) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_button_click);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(animation);
    }


    public static void hidePanel(final Context context, final RelativeLayout panel, final RelativeLayout background ){
        // Both views are made visible first so the fade-out can play even if they were already
        // hidden.
        panel.setVisibility(View.VISIBLE);
        background.setVisibility(View.VISIBLE);
        // Removes any entrance animation still running on the background so the fade starts from a
        // clean state.
        background.clearAnimation();

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_masuk_hilang);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                background.clearAnimation();
                background.setVisibility(View.GONE);
                panel.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        background.startAnimation(animation);
    }

}
