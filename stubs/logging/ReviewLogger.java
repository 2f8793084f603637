// Stand-in for the Play in-app review library (outside code that can't be had here).
package logging;

import android.util.Log;

import java.util.Locale;

public final class ReviewLogger {

    public final String prefix;

    public ReviewLogger(String prefix) {
        this.prefix = prefix;
    }

    public void log(String format, Object... args) {
        Log.i("PlayCore", format(prefix, format, args));
    }

    public static String format(String prefix, String format, Object[] args) {
        return prefix + " : " + String.format(Locale.US, format, args);
    }
}
