// Stand-in for the HTTP request library's request (outside code that can't be had here).
package N;

import android.util.Log;

import java.util.Map;

/**
 * A form POST to url. The queue's owner sets o (tag), i (queue), h (sequence) and reads j
 * (should cache); l is set under the lock f once an answer is on its way.
 */
public abstract class h_2 {

    public final String url;
    public Object o;
    public M.m_2 i;
    public int h;
    public boolean j;
    public final Object f = new Object();
    public boolean l;
    private boolean canceled;

    protected h_2(String url) {
        this.url = url;
    }

    /**
     * Notes a step of the request in the log.
     */
    public void a(String marker) {
        Log.v("Volley", "[" + h + "] " + marker + " " + url);
    }

    /**
     * Cancels the request: no answer is delivered after this.
     */
    public void b() {
        synchronized (f) {
            canceled = true;
        }
    }

    public boolean isCanceled() {
        synchronized (f) {
            return canceled;
        }
    }

    /**
     * Takes the request out of the queue's set of unfinished requests.
     */
    public void finish(String marker) {
        a(marker);
        if (i != null) {
            i.finish(this);
        }
    }

    public abstract Map<String, String> getParams();

    public abstract void deliverResponse(String response);

    public abstract void deliverError(Exception error);
}
