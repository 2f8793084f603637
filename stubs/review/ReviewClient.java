// Stand-in for the Play in-app review library (outside code that can't be had here).
package review;

import android.content.Context;
import android.content.pm.PackageManager;

import logging.ReviewLogger;

/**
 * The review service's client. Its connection exists only when the Play Store app is installed.
 */
public final class ReviewClient {

    public static final ReviewLogger logger = new ReviewLogger("ReviewService");

    public final Context context;
    public final String packageName;
    public final ReviewConnection connection;

    public ReviewClient(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
        ReviewConnection found = null;
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            found = new ReviewConnection();
        } catch (PackageManager.NameNotFoundException e) {
            // no Play Store: no connection
        }
        this.connection = found;
    }
}
