// Stand-in for a UI toolkit internal that only roles the app never creates reach (outside code that can't be had here).
package f;

public final class e_2 implements Runnable {

    public final Object owner;
    public final f_2 next;
    public final l_2 item;
    public final k_2 menu;

    public e_2(Object owner, f_2 next, l_2 item, k_2 menu) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
    }
}
