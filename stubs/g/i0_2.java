// Stand-in for a UI toolkit internal that only roles the app never creates reach (outside code that can't be had here).
package g;

public interface i0_2 {

    void b(int value);

    void d();

    void j(int value);
}
