/*
 * Builds a one-shot vibration of 60 ms at the device's default amplitude; the private constructor
 * leaves only the static method.
 */
package haptics;

import android.os.VibrationEffect;

/**
 * The short buzz of an entry or a moved die on API 26 and later: the same 60 ms that older devices
 * get through vibrate(60).
 */
public final class VibrationPattern {

    private VibrationPattern() {}

    public static VibrationEffect createEffect() {
        return VibrationEffect.createOneShot(60, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
