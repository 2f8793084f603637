// Stand-in for a UI toolkit internal that only roles the app never creates reach (outside code that can't be had here).
package g;

import f.k_2;
import f.l_2;

public interface E_2 {

    void g(k_2 menu, l_2 item);

    void h(k_2 menu, l_2 item);
}
