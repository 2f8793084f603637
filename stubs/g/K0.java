// Stand-in for a UI toolkit internal that only roles the app never creates reach (outside code that can't be had here).
package g;

import androidx.appcompat.widget.Toolbar;

public final class K0 implements l_2 {

    public Toolbar a;
}
