// Stand-in for the score server (scores.example, dice-server.example) that remote play talks to
// (a server that can't be had here). JDK only; run alone: java stubs/server/ScoreServer.java PORT
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves the three paths that the app names, all as form POSTs: get_dbid (p1_uuid: one lasting id
 * per uuid), upload_results (upload_results: the JSON of MainActivity.uploadResults, kept per
 * uuid) and download_results (u: the asker's own upload as entry 1 and, as entries 2 to 4, the
 * uploads whose ids the asker gave as remote_dbid_p2 to _p4). Everything is kept in memory.
 */
public final class ScoreServer {

    private final HttpServer http;
    private final Map<String, String> idsByUuid = new HashMap<>();
    private final Map<String, Map<String, String>> uploadsByUuid = new HashMap<>();

    private ScoreServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    /**
     * Starts a server on the loopback address; port 0 takes a free one.
     */
    public static ScoreServer start(int port) throws IOException {
        ScoreServer server = new ScoreServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ScoreServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Score server stand-in on http://127.0.0.1:" + server.port());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String answer;
        int status = 200;
        if (path.endsWith("get_dbid.php") && form.containsKey("p1_uuid")) {
            answer = "{\"p1_dbid\":\"" + idOf(form.get("p1_uuid")) + "\"}";
        } else if (path.endsWith("upload_results.php") && form.containsKey("upload_results")) {
            Map<String, String> upload = fields(form.get("upload_results"));
            uploadsByUuid.put(text(upload.get("uuid")), upload);
            answer = "{\"result\":\"1\"}";
        } else if (path.endsWith("download_results.php") && form.containsKey("u")) {
            answer = download(form.get("u"));
        } else {
            status = 404;
            answer = "{}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String idOf(String uuid) {
        return idsByUuid.computeIfAbsent(uuid, key -> String.valueOf(idsByUuid.size() + 1));
    }

    private String download(String uuid) {
        Map<String, String> own = uploadsByUuid.get(uuid);
        if (own == null) {
            return "{\"d\":\"0\"}";
        }
        StringBuilder answer = new StringBuilder("{\"d\":\"1\",\"p1_dbid\":\"" + idOf(uuid) + "\"");
        StringBuilder status = new StringBuilder();
        StringBuilder edits = new StringBuilder();
        for (int entry = 1; entry < 5; entry++) {
            Map<String, String> upload = entry == 1 ? own : uploadOfId(text(own.get("remote_dbid_p" + entry)));
            status.append(entry > 1 ? "," : "").append(upload == null ? "\"0\"" : "\"1\"");
            edits.append(entry > 1 ? "," : "").append(upload == null ? "0" : upload.getOrDefault("edits", "0"));
            if (upload != null) {
                answer.append(",\"p").append(entry).append("_name\":").append(upload.getOrDefault("p1_name", "\"\""))
                        .append(",\"p").append(entry).append("_wins\":").append(upload.getOrDefault("p1_wins", "0"))
                        .append(",\"p").append(entry).append("_results\":").append(upload.get("p1_results"));
            }
        }
        return answer.append(",\"players_status\":[").append(status)
                .append("],\"edits_allowed\":[").append(edits).append("]}").toString();
    }

    private Map<String, String> uploadOfId(String id) {
        for (Map.Entry<String, String> known : idsByUuid.entrySet()) {
            if (known.getValue().equals(id)) {
                return uploadsByUuid.get(known.getKey());
            }
        }
        return null;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /**
     * The members of a JSON object, each value kept as its JSON text.
     */
    static Map<String, String> fields(String json) {
        Map<String, String> fields = new HashMap<>();
        int i = skipSpace(json, json.indexOf('{') + 1);
        while (i < json.length() && json.charAt(i) != '}') {
            int keyEnd = end(json, i);
            String key = text(json.substring(i, keyEnd));
            int valueStart = skipSpace(json, skipSpace(json, keyEnd) + 1);
            int valueEnd = end(json, valueStart);
            fields.put(key, json.substring(valueStart, valueEnd));
            i = skipSpace(json, valueEnd);
            if (i < json.length() && json.charAt(i) == ',') {
                i = skipSpace(json, i + 1);
            }
        }
        return fields;
    }

    private static int skipSpace(String json, int i) {
        while (i < json.length() && Character.isWhitespace(json.charAt(i))) {
            i++;
        }
        return i;
    }

    /**
     * The index just past the JSON value that starts at i.
     */
    private static int end(String json, int i) {
        char c = json.charAt(i);
        if (c == '"') {
            i++;
            while (json.charAt(i) != '"') {
                i += json.charAt(i) == '\\' ? 2 : 1;
            }
            return i + 1;
        }
        if (c == '[' || c == '{') {
            int depth = 0;
            do {
                c = json.charAt(i);
                if (c == '"') {
                    i = end(json, i);
                    continue;
                }
                depth += (c == '[' || c == '{') ? 1 : (c == ']' || c == '}') ? -1 : 0;
                i++;
            } while (depth > 0);
            return i;
        }
        while (i < json.length() && ",}] \t\r\n".indexOf(json.charAt(i)) < 0) {
            i++;
        }
        return i;
    }

    /**
     * The text of a JSON string (or of a bare value such as a number); null stays null.
     */
    private static String text(String json) {
        if (json == null || !json.startsWith("\"")) {
            return json;
        }
        StringBuilder text = new StringBuilder();
        for (int i = 1; i < json.length() - 1; i++) {
            char c = json.charAt(i);
            if (c == '\\') {
                c = json.charAt(++i);
                if (c == 'u') {
                    c = (char) Integer.parseInt(json.substring(i + 1, i + 5), 16);
                    i += 4;
                } else {
                    c = c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c;
                }
            }
            text.append(c);
        }
        return text.toString();
    }
}
