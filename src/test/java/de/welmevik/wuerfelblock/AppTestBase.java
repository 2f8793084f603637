/*
 * Base class for the Robolectric tests. Before each test it starts a ScoreServer and points
 * HurlStack at it through a system property; after each test it stops the server and shuts down
 * the RequestManager singleton's queue. start() builds MainActivity and lets 200 ms of looper time
 * pass. The helpers click views, find dialog fragments by tag, read text and preferences, and poll
 * a condition while request threads work. A test must call start() before it touches controller.
 */
package de.welmevik.wuerfelblock;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import app.ui.GameSettingsDialog;
import app.ui.RequestManager;

import com.android.volley.NetworkDispatcher;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ScoreServer;

/**
 * Starts MainActivity as the app does, with every request pointed at a score-server stand-in on
 * this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ScoreServer server;
    protected ActivityController<MainActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = ScoreServer.start(0);
        // The URL is built from port() after the server has started, so HurlStack uses whatever
        // port the server is actually on.
        System.setProperty(HurlStack.SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
    }

    /**
     * Stops the server and this test's request queue: the next test gets a fresh queue, as a new
     * app process would, and no request whose answer was dropped with this test's looper stays in it.
     */
    @After
    public void stopServer() {
        server.stop();
        RequestManager manager = RequestManager.instance;
        RequestManager.instance = null;
        if (manager != null) {
            RequestQueue queue = (RequestQueue) manager.target;
            // The cache dispatcher and every network dispatcher are stopped; each network
            // dispatcher gets its quit flag and is then interrupted, which wakes a thread that is
            // waiting for work.
            queue.cacheDispatcher.quit();
            for (NetworkDispatcher dispatcher : queue.dispatchers) {
                dispatcher.quit = true;
                dispatcher.interrupt();
            }
        }
    }

    /** Starts MainActivity and lets its start-up timers run. */
    protected MainActivity start() {
        // setup() takes the activity through create, start, resume and visible; controller keeps
        // it for the pause, recreate or destroy calls in the tests.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idleFor(200);
        return controller.get();
    }

    protected static void idleFor(long millis) {
        // Advances the clock of Robolectric's paused main looper by millis and runs every task due
        // by then, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void click(View view) {
        view.performClick();
        // idle() runs only tasks that are already due and does not move the clock, so work the
        // click posted with a delay still waits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the settings dialog through its button, as a person would. */
    protected static GameSettingsDialog openSettings(MainActivity activity) {
        click(activity.settingsButton);
        return dialog(activity, "mSettingsDialog");
    }

    @SuppressWarnings("unchecked")
    protected static <T> T dialog(Activity activity, String tag) {
        // The cast is unchecked, so a fragment of the wrong type fails only where the result is
        // used; the result is null when no fragment has that tag.
        return (T) activity.getFragmentManager().findFragmentByTag(tag);
    }

    protected static String text(TextView view) {
        return view.getText().toString();
    }

    protected static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Lets the main looper and the request threads run until condition holds (5 s at most). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Real sleep lets Volley's threads deliver answers, and looper time runs the callbacks
        // they posted; the final assert fails the test if the condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idleFor(100);
        }
        assertTrue(condition.getAsBoolean());
    }
}
