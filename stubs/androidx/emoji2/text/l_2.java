// Stand-in for a UI toolkit internal that only roles the app never creates reach (outside code that can't be had here).
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

public final class l_2 implements Runnable {

    public final Object owner;
    public final B.i_2 loaderCallback;
    public final ThreadPoolExecutor executor;

    public l_2(Object owner, B.i_2 loaderCallback, ThreadPoolExecutor executor) {
        this.owner = owner;
        this.loaderCallback = loaderCallback;
        this.executor = executor;
    }

    @Override
    public void run() {
        executor.shutdown();
    }
}
