// Stand-in for the HTTP request library's answer listener (outside code that can't be had here).
package M;

import responses.RequestParams;

/**
 * The listener type that RequestManager implements; f(String) comes from RequestParams.
 */
public interface n_2 extends RequestParams {
}
