// Stand-in for a UI toolkit internal that only roles the app never creates reach (outside code that can't be had here).
package f;

public interface q_2 {

    void a(k_2 menu, boolean allMenusAreClosing);

    boolean c(k_2 subMenu);
}
