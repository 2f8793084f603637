// Stand-in for a UI toolkit internal that only roles the app never creates reach (outside code that can't be had here).
package H;

import android.widget.EditText;

public final class j_2 {

    public final EditText a;
    public i_2 c;
    public boolean d;

    public j_2(EditText a) {
        this.a = a;
    }

    public static void a(EditText editText, int loadState) {
    }
}
