// Stand-in for a UI toolkit internal that only roles the app never creates reach (outside code that can't be had here).
package androidx.emoji2.text;

public interface j_2 {

    void i(B.i_2 loaderCallback);
}
