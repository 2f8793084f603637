// Stand-in for a UI toolkit internal that only roles the app never creates reach (outside code that can't be had here).
package androidx.emoji2.text;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class k_2 {

    private static final k_2 INSTANCE = new k_2();

    public final ReentrantReadWriteLock a = new ReentrantReadWriteLock();
    public final Set<Object> b = new HashSet<>();

    public static k_2 a() {
        return INSTANCE;
    }

    /**
     * The load state; this stand-in loads nothing.
     */
    public int b() {
        return 0;
    }
}
