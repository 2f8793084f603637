// Stand-in for a UI toolkit internal that only roles the app never creates reach (outside code that can't be had here).
package B;

public final class i_2 {

    /**
     * Throws with message when object is null.
     */
    public static void f(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }
}
