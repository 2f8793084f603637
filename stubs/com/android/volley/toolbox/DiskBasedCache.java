// Stand-in for the HTTP request library's disk cache (outside code that can't be had here).
package com.android.volley.toolbox;

import android.content.Context;

/**
 * The cache over its disk folder. This stand-in keeps no answers (see CacheDispatcher), so it
 * holds nothing.
 */
public final class DiskBasedCache {

    /**
     * The supplier is ignored here.
     */
    public DiskBasedCache(FileSupplier rootDirectorySupplier) {
    }

    /**
     * Gives the cache its folder, the app's cache folder.
     */
    public static final class FileSupplier {

        public FileSupplier(Context context) {
        }
    }
}
