// Stand-in for the HTTP request library's request queue (outside code that can't be had here).
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import app.ui.RequestManager;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * RequestManager fills and starts this queue itself: currentRequests holds the requests not yet
 * finished (locked on itself), cacheQueue feeds the cache dispatcher, networkQueue the network
 * dispatchers, and delivery hands the answers on to the main thread.
 */
public final class RequestQueue {

    public final AtomicInteger sequenceGenerator = new AtomicInteger();
    public final Set<Request> currentRequests = new HashSet<>();
    public final BlockingQueue<Request> cacheQueue = new LinkedBlockingQueue<>();
    public final BlockingQueue<Request> networkQueue = new LinkedBlockingQueue<>();
    public final DiskBasedCache cache;
    public final BasicNetwork network;
    public final RequestManager delivery;
    public final NetworkDispatcher[] dispatchers = new NetworkDispatcher[4];
    public CacheDispatcher cacheDispatcher;

    public RequestQueue(DiskBasedCache cache, BasicNetwork network) {
        this.cache = cache;
        this.network = network;
        // Volley's queue also delivers on the main looper, but through ExecutorDelivery. It also
        // has add, start and stop, which this stub lacks.
        this.delivery = new RequestManager(new Handler(Looper.getMainLooper()));
    }

    /**
     * Called after each add, for the library's request-event listeners; the app registers none.
     */
    public void sendRequestEvent() {
    }

    public void finish(Request request) {
        synchronized (currentRequests) {
            currentRequests.remove(request);
        }
    }
}
