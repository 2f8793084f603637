// Stand-in for the Play in-app review library (outside code that can't be had here).
package reviewinfo;

import android.app.PendingIntent;

/**
 * noOp: there is nothing to show, and the flow completes at once.
 */
public final class ReviewDetailsData {

    public final PendingIntent confirmationIntent;
    public final boolean noOp;

    public ReviewDetailsData(PendingIntent confirmationIntent, boolean noOp) {
        this.confirmationIntent = confirmationIntent;
        this.noOp = noOp;
    }
}
