// Stand-in for the Play in-app review library (outside code that can't be had here).
package review;

import android.app.PendingIntent;
import android.content.Intent;

import completion.TaskSource;

import reviewinfo.ReviewDetailsData;

/**
 * Asks the review service for review details; the stand-in service answers with details that carry
 * a confirmation intent.
 */
public final class ReviewFlowRequest implements Runnable {

    public final ReviewClient client;
    public final TaskSource connectionSource;
    public final TaskSource resultSource;
    public final int requestCode;

    public ReviewFlowRequest(ReviewClient client, TaskSource connectionSource, TaskSource resultSource, int requestCode) {
        this.client = client;
        this.connectionSource = connectionSource;
        this.resultSource = resultSource;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        // Unlike the real library, which asks the Play Store's service for review details, this
        // stub builds its own broadcast PendingIntent, always reports noOp as false and never
        // completes connectionSource.
        Intent confirmation = new Intent("review.CONFIRM").setPackage(client.packageName);
        PendingIntent intent = PendingIntent.getBroadcast(client.context, requestCode, confirmation, PendingIntent.FLAG_IMMUTABLE);
        resultSource.setResult(new ReviewDetailsData(intent, false));
    }
}
