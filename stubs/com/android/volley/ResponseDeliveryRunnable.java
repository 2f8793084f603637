// Stand-in for the HTTP request library's delivery runnable (outside code that can't be had here).
package com.android.volley;

/**
 * Hands an answer or an error to the request's listeners, unless the request was cancelled, and
 * takes the request out of the queue's set.
 */
public final class ResponseDeliveryRunnable implements Runnable {

    public final Request request;
    public final Response response;
    public final Runnable runnable;

    public ResponseDeliveryRunnable(Request request, Response response, Runnable runnable) {
        this.request = request;
        this.response = response;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (request.isCanceled()) {
            request.finish("canceled-at-delivery");
            return;
        }
        if (response.error == null) {
            request.deliverResponse(response.result);
        } else {
            request.deliverError(response.error);
        }
        // Volley skips this finish for intermediate responses, while this stub always finishes.
        request.finish("done");
        if (runnable != null) {
            runnable.run();
        }
    }
}
