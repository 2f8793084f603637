/*
 * A Volley StringRequest whose form parameters carry one JSON payload as text.
 */
package app.ui;

import callback.ErrorCallback;

import java.util.HashMap;

import org.json.JSONObject;

import com.android.volley.toolbox.StringRequest;

public final class UploadResultsRequest extends StringRequest {

    public final JSONObject payload;

    public UploadResultsRequest(String url, ErrorCallback listener, ErrorCallback listener2, JSONObject payload) {
        super(url, listener, listener2);
        this.payload = payload;
    }

    @Override
    public HashMap<String, String> getParams() {
        // Builds a new map on each call, holding the payload's JSON text under upload_results. A
        // null payload throws a NullPointerException here.
        HashMap<String, String> params = new HashMap<>();
        params.put("upload_results", payload.toString());
        return params;
    }

}
