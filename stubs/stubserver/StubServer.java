// Stand-in for the app's outside servers (not the real services): one small HTTP server on 127.0.0.1 that answers the app's web
// service under eventApp/ws/ (all three of its hosts, routed by path only) and serves its images (Backend), the
// Twitter calls of twitter4j under oauth/ and 1.1/ (TwitterApi), the stand-in Facebook and LinkedIn accounts under stub/ (and a
// Facebook account's picture under ID/picture) and the place search under maps/api/place/autocomplete/ (SocialApi). Its data is
// stubs/data/seed.json with stubs/data/images/ (DataFiles); all state lives in memory and starts afresh from the seed on every start.
package stubserver;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Start: {@code java stubserver.StubServer [port]} (else the system property "torritra.port", else
 * 8765), or from a test {@code StubServer.start(0)} (returns the bound port) and
 * {@code StubServer.stop()}.
 * <p>
 * Any path before the first served root is ignored, and repeated slashes count as one.
 */
public final class StubServer {

    public static final int DEFAULT_PORT = 8765;

    private static HttpServer server;

    private StubServer() {
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("torritra.port", DEFAULT_PORT);
        System.out.println("Stub server at http://127.0.0.1:" + start(port) + "/");
    }

    /** Starts the server afresh from its seed data on 127.0.0.1 (port 0: any free port) and returns the port. */
    public static synchronized int start(int port) {
        stop();
        DataFiles data = DataFiles.locate();
        JSONObject seed = data.seed();
        Backend backend;
        TwitterApi twitter;
        SocialApi social;
        try {
            backend = new Backend(data, seed);
            JSONObject accounts = seed.optJSONObject("social_accounts");
            accounts = accounts != null ? accounts : new JSONObject();
            twitter = new TwitterApi(accounts);
            social = new SocialApi(accounts, Json.objects(seed.optJSONArray("places")));
        } catch (JSONException e) {
            throw new IllegalStateException("bad stub server seed.json: " + e.getMessage(), e);
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", exchange -> {
            try {
                Request r = new Request(exchange);
                Reply reply;
                if (r.path.startsWith("/eventApp/ws/")) {
                    reply = backend.handle(r);
                } else if (r.path.startsWith("/oauth/") || r.path.startsWith("/1.1/")) {
                    reply = twitter.handle(r);
                } else if (r.path.startsWith("/stub/") || r.path.startsWith("/maps/api/place/autocomplete/")) {
                    reply = social.handle(r);
                } else if (r.path.endsWith("/picture")) {
                    reply = social.picture(r);
                } else {
                    reply = Reply.notFound(r.path);
                }
                send(exchange, reply);
            } catch (Exception e) {
                send(exchange, Reply.text(500, "text/plain; charset=utf-8", "Stub server error: " + e));
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        if (reply.location != null) {
            exchange.getResponseHeaders().set("Location", reply.location);
        }
        exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }
}
