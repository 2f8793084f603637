// Stand-in for the HTTP request library's string request (outside code that can't be had here).
package com.android.volley.toolbox;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * A POST of getParams() as a form; the answer's body goes to listener.onResponse, an error to
 * errorListener.
 */
public abstract class StringRequest extends Request {

    public final Response.Listener listener;
    public final Response.ErrorListener errorListener;

    public StringRequest(String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(url);
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public void deliverResponse(String response) {
        // Volley skips a listener that cancel has cleared, while this stub always calls it.
        listener.onResponse(response);
    }

    @Override
    public void deliverError(Exception error) {
        errorListener.onErrorResponse(error);
    }
}
