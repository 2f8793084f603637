/*
 * Runs a dice score sheet for one to four players. onResume loads the saved sheet, remote settings
 * and win counts from the default shared preferences, draws them into the cells and totals them,
 * and onPause writes them back. Cell, header, wins and button views get listener objects built
 * with this activity and a code. setCellValue and setRowResult then act on the cell named by the
 * static selectedRow (player) and selectedColumn (category). recalculateTotals derives every sum
 * and the bonus display from the cell texts, so those texts must stay in step with the scores
 * array. When the stored remote flag is "true", each change is sent as JSON by uploadResults and a
 * poll timer runs beside the refresh timer.
 */
package de.welmevik.wuerfelblock;

import tasks.ReviewTask;

import haptics.VibrationPattern;

import callback.ErrorCallback;

import logging.ReviewLogger;

import completion.TaskSource;
import completion.ListenerQueue;

import reviewflow.ReviewFlowManager;

import review.ReviewClient;
import review.ReviewFlowRequest;
import review.ReviewRequestException;

import app.review.ReviewErrors;

import app.ui.CellClickListener;
import app.ui.DiceActivity;
import app.ui.MenuClickListener;
import app.ui.NameDialogHost;
import app.ui.NumberPickerHost;
import ui.PrefsHelper;
import app.ui.RequestManager;
import app.ui.ClearDialogHost;
import app.ui.ReviewListener;
import app.ui.RollHost;
import app.ui.RollTimer;
import app.ui.WinsHost;
import app.ui.TextResizeTimer;
import app.ui.UploadResultsRequest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Die Spiel-Hauptseite mit Anzeige der Tabellenwerte
// und der Anzeige die gewählte Anzahl von Mitspielern
public class MainActivity extends Activity implements NumberPickerHost, DiceActivity, NameDialogHost, WinsHost, ClearDialogHost, RollHost {

    /**
     * One entry per die slot 0-4, filled by loadKeptDice. 0 means the slot's image is hidden; any
     * value above 0 is the number put into the drawable name.
     */
    public final int[] keptDice = new int[5];
    public final ImageView[] diceImages = new ImageView[5];

    public TextView player1Header, player2Header, player3Header, player4Header;
    public ImageView player1Indicator, player2Indicator, player3Indicator, player4Indicator;

    /**
     * A separate private file, "myAppPrefs", used here only for the launch counter; all game state
     * lives in the default shared preferences instead.
     */
    public SharedPreferences prefs;

    /**
     * Static launch count, read, incremented and stored on each onCreate call, not only on cold
     * starts.
     */
    public static int appLaunches;

    /**
     * First index is the player column 1-4 and index 0 is never filled. The second index is 1-14
     * for category cells and 15-20 for the sum cells; only [1..4][1..20] are looked up in
     * onCreate.
     */
    public final TextView scoreCells[][] = new TextView[5][25];
    public final TextView totalViews[] = new TextView[33];
    public TextView player1WinsView, player2WinsView, player3WinsView, player4WinsView;
    public ImageButton clearButton;
    public ImageButton settingsButton;
    public Button diceButton;

    /**
     * Static, so the values outlive this instance. Loaded in onResume with string-resource
     * defaults, saved in onPause and sent in each upload.
     */
    public static String player1Name, player2Name, player3Name, player4Name;

    /**
     * Device id created once and kept under "uuid" in the default preferences; every upload
     * carries it.
     */
    public static String uuid;

    /**
     * Per player, [0] holds the upper sum, [1] the lower sum and [2] the signed bonus difference;
     * only recalculateTotals writes them.
     */
    public final int rowTotals[][] = new int[5][4];
    /**
     * Per player and category 1-14: 0 is empty, -1 is struck ("---") and any other value is the
     * entered score. This encoding is saved, restored and uploaded as-is.
     */
    public final int scores[][] = new int[5][16];
    public final int editsAllowed[] = new int[5];
    public final String playerStatus[] = new String[5];

    /**
     * Read from "dbid" with default "?" and written back in onPause; this class doesn't change it
     * otherwise.
     */
    public static String dbId;
    /**
     * Player count 1-4 as stored under "number_players" (default 2). It drives which columns
     * updateColumnVisibility shows.
     */
    public static int playerCount;
    /**
     * Category index into scoreCells' second dimension. It is read, never set, in this class;
     * setCellValue acts on the cell it names.
     */
    public static int selectedColumn;
    /**
     * Both flags are strings compared against the exact text "true"; onResume loads them with
     * defaults "false" and "true".
     */
    public static String vibrationEnabled;
    public static String diceAnimationEnabled;
    /**
     * Player index into scoreCells' first dimension; it picks the cell in setCellValue and the
     * player whose wins change in setRowResult.
     */
    public static int selectedRow;

    /**
     * Win counts as text, kept alongside the wins views' text; onPause saves the view text, not
     * these fields.
     */
    public static String player1Wins, player2Wins, player3Wins, player4Wins;

    /**
     * Held so onPause can cancel them. pollTimer is only started when remote play is on, so either
     * field may be null.
     */
    public CountDownTimer refreshTimer, pollTimer;

    /**
     * Target of every upload request built in uploadResults.
     */
    public final String uploadUrl = "https://scores.example/php/YOUR_UPLOAD_KEY__upload_results.php";
    public final String downloadUrl = "https://scores.example/php/YOUR_DOWNLOAD_KEY__download_results.php";

    /**
     * Remote play switch and own-edit switch, both "true"/"false" strings. Each is uploaded as 1
     * when equal to "true", else 0.
     */
    public static String remoteEnabled, allowOwnEdits;
    /**
     * Remote database ids for players 2-4; null unless a stored value exists.
     */
    public static String remoteDbIdP2, remoteDbIdP3, remoteDbIdP4;

