// Stand-in for the HTTP request library's delivery executor (outside code that can't be had here).
package com.android.volley;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Runs the delivery of answers on the handler's thread, the main thread in this app.
 */
public final class HandlerExecutor implements Executor {

    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
