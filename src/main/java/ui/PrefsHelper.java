/*
 * Reads and writes whole numbers in the default SharedPreferences as strings. getInt parses
 * whatever string is stored under key, or defaultValue when the key is missing.
 */
package ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Whole numbers in the default preferences, stored as strings: DiceRollFragment writes the same
 * keys as strings, and both sides must read what the other wrote.
 */
public final class PrefsHelper {

    private PrefsHelper() {}

    public static int getInt(Context context, String key, String defaultValue) {
        // Integer.parseInt throws NumberFormatException when the stored string, or defaultValue,
        // is not a whole number.
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue));
    }

    /**
     * Puts the value into editor and returns it, so calls can be chained; nothing is applied here.
     */
    public static SharedPreferences.Editor putInt(int value, SharedPreferences.Editor editor, String key, Context context) {
        // The caller must still apply or commit editor before the value is stored.
        return editor.putString(key, String.valueOf(value));
    }
}
