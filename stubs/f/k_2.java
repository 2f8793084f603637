// Stand-in for a UI toolkit internal that only roles the app never creates reach (outside code that can't be had here).
package f;

public class k_2 {

    public k_2 j() {
        return this;
    }

    public void c(boolean allMenusAreClosing) {
    }
}
