// Stand-in for a UI toolkit internal that only roles the app never creates reach (outside code that can't be had here).
package g;

import f.k_2;
import f.q_2;

public final class i_2 {

    public k_2 c;
    public q_2 e;
}
