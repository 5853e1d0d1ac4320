// Stand-in server: one parsed request (path params, query, headers, JSON or form body).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Request {
    public final String method;
    public final String path;
    public final Map<String, String> params = new HashMap<>();
    public final Map<String, String> query;
    private final String rawQuery;
    public final Map<String, String> headers = new HashMap<>();
    public final String body;
    /** The body as sent (multipart uploads). */
    public byte[] bytes = new byte[0];

    Request(String method, String path, String rawQuery, String body) {
        this.method = method;
        this.path = path;
        this.query = decode(rawQuery);
        this.rawQuery = rawQuery;
        this.body = body;
    }

    static Request of(HttpExchange ex) throws IOException {
        byte[] bytes = ex.getRequestBody().readAllBytes();
        Request req = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(), new String(bytes, StandardCharsets.UTF_8));
        req.bytes = bytes;
        ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.get(0)));
        return req;
    }

    public String param(String name) {
        return params.get(name);
    }

    public long longParam(String name) {
        return Long.parseLong(params.get(name));
    }

    /** A query flag: true only when given as "true". */
    public boolean flag(String name) {
        return "true".equals(query.get(name));
    }

    /** Every value of a repeated query key (e.g. "wine_style_ids[]"), in order. */
    public java.util.List<String> all(String name) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (rawQuery != null && !rawQuery.isEmpty()) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                    out.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return out;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    public JsonElement json() {
        return body.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(body);
    }

    /** The body as form fields (application/x-www-form-urlencoded). */
    public Map<String, String> form() {
        return decode(body);
    }

    private static Map<String, String> decode(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }
}
