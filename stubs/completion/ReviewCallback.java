// Stand-in for the Play in-app review library (outside code that can't be had here).
package completion;

import tasks.ReviewTask;

public interface ReviewCallback {

    void onComplete(ReviewTask task);
}
