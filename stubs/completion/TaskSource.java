// Stand-in for the Play in-app review library (outside code that can't be had here).
package completion;

import tasks.ReviewTask;

/**
 * Completes its task once, with a result or an exception, and then calls the task's listeners.
 */
public class TaskSource {

    public final ReviewTask task = new ReviewTask();

    public void setResult(Object result) {
        synchronized (task.lock) {
            task.checkNotComplete();
            task.complete = true;
            task.result = result;
        }
        ((ListenerQueue) task.listeners).notifyListeners(task);
    }
}
