// Stand-in for the HTTP request library's string request (outside code that can't be had here).
package request;

import callback.ErrorCallback;

import responses.RequestParams;

/**
 * A POST of getParams() as a form; the answer's body goes to listener.f, an error to errorListener.
 */
public abstract class ServerRequest extends N.h_2 {

    public final RequestParams listener;
    public final ErrorCallback errorListener;

    public ServerRequest(String url, RequestParams listener, ErrorCallback errorListener) {
        super(url);
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public void deliverResponse(String response) {
        listener.f(response);
    }

    @Override
    public void deliverError(Exception error) {
        errorListener.onErrorResponse(error);
    }
}
