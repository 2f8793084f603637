/*
 * Maps the numeric error codes of the review flow to a user-facing message and to a constant-style
 * name. The two static maps use the same three keys, -1, -2 and -100, and are filled once when the
 * class loads.
 */
package app.review;

import java.util.HashMap;

public abstract class ReviewErrors
{

    public static final HashMap errorMessages = new HashMap<>();
    public static final HashMap errorNames = new HashMap<>();

    public ReviewErrors() {}

    static
    {
        errorMessages.put(-1, "The Play Store app is either not installed or not the official version.");
        errorMessages.put(-2, "Call first requestReviewFlow to get the ReviewInfo.");
        errorMessages.put(-100, "Retry with an exponential backoff. Consider filing a bug if fails consistently.");
        errorNames.put(-1, "PLAY_STORE_NOT_FOUND");
        errorNames.put(-2, "INVALID_REQUEST");
        errorNames.put(-100, "INTERNAL_ERROR");
    }
}
