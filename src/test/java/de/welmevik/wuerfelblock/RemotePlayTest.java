/*
 * Tests the app against a score server over HTTP. The settings dialog fetches the device's own
 * database id and shows it, and closing the dialog early cancels that request. A device with
 * remote play on uploads its sheet, so a second device that names its id sees the first device's
 * player 1 column as its own player 2. An unreachable server only produces a logged error. Tests
 * that need another server switch HurlStack's server property, and pending() lets a test wait
 * until a tagged request has left the queue.
 */
package de.welmevik.wuerfelblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import app.ui.GameSettingsDialog;
import app.ui.RequestManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import server.ScoreServer;

public class RemotePlayTest extends AppTestBase {

    private static boolean pending(Context context, String tag) {
        RequestQueue queue = RequestManager.getInstance(context).getRequestQueue();
        // The set is copied under the queue's own lock, so it can be scanned while request threads
        // add or remove entries; the result is true while any request tagged tag is still queued.
        synchronized (queue.currentRequests) {
            for (Request request : new ArrayList<>(queue.currentRequests)) {
                if (tag.equals(request.tag)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Test
    public void settingsShowTheOwnIdThatTheServerKeepsForThisDevice() throws Exception {
        MainActivity activity = start();
        GameSettingsDialog dialog = openSettings(activity);
        // The own id shows "?" until the server answers.
        waitFor(() -> !"?".equals(text(dialog.ownIdView)));
        String id = MainActivity.dbId;
        assertEquals(id, text(dialog.ownIdView));
        dialog.dismiss();

        // Resetting dbId makes the reopened dialog ask again, and the server must answer with the
        // same id for the same device.
        MainActivity.dbId = "?";
        GameSettingsDialog again = openSettings(activity);
        waitFor(() -> !"?".equals(text(again.ownIdView)));
        assertEquals(id, text(again.ownIdView));
    }

    @Test
    public void closingTheSettingsBeforeTheAnswerCancelsTheRequest() throws Exception {
        // The latch keeps the slow server from answering until after the dialog has been closed.
        CountDownLatch release = new CountDownLatch(1);
        HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        slow.createContext("/", exchange -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // The answer it finally sends carries id 99, which must reach neither dbId nor the
            // view.
            byte[] body = "{\"p1_dbid\":\"99\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        slow.start();
        System.setProperty(HurlStack.SERVER_PROPERTY, "http://127.0.0.1:" + slow.getAddress().getPort());
        try {
            MainActivity activity = start();
            GameSettingsDialog dialog = openSettings(activity);
            dialog.dismiss();
            idleFor(10);
            release.countDown();
            // Waiting until the TRIGGER_GET_DBID request has left the queue, and then running 100
            // ms of looper time, gives any late answer its chance to arrive before the checks.
            waitFor(() -> !pending(activity, "TRIGGER_GET_DBID"));
            idleFor(100);
            assertEquals("?", MainActivity.dbId);
            assertEquals("?", text(dialog.ownIdView));
        } finally {
            // stop(0) closes the server at once, without waiting for open exchanges.
            slow.stop(0);
        }
    }

    @Test
    public void aRemotePlayersColumnShowsWhatTheOtherDeviceUploaded() throws Exception {
        // Device A plays with remote play on: each change is uploaded.
        prefs().edit().putString("remote_enabled", "true").commit();
        MainActivity deviceA = start();
        String uuidA = MainActivity.uuid;
        waitFor(() -> !"?".equals(MainActivity.dbId));
        // Device B names this id below.
        String idA = MainActivity.dbId;
        // Player 1 gets 16 in category 4 and a wins value of 3.
        MainActivity.selectedRow = 1;
        MainActivity.selectedColumn = 4;
        deviceA.setCellValue("16");
        deviceA.setRowResult("3");
        MainActivity.player1Name = "Anna";
        // Four request threads may deliver those uploads out of order: the last one goes alone.
        waitFor(() -> !pending(deviceA, "TRIGGER_UPLOAD_RESULTS"));
        // This one last upload carries A's latest state, including the name Anna; pausing then
        // lets the activity's pause handling run before its requests are awaited.
        deviceA.syncIfRemote();
        controller.pause();
        waitFor(() -> !pending(deviceA, "TRIGGER_UPLOAD_RESULTS") && !pending(deviceA, "TRIGGER_DOWNLOAD_RESULTS"));

        // Device B, another uuid, names A's id as player 2's remote id.
        prefs().edit().clear().putString("remote_enabled", "true").putString("remote_dbid_p2", idA).commit();
        MainActivity deviceB = start();
        assertNotEquals(uuidA, MainActivity.uuid);
        // B's header shows Anna once the download has arrived, and A's player 1 column then fills
        // B's column 2 together with its derived totals.
        waitFor(() -> "Anna".equals(text(deviceB.player2Header)));
        assertEquals("3", text(deviceB.player2WinsView));
        assertEquals("16", text(deviceB.scoreCells[2][4]));
        assertEquals(16, deviceB.scores[2][4]);
        assertEquals("16", text(deviceB.scoreCells[2][15]));
        // (+4) compares the 16 in fours with 3 × 4 = 12.
        assertEquals("(+4)", text(deviceB.scoreCells[2][16]));
        assertEquals("16", text(deviceB.scoreCells[2][20]));
        // B's own player 1 column stays empty.
        assertEquals("", text(deviceB.scoreCells[1][4]));
    }

    @Test
    public void withTheServerDownTheErrorIsLoggedAndTheGameGoesOn() throws Exception {
        prefs().edit().putString("remote_enabled", "true").commit();
        MainActivity activity = start();
        // Starting a server and stopping it again leaves a port with nothing listening, so every
        // later request fails.
        ScoreServer down = ScoreServer.start(0);
        down.stop();
        System.setProperty(HurlStack.SERVER_PROPERTY, "http://127.0.0.1:" + down.port());
        MainActivity.selectedRow = 2;
        MainActivity.selectedColumn = 2;
        activity.setCellValue("4");
        // The failed request shows only as an error log line; the cell and the total still update,
        // and the activity keeps running.
        waitFor(() -> !ShadowLog.getLogsForTag("VOLLEY ERROR 5").isEmpty());
        assertEquals("4", text(activity.scoreCells[2][2]));
        assertEquals("4", text(activity.scoreCells[2][20]));
        assertFalse(activity.isFinishing());
    }
}
