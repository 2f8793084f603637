// Stand-in for the HTTP request library's answer (outside code that can't be had here).
package com.android.volley;

/**
 * Either the body of an answer or the error that stopped it.
 */
public final class Response {

    /**
     * Receives the body of a successful answer.
     */
    public interface Listener {

        void onResponse(String response);
    }

    /**
     * Receives the error that stopped a request.
     */
    public interface ErrorListener {

        /**
         * Volley passes a VolleyError here, while this stub passes any Exception.
         */
        void onErrorResponse(Exception error);
    }

    public final String result;
    public final Exception error;

    public Response(String result, Exception error) {
        this.result = result;
        this.error = error;
    }
}
