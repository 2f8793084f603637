package app.ui;

import completion.ReviewCallback;

import tasks.ReviewTask;

/**
 * Completion listener that ignores the outcome of the review flow.
 */
public final class EmptyReviewListener implements ReviewCallback {

    @Override
    public void onComplete(ReviewTask request) {
        //the result of the review flow needs no handling
    }
}
