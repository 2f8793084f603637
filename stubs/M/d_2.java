// Stand-in for the HTTP request library's cache dispatcher (outside code that can't be had here).
package M;

import N.e_2;
import N.h_2;

import app.ui.RequestManager;

import java.util.concurrent.BlockingQueue;

/**
 * Takes the requests that may be cached. This stand-in keeps no answers (the app only POSTs, and a
 * POST answer is never reused), so each one goes on to the network queue.
 */
public final class d_2 extends Thread {

    public final BlockingQueue<h_2> cacheQueue;
    public final BlockingQueue<h_2> networkQueue;
    public volatile boolean quit;

    public d_2(BlockingQueue<h_2> cacheQueue, BlockingQueue<h_2> networkQueue, e_2 cache, RequestManager delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        setDaemon(true);
    }

    /**
     * Stops the thread.
     */
    public void b() {
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        while (!quit) {
            try {
                h_2 request = cacheQueue.take();
                request.a("cache-miss");
                networkQueue.put(request);
            } catch (InterruptedException e) {
                // quit decides
            }
        }
    }
}
