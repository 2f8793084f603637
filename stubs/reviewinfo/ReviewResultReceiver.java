// Stand-in for the Play in-app review library (outside code that can't be had here).
package reviewinfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import completion.TaskSource;

/**
 * Completes the flow's task when the wrapper activity reports that the review has been shown.
 */
public final class ReviewResultReceiver extends ResultReceiver {

    public final TaskSource source;

    public ReviewResultReceiver(Handler handler, TaskSource source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.setResult(null);
    }
}
