// Stand-in for a UI toolkit internal that only roles the app never creates reach (outside code that can't be had here).
package androidx.appcompat.widget;

import menu.ToolbarMenuItem;

public final class Toolbar {

    public ExpandedPresenter J;
    public MenuHost G;

    public static final class ExpandedPresenter {
        public ToolbarMenuItem expandedItem;
    }

    public static final class MenuHost {
        public Object b;
    }
}
