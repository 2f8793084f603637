// Stand-in for a UI toolkit internal that only roles the app never creates reach (outside code that can't be had here).
package androidx.appcompat.widget;

public final class ActionMenuView {

    public g.l_2 z;
    public f.i_2 u;
}
