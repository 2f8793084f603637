// Stand-in for a UI toolkit internal that only roles the app never creates reach (outside code that can't be had here).
package androidx.appcompat.widget;

public final class SearchView {

    public void l(int position) {
    }
}
