// Stand-in for the HTTP request library's network dispatcher (outside code that can't be had here).
package M;

import N.e_2;
import N.h_2;

import app.ui.RequestManager;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;

/**
 * Takes requests from the network queue, performs them, and posts each answer or error to the
 * delivery. f set and an interrupt stop it. The cache is not used: this stand-in keeps no answers.
 */
public final class i_2 extends Thread {

    public final BlockingQueue<h_2> queue;
    public final H.a_2 network;
    public final RequestManager delivery;
    public volatile boolean f;

    public i_2(BlockingQueue<h_2> queue, H.a_2 network, e_2 cache, RequestManager delivery) {
        this.queue = queue;
        this.network = network;
        this.delivery = delivery;
        setDaemon(true);
    }

    @Override
    public void run() {
        while (!f) {
            h_2 request;
            try {
                request = queue.take();
            } catch (InterruptedException e) {
                continue;
            }
            request.a("network-queue-take");
            if (request.isCanceled()) {
                request.finish("network-discard-cancelled");
                continue;
            }
            j_2 response;
            try {
                response = new j_2(network.a(request), null);
                request.a("network-http-complete");
            } catch (IOException e) {
                response = new j_2(null, e);
            }
            delivery.postResponse(request, response, null);
        }
    }
}
