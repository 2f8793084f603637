/*
 * A Volley StringRequest whose form parameters carry the static MainActivity.uuid, under a key
 * chosen by mode.
 */
package app.ui;

import callback.ErrorCallback;

import de.welmevik.wuerfelblock.MainActivity;

import java.util.HashMap;

import com.android.volley.toolbox.StringRequest;

import com.android.volley.Response;

public final class UserRequest extends StringRequest {

    public final int mode;

    public UserRequest(String url, Response.Listener listener, ErrorCallback call, int mode) {
        super(url, listener, call);
        this.mode = mode;
    }

    @Override
    public HashMap<String, String> getParams() {
        // Mode 0, used by RollTimer, sends the uuid as "u", and any other mode sends it as
        // "p1_uuid". A new map is built on each call.
        switch (mode) {
            case 0:
                HashMap<String, String> uuidParam = new HashMap<>();
                uuidParam.put("u", MainActivity.uuid);
                return uuidParam;
            default:
                HashMap<String, String> params = new HashMap<>();
                params.put("p1_uuid", MainActivity.uuid);
                return params;
        }
    }

}
