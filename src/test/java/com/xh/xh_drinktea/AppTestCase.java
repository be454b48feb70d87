/*
 * Base for the Robolectric tests: each test gets a new Backend, the app's HTTP traffic reaches it
 * through the standard proxy properties, the shared settings start empty, and the Backend is
 * stopped afterwards. The static helpers drive the app from the test thread. start fully sets up
 * an activity, while click and drag feed input and then run the main looper. await keeps running
 * that looper until a condition holds, so replies produced elsewhere reach the UI.
 */
package com.xh.xh_drinktea;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.xh.xh_drinktea_lib.client.prefs.SharedSettings;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Runs the app under Robolectric against a fresh backend replacement for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected Backend server;

    @Before
    public void startServer() throws Exception {
        server = new Backend(0);
        // These are the standard Java HTTP proxy properties, so connections that honour them go to
        // the Backend's port whatever host the app names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // the settings store is a process-wide singleton: start each test from empty settings
        Field prefs = SharedSettings.class.getDeclaredField("preferences");
        // The field is private, hence reflection; commit clears it synchronously before the test
        // body runs.
        prefs.setAccessible(true);
        ((SharedPreferences) prefs.get(SharedSettings.getInstance())).edit().clear().commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets background replies land on the main thread until the condition holds. */
    public static void await(BooleanSupplier condition) {
        // The condition is tested before any sleep, so one that already holds returns at once
        // without idling.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // The main looper runs posted work only when idled, so each pass delivers whatever
            // other threads posted since the last one.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits for a toast with exactly this text. */
    public static void awaitToast(String text) {
        await(() -> ShadowToast.showedToast(text));
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setClassName rewrites the given intent in place, so an intent captured with started can
        // be relaunched as the named activity.
        ActivityController<T> c = Robolectric.buildActivity(type, intent.setClassName("com.xh.xh_drinktea", type.getName()));
        return c.setup().get();
    }

    /** The activity that the given one started last. */
    public static Intent started(Activity from) {
        // Each call removes one recorded intent, oldest first, and gives null when none is left,
        // so intents must be read in the order they were fired.
        return shadowOf(from).getNextStartedActivity();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static void type(View root, int id, String s) {
        ((EditText) root.findViewById(id)).setText(s);
    }

    public static void type(Activity a, int id, String s) {
        type(a.getWindow().getDecorView(), id, s);
    }

    /** Row i of a list, as its adapter makes it. */
    public static View row(AbsListView l, int i) {
        // A null convertView makes the adapter build a new row, so rows that are not on screen can
        // be read too.
        return l.getAdapter().getView(i, null, l);
    }

    /** A finger drag over the view from y to y; then the posted work of the next second runs. */
    public static void drag(View v, float from, float to) {
        // The move passes through the midpoint, e.g. from 100 to 300 via 200, with the events 10
        // ms apart.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (from + to) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, to, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, to, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        // Fails when no click listener handled the click.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
