package com.AlnoRa.GuesTheWord;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Launches the app as a device does: the splash, then each screen from the intent it starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivitySplash splash;

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the clock until done, leaving time for answers that come from other threads. */
    protected static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            idle(50);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void setConnected(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!connected) shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Launches the splash and returns the menu that it opens. */
    protected MenuActivity startApp() {
        splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return next(splash, MenuActivity.class);
    }

    /** Opens the activity that the given one started last. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** From the menu's Play button to the game board with its question loaded. */
    protected static MainActivity play(MenuActivity menu) {
        idle(1500);
        menu.findViewById(R.id.btnPlay).performClick();
        MainActivity game = next(menu, MainActivity.class);
        idle(1500);
        return game;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static TextView view(Activity activity, String idName) {
        return activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    /** Taps the first visible choice that shows the letter. */
    protected static void tapLetter(MainActivity game, char letter) {
        for (int i = 1; i <= 15; i++) {
            TextView choice = view(game, "letterAnswer" + i);
            if (choice.getVisibility() == View.VISIBLE && choice.getText().toString().equals(String.valueOf(letter))) {
                choice.performClick();
                idle(50);
                return;
            }
        }
        fail("no visible choice " + letter);
    }

    /** What the answer boxes show, up to the first hidden one. */
    protected static String board(MainActivity game) {
        StringBuilder shown = new StringBuilder();
        for (int i = 1; i <= 12 && view(game, "letter" + i).getVisibility() == View.VISIBLE; i++) {
            shown.append(view(game, "letter" + i).getText());
        }
        return shown.toString();
    }

    protected static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle(50);
    }
}
