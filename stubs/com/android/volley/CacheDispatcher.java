// Stand-in for the HTTP request library's cache dispatcher (outside code that can't be had here).
package com.android.volley;

import app.ui.RequestManager;

import com.android.volley.toolbox.DiskBasedCache;

import java.util.concurrent.BlockingQueue;

/**
 * Takes the requests that may be cached. This stand-in keeps no answers (the app only POSTs, and a
 * POST answer is never reused), so each one goes on to the network queue.
 */
public final class CacheDispatcher extends Thread {

    public final BlockingQueue<Request> cacheQueue;
    public final BlockingQueue<Request> networkQueue;
    public volatile boolean quit;

    /**
     * The cache and delivery are ignored here, while Volley's dispatcher keeps both to answer
     * cache hits.
     */
    public CacheDispatcher(BlockingQueue<Request> cacheQueue, BlockingQueue<Request> networkQueue, DiskBasedCache cache, RequestManager delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        setDaemon(true);
    }

    /**
     * Stops the thread.
     */
    public void quit() {
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        while (!quit) {
            try {
                Request request = cacheQueue.take();
                request.addMarker("cache-miss");
                networkQueue.put(request);
            } catch (InterruptedException e) {
                // quit decides
            }
        }
    }
}
