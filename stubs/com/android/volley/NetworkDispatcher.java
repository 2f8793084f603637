// Stand-in for the HTTP request library's network dispatcher (outside code that can't be had here).
package com.android.volley;

import app.ui.RequestManager;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;

/**
 * Takes requests from the network queue, performs them, and posts each answer or error to the
 * delivery. quit set and an interrupt stop it. The cache is not used: this stand-in keeps no
 * answers.
 */
public final class NetworkDispatcher extends Thread {

    public final BlockingQueue<Request> queue;
    public final BasicNetwork network;
    public final RequestManager delivery;
    public volatile boolean quit;

    public NetworkDispatcher(BlockingQueue<Request> queue, BasicNetwork network, DiskBasedCache cache, RequestManager delivery) {
        this.queue = queue;
        this.network = network;
        this.delivery = delivery;
        setDaemon(true);
    }

    @Override
    public void run() {
        while (!quit) {
            Request request;
            try {
                request = queue.take();
            } catch (InterruptedException e) {
                continue;
            }
            request.addMarker("network-queue-take");
            if (request.isCanceled()) {
                request.finish("network-discard-cancelled");
                continue;
            }
            Response response;
            try {
                // Volley parses the answer with parseNetworkResponse and calls markDelivered
                // before posting, while this stub posts the raw body.
                response = new Response(network.performRequest(request), null);
                request.addMarker("network-http-complete");
            } catch (IOException e) {
                response = new Response(null, e);
            }
            delivery.postResponse(request, response, null);
        }
    }
}
