// Stand-in for the HTTP request library's cache (outside code that can't be had here).
package N;

/**
 * The cache over its disk folder. This stand-in keeps no answers (see M.d_2), so it holds nothing.
 */
public final class e_2 {

    public e_2(H.a_2 diskCache) {
    }
}
