// Stand-in for a UI toolkit internal that only roles the app never creates reach (outside code that can't be had here).
package H;

public final class i_2 {
}
