// Stand-in for the Play in-app review library (outside code that can't be had here).
package review;

import android.os.Handler;
import android.os.Looper;

import completion.TaskSource;

/**
 * The connection to the Play Store's review service. The stand-in runs each request on the main
 * thread, as the service's answer would arrive; source is the task a lost connection would fail.
 */
public final class ReviewConnection {

    public void execute(ReviewFlowRequest request, TaskSource source) {
        new Handler(Looper.getMainLooper()).post(request);
    }
}
