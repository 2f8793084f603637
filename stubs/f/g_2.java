// Stand-in for a UI toolkit internal that only roles the app never creates reach (outside code that can't be had here).
package f;

import android.os.Handler;

import java.util.ArrayList;

public final class g_2 {

    public Handler g_3;
    public final ArrayList<f_2> i = new ArrayList<>();
}
