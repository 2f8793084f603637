// Stand-in for the HTTP request library's network (outside code that can't be had here).
package com.android.volley.toolbox;

import com.android.volley.Request;

import java.io.IOException;

/**
 * Performs requests over an HTTP stack.
 */
public final class BasicNetwork {

    public final HurlStack stack;

    public BasicNetwork(HurlStack stack) {
        this.stack = stack;
    }

    /**
     * Performs the request and returns the body of the answer.
     */
    public String performRequest(Request request) throws IOException {
        // Volley retries by the request's policy, while this stub tries once.
        return stack.executeRequest(request.url, request.getParams());
    }
}
