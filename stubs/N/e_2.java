// Stand-in for the HTTP request library's cache (outside code that can't be had here).
package N;

/**
 * The cache over its disk folder. This stand-in stores nothing in it (see M.d_2).
 */
public final class e_2 {

    public final H.a_2 diskCache;

    public e_2(H.a_2 diskCache) {
        this.diskCache = diskCache;
    }
}
