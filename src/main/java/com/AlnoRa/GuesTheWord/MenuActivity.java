/*
 * Runs the main menu: it shows a banner ad, fades in the buttons, handles Play Games sign-in and
 * leaderboards, and asks for a store rating on some launches. onCreate sets context, which every
 * other method relies on, then builds the GamesHelper whose listener updates the sign-in labels
 * and submits level and coins as scores, and schedules animateButtons. onBackPressed and
 * btnClickedMenu share exitPromptShown to show and hide the exit panel. onResume refreshes the
 * coin and level labels from stored preferences each time the menu returns to the front.
 */
package com.AlnoRa.GuesTheWord;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.AlnoRa.GuesTheWord.bussiness.AdHelper;
import com.AlnoRa.GuesTheWord.bussiness.ConsentHelper;
import com.AlnoRa.GuesTheWord.bussiness.GamesHelper;
import com.AlnoRa.GuesTheWord.data.LookupTable;
import com.AlnoRa.GuesTheWord.util.AdKeys;
import com.AlnoRa.GuesTheWord.util.PrefsStore;
import com.AlnoRa.GuesTheWord.util.AdEnabledChecker;
import com.AlnoRa.GuesTheWord.view.AnimationHelper;

public class MenuActivity extends AppCompatActivity {

    /**
     * True while the exit panel is shown. onBackPressed sets it and the cancel button clears it,
     * so repeated Back presses do not show the panel again.
     */
    boolean exitPromptShown = false;
    Animation fadeInAnim;
    ImageView playButton, moreButton, rankingButton, moneyRankingButton;
    /**
     * Set to this activity in onCreate. Every handler, timer and dialog here uses it, so it must
     * be assigned before anything reads it.
     */
    private Context context;
    private AdHelper bannerAd;
    private GamesHelper googleLogin;

    /**
     * Copy of appDayOpen read in onCreate; the rating prompt appears when it is a multiple of 8.
     */
    private int openCount = 0;

