// Stand-in for the HTTP request library's HTTP stack (outside code that can't be had here).
package com.android.volley.toolbox;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The HTTP stack under the network, over java.net.HttpURLConnection.
 */
public final class HurlStack {

    /**
     * The system property that points every request at another server: its scheme, host and port
     * replace those of the app's URL, and the path is kept.
     */
    public static final String SERVER_PROPERTY = "score.server";

    /**
     * POSTs params as a form and returns the body of the answer; an answer other than 2xx throws.
     */
    public String executeRequest(String url, Map<String, String> params) throws IOException {
        URL target = new URL(url);
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null) {
            target = new URL(new URL(server), target.getFile());
        }
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // A null value is sent as the text null, while Volley's encodeParameters throws on it.
            form.append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), StandardCharsets.UTF_8));
        }
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        try {
            // The timeouts are fixed here, while Volley takes the request's timeout, 2500 ms by
            // default.
            connection.setConnectTimeout(2500);
            connection.setReadTimeout(2500);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Volley's stack returns any status, and BasicNetwork throws there instead.
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " from " + target);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                return body.toString(StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
