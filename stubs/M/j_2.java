// Stand-in for the HTTP request library's answer (outside code that can't be had here).
package M;

/**
 * Either the body of an answer or the error that stopped it.
 */
public final class j_2 {

    public final String result;
    public final Exception error;

    public j_2(String result, Exception error) {
        this.result = result;
        this.error = error;
    }
}
