// Stand-in for the HTTP request library's answer listener (outside code that can't be had here).
package responses;

/**
 * Receives the body of a successful answer.
 */
public interface RequestParams {

    void f(String response);
}
