package stubserver;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/** One HTTP answer of the stub server: status code, content type, body and an optional redirect. */
final class Reply {

    final int code;
    final String type;
    final byte[] body;
    final String location;

    private Reply(int code, String type, byte[] body, String location) {
        this.code = code;
        this.type = type;
        this.body = body;
        this.location = location;
    }

    static Reply json(JSONObject o) {
        return json(200, o);
    }

    static Reply json(int code, JSONObject o) {
        return text(code, "application/json; charset=utf-8", o.toString());
    }

    static Reply text(int code, String type, String text) {
        return new Reply(code, type, text.getBytes(StandardCharsets.UTF_8), null);
    }

    static Reply file(String name, byte[] bytes) {
        String lower = name.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif" : "image/jpeg";
        return new Reply(200, type, bytes, null);
    }

    static Reply redirect(String url) {
        return new Reply(302, "text/plain; charset=utf-8", new byte[0], url);
    }

    static Reply notFound(String what) {
        return text(404, "text/plain; charset=utf-8", "Not found: " + what);
    }
}
