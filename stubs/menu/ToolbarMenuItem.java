// Stand-in for a UI toolkit internal that only roles the app never creates reach (outside code that can't be had here).
package menu;

public final class ToolbarMenuItem {

    public boolean collapseActionView() {
        return false;
    }
}
