package app.ui;

import android.os.CountDownTimer;

import de.welmevik.wuerfelblock.MainActivity;

import sizing.TextSizeUtil;

/**
 * {@link android.os.CountDownTimer} which adjusts the font size of the player headers
 * and, if enabled, of the total cells once it has finished.
 */
public final class TextResizeTimer extends CountDownTimer {
    public final Boolean resizeEnabled;
    public final MainActivity activity;

    /**
     * resizeEnabled is unboxed in onFinish, so it must not be null.
     */
    public TextResizeTimer(MainActivity activity, Boolean resizeEnabled) {
        //initiate the CountDownTimer which triggers onFinish() after counting to 100ms
        super(100, 100);
        this.activity = activity;
        this.resizeEnabled = resizeEnabled;
    }
    @Override
    public void onTick(long l) {
        //nothing to do on ticks
    }

    @Override
    public void onFinish() {
        activity.player1Header.setText(MainActivity.player1Name);
        activity.player2Header.setText(MainActivity.player2Name);
        activity.player3Header.setText(MainActivity.player3Name);
        activity.player4Header.setText(MainActivity.player4Name);

        // In the first pass each header is sized on its own. Its resulting text size is then read
        // back to find the smallest.
        TextSizeUtil.applyTextSize(activity.player1Header, 100, 2);
        TextSizeUtil.applyTextSize(activity.player2Header, 100, 2);
        TextSizeUtil.applyTextSize(activity.player3Header, 100, 2);
        TextSizeUtil.applyTextSize(activity.player4Header, 100, 2);

        // Player 1 always counts, while players 2–4 count only when playerCount covers them, so
        // unused headers never shrink the shared size. Example: sizes 40, 32 and 28 with
        // playerCount 2 give 32.
        float minimumTextSize = activity.player1Header.getTextSize();

        //if at least two players has been set
        if (MainActivity.playerCount > 1) {
            if (activity.player2Header.getTextSize() < minimumTextSize) {
                minimumTextSize = activity.player2Header.getTextSize();
            }
        }
        //if at least three players has been set
        if (MainActivity.playerCount > 2) {
            if (activity.player3Header.getTextSize() < minimumTextSize) {
                minimumTextSize = activity.player3Header.getTextSize();
            }
        }
        //if all four players has been set
        if (MainActivity.playerCount > 3) {
            if (activity.player4Header.getTextSize() < minimumTextSize) {
                minimumTextSize = activity.player4Header.getTextSize();
            }
        }

        //apply the smallest size to all header rows
        TextSizeUtil.applyTextSize(activity.player1Header, (int) minimumTextSize, 0);
        // The float pixel size is truncated, e.g. 31.7 becomes 31. All four headers receive it,
        // including unused ones.
        TextSizeUtil.applyTextSize(activity.player2Header, (int) minimumTextSize, 0);
        TextSizeUtil.applyTextSize(activity.player3Header, (int) minimumTextSize, 0);
        TextSizeUtil.applyTextSize(activity.player4Header, (int) minimumTextSize, 0);

        // The totals use the same two-pass scheme over exactly 29 cells, so totalViews must hold
        // at least 29 entries.
        if (resizeEnabled) {
            for (int i = 0; i < 29; i++) {
                TextSizeUtil.applyTextSize(activity.totalViews[i], 100, 2);
            }

            float minimumTotalTextSize = activity.totalViews[0].getTextSize();

            // The loop starts at 1 because index 0 already seeds the minimum.
            for (int i = 1; i < 29; i++) {
                if (activity.totalViews[i].getTextSize() < minimumTotalTextSize) {
                    minimumTotalTextSize = activity.totalViews[i].getTextSize();
                }
            }
            //apply the smallest size to all cell rows
            for (int i = 0; i < 29; i++) {
                TextSizeUtil.applyTextSize(activity.totalViews[i], (int) minimumTotalTextSize, 0);
            }

        }
    }
}
