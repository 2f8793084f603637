// Stand-in for the HTTP request library's delivery runnable (outside code that can't be had here).
package M;

import N.h_2;

/**
 * Hands an answer or an error to the request's listeners, unless the request was cancelled, and
 * takes the request out of the queue's set.
 */
public final class g_2 implements Runnable {

    public final h_2 request;
    public final j_2 response;
    public final c_2 runnable;

    public g_2(h_2 request, j_2 response, c_2 runnable) {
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
        request.finish("done");
        if (runnable != null) {
            runnable.run();
        }
    }
}
