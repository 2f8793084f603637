/*
 * Fits a TextView's text to its inner width. applyTextSize first sets the given size, then lowers
 * it one unit at a time until the measured text is no wider than the view's width minus its
 * padding.
 */
package sizing;

import android.widget.TextView;

/**
 * Sets a text size and shrinks it until the text fits the view's width. TextResizeTimer reads the
 * result back with getTextSize() to give several views one common size.
 */
public final class TextSizeUtil {

    private TextSizeUtil() {}

    /**
     * unit is a TypedValue unit (0 = px, 2 = sp). A view that has not been laid out yet (width 0)
     * keeps the size given.
     */
    public static void applyTextSize(TextView textView, int size, int unit) {
        textView.setTextSize(unit, size);
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (width <= 0) {
            return;
        }
        String text = textView.getText().toString();
        // The loop stops at size 1 even if the text still overflows; empty text measures 0, so it
        // never enters the loop.
        while (size > 1 && textView.getPaint().measureText(text) > width) {
            size--;
            textView.setTextSize(unit, size);
        }
    }
}
