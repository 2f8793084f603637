/*
 * Provides a multi-purpose helper whose behaviour is chosen by the int type fixed at construction
 * and the untyped target field. As the singleton from getInstance it owns a Volley RequestQueue:
 * addToQueue tags and enqueues requests, and getRequestQueue builds the queue and starts its
 * dispatcher threads on first use. As a response listener it parses JSON replies: type 6 refreshes
 * MainActivity's player headers, wins and score grid, and every other type writes the returned ID
 * into a GameSettingsDialog. Other constructors wrap a handler, a text view, an edit text or a
 * context for delivery, emoji, key-listener and menu callbacks.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;

import com.android.volley.CacheDispatcher;
import com.android.volley.HandlerExecutor;
import com.android.volley.NetworkDispatcher;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ResponseDeliveryRunnable;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import de.welmevik.wuerfelblock.MainActivity;

import g.E_2;
import g.K0;
import g.i0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestManager implements Response.Listener, androidx.emoji2.text.j_2, i0_2, f.q_2, f.i_2, E_2 {

    /**
     * The process-wide instance created by getInstance; its target holds the RequestQueue.
     */
    public static RequestManager instance;
    /**
     * Context passed to the first getInstance call.
     */
    public static Context mAppContext;
    /**
     * Holds what the constructor or type stored: a RequestQueue, a dialog, an activity, an
     * executor, a wrapped view, a nested RequestManager or a context. Methods that read it cast it
     * without checking its class.
     */
    public Object target;
    /**
     * Fixed for each instance. onResponse branches on it, treating 6 as the main-screen refresh
     * and every other value as the ID reply.
     */
    public final int type;



    /**
     * Creates the singleton lazily under the class lock and builds the queue at once. Later calls
     * ignore their context argument and return the same instance.
     */
    public static synchronized RequestManager getInstance(Context context)
    {
        if (instance == null)
        {
            RequestManager requestManager = new RequestManager(0);
            // Must be set before getRequestQueue runs, because that method reads mAppContext to
            // build the disk cache.
            mAppContext = context;
            requestManager.target = requestManager.getRequestQueue();

            instance = requestManager;
        }
        return instance;
    }

    /**
     * Type 1 starts with an empty copy-on-write list as its target.
     */
    public RequestManager() {
        this.type = 1;
        target = new CopyOnWriteArrayList();
    }

    /**
     * Leaves target null, which getRequestQueue treats as the signal to build a new queue.
     */
    public RequestManager(int type) {
        this.type = type;
    }

    public RequestManager(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    public RequestManager(TextView textView)
    {
        type = 4;
        B.i_2.f(textView, "textView cannot be null");
        target = new H.h_2(textView);
    }

    /**
     * Type 8 keeps the application context instead of the context passed in.
     */
    public RequestManager(Context context) {
        this.type = 8;
        Context applicationContext = context.getApplicationContext();

        target = applicationContext;
    }

    /**
     * Type 5 wraps the handler in an executor, and postResponse posts deliveries through it.
     */
    public RequestManager(Handler handler) {
        this.type = 5;
        target = new HandlerExecutor(handler);
    }

    /**
     * Any second argument other than 13 becomes the type and wraps the edit text directly. A value
     * of 13 instead stores a nested type-3 RequestManager, which wrapKeyListener and
     * setEmojiCompatEnabled reach through target.target.
     */
    public RequestManager(EditText editText, int textView) {
        this.type = textView;
        switch (this.type) {
            default:
                B.i_2.f(editText, "editText cannot be null");
                target = new H.a_2(editText);
                break;
            case 13:
                RequestManager editTextHelper = new RequestManager(editText, 3);
                target = editTextHelper;

                break;
        }
    }

    /**
     * Passes the menu and the flag on to the target's callback e when that callback is non-null,
     * after an extra call made only for f.v menus.
     */
    @Override
    public void a(f.k_2 menu, boolean allMenusAreClosing) {
        if (menu instanceof f.v) {
            ((f.v) menu).v.j().c(false);
        }
        f.q_2 callback = ((g.i_2) target).e;
        if (callback != null) {
            callback.a(menu, allMenusAreClosing);
        }
    }

    @Override
    public void b(int value) {
    }

    /**
     * Returns false at once for the presenter's own menu c. Otherwise it returns the result of the
     * non-null callback e, or false when there is none.
     */
    @Override
    public boolean c(f.k_2 subMenu) {
        g.i_2 presenter = (g.i_2) target;
        if (subMenu == presenter.c) {
            return false;
        }
        ((f.v) subMenu).w.getClass();
        presenter.getClass();
        f.q_2 callback = presenter.e;
        return callback != null && callback.c(subMenu);
    }

    @Override
    public void d() {
        g.l_2 mMenu = ((ActionMenuView) target).z;
        if (mMenu != null) {
            Iterator iterator = ((CopyOnWriteArrayList) ((K0) mMenu).a.G.b).iterator();
            if (iterator.hasNext()) {
                MenuProviderCalls.prepare(iterator.next());

                throw null;
            }
        }
    }

    /**
     * Passes the menu on to the target view's callback u, if one is set.
     */
    @Override
    public void e(f.k_2 menu) {
        f.i_2 mMenuPresenterCallback = ((ActionMenuView) target).u;
        if (mMenuPresenterCallback != null) {
            mMenuPresenterCallback.e(menu);
        }
    }

    /**
     * A malformed reply or a missing key raises JSONException, which is printed. Any updates made
     * before the failing key stay in place.
     */
    @Override
    public void onResponse(String response) {
        switch (type) {
            default:
                // The target must be a GameSettingsDialog. The shared MainActivity.dbId is
                // replaced as well as the dialog's own-ID view.
                GameSettingsDialog dialog = (GameSettingsDialog) target;
                try {
                    JSONObject obj = new JSONObject(response);
                    Log.d("VOLLEY GET DBID", obj.toString());
                    String dbId = obj.getString("p1_dbid");
                    dialog.getClass();
                    MainActivity.dbId = dbId;
                    dialog.ownIdView.setText(dbId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;

            // Type 6 applies the reply only when its d field is "1". Any other value leaves the
            // screen untouched and skips startRefreshTimer.
            case 6:
                MainActivity activity = (MainActivity) target;
                try {
                    JSONObject responseObject = new JSONObject(response);

                    String responseFlag;
                    responseFlag = responseObject.getString("d");

                    if (responseFlag.equals("1")) {

                        // Slot n of playerStatus and editsAllowed holds JSON index n-1, so slot 0
                        // is never written. Row 1's status is stored and tested in one step, and
                        // its name and wins are copied only when it is "1".
                        if ((activity.playerStatus[1] = responseObject.getJSONArray("players_status").getString(0)).equals("1")) {
                            MainActivity.dbId = responseObject.getString("p1_dbid");
                            MainActivity.player1Name = responseObject.getString("p1_name");
                            activity.player1Header.setText(MainActivity.player1Name);
                            activity.player1WinsView.setText(responseObject.getString("p1_wins"));
                        }
                        activity.playerStatus[2] = responseObject.getJSONArray("players_status").getString(1);
                        activity.editsAllowed[2] = responseObject.getJSONArray("edits_allowed").getInt(1);
                        // With remote play on, a status of "1" or "0" gets one header background
                        // and shows the indicator only when edits_allowed is 0. Any other status
                        // gets the other background. For example, status "0" with edits 1 hides
                        // the indicator.
                        if (MainActivity.remoteEnabled.equals("true")) {
                            if ((activity.playerStatus[2].equals("1")) || (activity.playerStatus[2].equals("0"))) {
                                if (activity.editsAllowed[2] == 0) {
                                    activity.player2Header.setBackgroundResource(2131165332);
                                    activity.player2Indicator.setVisibility(View.VISIBLE);
                                } else {
                                    activity.player2Header.setBackgroundResource(2131165332);
                                    activity.player2Indicator.setVisibility(View.INVISIBLE);
                                }
                            } else
                                activity.player2Header.setBackgroundResource(2131165334);
                        }

                        if (activity.playerStatus[2].equals("1")) {
                            MainActivity.player2Name = responseObject.getString("p2_name");
                            activity.player2Header.setText(MainActivity.player2Name);
                            activity.player2WinsView.setText(responseObject.getString("p2_wins"));
                        }

                        activity.playerStatus[3] = responseObject.getJSONArray("players_status").getString(2);
                        activity.editsAllowed[3] = responseObject.getJSONArray("edits_allowed").getInt(2);
                        if (MainActivity.remoteEnabled.equals("true")) {
                            if ((activity.playerStatus[3].equals("1")) || (activity.playerStatus[3].equals("0"))) {
                                if (activity.editsAllowed[3] == 0) {
                                    activity.player3Header.setBackgroundResource(2131165332);
                                    activity.player3Indicator.setVisibility(View.VISIBLE);
                                } else {
                                    activity.player3Header.setBackgroundResource(2131165332);
                                    activity.player3Indicator.setVisibility(View.INVISIBLE);
                                }
                            } else
                                activity.player3Header.setBackgroundResource(2131165334);
                        }

                        // Row 2 details are read whenever its status is "1", but rows 3 and 4 also
                        // need playerCount to reach them.
                        if (MainActivity.playerCount > 2) {
                            if (activity.playerStatus[3].equals("1")) {
                                MainActivity.player3Name = responseObject.getString("p3_name");
                                activity.player3Header.setText(MainActivity.player3Name);
                                activity.player3WinsView.setText(responseObject.getString("p3_wins"));
                            }
                        }

                        // players_status and edits_allowed are read at index 3 whatever
                        // playerCount is, so both arrays need four entries or the rest of this
                        // branch is skipped.
                        activity.playerStatus[4] = responseObject.getJSONArray("players_status").getString(3);
                        activity.editsAllowed[4] = responseObject.getJSONArray("edits_allowed").getInt(3);
                        if (MainActivity.remoteEnabled.equals("true")) {
                            if ((activity.playerStatus[4].equals("1")) || (activity.playerStatus[4].equals("0"))) {
                                if (activity.editsAllowed[4] == 0) {
                                    activity.player4Header.setBackgroundResource(2131165332);
                                    activity.player4Indicator.setVisibility(View.VISIBLE);
                                } else {
                                    activity.player4Header.setBackgroundResource(2131165332);
                                    activity.player4Indicator.setVisibility(View.INVISIBLE);
                                }
                            } else
                                activity.player4Header.setBackgroundResource(2131165334);
                        }

                        if (MainActivity.playerCount > 3) {
                            if (activity.playerStatus[4].equals("1")) {
                                MainActivity.player4Name = responseObject.getString("p4_name");
                                activity.player4Header.setText(MainActivity.player4Name);
                                activity.player4WinsView.setText(responseObject.getString("p4_wins"));
                            }
                        }

                        // Declared once outside the loop. Rows 2 to 4 overwrite it when their
                        // status is "1", and row 1 uses this initial value.
                        String responseResultsField = "p1_results";
                        // players_status needs at least playerCount entries, or getString throws and
                        // the grid update stops. For example, playerCount 3 reads rows 1 to 3, each
                        // mapping JSON indices 0 to 13 to columns 1 to 14.
                        for (int r = 1; r < MainActivity.playerCount + 1; r++) {
                            if (responseObject.getJSONArray("players_status").getString(r - 1).equals("1")) {
                                if (r == 2) responseResultsField = "p2_results";
                                if (r == 3) responseResultsField = "p3_results";
                                if (r == 4) responseResultsField = "p4_results";
                                for (int c = 1; c < 15; c++) {
                                    // Each cell shows its value as text: 0 clears the cell, -1
                                    // shows "---", and any other value shows the number, so 25
                                    // shows "25".
                                    activity.scores[r][c] = responseObject.getJSONArray(responseResultsField).getInt(c - 1);
                                    if (activity.scores[r][c] == 0)
                                        activity.scoreCells[r][c].setText(null);
                                    else if (activity.scores[r][c] == -1)
                                        activity.scoreCells[r][c].setText("---");
                                    else
                                        activity.scoreCells[r][c].setText(String.valueOf(activity.scores[r][c]));
                                }
                            }
                        }// end of for loop
                        // Totals are recomputed only after every row's scores are written;
                        // startRefreshTimer is then called with FALSE.
                        activity.recalculateTotals();

                        activity.startRefreshTimer(Boolean.FALSE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    /**
     * Removes the callbacks and messages on the popup's handler that are tagged with this menu.
     */
    @Override
    public void g(f.k_2 menu, f.l_2 item) {
        ((f.g_2) target).g_3.removeCallbacksAndMessages(menu);
    }

    /**
     * Clears every pending callback on the handler, then looks for the given menu in list i and
     * returns if it is not there. Otherwise it posts an f.e_2 built from this object, the next
     * entry, the item and the menu, tagged with the menu, to run 200 ms later. The next entry is
     * null when the menu is last; a menu at index 1 of 3 entries pairs with entry 2.
     */
    @Override
    public void h(f.k_2 menu, f.l_2 item) {
        f.g_2 popup = (f.g_2) target;
        popup.g_3.removeCallbacksAndMessages(null);
        ArrayList arrayList = popup.i;
        int size = arrayList.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            }
            if (menu == ((f.f_2) arrayList.get(i)).b) {
                break;
            }
            i++;
        }
        if (i == -1) {
            return;
        }
        int i2 = i + 1;
        f.f_2 nextInfo = i2 < arrayList.size() ? (f.f_2) arrayList.get(i2) : null;
        f.e_2 hoverRunnable = new f.e_2(this, nextInfo, item, menu);
        // Uses the uptime clock, so the 200 ms delay is unaffected by wall-clock changes.
        long uptimeMillis = SystemClock.uptimeMillis() + 200;
        popup.g_3.postAtTime(hoverRunnable, menu, uptimeMillis);
    }

    /**
     * Creates a pool of at most one thread with an unbounded queue. allowCoreThreadTimeOut lets
     * the thread end after 15 idle seconds. The task receives this object, the callback and the
     * executor itself.
     */
    @Override
    public void i(B.i_2 loaderCallback) {
        androidx.emoji2.text.a_2 threadFactory = new androidx.emoji2.text.a_2("EmojiCompatInitializer");
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new androidx.emoji2.text.l_2(this, loaderCallback, threadPoolExecutor));
    }

    @Override
    public void j(int value) {
    }

    /**
     * Tags the request and adds it to the queue.
     */
    public void addToQueue(Request request, String tag) {
        request.tag = tag;

        // getRequestQueue builds the queue when target is still null, so this works only on an
        // instance whose target is null or a RequestQueue, such as the getInstance singleton.
        RequestQueue requestQueue = getRequestQueue();
        request.requestQueue = requestQueue;
        // Adds under the lock on currentRequests, the same lock onDismiss holds while it iterates
        // the set.
        synchronized (requestQueue.currentRequests) {
            requestQueue.currentRequests.add(request);
        }

        // The atomic counter gives each request a unique, increasing number, which the queue uses
        // to order requests of equal priority.
        request.sequence = requestQueue.sequenceGenerator.incrementAndGet();
        request.addMarker("add-to-queue");

        requestQueue.sendRequestEvent();

        // Requests that should not be cached go straight to the network queue, which every
        // NetworkDispatcher thread takes from. Others go to the cache queue, which only the
        // CacheDispatcher thread reads.
        if (!request.shouldCache) {
            requestQueue.networkQueue.add(request);
        } else {
            requestQueue.cacheQueue.add(request);
        }

    }

    /**
     * Returns NumberKeyListener instances and listeners already of class H.f_2 unchanged, returns
     * null for null, and wraps any other listener in a new H.f_2. The cast of target.target
     * requires the type-13 nesting.
     */
    public KeyListener wrapKeyListener(KeyListener keyListener) {
        if (!(keyListener instanceof NumberKeyListener)) {
            ((H.a_2) ((RequestManager) target).target).getClass();
            if (!(keyListener instanceof H.f_2)) {
                return keyListener == null ? null : keyListener instanceof NumberKeyListener ? keyListener : new H.f_2(keyListener);
            }
        }

        return keyListener;
    }

    /**
     * Returns the request queue, creating and starting it on first use.
     */
    public RequestQueue getRequestQueue() {
        // A null target means there is no queue yet. mAppContext must already be set, as
        // getInstance does, or this throws NullPointerException.
        if (target == null) {
            Context applicationContext = mAppContext.getApplicationContext();
            BasicNetwork basicNetwork = new BasicNetwork(new HurlStack());
            Context applicationContext2 = applicationContext.getApplicationContext();
            DiskBasedCache.FileSupplier cacheDirSupplier = new DiskBasedCache.FileSupplier(applicationContext2);

            RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(cacheDirSupplier), basicNetwork);

            // Works as a stop-then-start: any existing cache dispatcher is quit, and each network
            // dispatcher is flagged and interrupted, before the new threads are created.
            CacheDispatcher cacheDispatcher = requestQueue.cacheDispatcher;
            if (cacheDispatcher != null) {
                cacheDispatcher.quit();
            }
            NetworkDispatcher[] dispatchers = requestQueue.dispatchers;
            for (NetworkDispatcher networkDispatcher : dispatchers) {
                if (networkDispatcher != null) {
                    networkDispatcher.quit = true;
                    networkDispatcher.interrupt();
                }
            }
            // The cache dispatcher reads cacheQueue and passes misses and expired entries on to
            // networkQueue; results go out through the queue's delivery.
            CacheDispatcher cacheDispatcher2 = new CacheDispatcher(requestQueue.cacheQueue, requestQueue.networkQueue, requestQueue.cache, requestQueue.delivery);
            requestQueue.cacheDispatcher = cacheDispatcher2;
            cacheDispatcher2.start();
            // One NetworkDispatcher thread is started per slot of dispatchers.
            for (int i3 = 0; i3 < requestQueue.dispatchers.length; i3++) {
                NetworkDispatcher networkDispatcher2 = new NetworkDispatcher(requestQueue.networkQueue, requestQueue.network, requestQueue.cache, requestQueue.delivery);
                requestQueue.dispatchers[i3] = networkDispatcher2;
                networkDispatcher2.start();
            }

            // Stored only after every thread has started, so later calls skip this block and
            // return the same queue.
            target = requestQueue;
        }
        return (RequestQueue) target;
    }

    /**
     * Posts to the type-5 HandlerExecutor a runnable that delivers the response and then runs
     * mRunnable, which may be null.
     */
    public void postResponse(Request mRequest, Response mResponse, Runnable mRunnable) {

        // responseDelivered is set while holding mRequest.lock, and only then is the runnable
        // handed to the type-5 executor.
        synchronized (mRequest.lock) {
            mRequest.responseDelivered = true;
        }
        mRequest.addMarker("post-response");

        ((HandlerExecutor) target).execute(new ResponseDeliveryRunnable(mRequest, mResponse, mRunnable));
    }

    /**
     * Does nothing when flag d already equals enabled. Otherwise it removes the stored callback c
     * from the shared instance's set, stores the new flag, and when enabling calls H.j_2.a with
     * field a and the value of b(). The casts require the type-13 nesting.
     */
    public void setEmojiCompatEnabled(boolean enabled) {
        H.j_2 textView = (H.j_2) ((H.a_2) ((RequestManager) target).target).c;
        if (textView.d != enabled) {
            if (textView.c != null) {
                androidx.emoji2.text.k_2 emojiCompat = androidx.emoji2.text.k_2.a();
                H.i_2 initCallback = textView.c;
                emojiCompat.getClass();
                B.i_2.f(initCallback, "initCallback cannot be null");
                ReentrantReadWriteLock reentrantReadWriteLock = emojiCompat.a;
                // The finally block releases the write lock even if remove throws, so the lock is
                // never left held.
                reentrantReadWriteLock.writeLock().lock();
                try {
                    emojiCompat.b.remove(initCallback);
                } finally {
                    reentrantReadWriteLock.writeLock().unlock();
                }
            }
            textView.d = enabled;
            if (enabled) {
                int i = androidx.emoji2.text.k_2.a().b();
                H.j_2.a(textView.a, i);
            }
        }
    }
}
