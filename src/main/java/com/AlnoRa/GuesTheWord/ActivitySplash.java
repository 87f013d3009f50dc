/*
 * Shows the splash screen, fetches ad configuration at most once per day of the month, then fades
 * in seven images one after another before opening MenuActivity. onCreate prepares an interstitial
 * from the ad unit ID saved by an earlier launch and seeds first-run settings. It then either
 * schedules the image sequence directly or calls loadConfig, whose callbacks schedule the sequence
 * once the request ends. animateImage drives the sequence through the shared handler and
 * fadeInAnim, and its seventh step shows the interstitial if it has loaded, otherwise it opens the
 * menu. IDs that loadConfig stores are therefore used only on a later launch.
 */
package com.AlnoRa.GuesTheWord;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.AlnoRa.GuesTheWord.bussiness.AdConfigParser;
import com.AlnoRa.GuesTheWord.bussiness.SignatureHelper;
import com.AlnoRa.GuesTheWord.database.AssetDatabaseHelper;
import com.AlnoRa.GuesTheWord.api.ApiService;
import com.AlnoRa.GuesTheWord.util.AdKeys;
import com.AlnoRa.GuesTheWord.util.PrefsStore;
import com.AlnoRa.GuesTheWord.util.AdEnabledChecker;
import com.AlnoRa.GuesTheWord.util.ConnectionChecker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ActivitySplash extends AppCompatActivity {

    /**
     * One handler, created on the main thread with the activity, schedules every delayed step, so
     * all image steps run on the UI thread.
     */
    private Handler handler = new Handler();
    ImageView pinkImage;
    ImageView greenImage;
    ImageView blueImage;
    ImageView chocolateImage;
    ImageView orangeImage;
    ImageView redImage;
    ImageView purpleImage;
    Animation fadeInAnim;
    boolean splashDone = false;
    /**
     * Stays null when no interstitial ID has been saved yet, for example on the very first launch;
     * the final animation step checks for null before using it.
     */
    private InterstitialAd interstitialAd;

    /**
     * Returns the day of the month, 1 to 31, for the given date, or 0 for null. onCreate compares
     * this number with the stored APP_LASTSHOW value to decide whether to fetch config.
     */
    public static Integer getDayOfMonth(Date date) {
        if (date == null) return 0;

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    private void requestAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        // Loading is asynchronous. The ad is shown only if isLoaded() is true by the time the
        // seventh image finishes fading in, about 2.1 seconds after the sequence starts.
        interstitialAd.loadAd(adRequest);
    }

    private void loadConfig() {
        // catExt stays null if reading or encoding the signature fails, and string concatenation
        // then puts the text "null" into the query.
        String catExt = null;

        try {
            catExt = SignatureHelper.encode(
                    new SignatureHelper().getSignature(
                            getPackageName()
                    ));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.server_url))
                .build();

        // memanggil method interface untuk ambil data
        ApiService apiService = retrofit.create(ApiService.class);
        // The query sends cek_data_aplikasi=1 and the encoded signing signature as cat_ext.
        String url = getResources().getString(R.string.server_url) + getResources().getString(R.string.data_app_php) + "?cek_data_aplikasi=1&cat_ext=" + catExt;
        Log.d("ttt",url);
        Call<ResponseBody> call = apiService.fetch(url);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers
        // onResponse or onFailure on the main thread, so both can show toasts and post to the
        // handler directly.
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // The image sequence is scheduled before the body is checked, so the splash still
                // moves on when the body is short or parsing throws.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateImage(redImage, 1);
                        animateImage(greenImage, 2);
                        animateImage(blueImage, 3);
                        animateImage(pinkImage, 4);
                        animateImage(orangeImage, 5);
                        animateImage(purpleImage, 6);
                        animateImage(chocolateImage, 7);
                    }
                }, 150);

                try {
                    String body = response.body().string();
                    // A body of 25 characters or fewer counts as no config. A toast is shown and
                    // nothing is stored, so the IDs saved earlier remain.
                    if (body == null || body.length() <= 25) {
                        Toast.makeText(ActivitySplash.this, "Config not loaded.\r\n Check your internet connection!!", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Each of the five IDs is written only when the parser returns non-null, so a
                    // missing entry keeps the earlier saved value instead of clearing it.
                    String admobBanner = new AdConfigParser(ActivitySplash.this).getAdmobBannerId(body);
                    if (admobBanner != null)
                        PrefsStore.putString(ActivitySplash.this, AdKeys.bannerAdmob, admobBanner);

                    String admobInter = new AdConfigParser(ActivitySplash.this).getAdmobInterstitialId(body);
                    if (admobInter != null)
                        PrefsStore.putString(ActivitySplash.this, AdKeys.interAdmob, admobInter);

                    String fbBanner = new AdConfigParser(ActivitySplash.this).getFacebookBannerId(body);
                    if (fbBanner != null)
                        PrefsStore.putString(ActivitySplash.this, AdKeys.bannerFb, fbBanner);

                    String fbInter = new AdConfigParser(ActivitySplash.this).getFacebookInterstitialId(body);
                    if (fbInter != null)
                        PrefsStore.putString(ActivitySplash.this, AdKeys.interFb, fbInter);

                    String adsReward = new AdConfigParser(ActivitySplash.this).getAdmobRewardId(body);
                    if (adsReward != null)
                        PrefsStore.putString(ActivitySplash.this, AdKeys.videoAdmob, adsReward);

                } catch (Exception e) {
                    // Any exception while reading or parsing is printed and ignored, and IDs
                    // already stored before it stay stored.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On network failure the saved IDs are left unchanged and the same image sequence
                // is scheduled, so the app still reaches the menu offline.
                t.printStackTrace();
                Toast.makeText(ActivitySplash.this, "Config not loaded.\r\n Check your internet connection!!", Toast.LENGTH_SHORT).show();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateImage(redImage, 1);
                        animateImage(greenImage, 2);
                        animateImage(blueImage, 3);
                        animateImage(pinkImage, 4);
                        animateImage(orangeImage, 5);
                        animateImage(purpleImage, 6);
                        animateImage(chocolateImage, 7);
                    }
                }, 150);
            }
        });
    }

    private void createShortcuts() {

        // Dynamic shortcuts need API 25 (N_MR1); on older devices nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {

            final String query = "pub:" + Uri.parse(getString(R.string.publisher_name));
            String url = "market://search?q=" + query;

            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            ShortcutInfo shortcutPlayAgain = new ShortcutInfo.Builder(this, "id0")
                    .setShortLabel(getString(R.string.shortcut_text_open_app_short))
                    .setLongLabel(getString(R.string.shortcut_text_open_app, getString(R.string.app_name)))
                    .setIcon(Icon.createWithResource(this, R.drawable.ic_open_app))
                    .setIntent(new Intent(Intent.ACTION_MAIN, Uri.EMPTY, getApplicationContext(), ActivitySplash.class))
                    .build();

            ShortcutInfo shortcutOpenChannel = new ShortcutInfo.Builder(this, "id2")
                    .setShortLabel(getString(R.string.shortcut_text_open_channel_short))
                    .setLongLabel(getString(R.string.shortcut_text_open_channel))
                    .setIcon(Icon.createWithResource(this, R.drawable.ic_channel_link))
                    .setIntent(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url)))
                    .build();

            List<ShortcutInfo> shortcuts = new ArrayList<>();
            shortcuts.add(shortcutPlayAgain);
            shortcuts.add(shortcutOpenChannel);
            if (shortcutManager != null) {
                // setDynamicShortcuts replaces the whole dynamic set, so running this on each
                // launch leaves just these two shortcuts: "id0" reopens this splash and "id2"
                // opens the store search.
                shortcutManager.setDynamicShortcuts(shortcuts);
            }
        }
    }

    /**
     * Schedules one step of the splash sequence. The image is hidden now and fades in after 300 ×
     * index ms, so indexes 1 to 7 appear at 300, 600 … 2100 ms after the caller's runnable runs.
     */
    public void animateImage(final ImageView image, final int index) {
        image.setVisibility(View.INVISIBLE);

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Hides every image with a higher index before this one starts; index 3, for
                // example, hides pink, orange, purple and chocolate, so later images stay hidden
                // until their own turn.
                if (index < 2) greenImage.setVisibility(View.INVISIBLE);
                if (index < 3) blueImage.setVisibility(View.INVISIBLE);
                if (index < 4) pinkImage.setVisibility(View.INVISIBLE);
                if (index < 5) orangeImage.setVisibility(View.INVISIBLE);
                if (index < 6) purpleImage.setVisibility(View.INVISIBLE);
                if (index < 7) chocolateImage.setVisibility(View.INVISIBLE);

                // fadeInAnim is one shared object, so each step replaces its listener.
                // onAnimationStart makes the image visible only once its fade actually begins.
                fadeInAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        image.clearAnimation();

                        // Only the last step leaves the splash. finish() removes the splash from
                        // the back stack, so Back from the menu does not return here.
                        if (index == 7) {
                            if (interstitialAd != null && interstitialAd.isLoaded()) {
                                // When an interstitial is ready, the menu opens only after the
                                // user closes the ad; otherwise it opens at once.
                                interstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        startActivity(new Intent(ActivitySplash.this, MenuActivity.class));
                                        finish();
                                    }
                                });
                                interstitialAd.show();
                            } else {
                                startActivity(new Intent(ActivitySplash.this, MenuActivity.class));
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                        image.setVisibility(View.VISIBLE);
                    }
                });
                image.startAnimation(fadeInAnim);
            }
        }, 300 * index);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView or Android throws. Together with
        // the fullscreen flag, it hides the title bar and status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // The interstitial uses the ID saved by an earlier launch's loadConfig, so a fresh install
        // has no interstitial.
        String admobId = PrefsStore.getString(this, AdKeys.interAdmob);
        if (admobId != null) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(admobId);
            requestAd();
        }

        // appDayOpen is increased here and again further down, so each creation of this activity
        // adds 2 to the count that MenuActivity reads.
        PrefsStore.putInt(this, AdKeys.appDayOpen,
                PrefsStore.getInt(ActivitySplash.this, AdKeys.appDayOpen) + 1);

        if (new AdEnabledChecker(this).isEnabled()) {
            redImage = (ImageView) findViewById(R.id.red);
        }
        greenImage = (ImageView) findViewById(R.id.green);
        blueImage = (ImageView) findViewById(R.id.blue);
        pinkImage = (ImageView) findViewById(R.id.pink);
        if (new AdEnabledChecker(this).isEnabled()) {
            orangeImage = (ImageView) findViewById(R.id.orange);
        }
        purpleImage = (ImageView) findViewById(R.id.purple);
        chocolateImage = (ImageView) findViewById(R.id.chocolate);
        fadeInAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_muncul);

        // bukan pertama
        boolean notFirst = PrefsStore.getBoolean(this, "Bukan Pertama");
        // Runs on the first launch only. It sets the flag so this block never runs again, and
        // seeds 100 coins with music and sound enabled.
        if (!notFirst) {
            // ini pertama kali jalan game
            PrefsStore.putBoolean(this, "Bukan Pertama", true);

            // isikan koin awal
            PrefsStore.putInt(this, AdKeys.gameCoin, 100);

            PrefsStore.putBoolean(this, AdKeys.gameMusic, true);

            PrefsStore.putBoolean(this, AdKeys.gameSound, true);
        }

        // Only the day of the month is compared, and the comparison happens before today's value
        // is saved. A launch on the 5th after an earlier launch on a 5th skips the fetch, even if
        // the months differ.
        boolean noNewAds = getDayOfMonth(new Date()) == PrefsStore.getInt(this, "APP_LASTSHOW");

        PrefsStore.putInt(this, "APP_LASTSHOW",
                getDayOfMonth(new Date()));

        PrefsStore.putInt(this, AdKeys.appDayOpen,
                PrefsStore.getInt(ActivitySplash.this, AdKeys.appDayOpen) + 1);

        // Without a fetch the sequence starts after 500 ms; otherwise loadConfig's callbacks start
        // it 150 ms after the request ends. Either way the sequence is scheduled once.
        if (noNewAds || !ConnectionChecker.isConnected(this)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateImage(redImage, 1);
                    animateImage(greenImage, 2);
                    animateImage(blueImage, 3);
                    animateImage(pinkImage, 4);
                    animateImage(orangeImage, 5);
                    animateImage(purpleImage, 6);
                    animateImage(chocolateImage, 7);
                }
            }, 500);
        }
        else loadConfig();

        // buat shortcut dynamic
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Runs 250 ms after creation, independently of the image sequence.
                // AssetDatabaseHelper is created and closed straight away only for what its
                // constructor does; if that throws IOException, the error is printed and the
                // shortcuts are still created.
                try {
                    AssetDatabaseHelper helper = new AssetDatabaseHelper(ActivitySplash.this);
                    helper.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                createShortcuts();
            }
        }, 250);
    }
}
