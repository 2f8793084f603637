/*
 * Handles the completed request for in-app review details. If the details are marked noOp, it
 * builds an already finished ReviewTask. Otherwise it launches PlayCoreDialogWrapperActivity with
 * the confirmation intent, window flags and a result receiver tied to a TaskSource. In both cases
 * the resulting task gets an EmptyReviewListener. A failed request is only logged.
 */
package app.ui;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import completion.ListenerQueue;
import completion.ReviewCallback;
import completion.TaskSource;

import de.welmevik.wuerfelblock.MainActivity;

import review.ReviewManager;

import reviewinfo.ReviewDetailsData;
import reviewinfo.ReviewResultReceiver;

import tasks.ReviewTask;

public final class ReviewListener implements ReviewCallback {
    public final ReviewManager manager;
    public final MainActivity activity;

    public ReviewListener(MainActivity activity, ReviewManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onComplete(ReviewTask request) {
        if (request.isSuccessful()) {
            ReviewDetailsData data = (ReviewDetailsData) request.getResult();
            ReviewTask flow;
            if (data.noOp) {
                //nothing to show: hand back an already completed task
                flow = new ReviewTask();
                // The fields are set while holding flow.lock, and listeners are notified only
                // after the lock is released.
                synchronized (flow.lock) {
                    flow.checkNotComplete();
                    flow.complete = true;
                    flow.result = null;
                }
                ((ListenerQueue) flow.listeners).notifyListeners(flow);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", data.confirmationIntent);
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskSource source = new TaskSource();
                // The receiver is given the manager's handler and the TaskSource whose task is
                // then used as flow.
                intent.putExtra("result_receiver", new ReviewResultReceiver((Handler) manager.handler, source));
                activity.startActivity(intent);
                flow = source.task;
            }
            flow.addOnCompleteListener(new EmptyReviewListener());
        } else {
            Log.d("DICEAPP ReviewManager", "ERROR");
        }
    }
}
