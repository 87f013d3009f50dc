/*
 * Launches the app under Robolectric while a child Java process serves a config file on port 8089,
 * then checks what a launch leaves behind: seeded preferences, the copied database, shortcuts,
 * stored ad ids and whether an ad comes before the menu. The server prints a ready line and then
 * one line per request, so reading its output shows whether a fetch happened.
 */
package com.AlnoRa.GuesTheWord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.AlnoRa.GuesTheWord.util.AdKeys;
import com.AlnoRa.GuesTheWord.util.PrefsStore;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.List;

/** First launch, the once-a-day config fetch from the config server stand-in, and the interstitial. */
public class SplashTest extends AppTest {
    private static final String NOT_LOADED = "Config not loaded.\r\n Check your internet connection!!";
    private Process server;
    private BufferedReader serverOutput;

    /** Starts stubs/server/ConfigServer on server_url's port, answering with the given config. */
    private void startServer(Path config) throws Exception {
        // Runs the server source file in a child JVM from this test's own Java home, with stderr
        // merged into the stream that serverOutput reads.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/server/ConfigServer.java", "8089", config.toString()).redirectErrorStream(true).start();
        serverOutput = new BufferedReader(new InputStreamReader(server.getInputStream()));
        // Blocks until the server prints its ready line, so the app is not launched before the
        // port is listening.
        assertTrue(serverOutput.readLine().startsWith("Config server on"));
    }

    @After
    public void stopServer() throws Exception {
        // Tests that start no server leave this null; waitFor lets the process end before the next
        // test's server needs port 8089.
        if (server != null) {
            server.destroy();
            server.waitFor();
        }
    }

    @Test
    public void firstLaunchSeedsCopiesAndSetsShortcuts() {
        setConnected(false);
        MenuActivity menu = startApp();
        assertTrue(PrefsStore.getBoolean(menu, "Bukan Pertama"));
        assertEquals(100, PrefsStore.getInt(menu, AdKeys.gameCoin));
        assertTrue(PrefsStore.getBoolean(menu, AdKeys.gameMusic));
        assertTrue(PrefsStore.getBoolean(menu, AdKeys.gameSound));
        // The counter rises by two per launch here: 2 after this first start, 4 after the next.
        assertEquals(2, PrefsStore.getInt(menu, AdKeys.appDayOpen));
        // A file larger than 8192 bytes shows the database was copied in with content, not just
        // created empty.
        assertTrue(new File(menu.getDatabasePath("db_tebak_kata").getPath()).length() > 8192);

        List<ShortcutInfo> shortcuts = menu.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals(2, shortcuts.size());
        assertEquals("Open Guess The Word", shortcuts.get(0).getLongLabel().toString());
        assertEquals("market://search?q=pub:AlnoRa", shortcuts.get(1).getIntent().getData().toString());

        // A changed coin count survives the second launch, so the seeding happens only on the
        // first.
        PrefsStore.putInt(menu, AdKeys.gameCoin, 42);
        startApp();
        assertEquals(42, PrefsStore.getInt(menu, AdKeys.gameCoin));
        assertEquals(4, PrefsStore.getInt(menu, AdKeys.appDayOpen));
    }

    @Test
    public void fetchStoresTheFiveIds() throws Exception {
        startServer(Paths.get("stubs/server/config.json"));
        MenuActivity menu = startApp();
        // The server logs one line per request, and cat_ext must be 64 lowercase hex digits.
        assertTrue(serverOutput.readLine().matches("GET /data_app.php\\?cek_data_aplikasi=1&cat_ext=[0-9a-f]{64}"));
        assertEquals("ca-app-pub-1000000000000001/1000000001", PrefsStore.getString(menu, AdKeys.bannerAdmob));
        assertEquals("ca-app-pub-1000000000000001/1000000002", PrefsStore.getString(menu, AdKeys.interAdmob));
        assertEquals("ca-app-pub-1000000000000001/1000000003", PrefsStore.getString(menu, AdKeys.videoAdmob));
        assertEquals("100000000000001_1001", PrefsStore.getString(menu, AdKeys.bannerFb));
        assertEquals("100000000000001_1002", PrefsStore.getString(menu, AdKeys.interFb));
    }

    @Test
    public void downServerOrShortAnswerStillReachesMenu() throws Exception {
        // No server is running, so the fetch fails, yet startApp still reaches the menu.
        MenuActivity menu = startApp();
        assertEquals(NOT_LOADED, ShadowToast.getTextOfLatestToast());
        assertNull(PrefsStore.getString(menu, AdKeys.interAdmob));

        Path shortConfig = Files.createTempFile("config", ".json");
        Files.write(shortConfig, "{\"Admob_iklan_data\":{}}".getBytes());
        startServer(shortConfig);
        // Resetting the toasts keeps the first launch's toast from satisfying the next check.
        ShadowToast.reset();
        // The first launch stored today's day; 0 matches no day of the month, so the same-day skip
        // does not apply.
        PrefsStore.putInt(menu, "APP_LASTSHOW", 0);
        menu = startApp();
        // The request is made, but the reply has no ids, so the same toast follows and nothing is
        // stored.
        assertTrue(serverOutput.readLine().startsWith("GET /data_app.php?cek_data_aplikasi=1&cat_ext="));
        assertEquals(NOT_LOADED, ShadowToast.getTextOfLatestToast());
        assertNull(PrefsStore.getString(menu, AdKeys.interAdmob));
    }

    @Test
    public void sameDayOrNoNetworkDoesNotFetch() throws Exception {
        startServer(Paths.get("stubs/server/config.json"));
        PrefsStore.putInt(app(), "APP_LASTSHOW", ActivitySplash.getDayOfMonth(new Date()));
        MenuActivity menu = startApp();
        assertNull(PrefsStore.getString(menu, AdKeys.interAdmob));

        PrefsStore.putInt(menu, "APP_LASTSHOW", 0);
        setConnected(false);
        menu = startApp();
        assertNull(PrefsStore.getString(menu, AdKeys.interAdmob));
        // No request line is waiting, so neither launch reached the server.
        assertFalse(serverOutput.ready());
    }

    @Test
    public void interstitialShowsBeforeTheMenu() throws Exception {
        startServer(Paths.get("stubs/server/config.json"));
        // The first launch stores the ids and opens the consent dialog, which is kept to tell the
        // ad apart from it.
        startApp();
        Dialog consent = ShadowDialog.getLatestDialog();

        splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != consent);
        Dialog ad = ShadowDialog.getLatestDialog();
        // Three seconds pass with the ad still open and no activity started, so the splash waits
        // for the ad, not a timer.
        idle(3000);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // Dismissing the ad lets the splash move on to MenuActivity, and the final check shows
        // that only that one activity was started.
        ad.dismiss();
        idle(50);
        next(splash, MenuActivity.class);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
