/*
 * Logs the outcome of a Volley request. onResponse writes the answer at debug level, and
 * onErrorResponse writes the error's string form at error level, each under a tag that ends in
 * type.
 */
package callback;

import android.util.Log;

import com.android.volley.Response;

/**
 * The app's own request listener. type tells the requests apart in the log: 4 and 5 the upload, 6
 * the download, 7 the db id. Both the answer and the error are only logged.
 */
public class ErrorCallback implements Response.Listener, Response.ErrorListener {

    public final int type;

    public ErrorCallback(int type) {
        this.type = type;
    }

    @Override
    public void onResponse(String response) {
        Log.d("VOLLEY RESPONSE " + type, response);
    }

    @Override
    public void onErrorResponse(Exception error) {
        Log.e("VOLLEY ERROR " + type, String.valueOf(error));
    }
}