    /**
     * The dialog cannot be cancelled, so the only way to close it is to pick a rating, which
     * starts at 0 stars.
     */
    private void showRatingDialog() {
        LayoutInflater inflater = LayoutInflater.from(context);
        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(context);
        alertDialog.setTitle(null);
        View view = inflater.inflate(R.layout.dialog_rate, null, false);
        final RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        ratingBar.setRating(0);
        alertDialog.setCancelable(false);
        alertDialog.setView(view);
        final android.support.v7.app.AlertDialog dialog = alertDialog.create();
        dialog.show();
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A 5-star rating opens the store page and sets appFiveStar, which stops onCreate
                // from showing the prompt again. Any lower rating shows a thank-you toast, and the
                // dialog is dismissed in both cases.
                if (rating == 5) {
                    String appPackageName = context.getPackageName();
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + appPackageName)));
                    PrefsStore.putBoolean(context, AdKeys.appFiveStar, true);
                } else {
                    Toast.makeText(context, "Thanks for your rating", Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Fades the buttons in one after another. Four timers start together and finish at 300, 600,
     * 900 and 1200 ms, and each clears the previous button's animation before starting the next on
     * the shared fadeInAnim. The last timer shakes the play button, and ticks are ignored.
     */
    public void animateButtons() {
        playButton.setVisibility(View.VISIBLE);
        playButton.startAnimation(fadeInAnim);
        rankingButton.setVisibility(View.INVISIBLE);
        moneyRankingButton.setVisibility(View.INVISIBLE);
        moreButton.setVisibility(View.INVISIBLE);

        new CountDownTimer(300, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                playButton.clearAnimation();
                rankingButton.setVisibility(View.VISIBLE);
                rankingButton.startAnimation(fadeInAnim);
            }
        }.start();

        new CountDownTimer(600, 100) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                rankingButton.clearAnimation();
                moneyRankingButton.setVisibility(View.VISIBLE);
                moneyRankingButton.startAnimation(fadeInAnim);
            }
        }.start();

        new CountDownTimer(900, 100) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                moneyRankingButton.clearAnimation();
                moreButton.setVisibility(View.VISIBLE);

                moreButton.startAnimation(fadeInAnim);
            }
        }.start();

        new CountDownTimer(1200, 100) {
            public void onTick(long millisUntilFinished) {
                // not used
            }

            public void onFinish() {
                moreButton.clearAnimation();
                playButton.setVisibility(View.VISIBLE);
                Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
                playButton.startAnimation(shake);
            }
        }.start();
    }

    /**
     * Toggles the Play Games session: if signed in it signs out, otherwise it starts sign-in.
     * Label updates come back through the listener set in onCreate.
     */
    public void btnClickedLoginGoogle(View view) {
        AnimationHelper.animateButtonPress(context, view);
        if (googleLogin.isSignedIn()) {
            googleLogin.signOut();
        } else {
            googleLogin.signIn();
        }
    }

    /**
     * Handles the two buttons of the exit panel; any other view ID is ignored.
     */
    public void btnClickedMenu(View view) {
        final RelativeLayout backPressPanelMain = (RelativeLayout) findViewById(R.id.layout_backpressed_utama);
        final RelativeLayout backPressedPanelKeluar = (RelativeLayout) findViewById(R.id.layout_backpressed);
        switch (view.getId()) {
            case R.id.tombol_batal_backpress:
                exitPromptShown = false;
                AnimationHelper.hidePanel(context, backPressPanelMain, backPressedPanelKeluar);
                break;
            case R.id.tombol_keluar_backpress:
                // System.exit(0) ends the whole process rather than only finishing this activity.
                System.exit(0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (googleLogin != null) {
            googleLogin.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * super.onBackPressed is never called, so Back never closes the menu directly. The first press
     * shows the exit panel, and later presses do nothing until cancel clears exitPromptShown.
     */
    @Override
    public void onBackPressed() {
        // Klik sekali di menu utama untuk memunculkan keluar
        if (!exitPromptShown) {
            exitPromptShown = true;
            final RelativeLayout backPressPanelMain = (RelativeLayout) findViewById(R.id.layout_backpressed_utama);
            final RelativeLayout backPressedPanelKeluar = (RelativeLayout) findViewById(R.id.layout_backpressed);
            AnimationHelper.showPanel(context, backPressPanelMain, backPressedPanelKeluar);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_menu);

        // Must be set before the ad helper, the sign-in helper and the timers below use it.
        context = this;

        if (new AdEnabledChecker(this).isEnabled()) {
            bannerAd = new AdHelper(context);
        }

        RelativeLayout relLayout = (RelativeLayout) findViewById(R.id.rel_banner);
        bannerAd.showBanner(relLayout);

        // The listener sets the button and greeting labels; on sign-in it also submits the stored
        // level position and coin count as scores.
        googleLogin = new GamesHelper(this, new GamesHelper.SignInListener() {
            @Override
            public void onStatusChanged(boolean signedIn, String displayName) {
                if (signedIn) {
                    ((TextView) findViewById(R.id.txtGoogle)).setText("Log Out! ");
                    ((TextView) findViewById(R.id.txtUser)).setText("Hello, " + displayName);
                    googleLogin.submitScores(
                            PrefsStore.getInt(context, AdKeys.gamePosition),
                            PrefsStore.getInt(context, AdKeys.gameCoin));
                } else {
                    ((TextView) findViewById(R.id.txtGoogle)).setText("Log In ");
                    ((TextView) findViewById(R.id.txtUser)).setText("Hello, " + displayName);
                }
            }
        });

        if (new AdEnabledChecker(this).isEnabled()) {
            playButton = (ImageView) findViewById(R.id.btnPlay);
        }
        if (new AdEnabledChecker(this).isEnabled()) {
            moreButton = (ImageView) findViewById(R.id.btnMore);
        }
        rankingButton = (ImageView) findViewById(R.id.btnPeringkat);
        moneyRankingButton = (ImageView) findViewById(R.id.btnPeringkat2);
        fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.anim_bantuan);
        // The buttons are hidden just below and revealed by animateButtons 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animateButtons();
            }
        }, 500);

        playButton.setVisibility(View.INVISIBLE);
        rankingButton.setVisibility(View.INVISIBLE);
        moreButton.setVisibility(View.INVISIBLE);

        // The splash increases this count twice per launch, so it moves in steps of 2.
        openCount = PrefsStore.getInt(context, AdKeys.appDayOpen);
        new ConsentHelper(context).requestConsent();

        if (!PrefsStore.getBoolean(context, AdKeys.appFiveStar)) {
            // Counts of 8, 16, 24 and so on show the prompt 1.5 seconds after opening, unless the
            // activity is finishing by then.
            if (openCount % 8 == 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing())
                            showRatingDialog();
                    }
                }, 1500);
            }
        }

        TextView jumlahSoal = (TextView) findViewById(R.id.jumlahSoal);
        // Shows the number of entries in LookupTable as the question total.
        jumlahSoal.setText("Total " + String.valueOf(LookupTable.size()) + " question");
    }

    @Override
    protected void onResume() {
        super.onResume();
        final TextView lblCoins = (TextView) findViewById(R.id.lblCoin);
        lblCoins.setText(String.valueOf(PrefsStore.getInt(context, AdKeys.gameCoin)));

        TextView lblLevel = (TextView) findViewById(R.id.txtLevel);
        // Shows the stored position plus one, so position 0 shows "1". Coins and level are re-read
        // on every resume, so changes made in the game appear when the player returns.
        lblLevel.setText(String.valueOf(PrefsStore.getInt(context, AdKeys.gamePosition) + 1));

        if (googleLogin != null) {
            // Silent sign-in is attempted on each resume, not only when the activity is first
            // created.
            googleLogin.signInSilently();
        }
    }

    public void openMore(View view) {
        AnimationHelper.animateButtonPress(context, view);
        // Builds the same Play Store publisher search that the splash's shortcut opens.
        final String query = "pub:" + Uri.parse(MenuActivity.this.getString(R.string.publisher_name));
        String url = "market://search?q=" + query;
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        this.startActivity(i);
    }

    /**
     * Opens the money leaderboard through GamesHelper, after the press animation.
     */
    public void peringkatMoney(View view) {
        AnimationHelper.animateButtonPress(context, view);
        googleLogin.showMoneyLeaderboard();
    }

    public void peringkatRanking(View view) {
        AnimationHelper.animateButtonPress(context, view);
        googleLogin.showLeaderboard();
    }

    /**
     * MainActivity starts without finishing the menu, so Back from the game returns here and
     * onResume refreshes coins and level.
     */
    public void playTebakKata(View view) {
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
    }
}
