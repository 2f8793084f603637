// Stand-in for a UI toolkit internal that only roles the app never creates reach (outside code that can't be had here).
package appbar;

import android.view.View;

public final class ToolbarWrapper {

    public View view;
    public Object callback;
}
