// Stand-in for the app's web service (not the real service), all three of its hosts, routed by path only: a call under eventApp/ws/
// is found by the file name at the end of its path, its one JSON request parameter (the endpoint's tag, from the query or the form
// body) is parsed, and the call answers with one JSON object. Files under eventApp/ws/images/ are served from the
// uploads and the data folder's images/.
package stubserver;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Routes the web-service calls to AccountCalls, EventCalls and MessageCalls, and serves the image files. */
final class Backend {

    interface Call {
        JSONObject answer(JSONObject in, Request r) throws Exception;
    }

    private static final class Route {
        final String tag;
        final Call call;

        Route(String tag, Call call) {
            this.tag = tag;
            this.call = call;
        }
    }

    private static final String IMAGES = "/eventApp/ws/images/";

    private final Map<String, Route> routes = new HashMap<>();
    private final DataFiles data;
    private final Accounts accounts;

    Backend(DataFiles data, JSONObject seed) throws JSONException {
        this.data = data;
        Catalog catalog = new Catalog(seed);
        accounts = new Accounts(catalog);
        Community community = new Community(catalog);
        Chat chat = new Chat(seed);
        new AccountCalls(catalog, accounts, community, chat).addTo(this);
        new EventCalls(catalog, accounts, community).addTo(this);
        new MessageCalls(catalog, accounts, community, chat).addTo(this);
    }

    /** Adds an endpoint: its file name, the name of its JSON parameter (null: form fields only) and its answer. */
    void add(String file, String tag, Call call) {
        routes.put(file, new Route(tag, call));
    }

    synchronized Reply handle(Request r) throws IOException, JSONException {
        String path = r.path;
        if (path.startsWith(IMAGES)) {
            String name = path.substring(IMAGES.length());
            byte[] bytes = name.startsWith("profile/thumb/") ? accounts.photo(name.substring(14)) : null;
            bytes = bytes != null ? bytes : data.read("images/" + name);
            return bytes != null ? Reply.file(name, bytes) : Reply.notFound(path);
        }
        String file = path.substring(path.lastIndexOf('/') + 1);
        Route route = routes.get(file);
        if (route == null) {
            return Reply.json(404, Json.status(false, "Unknown service " + path));
        }
        JSONObject in;
        try {
            in = route.tag == null ? new JSONObject() : r.json(route.tag);
        } catch (JSONException e) {
            return Reply.json(Json.status(false, "Invalid " + route.tag));
        }
        try {
            return Reply.json(route.call.answer(in, r));
        } catch (Exception e) {
            return Reply.json(Json.status(false, "Server error: " + e));
        }
    }
}
