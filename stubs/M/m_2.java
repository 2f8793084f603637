// Stand-in for the HTTP request library's request queue (outside code that can't be had here).
package M;

import android.os.Handler;
import android.os.Looper;

import app.ui.RequestManager;

import N.e_2;
import N.h_2;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * RequestManager fills and starts this queue itself: a counts the requests, b holds those not yet
 * finished (locked on itself), c feeds the cache dispatcher i, d the network dispatchers h, and g
 * delivers the answers on the main thread.
 */
public final class m_2 {

    public final AtomicInteger a = new AtomicInteger();
    public final Set<h_2> b = new HashSet<>();
    public final BlockingQueue<h_2> c = new LinkedBlockingQueue<>();
    public final BlockingQueue<h_2> d = new LinkedBlockingQueue<>();
    public final e_2 e;
    public final H.a_2 f;
    public final RequestManager g;
    public final i_2[] h = new i_2[4];
    public d_2 i;

    public m_2(e_2 cache, H.a_2 network) {
        this.e = cache;
        this.f = network;
        this.g = new RequestManager(new Handler(Looper.getMainLooper()));
    }

    /**
     * Called after each add, for the library's request-event listeners; the app registers none.
     */
    public void a() {
    }

    public void finish(h_2 request) {
        synchronized (b) {
            b.remove(request);
        }
    }
}
