// Stand-in for a UI toolkit internal that only roles the app never creates reach (outside code that can't be had here).
package H;

import android.widget.TextView;

public final class h_2 {

    public final TextView textView;

    public h_2(TextView textView) {
        this.textView = textView;
    }
}