    // Erzeugen
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // The splash activity is started before the layout is set, then this activity keeps going
        // with its own setup. Every view found below is assumed non-null by later methods, so the
        // layout must contain all these ids. Score state is not loaded here; that happens in
        // onResume, which runs after onCreate.
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, SplashscreenActivity.class));
        setContentView(R.layout.activity_main);

        // Display bleibt eingeschaltet, solange die Anwendung läuft
        Window mainWindow = this.getWindow();
        mainWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // uuid holen/erzeugen
        uuid = PreferenceManager.getDefaultSharedPreferences(this).getString("uuid", "NOT_SET");
        // "NOT_SET" is the default that marks a first run. A fresh random UUID is then generated
        // and stored, so later launches and uploads reuse the same id.
        if (uuid.equals("NOT_SET")) {
            uuid = UUID.randomUUID().toString();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("uuid", uuid).apply();
        }

        // db id (Datenbank-ID) holen
        dbId = PreferenceManager.getDefaultSharedPreferences(this).getString("dbid", "?");

        // Anzahl der Mitspieler holen
        playerCount = PrefsHelper.getInt(this,"number_players", "2");

        // Alle verwendeten Views einsammeln
        clearButton = findViewById(R.id.roll_button);
        settingsButton = findViewById(R.id.undo_button);
        diceButton = findViewById(R.id.resetButton);

        player1WinsView = findViewById(R.id.wins_1);
        player2WinsView = findViewById(R.id.wins_2);
        player3WinsView = findViewById(R.id.wins_3);
        player4WinsView = findViewById(R.id.wins_4);

        player1Header = findViewById(R.id.heading_1);
        player2Header = findViewById(R.id.heading_2);
        player3Header = findViewById(R.id.heading_3);
        player4Header = findViewById(R.id.heading_4);

        player1Indicator = findViewById(R.id.aktueller_spieler_p1);
        player2Indicator = findViewById(R.id.aktueller_spieler_p2);
        player3Indicator = findViewById(R.id.aktueller_spieler_p3);
        player4Indicator = findViewById(R.id.aktueller_spieler_p4);

        diceImages[0] = findViewById(R.id.die_1);
        diceImages[1] = findViewById(R.id.die_2);
        diceImages[2] = findViewById(R.id.die_3);
        diceImages[3] = findViewById(R.id.die_4);
        diceImages[4] = findViewById(R.id.die_5);

        // App-Start-Zaehler inkrementieren (nur für die Rezensions-Abfrage)
        prefs = getApplicationContext().getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
        // The counter is kept in the private file and written back right away with apply(), before
        // any review logic runs.
        appLaunches = prefs.getInt("app_launches", 0);
        appLaunches++;
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("app_launches", appLaunches);
        edit.apply();
        // The test is == 5, not >= 5, so the review flow is tried only on the fifth onCreate.
        // Later counts never meet it again.
        if (appLaunches == 5) {
            Context context = getApplicationContext();
            if (context == null) {
                context = MainActivity.this;
            }
            ReviewClient client = new ReviewClient(context);
            ReviewFlowManager manager = new ReviewFlowManager(client);
            ReviewClient managerClient = (ReviewClient) manager.client;
            ReviewLogger logger = ReviewClient.logger;
            logger.log("requestInAppReview (%s)", managerClient.packageName);
            ReviewTask reviewInfoTask;
            // With no service connection, a task is built that has already failed with code -1.
            // The same completion listener below is then reached in both branches.
            if (managerClient.connection == null) {
                // Ohne Play Store wird die Abfrage sofort mit einem Fehler abgeschlossen
                Object[] noArgs = new Object[0];
                if (Log.isLoggable("PlayCore", Log.ERROR)) {
                    Log.e("PlayCore",
                            ReviewLogger.format(logger.prefix, "Play Store app is either not installed or not the official version", noArgs));
                }
                Locale locale = Locale.getDefault();
                Integer errorCode = -1;
                HashMap errorMessages = ReviewErrors.errorMessages;
                // Gives "-1: Review Error(-1): " followed by the mapped message and reference, or
                // nothing if code -1 has no entry in ReviewErrors.errorMessages.
                String message = "-1: "
                        .concat(String.format(locale, "Review Error(%d): %s", errorCode,
                        !errorMessages.containsKey(errorCode) ? ""
                        : (String) errorMessages.get(errorCode)
                        + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                        + (String) ReviewErrors.errorNames.get(errorCode) + ")"));
                ReviewRequestException exception = new ReviewRequestException(message);
                reviewInfoTask = new ReviewTask();
                // Completion and exception are set under the task's lock after checkNotComplete.
                // The listeners are notified afterwards, outside the lock.
                synchronized (reviewInfoTask.lock) {
                    reviewInfoTask.checkNotComplete();
                    reviewInfoTask.complete = true;
                    reviewInfoTask.exception = exception;
                }
                ((ListenerQueue) reviewInfoTask.listeners).notifyListeners(reviewInfoTask);
            } else {
                // The same TaskSource is passed as both the second and third argument of the
                // request. Its task is the one the listener is attached to, and the request is
                // executed on the client's connection.
                TaskSource source = new TaskSource();
                managerClient.connection.execute(new ReviewFlowRequest(managerClient, source, source, 0), source);
                reviewInfoTask = source.task;
            }
            // Both branches leave reviewInfoTask set, so one ReviewListener holding this activity
            // and the manager is attached per review attempt.
            reviewInfoTask.addOnCompleteListener(new ReviewListener(MainActivity.this, manager));

        }

        // Score Views einsammeln
        scoreCells[1][1] = findViewById(R.id.p1_v1);
        scoreCells[1][2] = findViewById(R.id.p1_v2);
        scoreCells[1][3] = findViewById(R.id.p1_v3);
        scoreCells[1][4] = findViewById(R.id.p1_v4);
        scoreCells[1][5] = findViewById(R.id.p1_v5);
        scoreCells[1][6] = findViewById(R.id.p1_v6);
        scoreCells[1][7] = findViewById(R.id.p1_v7);
        scoreCells[1][8] = findViewById(R.id.p1_v8);
        scoreCells[1][9] = findViewById(R.id.p1_v9);
        scoreCells[1][10] = findViewById(R.id.p1_v10);
        scoreCells[1][11] = findViewById(R.id.p1_v11);
        scoreCells[1][12] = findViewById(R.id.p1_v12);
        scoreCells[1][13] = findViewById(R.id.p1_v13);
        scoreCells[1][14] = findViewById(R.id.p1_v14);
        scoreCells[1][15] = findViewById(R.id.p1_gesamtOben);
        scoreCells[1][16] = findViewById(R.id.p1_bonus);
        scoreCells[1][17] = findViewById(R.id.p1_gesamtGesamt);
        scoreCells[1][18] = findViewById(R.id.p1_gesamtUnten);
        scoreCells[1][19] = findViewById(R.id.p1_uebertragOben);
        scoreCells[1][20] = findViewById(R.id.p1_endsumme);

        scoreCells[2][1] = findViewById(R.id.p2_v1);
        scoreCells[2][2] = findViewById(R.id.p2_v2);
        scoreCells[2][3] = findViewById(R.id.p2_v3);
        scoreCells[2][4] = findViewById(R.id.p2_v4);
        scoreCells[2][5] = findViewById(R.id.p2_v5);
        scoreCells[2][6] = findViewById(R.id.p2_v6);
        scoreCells[2][7] = findViewById(R.id.p2_v7);
        scoreCells[2][8] = findViewById(R.id.p2_v8);
        scoreCells[2][9] = findViewById(R.id.p2_v9);
        scoreCells[2][10] = findViewById(R.id.p2_v10);
        scoreCells[2][11] = findViewById(R.id.p2_v11);
        scoreCells[2][12] = findViewById(R.id.p2_v12);
        scoreCells[2][13] = findViewById(R.id.p2_v13);
        scoreCells[2][14] = findViewById(R.id.p2_v14);
        scoreCells[2][15] = findViewById(R.id.p2_gesamtOben);
        scoreCells[2][16] = findViewById(R.id.p2_bonus);
        scoreCells[2][17] = findViewById(R.id.p2_gesamtGesamt);
        scoreCells[2][18] = findViewById(R.id.p2_gesamtUnten);
        scoreCells[2][19] = findViewById(R.id.p2_uebertragOben);
        scoreCells[2][20] = findViewById(R.id.p2_endsumme);

        scoreCells[3][1] = findViewById(R.id.p3_v1);
        scoreCells[3][2] = findViewById(R.id.p3_v2);
        scoreCells[3][3] = findViewById(R.id.p3_v3);
        scoreCells[3][4] = findViewById(R.id.p3_v4);
        scoreCells[3][5] = findViewById(R.id.p3_v5);
        scoreCells[3][6] = findViewById(R.id.p3_v6);
        scoreCells[3][7] = findViewById(R.id.p3_v7);
        scoreCells[3][8] = findViewById(R.id.p3_v8);
        scoreCells[3][9] = findViewById(R.id.p3_v9);
        scoreCells[3][10] = findViewById(R.id.p3_v10);
        scoreCells[3][11] = findViewById(R.id.p3_v11);
        scoreCells[3][12] = findViewById(R.id.p3_v12);
        scoreCells[3][13] = findViewById(R.id.p3_v13);
        scoreCells[3][14] = findViewById(R.id.p3_v14);
        scoreCells[3][15] = findViewById(R.id.p3_gesamtOben);
        scoreCells[3][16] = findViewById(R.id.p3_bonus);
        scoreCells[3][17] = findViewById(R.id.p3_gesamtGesamt);
        scoreCells[3][18] = findViewById(R.id.p3_gesamtUnten);
        scoreCells[3][19] = findViewById(R.id.p3_uebertragOben);
        scoreCells[3][20] = findViewById(R.id.p3_endsumme);

        scoreCells[4][1] = findViewById(R.id.p4_v1);
        scoreCells[4][2] = findViewById(R.id.p4_v2);
        scoreCells[4][3] = findViewById(R.id.p4_v3);
        scoreCells[4][4] = findViewById(R.id.p4_v4);
        scoreCells[4][5] = findViewById(R.id.p4_v5);
        scoreCells[4][6] = findViewById(R.id.p4_v6);
        scoreCells[4][7] = findViewById(R.id.p4_v7);
        scoreCells[4][8] = findViewById(R.id.p4_v8);
        scoreCells[4][9] = findViewById(R.id.p4_v9);
        scoreCells[4][10] = findViewById(R.id.p4_v10);
        scoreCells[4][11] = findViewById(R.id.p4_v11);
        scoreCells[4][12] = findViewById(R.id.p4_v12);
        scoreCells[4][13] = findViewById(R.id.p4_v13);
        scoreCells[4][14] = findViewById(R.id.p4_v14);
        scoreCells[4][15] = findViewById(R.id.p4_gesamtOben);
        scoreCells[4][16] = findViewById(R.id.p4_bonus);
        scoreCells[4][17] = findViewById(R.id.p4_gesamtGesamt);
        scoreCells[4][18] = findViewById(R.id.p4_gesamtUnten);
        scoreCells[4][19] = findViewById(R.id.p4_uebertragOben);
        scoreCells[4][20] = findViewById(R.id.p4_endsumme);

        totalViews[0] = findViewById(R.id.p1_1);
        totalViews[1] = findViewById(R.id.p1_2);
        totalViews[2] = findViewById(R.id.p1_3);
        totalViews[3] = findViewById(R.id.p1_4);
        totalViews[4] = findViewById(R.id.p1_5);
        totalViews[5] = findViewById(R.id.p1_6);
        totalViews[6] = findViewById(R.id.p1_7);
        totalViews[7] = findViewById(R.id.p1_8);
        totalViews[8] = findViewById(R.id.p1_9);
        totalViews[9] = findViewById(R.id.p1_10);
        totalViews[10] = findViewById(R.id.p1_11);
        totalViews[11] = findViewById(R.id.p1_12);
        totalViews[12] = findViewById(R.id.p1_13);
        totalViews[13] = findViewById(R.id.p1_14);
        totalViews[14] = findViewById(R.id.p1_unten_6er);
        totalViews[15] = findViewById(R.id.p1_unten_summe);
        totalViews[16] = findViewById(R.id.p1_unten_3erPasch);
        totalViews[17] = findViewById(R.id.p1_unten_vollesHaus);
        totalViews[18] = findViewById(R.id.p1_unten_kleineStrase);
        totalViews[19] = findViewById(R.id.p1_unten_grosseStrase);
        totalViews[20] = findViewById(R.id.p1_unten_gesamt);
        totalViews[21] = findViewById(R.id.p1_unten_duerfelblock_button);

        totalViews[22] = findViewById(R.id.p2_unten_6er);
        totalViews[23] = findViewById(R.id.p3_unten_6er);
        totalViews[24] = findViewById(R.id.p4_unten_6er);
        totalViews[25] = findViewById(R.id.p2_unten_3erPasch);
        totalViews[26] = findViewById(R.id.p3_unten_3erPasch);
        totalViews[27] = findViewById(R.id.p4_unten_3erPasch);
        totalViews[28] = findViewById(R.id.p2_unten_duerfelblock_button);

        // Click-Listeners für alle Buttons anlegen
        clearButton.setOnClickListener(new MenuClickListener(MainActivity.this, 3));
        settingsButton.setOnClickListener(new MenuClickListener(MainActivity.this, 4));
        diceButton.setOnClickListener(new MenuClickListener(MainActivity.this, 5));

        // Only category cells 1-14 get a CellClickListener carrying player i and category j; sum
        // cells 15-20 get no listener here.
        for (int i = 1; i < 5; i++) {
            for (int j = 1; j < 15; j++) {
                scoreCells[i][j].setOnClickListener(new CellClickListener(MainActivity.this, i, j));
            }
        }

        player1Header.setOnClickListener(new MenuClickListener(MainActivity.this, 6));
        player2Header.setOnClickListener(new MenuClickListener(MainActivity.this, 7));
        player3Header.setOnClickListener(new MenuClickListener(MainActivity.this, 8));
        player4Header.setOnClickListener(new MenuClickListener(MainActivity.this, 9));

        // The wins views use codes 10, 0, 1 and 2 for players 1 to 4, in that order.
        player1WinsView.setOnClickListener(new MenuClickListener(MainActivity.this, 10));
        player2WinsView.setOnClickListener(new MenuClickListener(MainActivity.this, 0));
        player3WinsView.setOnClickListener(new MenuClickListener(MainActivity.this, 1));
        player4WinsView.setOnClickListener(new MenuClickListener(MainActivity.this, 2));

    }

    // Pausieren der Activity
    @Override
    public final void onPause() {
        super.onPause();

        // Both timers are stopped before saving, and each may be null, hence the checks.
        if (pollTimer != null) {
            pollTimer.cancel();
        }

        if (refreshTimer != null) {
            refreshTimer.cancel();
        }

        // Speichern von Playercount und DB-Id, damit nach dem Neustart genau die aktuellen Spielständen
        // auf den Bildschirm gebracht werden können...
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        // playerCount and dbId share one editor. Every apply() in this method commits
        // asynchronously and on its own, so the keys are not saved as one unit.
        PrefsHelper.putInt(playerCount,editor,"number_players",this).putString("dbid", dbId).apply();
        // The static strings are written back as onResume loaded them. A null remote id goes
        // through putString, which in SharedPreferences removes that key.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("remote_enabled", remoteEnabled).apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("allow_own_edits", allowOwnEdits).apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("remote_dbid_p2", remoteDbIdP2).apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("remote_dbid_p3", remoteDbIdP3).apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("remote_dbid_p4", remoteDbIdP4).apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("vibration_enabled", vibrationEnabled).apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("dice_animation_enabled", diceAnimationEnabled).apply();

        // Auch die Anzahl der zwischenzeitlich erreichten Spielrunden (wins)
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("p1_wins", player1WinsView.getText().toString()).apply();

        // Alle aktuellen Spielstände speichern, um sie nach einem Neustart als
        // aktuellen Spielstand wiederherstellen zu können:

        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("p1_name", player1Name).apply();

        // PrefsHelper.putInt returns the editor to keep chaining on. Each player's 14 categories
        // go through one editor, and the next player's wins string is added to the last call of
        // the chain before apply.
        SharedPreferences.Editor p1_editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        p1_editor = PrefsHelper.putInt(scores[1][ 1],p1_editor,"p1_1",this);
        p1_editor = PrefsHelper.putInt(scores[1][ 2],p1_editor,"p1_2",this);
        p1_editor = PrefsHelper.putInt(scores[1][ 3],p1_editor,"p1_3",this);
        p1_editor = PrefsHelper.putInt(scores[1][ 4],p1_editor,"p1_4",this);
        p1_editor = PrefsHelper.putInt(scores[1][ 5],p1_editor,"p1_5",this);
        p1_editor = PrefsHelper.putInt(scores[1][ 6],p1_editor,"p1_6",this);
        p1_editor = PrefsHelper.putInt(scores[1][ 7],p1_editor,"p1_7",this);
        p1_editor = PrefsHelper.putInt(scores[1][ 8],p1_editor,"p1_8",this);
        p1_editor = PrefsHelper.putInt(scores[1][ 9],p1_editor,"p1_9",this);
        p1_editor = PrefsHelper.putInt(scores[1][ 10],p1_editor,"p1_10",this);
        p1_editor = PrefsHelper.putInt(scores[1][ 11],p1_editor,"p1_11",this);
        p1_editor = PrefsHelper.putInt(scores[1][ 12],p1_editor,"p1_12",this);
        p1_editor = PrefsHelper.putInt(scores[1][ 13],p1_editor,"p1_13",this);
        // Besides p1_14, this apply also saves "p2_wins" from the second wins view.
        PrefsHelper.putInt(scores[1][ 14],p1_editor,"p1_14",this).putString("p2_wins", player2WinsView.getText().toString()).apply();

        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("p2_name", player2Name).apply();

        SharedPreferences.Editor p2_editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        p2_editor = PrefsHelper.putInt(scores[2][ 1],p2_editor,"p2_1",this);
        p2_editor = PrefsHelper.putInt(scores[2][ 2],p2_editor,"p2_2",this);
        p2_editor = PrefsHelper.putInt(scores[2][ 3],p2_editor,"p2_3",this);
        p2_editor = PrefsHelper.putInt(scores[2][ 4],p2_editor,"p2_4",this);
        p2_editor = PrefsHelper.putInt(scores[2][ 5],p2_editor,"p2_5",this);
        p2_editor = PrefsHelper.putInt(scores[2][ 6],p2_editor,"p2_6",this);
        p2_editor = PrefsHelper.putInt(scores[2][ 7],p2_editor,"p2_7",this);
        p2_editor = PrefsHelper.putInt(scores[2][ 8],p2_editor,"p2_8",this);
        p2_editor = PrefsHelper.putInt(scores[2][ 9],p2_editor,"p2_9",this);
        p2_editor = PrefsHelper.putInt(scores[2][ 10],p2_editor,"p2_10",this);
        p2_editor = PrefsHelper.putInt(scores[2][ 11],p2_editor,"p2_11",this);
        p2_editor = PrefsHelper.putInt(scores[2][ 12],p2_editor,"p2_12",this);
        p2_editor = PrefsHelper.putInt(scores[2][ 13],p2_editor,"p2_13",this);
        PrefsHelper.putInt(scores[2][ 14],p2_editor,"p2_14",this).putString("p3_wins", player3WinsView.getText().toString()).apply();

        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("p3_name", player3Name).apply();

        SharedPreferences.Editor p3_editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        p3_editor = PrefsHelper.putInt(scores[3][ 1],p3_editor,"p3_1",this);
        p3_editor = PrefsHelper.putInt(scores[3][ 2],p3_editor,"p3_2",this);
        p3_editor = PrefsHelper.putInt(scores[3][ 3],p3_editor,"p3_3",this);
        p3_editor = PrefsHelper.putInt(scores[3][ 4],p3_editor,"p3_4",this);
        p3_editor = PrefsHelper.putInt(scores[3][ 5],p3_editor,"p3_5",this);
        p3_editor = PrefsHelper.putInt(scores[3][ 6],p3_editor,"p3_6",this);
        p3_editor = PrefsHelper.putInt(scores[3][ 7],p3_editor,"p3_7",this);
        p3_editor = PrefsHelper.putInt(scores[3][ 8],p3_editor,"p3_8",this);
        p3_editor = PrefsHelper.putInt(scores[3][ 9],p3_editor,"p3_9",this);
        p3_editor = PrefsHelper.putInt(scores[3][ 10],p3_editor,"p3_10",this);
        p3_editor = PrefsHelper.putInt(scores[3][ 11],p3_editor,"p3_11",this);
        p3_editor = PrefsHelper.putInt(scores[3][ 12],p3_editor,"p3_12",this);
        p3_editor = PrefsHelper.putInt(scores[3][ 13],p3_editor,"p3_13",this);
        PrefsHelper.putInt(scores[3][ 14],p3_editor,"p3_14",this).putString("p4_wins", player4WinsView.getText().toString()).apply();

        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("p4_name", player4Name).apply();

        SharedPreferences.Editor p4_editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        p4_editor = PrefsHelper.putInt(scores[4][ 1],p4_editor,"p4_1",this);
        p4_editor = PrefsHelper.putInt(scores[4][ 2],p4_editor,"p4_2",this);
        p4_editor = PrefsHelper.putInt(scores[4][ 3],p4_editor,"p4_3",this);
        p4_editor = PrefsHelper.putInt(scores[4][ 4],p4_editor,"p4_4",this);
        p4_editor = PrefsHelper.putInt(scores[4][ 5],p4_editor,"p4_5",this);
        p4_editor = PrefsHelper.putInt(scores[4][ 6],p4_editor,"p4_6",this);
        p4_editor = PrefsHelper.putInt(scores[4][ 7],p4_editor,"p4_7",this);
        p4_editor = PrefsHelper.putInt(scores[4][ 8],p4_editor,"p4_8",this);
        p4_editor = PrefsHelper.putInt(scores[4][ 9],p4_editor,"p4_9",this);
        p4_editor = PrefsHelper.putInt(scores[4][ 10],p4_editor,"p4_10",this);
        p4_editor = PrefsHelper.putInt(scores[4][ 11],p4_editor,"p4_11",this);
        p4_editor = PrefsHelper.putInt(scores[4][ 12],p4_editor,"p4_12",this);
        // p4_14 is stored with putString of its decimal text. No wins key follows because p4_wins
        // was already saved in the player-3 chain.
        PrefsHelper.putInt(scores[4][ 13], p4_editor, "p4_13", this).putString("p4_14", String.valueOf(scores[4][14])).apply();

    }

    // Activity wird wieder reaktiviert, nachdem sie pausiert wurde
    @Override
    public final void onResume() {
        // Order matters here. The remote flags are loaded before syncIfRemote and startPolling
        // compare them, and the scores are drawn into the cells before recalculateTotals reads
        // those texts. updateColumnVisibility runs first, with the playerCount held from onCreate
        // or the previous pass, and the count is read again just below.
        super.onResume();

        // AktiveSpieler-Icons entsprechend anzeigen
        updateColumnVisibility();

        // id (Datenbank-ID)
        dbId = PreferenceManager.getDefaultSharedPreferences(this).getString("dbid", "?");

        // Anzahl der Mitspieler
        playerCount = PrefsHelper.getInt(this,"number_players", "2");

        // Einstellungen für das Remote-Spiel
        remoteEnabled = PreferenceManager.getDefaultSharedPreferences(this).getString("remote_enabled", "false");
        // Defaults: remote play off, own edits allowed, no remote ids.
        allowOwnEdits = PreferenceManager.getDefaultSharedPreferences(this).getString("allow_own_edits", "true");
        remoteDbIdP2 = PreferenceManager.getDefaultSharedPreferences(this).getString("remote_dbid_p2", null);
        remoteDbIdP3 = PreferenceManager.getDefaultSharedPreferences(this).getString("remote_dbid_p3", null);
        remoteDbIdP4 = PreferenceManager.getDefaultSharedPreferences(this).getString("remote_dbid_p4", null);

        // Einstellungen für Vibration und Animation
        vibrationEnabled = PreferenceManager.getDefaultSharedPreferences(this).getString("vibration_enabled", "false");
        // By default vibration is off and dice animation is on.
        diceAnimationEnabled = PreferenceManager.getDefaultSharedPreferences(this).getString("dice_animation_enabled", "true");

        // Anzahl der zwischenzeitlich erreichten Gewinne anzeigen
        player1WinsView.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("p1_wins", "0"));
        // Wins are held twice, as view text and as a static string, and both start from the same
        // stored value.
        player1Wins = PreferenceManager.getDefaultSharedPreferences(this).getString("p1_wins", "0");
        player1Name = PreferenceManager.getDefaultSharedPreferences(this).getString("p1_name", getString(R.string.player_1_default));
        // A player with no saved sheet reads the default "0" for every category, which means
        // empty.
        scores[1][ 1] = PrefsHelper.getInt(this,"p1_1", "0");
        scores[1][ 2] = PrefsHelper.getInt(this,"p1_2", "0");
        scores[1][ 3] = PrefsHelper.getInt(this,"p1_3", "0");
        scores[1][ 4] = PrefsHelper.getInt(this,"p1_4", "0");
        scores[1][ 5] = PrefsHelper.getInt(this,"p1_5", "0");
        scores[1][ 6] = PrefsHelper.getInt(this,"p1_6", "0");
        scores[1][ 7] = PrefsHelper.getInt(this,"p1_7", "0");
        scores[1][ 8] = PrefsHelper.getInt(this,"p1_8", "0");
        scores[1][ 9] = PrefsHelper.getInt(this,"p1_9", "0");
        scores[1][ 10] = PrefsHelper.getInt(this,"p1_10", "0");
        scores[1][ 11] = PrefsHelper.getInt(this,"p1_11", "0");
        scores[1][ 12] = PrefsHelper.getInt(this,"p1_12", "0");
        scores[1][ 13] = PrefsHelper.getInt(this,"p1_13", "0");
        scores[1][ 14] = PrefsHelper.getInt(this,"p1_14", "0");

        player2WinsView.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("p2_wins", "0"));
        player2Wins = PreferenceManager.getDefaultSharedPreferences(this).getString("p2_wins", "0");
        player2Name = PreferenceManager.getDefaultSharedPreferences(this).getString("p2_name", getString(R.string.player_2_default));
        scores[2][ 1] = PrefsHelper.getInt(this,"p2_1", "0");
        scores[2][ 2] = PrefsHelper.getInt(this,"p2_2", "0");
        scores[2][ 3] = PrefsHelper.getInt(this,"p2_3", "0");
        scores[2][ 4] = PrefsHelper.getInt(this,"p2_4", "0");
        scores[2][ 5] = PrefsHelper.getInt(this,"p2_5", "0");
        scores[2][ 6] = PrefsHelper.getInt(this,"p2_6", "0");
        scores[2][ 7] = PrefsHelper.getInt(this,"p2_7", "0");
        scores[2][ 8] = PrefsHelper.getInt(this,"p2_8", "0");
        scores[2][ 9] = PrefsHelper.getInt(this,"p2_9", "0");
        scores[2][ 10] = PrefsHelper.getInt(this,"p2_10", "0");
        scores[2][ 11] = PrefsHelper.getInt(this,"p2_11", "0");
        scores[2][ 12] = PrefsHelper.getInt(this,"p2_12", "0");
        scores[2][ 13] = PrefsHelper.getInt(this,"p2_13", "0");
        scores[2][ 14] = PrefsHelper.getInt(this,"p2_14", "0");

        player3WinsView.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("p3_wins", "0"));
        player3Wins = PreferenceManager.getDefaultSharedPreferences(this).getString("p3_wins", "0");
        player3Name = PreferenceManager.getDefaultSharedPreferences(this).getString("p3_name", getString(R.string.player_3_default));
        scores[3][ 1] = PrefsHelper.getInt(this,"p3_1", "0");
        scores[3][ 2] = PrefsHelper.getInt(this,"p3_2", "0");
        scores[3][ 3] = PrefsHelper.getInt(this,"p3_3", "0");
        scores[3][ 4] = PrefsHelper.getInt(this,"p3_4", "0");
        scores[3][ 5] = PrefsHelper.getInt(this,"p3_5", "0");
        scores[3][ 6] = PrefsHelper.getInt(this,"p3_6", "0");
        scores[3][ 7] = PrefsHelper.getInt(this,"p3_7", "0");
        scores[3][ 8] = PrefsHelper.getInt(this,"p3_8", "0");
        scores[3][ 9] = PrefsHelper.getInt(this,"p3_9", "0");
        scores[3][ 10] = PrefsHelper.getInt(this,"p3_10", "0");
        scores[3][ 11] = PrefsHelper.getInt(this,"p3_11", "0");
        scores[3][ 12] = PrefsHelper.getInt(this,"p3_12", "0");
        scores[3][ 13] = PrefsHelper.getInt(this,"p3_13", "0");
        scores[3][ 14] = PrefsHelper.getInt(this,"p3_14", "0");

        player4WinsView.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("p4_wins", "0"));
        player4Wins = PreferenceManager.getDefaultSharedPreferences(this).getString("p4_wins", "0");
        player4Name = PreferenceManager.getDefaultSharedPreferences(this).getString("p4_name", getString(R.string.player_4_default));
        scores[4][ 1] = PrefsHelper.getInt(this,"p4_1", "0");
        scores[4][ 2] = PrefsHelper.getInt(this,"p4_2", "0");
        scores[4][ 3] = PrefsHelper.getInt(this,"p4_3", "0");
        scores[4][ 4] = PrefsHelper.getInt(this,"p4_4", "0");
        scores[4][ 5] = PrefsHelper.getInt(this,"p4_5", "0");
        scores[4][ 6] = PrefsHelper.getInt(this,"p4_6", "0");
        scores[4][ 7] = PrefsHelper.getInt(this,"p4_7", "0");
        scores[4][ 8] = PrefsHelper.getInt(this,"p4_8", "0");
        scores[4][ 9] = PrefsHelper.getInt(this,"p4_9", "0");
        scores[4][ 10] = PrefsHelper.getInt(this,"p4_10", "0");
        scores[4][ 11] = PrefsHelper.getInt(this,"p4_11", "0");
        scores[4][ 12] = PrefsHelper.getInt(this,"p4_12", "0");
        scores[4][ 13] = PrefsHelper.getInt(this,"p4_13", "0");
        scores[4][ 14] = PrefsHelper.getInt(this,"p4_14", "0");

        // Alle Listenfelder auf Basis der Score-Daten modifizieren...
        for (int i = 1; i < 5; i++) {
            for (int j = 1; j < 15; j++) {
                // 0 is drawn as empty text, -1 as the strike marker "---", and any other value as
                // its number. recalculateTotals parses these texts, so this mapping must match the
                // one setCellValue uses.
                if (!(scores[i][j] == 0)) {
                    if (scores[i][j] == -1) {
                        scoreCells[i][j].setText("---");
                    } else {
                        scoreCells[i][j].setText(String.valueOf(scores[i][j]));
                    }
                } else {
                    scoreCells[i][j].setText(null);
                }
            }
        }

        // Tabelle entsprechend neu upate
        recalculateTotals();

        // Sotand ggfs. hochladen, wenn das "Remote Erlauben" aktiv ist
        syncIfRemote();

        // Beginnen, mobile DB nach Spielständen abzufragen, wenn remote erlaubt ist
        startPolling();

        // Timer für Neugestaltung des Bildschirms starten...
        startRefreshTimer(true);

    }

    /**
     * Back finishes the activity at once; onPause still runs on the way out and saves the sheet.
     */
    @Override
    public final void onBackPressed() {
        finish();
    }

    /**
     * newValue is one of four kinds: the clear-button text (empty, score 0), the remove-button
     * text ("---", score -1), "CANCELED" (no change), or a decimal number written into the cell.
     * Both static indices must name a category cell, player 1-4 and category 1-14, before the
     * call. Even a CANCELED call clears the highlight, recomputes and uploads when remote play is
     * on.
     */
    public final void setCellValue(String newValue) {

        vibrateIfEnabled();

        // The selection background is reset in every case, including CANCELED.
        scoreCells[selectedRow][selectedColumn].setBackgroundResource(R.drawable.my_score_cell_default);  // Aufheben der Selektion

        if (newValue.equals(getString(R.string.button_text_clear))) {   // Zelle leeren
            scoreCells[selectedRow][selectedColumn].setText(null);
        } else {
            if (newValue.equals(getString(R.string.button_text_remove))) {   // Zelle streichen ("---")
                scoreCells[selectedRow][selectedColumn].setText("---");
            } else {
                if (newValue.equals("CANCELED")) {                               // Keine Aktion
                } else {
                    scoreCells[selectedRow][selectedColumn].setText(newValue);  // Alle anderen Zahlen eintragen
                }
            }
        }

        // Totals are recomputed from the cell texts just set, before scores is updated; the sums
        // never read the scores array.
        recalculateTotals();

        if (newValue.equals(getString(R.string.button_text_clear))) {
            scores[selectedRow][selectedColumn] = 0;    // Leer
        } else {
            if (newValue.equals(getString(R.string.button_text_remove))) {
                scores[selectedRow][selectedColumn] = -1;   // Vergeigt
            } else {
                if (newValue.equals("CANCELED")) {
                } else {
                    // The number is read back from the cell text, not from newValue. Text that
                    // isn't an int throws NumberFormatException here, after the cell and totals
                    // were already changed.
                    scores[selectedRow][selectedColumn] = Integer.parseInt(scoreCells[selectedRow][selectedColumn].getText().toString());
                    // Gewählte Zelle wurde mit einer Zahl gefüllt
                }
            }
        }

        // Soeben geänderten Stand hochladen, wenn ggfs. online gespielt wird...
        syncIfRemote();
    }

    /**
     * All sums come from the visible texts of the category cells, and are computed for all four
     * players even when their columns are hidden. Empty and "---" cells add nothing to the sums.
     */
    @SuppressLint("SetTextI18n")
    public final void recalculateTotals() {

        // Tabellenwerte neu berechnen...
        // bzgl. der 1-6er
        for (int i = 1; i < 5; i++) {
            // The three totals are zeroed first, so repeated calls don't add up across runs.
            rowTotals[i][0] = 0;
        }
        // bzgl. der unteren Teil-Summe
        for (int i = 1; i < 5; i++) {
            rowTotals[i][1] = 0;
        }
        // bzgl. des Bonus
        for (int i = 1; i < 5; i++) {
            rowTotals[i][2] = 0;
        }
        for (int i = 1; i < 5; i++) {

            for (int j = 1; j < 7; j++) {
                // Upper sum over categories 1-6, skipping struck and empty cells.
                if (!scoreCells[i][j].getText().equals("---") && !scoreCells[i][j].getText().equals("")) {
                    rowTotals[i][0] = rowTotals[i][0] + Integer.parseInt(scoreCells[i][j].getText().toString());
                }

                if (!scoreCells[i][j].getText().equals("") && !scoreCells[i][j].getText().equals("---")) {
                    // Each upper category j has a target of 3·j. A value below it subtracts the
                    // shortfall and one above adds the excess. Example: ones 2 (target 3) gives -1
                    // and fours 16 (target 12) gives +4, a net +3. The six targets add to
                    // 3+6+9+12+15+18 = 63, the same threshold checked below.
                    if (Integer.parseInt(scoreCells[i][j].getText().toString()) < (j * 3)) {
                        rowTotals[i][2] = rowTotals[i][2] - (j * 3 - Integer.parseInt(scoreCells[i][j].getText().toString()));
                        // Bonus-Differenz: Sollwert je Kategorie ist "j x 3"
                    }
                    if (Integer.parseInt(scoreCells[i][j].getText().toString()) > (j * 3)) {
                        rowTotals[i][2] = rowTotals[i][2] + Integer.parseInt(scoreCells[i][j].getText().toString()) - (j * 3);
                    }
                }

                if (scoreCells[i][j].getText().equals("---")) {
                    // Diese Kategorie gestrichen: der volle Sollwert "j x 3" fehlt
                    rowTotals[i][2] = rowTotals[i][2] - (j * 3);
                }

                // Cell 16 is rewritten on every pass of j, so after j = 6 it shows the final
                // difference: -10 as "(-10)", 0 as "(+-0)" and 4 as "(+4)".
                if (rowTotals[i][2] == 0) { // +-0
                    scoreCells[i][16].setText("(+-0)");
                }

                if (rowTotals[i][2] < 0) { // -Wert
                    scoreCells[i][16].setText("(" + rowTotals[i][2] + ")");
                }

                if (rowTotals[i][2] > 0) { // +Wert
                    scoreCells[i][16].setText("(+" + rowTotals[i][2] + ")");
                }
            }
            // The upper sum is shown in cell 15 before the bonus test below.
            scoreCells[i][15].setText(String.valueOf(rowTotals[i][0]));

            // At 63 or more, the bonus text replaces the difference in cell 16 and 35 is added to
            // cells 17 and 19. Example: an upper sum of 65 shows 100 in both.
            if (rowTotals[i][0] >= 63) {    // Zwischensumme
                scoreCells[i][16].setText(getString(R.string.score_bonus_achieved));
                scoreCells[i][17].setText(String.valueOf(rowTotals[i][0] + 35));
                scoreCells[i][19].setText(String.valueOf(rowTotals[i][0] + 35));
            } else {
                scoreCells[i][17].setText(String.valueOf(rowTotals[i][0]));
                scoreCells[i][19].setText(String.valueOf(rowTotals[i][0]));
            }

        }

        // Summe des unteren Teils und Endergebnis, jeweils pro Spieler
        for (int i = 1; i < 5; i++) {
            // Lower sum over categories 7-14, again skipping struck and empty cells.
            for (int j = 7; j < 15; j++) {
                if (!scoreCells[i][j].getText().equals("---") && !scoreCells[i][j].getText().equals("")) {
                    rowTotals[i][1] = rowTotals[i][1] + Integer.parseInt(scoreCells[i][j].getText().toString());
                }
            }
            scoreCells[i][18].setText(String.valueOf(rowTotals[i][1])); // Summe unten...
            // The final score parses cell 17 back, so it includes the 35 bonus when earned.
            // Example: 100 there plus a lower sum of 150 gives 250.
            scoreCells[i][20].setText(String.valueOf(Integer.parseInt(scoreCells[i][17].getText().toString()) + rowTotals[i][1])); // Endergebnis...
        }

    }

    /**
     * Resets all 56 category cells and their scores to empty for all four players, whatever
     * playerCount is. Win counts and kept dice are left as they are.
     */
    public final void clearAllCells() {

        for (int i = 1; i < 5; i++) {
            for (int j = 1; j < 15; j++) {
                scoreCells[i][j].setText(null);
                scores[i][j] = 0;
            }
        }

        recalculateTotals();

        // Soeben geänderten Stand hochladen, wenn ggfs. online gespielt wird...
        syncIfRemote();

    }

    /**
     * Puts the default background back on the 56 category cells and the four win views, so that
     * only the highlight set next (2131165329) stands.
     */
    public final void clearHighlights() {

        for (int i = 1; i < 5; i++) {
            for (int j = 1; j < 15; j++) {
                scoreCells[i][j].setBackgroundResource(R.drawable.my_score_cell_default);
            }
        }

        player1WinsView.setBackgroundResource(R.drawable.my_score_cell_default);
        player2WinsView.setBackgroundResource(R.drawable.my_score_cell_default);
        player3WinsView.setBackgroundResource(R.drawable.my_score_cell_default);
        player4WinsView.setBackgroundResource(R.drawable.my_score_cell_default);

    }

    /**
     * result becomes the new win text of player selectedRow; a selectedRow outside 1-4 changes no
     * count. "CANCELED" keeps the count, but the four win highlights are still cleared and an
     * upload still follows. uploadResults parses these texts as int, so result must be a decimal
     * integer whenever remote play is on.
     */
    public final void setRowResult(String result) {

        player1WinsView.setBackgroundResource(R.drawable.my_score_cell_default);
        player2WinsView.setBackgroundResource(R.drawable.my_score_cell_default);
        player3WinsView.setBackgroundResource(R.drawable.my_score_cell_default);
        player4WinsView.setBackgroundResource(R.drawable.my_score_cell_default);

        if (!result.equals("CANCELED")) {

            if (selectedRow == 1) {
                player1Wins = result;
                player1WinsView.setText(result);
            }

            if (selectedRow == 2) {
                player2Wins = result;
                player2WinsView.setText(result);
            }

            if (selectedRow == 3) {
                player3Wins = result;
                player3WinsView.setText(result);
            }

            if (selectedRow == 4) {
                player4Wins = result;
                player4WinsView.setText(result);
            }

        }
        // Soeben geänderten Stand hochladen, wenn ggfs. online gespielt wird...
        syncIfRemote();

    }

    // -------------------------------------------------------------------------------------------

    public final void startRefreshTimer(Boolean command) {
        // The started timer is kept in refreshTimer so onPause can cancel it; command goes to
        // TextResizeTimer unchanged.
        refreshTimer = new TextResizeTimer(this, command).start();
    }

    public final void startPolling() {
        // remoteEnabled must already be loaded, as onResume does before calling this. With remote
        // off, no poll timer is created.
        if (remoteEnabled.equals("true")) {
            pollTimer = new RollTimer(this).start();
        }
    }

    /**
     * First resets every header to the active background and hides all turn indicators. Then it
     * sets GONE the headers and cells 1-20 of the columns beyond playerCount. A playerCount
     * outside 1-4 leaves only that reset in effect, and the method ends by reloading the kept
     * dice.
     */
    public final void updateColumnVisibility() {


        player1Header.setBackgroundResource(R.drawable.my_column_selector_active);
        player1Indicator.setVisibility(View.INVISIBLE);
        player2Header.setBackgroundResource(R.drawable.my_column_selector_active);
        player2Indicator.setVisibility(View.INVISIBLE);
        player3Header.setBackgroundResource(R.drawable.my_column_selector_active);
        player3Indicator.setVisibility(View.INVISIBLE);
        player4Header.setBackgroundResource(R.drawable.my_column_selector_active);
        player4Indicator.setVisibility(View.INVISIBLE);

        // With one player, only columns 2-4 are changed; column 1's cells keep their current
        // visibility.
        if (playerCount == 1) {
            player1Header.setVisibility(View.VISIBLE);
            player2Header.setVisibility(View.GONE);
            player3Header.setVisibility(View.GONE);
            player4Header.setVisibility(View.GONE);
            for (int i = 2; i < 5; i++) {
                for (int j = 1; j < 21; j++) {
                    scoreCells[i][j].setVisibility(View.GONE);
                }
            }
        }

        // Two and three players set the shown columns VISIBLE explicitly, so a column hidden by an
        // earlier smaller count comes back.
        if (playerCount == 2) {
            player1Header.setVisibility(View.VISIBLE);
            player2Header.setVisibility(View.VISIBLE);
            player3Header.setVisibility(View.GONE);
            player4Header.setVisibility(View.GONE);
            for (int i = 1; i < 3; i++) {
                for (int j = 1; j < 21; j++) {
                    scoreCells[i][j].setVisibility(View.VISIBLE);
                }
            }
            for (int i = 3; i < 5; i++) {
                for (int j = 1; j < 21; j++) {
                    scoreCells[i][j].setVisibility(View.GONE);
                }
            }
        }

        if (playerCount == 3) {
            player1Header.setVisibility(View.VISIBLE);
            player2Header.setVisibility(View.VISIBLE);
            player3Header.setVisibility(View.VISIBLE);
            player4Header.setVisibility(View.GONE);
            for (int i = 1; i < 4; i++) {
                for (int j = 1; j < 21; j++) {
                    scoreCells[i][j].setVisibility(View.VISIBLE);
                }
            }
            for (int j = 1; j < 21; j++) {
                scoreCells[4][j].setVisibility(View.GONE);
            }
        }

        if (playerCount == 4) {
            player1Header.setVisibility(View.VISIBLE);
            player2Header.setVisibility(View.VISIBLE);
            player3Header.setVisibility(View.VISIBLE);
            player4Header.setVisibility(View.VISIBLE);
            for (int i = 1; i < 5; i++) {
                for (int j = 1; j < 21; j++) {
                    scoreCells[i][j].setVisibility(View.VISIBLE);

                }
            }
        }

        loadKeptDice();

    }

    /**
     * Each slot reads its own key, keep_dice_0 to keep_dice_4, with default 0.
     */
    public final void loadKeptDice() {

        keptDice[0] = PrefsHelper.getInt(this,"keep_dice_0", "0");
        keptDice[1] = PrefsHelper.getInt(this,"keep_dice_1", "0");
        keptDice[2] = PrefsHelper.getInt(this,"keep_dice_2", "0");
        keptDice[3] = PrefsHelper.getInt(this,"keep_dice_3", "0");
        keptDice[4] = PrefsHelper.getInt(this,"keep_dice_4", "0");

        for (int i = 0; i < 5; i++) {
            // A value above 0 picks a drawable by name: 3 in slot 1 loads "dice_3n" into
            // diceImages[1]. A value of 0 hides that slot's image.
            if (keptDice[i] > 0) {
                String diceNr = "dice_" + keptDice[i] + "n";
                diceImages[i].setVisibility(View.VISIBLE);
                diceImages[i].setImageResource(this.getResources().getIdentifier(diceNr, "drawable", getPackageName()));
            } else {
                diceImages[i].setVisibility(View.INVISIBLE);
            }
        }

    }

    // Synchronisieren, wenn der das "Remote-Feature" aktiviert ist...
    public final void syncIfRemote() {
        // Called after every sheet change. Only the exact string "true" triggers an upload.
        if (remoteEnabled.equals("true")) {
            uploadResults();
        }

    }

    /**
     * Builds one JSON object with the device uuid, player count, four names, the two switches as
     * 1/0, the remote ids, win counts and one 14-entry score array per player. It then queues an
     * UploadResultsRequest to uploadUrl on the RequestManager instance.
     */
    public final void uploadResults() {

        JSONObject resultJSON = new JSONObject();
        JSONArray p1ResultJSON = new JSONArray();
        JSONArray p2ResultJSON = new JSONArray();
        JSONArray p3ResultJSON = new JSONArray();
        JSONArray p4ResultJSON = new JSONArray();

        // All four players are sent regardless of playerCount. i runs 1-14, so array position 0
        // holds category 1, and values keep the 0 = empty, -1 = struck encoding.
        for (int i = 1; i < 15; i++) {
            p1ResultJSON.put(scores[1][i]);
            p2ResultJSON.put(scores[2][i]);
            p3ResultJSON.put(scores[3][i]);
            p4ResultJSON.put(scores[4][i]);
        }

        try {
            resultJSON.put("uuid", uuid);
            resultJSON.put("number_players", playerCount);
            resultJSON.put("p1_name", player1Name);
            resultJSON.put("p2_name", player2Name);
            resultJSON.put("p3_name", player3Name);
            resultJSON.put("p4_name", player4Name);

            // When reached through syncIfRemote this is always 1; the 0 case appears only on a
            // direct call.
            if (remoteEnabled.equals("true")) {
                resultJSON.put("remote_enabled", 1);
            } else {
                resultJSON.put("remote_enabled", 0);
            }

            if (allowOwnEdits.equals("true")) {
                resultJSON.put("edits", 1);
            } else {
                resultJSON.put("edits", 0);
            }

            // org.json drops a key whose put value is null, so an unset remote id is left out of
            // the payload.
            resultJSON.put("remote_dbid_p2", remoteDbIdP2);
            resultJSON.put("remote_dbid_p3", remoteDbIdP3);
            resultJSON.put("remote_dbid_p4", remoteDbIdP4);

            // Rundensiege
            resultJSON.put("p1_wins", Integer.parseInt(player1WinsView.getText().toString()));
            resultJSON.put("p2_wins", Integer.parseInt(player2WinsView.getText().toString()));
            resultJSON.put("p3_wins", Integer.parseInt(player3WinsView.getText().toString()));
            resultJSON.put("p4_wins", Integer.parseInt(player4WinsView.getText().toString()));

            // Ergebnisse einhängen
            resultJSON.put("p1_results", p1ResultJSON);
            resultJSON.put("p2_results", p2ResultJSON);
            resultJSON.put("p3_results", p3ResultJSON);
            resultJSON.put("p4_results", p4ResultJSON);

        } catch (JSONException ex) {
            // After a JSONException the request is still built and sent with whatever fields were
            // put before the failure.
            ex.printStackTrace();
        }

        ErrorCallback responseListener = new ErrorCallback(4);

        ErrorCallback errorListener = new ErrorCallback(5);

        UploadResultsRequest uploadRequest =
                new UploadResultsRequest(uploadUrl, responseListener, errorListener, resultJSON);

        // The request is added under the tag "TRIGGER_UPLOAD_RESULTS".
        RequestManager.getInstance(this).addToQueue(uploadRequest, "TRIGGER_UPLOAD_RESULTS");

    }

    public final void vibrateIfEnabled() {

        // The exact string "true" is needed; onResume's default "false" keeps vibration off.
        if (vibrationEnabled.equals("true")) {

            // API 26 and later use the effect from VibrationPattern, and older versions use a
            // plain 60 ms vibration. requireNonNull throws if no vibrator service is returned.
            if (Build.VERSION.SDK_INT >= 26) {
                ((Vibrator) Objects.requireNonNull(this.getSystemService(VIBRATOR_SERVICE))).vibrate(VibrationPattern.createEffect());
            } else {
                ((Vibrator) Objects.requireNonNull(this.getSystemService(VIBRATOR_SERVICE))).vibrate(60);
            }
        }

    }

}
