// Stand-in for the Play in-app review library (outside code that can't be had here).
package tasks;

import completion.ListenerQueue;
import completion.ReviewCallback;

/**
 * The outcome of a review call, completed once under lock by its source or by its caller.
 */
public final class ReviewTask {

    public final Object lock = new Object();
    public final Object listeners = new ListenerQueue();
    public boolean complete;
    public Object result;
    public Exception exception;

    public void checkNotComplete() {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public Object getResult() {
        synchronized (lock) {
            // The Tasks API's getResult throws IllegalStateException before completion and
            // RuntimeExecutionException on failure; here an incomplete task simply returns result,
            // and a failure throws IllegalStateException.
            if (exception != null) {
                throw new IllegalStateException(exception);
            }
            return result;
        }
    }

    /**
     * The listener is called once the task is complete, at once if it already is.
     */
    public ReviewTask addOnCompleteListener(ReviewCallback listener) {
        ((ListenerQueue) listeners).add(listener);
        synchronized (lock) {
            if (!complete) {
                return this;
            }
        }
        ((ListenerQueue) listeners).notifyListeners(this);
        return this;
    }
}
