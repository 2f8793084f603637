// Stand-in for the HTTP request library's request (outside code that can't be had here).
package com.android.volley;

import android.util.Log;

import java.util.Map;

/**
 * A form POST to url. The queue's owner sets tag, requestQueue and sequence and reads shouldCache;
 * responseDelivered is set under lock once an answer is on its way.
 */
public abstract class Request {

    public final String url;
    public Object tag;
    public RequestQueue requestQueue;
    public int sequence;
    public boolean shouldCache;
    public final Object lock = new Object();
    public boolean responseDelivered;
    private boolean canceled;

    protected Request(String url) {
        this.url = url;
    }

    /**
     * Notes a step of the request in the log.
     */
    public void addMarker(String marker) {
        // Volley records markers only when its verbose logging is on, while this stub logs every
        // marker.
        Log.v("Volley", "[" + sequence + "] " + marker + " " + url);
    }

    /**
     * Cancels the request: no answer is delivered after this.
     */
    public void cancel() {
        synchronized (lock) {
            canceled = true;
        }
    }

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    /**
     * Takes the request out of the queue's set of unfinished requests.
     */
    public void finish(String marker) {
        addMarker(marker);
        if (requestQueue != null) {
            requestQueue.finish(this);
        }
    }

    /**
     * In Volley getParams is not abstract and returns null by default.
     */
    public abstract Map<String, String> getParams();

    public abstract void deliverResponse(String response);

    public abstract void deliverError(Exception error);
}
