// Stand-in for a UI toolkit internal that only roles the app never creates reach (outside code that can't be had here).
package H;

import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

/**
 * Wraps a KeyListener and passes every call on to it.
 */
public final class f_2 implements KeyListener {

    public final KeyListener wrapped;

    public f_2(KeyListener wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public int getInputType() {
        return wrapped.getInputType();
    }

    @Override
    public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
        return wrapped.onKeyDown(view, text, keyCode, event);
    }

    @Override
    public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
        return wrapped.onKeyUp(view, text, keyCode, event);
    }

    @Override
    public boolean onKeyOther(View view, Editable text, KeyEvent event) {
        return wrapped.onKeyOther(view, text, event);
    }

    @Override
    public void clearMetaKeyState(View view, Editable content, int states) {
        wrapped.clearMetaKeyState(view, content, states);
    }
}
