// Stand-in for the HTTP request library's network and disk cache, and for a UI toolkit EditText
// helper (outside code that can't be had here).
package H;

import android.content.Context;
import android.widget.EditText;

import java.io.IOException;

/**
 * Three roles by constructor: the network over an HTTP stack, the disk cache over a Context (which
 * keeps no answers, see M.d_2), and the EditText helper whose c the emoji switch reads.
 */
public final class a_2 {

    public final G.d_2 stack;
    public final Object c;

    public a_2(G.d_2 stack) {
        this.stack = stack;
        this.c = null;
    }

    public a_2(Context context) {
        this.stack = null;
        this.c = null;
    }

    public a_2(EditText editText) {
        this.stack = null;
        this.c = new j_2(editText);
    }

    /**
     * Performs the request and returns the body of the answer.
     */
    public String a(N.h_2 request) throws IOException {
        return stack.a(request.url, request.getParams());
    }
}
