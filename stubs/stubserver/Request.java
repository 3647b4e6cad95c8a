package stubserver;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;

/**
 * One HTTP request to the stub server: the path (decoded, repeated slashes made single, and taken
 * from the first served root on, so a path prefix in the server address is dropped), the query
 * parameters and the form fields of the body (url-encoded or multipart), decoded with form rules
 * ('+' and %20 are spaces).
 */
final class Request {

    /** Where the served paths start; anything before the first of them is a prefix of the address. */
    private static final String[] ROOTS = {"/eventApp/ws/", "/oauth/", "/1.1/", "/stub/", "/maps/api/place/"};
    private static final Pattern MULTIPART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern OAUTH_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    final String method;
    final String path;
    /** Address of this server as the caller reached it, e.g. "http://127.0.0.1:8765/". */
    final String base;
    /** The request body as text. */
    final String body;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final String authorization;

    Request(HttpExchange exchange) throws IOException {
        method = exchange.getRequestMethod();
        String rawPath = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        String decoded = decode(rawPath.replace("+", "%2B"));
        int start = -1;
        for (String root : ROOTS) {
            int at = decoded.indexOf(root);
            if (at >= 0 && (start < 0 || at < start)) {
                start = at;
            }
        }
        path = start > 0 ? decoded.substring(start) : decoded;
        String host = exchange.getRequestHeaders().getFirst("Host");
        base = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort()) + "/";
        authorization = exchange.getRequestHeaders().getFirst("Authorization");
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        body = new String(bytes, StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(bytes, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type == null || !type.toLowerCase().startsWith("application/json")) {
            parseForm(body);
        }
    }

    /** A query parameter or form field; null when the request has none. */
    String param(String name) {
        return params.get(name);
    }

    String param(String name, String fallback) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    /** The JSON request object sent under the given tag (empty when the tag is absent). */
    JSONObject json(String tag) throws org.json.JSONException {
        String v = params.get(tag);
        return v == null || v.trim().isEmpty() ? new JSONObject() : new JSONObject(v.trim());
    }

    /** A parameter of the OAuth Authorization header (oauth_token, oauth_verifier, oauth_callback). */
    String oauth(String name) {
        if (authorization == null) {
            return null;
        }
        Matcher m = OAUTH_PARAM.matcher(authorization);
        while (m.find()) {
            if (m.group(1).equals(name)) {
                return decode(m.group(2));
            }
        }
        return null;
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            if (!name.isEmpty() && !params.containsKey(name)) {
                params.put(name, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            Matcher m = MULTIPART_NAME.matcher(part.substring(0, split));
            if (m.find()) {
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                params.putIfAbsent(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }
}
