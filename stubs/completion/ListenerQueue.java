// Stand-in for the Play in-app review library (outside code that can't be had here).
package completion;

import java.util.ArrayList;
import java.util.List;

import tasks.ReviewTask;

/**
 * The listeners of one task: notifyListeners calls each listener waiting once with the completed
 * task.
 */
public final class ListenerQueue {

    private final List<ReviewCallback> waiting = new ArrayList<>();

    public synchronized void add(ReviewCallback listener) {
        waiting.add(listener);
    }

    public void notifyListeners(ReviewTask task) {
        List<ReviewCallback> due;
        synchronized (this) {
            due = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (ReviewCallback listener : due) {
            listener.onComplete(task);
        }
    }
}
