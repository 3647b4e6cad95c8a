// Stand-in for the Twitter service (not the real service): the calls twitter4j 3.0.6 makes when pointed here
// (twitter4j.restBaseURL=<base>1.1/, twitter4j.oauth.requestTokenURL / accessTokenURL / authorizationURL / authenticationURL =
// <base>oauth/request_token, access_token, authorize, authenticate): OAuth request_token, authorize/authenticate, access_token, and
// 1.1 account/verify_credentials, users/show, followers/list, friends/list, friendships/create in twitter4j's JSON shapes, answered
// from the stand-in Twitter accounts of seed.json. Signatures are not checked. The account that signs in is ?account=<id or screen
// name> on the authorize page, else the one named by the system property "torritra.twitter.account", else the first one.
package stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The Twitter calls; access tokens are "&lt;account id&gt;-&lt;random&gt;", so the signed-in account is read from the token. */
final class TwitterApi {

    private static final DateTimeFormatter CREATED = DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);

    private final Map<String, JSONObject> accounts = new LinkedHashMap<>();
    private final Map<String, Set<String>> friends = new HashMap<>();
    private final Map<String, Set<String>> followers = new HashMap<>();
    /** Callback URL of each request token. */
    private final Map<String, String> callbacks = new HashMap<>();

    TwitterApi(JSONObject social) throws JSONException {
        for (JSONObject a : Json.objects(social.optJSONArray("twitter"))) {
            String id = Json.str(a, "id");
            accounts.put(id, a);
            friends.put(id, new LinkedHashSet<>(Json.strings(a.optJSONArray("friends"))));
            followers.put(id, new LinkedHashSet<>(Json.strings(a.optJSONArray("followers"))));
        }
    }

    synchronized Reply handle(Request r) throws JSONException {
        switch (r.path) {
            case "/oauth/request_token":
                String token = "rt" + random();
                callbacks.put(token, oauth(r, "oauth_callback"));
                return form("oauth_token=" + token + "&oauth_token_secret=" + random() + "&oauth_callback_confirmed=true");
            case "/oauth/authorize":
            case "/oauth/authenticate":
                return authorize(r);
            case "/oauth/access_token":
                String verifier = oauth(r, "oauth_verifier");
                JSONObject account = verifier == null ? null : accounts.get(verifier.substring(0, Math.max(0, verifier.indexOf('.'))));
                if (account == null) {
                    return Reply.text(401, "text/plain; charset=utf-8", "Invalid oauth_verifier");
                }
                String id = Json.str(account, "id");
                return form("oauth_token=" + id + "-" + random() + "&oauth_token_secret=" + random() + "&user_id=" + id
                        + "&screen_name=" + encode(Json.str(account, "screen_name")));
            case "/1.1/account/verify_credentials.json":
                return Reply.json(user(me(r), r));
            case "/1.1/users/show.json":
                JSONObject shown = find(r);
                return shown == null ? error(404, 50, "User not found.") : Reply.json(user(shown, r));
            case "/1.1/followers/list.json":
            case "/1.1/friends/list.json":
                JSONObject of = r.param("user_id") == null && r.param("screen_name") == null ? me(r) : find(r);
                if (of == null) {
                    return error(404, 34, "Sorry, that page does not exist.");
                }
                Set<String> ids = (r.path.contains("followers") ? followers : friends).get(Json.str(of, "id"));
                JSONArray users = new JSONArray();
                for (String userId : ids) {
                    if (accounts.containsKey(userId)) {
                        users.put(user(accounts.get(userId), r));
                    }
                }
                return Reply.json(Json.of("users", users, "next_cursor", 0, "next_cursor_str", "0",
                        "previous_cursor", 0, "previous_cursor_str", "0"));
            case "/1.1/friendships/create.json":
                JSONObject followed = find(r);
                if (followed == null) {
                    return error(404, 34, "Sorry, that page does not exist.");
                }
                String self = Json.str(me(r), "id");
                friends.get(self).add(Json.str(followed, "id"));
                followers.get(Json.str(followed, "id")).add(self);
                return Reply.json(user(followed, r));
            default:
                return error(404, 34, "Sorry, that page does not exist.");
        }
    }

    /** The sign-in page: sends the browser back to the callback with a verifier for the chosen account. */
    private Reply authorize(Request r) {
        String token = r.param("oauth_token", "");
        String chosen = r.param("account", System.getProperty("torritra.twitter.account", ""));
        JSONObject account = accounts.isEmpty() ? null : accounts.values().iterator().next();
        for (JSONObject a : accounts.values()) {
            if (Json.str(a, "id").equals(chosen) || Json.str(a, "screen_name").equalsIgnoreCase(chosen)) {
                account = a;
            }
        }
        if (account == null) {
            return Reply.text(404, "text/plain; charset=utf-8", "No stand-in Twitter account");
        }
        String verifier = Json.str(account, "id") + "." + random();
        String callback = callbacks.get(token);
        if (callback == null || callback.isEmpty() || callback.equals("oob")) {
            return Reply.text(200, "text/plain; charset=utf-8", "PIN " + verifier);
        }
        return Reply.redirect(callback + (callback.contains("?") ? "&" : "?") + "oauth_token=" + encode(token)
                + "&oauth_verifier=" + encode(verifier));
    }

    /** The signed-in account: the one whose id starts the access token, else the first one. */
    private JSONObject me(Request r) {
        String token = oauth(r, "oauth_token");
        JSONObject account = token == null ? null : accounts.get(token.substring(0, Math.max(0, token.indexOf('-'))));
        return account != null ? account : accounts.values().iterator().next();
    }

    /** The account named by the user_id or screen_name parameter. */
    private JSONObject find(Request r) {
        String id = r.param("user_id", "");
        String screenName = r.param("screen_name", "");
        for (JSONObject a : accounts.values()) {
            if (Json.str(a, "id").equals(id) || Json.str(a, "screen_name").equalsIgnoreCase(screenName)) {
                return a;
            }
        }
        return null;
    }

    /** An account in twitter4j's user shape, "following" as seen by the signed-in account. */
    private JSONObject user(JSONObject a, Request r) throws JSONException {
        String id = Json.str(a, "id");
        String image = Json.str(a, "profile_image_url").replace("{base}", r.base);
        ZonedDateTime created = ZonedDateTime.now(ZoneOffset.UTC).minusDays(a.optLong("created_days_ago"));
        return Json.of("id", Long.parseLong(id), "id_str", id, "name", Json.str(a, "name"),
                "screen_name", Json.str(a, "screen_name"), "location", Json.str(a, "location"),
                "description", Json.str(a, "description"), "url", Json.str(a, "url"),
                "profile_image_url", image, "profile_image_url_https", image,
                "followers_count", followers.get(id).size(), "friends_count", friends.get(id).size(),
                "statuses_count", a.optInt("statuses_count"), "favourites_count", 0, "listed_count", 0,
                "created_at", created.format(CREATED), "protected", false, "verified", false, "lang", "en",
                "following", friends.get(Json.str(me(r), "id")).contains(id));
    }

    /** A value sent in the OAuth Authorization header or as a parameter. */
    private static String oauth(Request r, String name) {
        String v = r.oauth(name);
        return v != null ? v : r.param(name);
    }

    private static Reply form(String body) {
        return Reply.text(200, "application/x-www-form-urlencoded", body);
    }

    private static Reply error(int code, int errorCode, String message) throws JSONException {
        return Reply.json(code, Json.of("errors", new JSONArray().put(Json.of("message", message, "code", errorCode))));
    }

    private static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
