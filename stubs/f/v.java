// Stand-in for a UI toolkit internal that only roles the app never creates reach (outside code that can't be had here).
package f;

public final class v extends k_2 {

    public k_2 v;
    public l_2 w;
}
