// Stand-in for a UI toolkit internal that only roles the app never creates reach (outside code that can't be had here).
package H;

import android.widget.EditText;

/**
 * The EditText helper whose c the emoji switch reads.
 */
public final class a_2 {

    public final Object c;

    public a_2(EditText editText) {
        this.c = new j_2(editText);
    }
}
