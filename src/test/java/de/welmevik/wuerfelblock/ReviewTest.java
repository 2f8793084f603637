/*
 * Checks the in-app review request by launch count: starts one to four make none, the fifth asks
 * once through Play Core, and later starts ask no more. Without the Play Store package, the
 * failure is logged once under DICEAPP ReviewManager. With the package installed, the fifth start
 * launches Play Core's dialog wrapper activity, and nothing is logged.
 */
package de.welmevik.wuerfelblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class ReviewTest extends AppTestBase {

    private static long reviewRequests() {
        // Counts the PlayCore log lines that mention requestInAppReview, one for each request
        // made.
        return ShadowLog.getLogsForTag("PlayCore").stream().filter(item -> item.msg.contains("requestInAppReview")).count();
    }

    @Test
    public void onlyTheFifthLaunchAsksAndWithoutPlayStoreTheFailureIsLogged() {
        for (int launch = 1; launch < 5; launch++) {
            start();
        }
        assertEquals(0, reviewRequests());
        start();
        assertEquals(1, reviewRequests());
        assertEquals("ERROR", ShadowLog.getLogsForTag("DICEAPP ReviewManager").get(0).msg);
        start();
        assertEquals(1, reviewRequests());
        assertEquals(1, ShadowLog.getLogsForTag("DICEAPP ReviewManager").size());
    }

    @Test
    public void withPlayStoreTheFifthLaunchStartsTheReviewWrapper() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        // Storing 4 in app_launches in myAppPrefs makes the next start the fifth.
        RuntimeEnvironment.getApplication().getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE).edit().putInt("app_launches", 4).commit();

        MainActivity activity = start();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Skips other started activities, such as the splash screen, until the wrapper's intent
        // appears or no intents are left.
        while (started != null && !PlayCoreDialogWrapperActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(started);
        assertNotNull(started.getParcelableExtra("confirmation_intent"));
        assertNotNull(started.getParcelableExtra("result_receiver"));
        assertTrue(started.hasExtra("window_flags"));
        assertTrue(ShadowLog.getLogsForTag("DICEAPP ReviewManager").isEmpty());
    }
}
