// Stand-in for the Play in-app review library (outside code that can't be had here).
package reviewflow;

import android.os.Handler;
import android.os.Looper;

import review.ReviewClient;
import review.ReviewManager;

public final class ReviewFlowManager extends ReviewManager {

    public final Object client;

    public ReviewFlowManager(ReviewClient client) {
        this.client = client;
        this.handler = new Handler(Looper.getMainLooper());
    }
}
