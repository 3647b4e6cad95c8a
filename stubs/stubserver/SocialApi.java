// Stand-in for the Facebook Graph and LinkedIn services and the maps place autocomplete service (not the real services): the
// stand-in social accounts of seed.json that the app's Facebook and LinkedIn stand-ins sign in with, and a place search over the
// places of seed.json.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <ul>
 * <li>GET /stub/facebook/me?account=ID — the account as a graph user (id, name, first_name, ...)</li>
 * <li>GET /stub/facebook/friends?account=ID — {"data":[graph users]}</li>
 * <li>GET /stub/linkedin/oauth/requestToken?account=ID&amp;oauth_callback=URL — {oauth_token, oauth_token_secret}</li>
 * <li>GET /stub/linkedin/oauth/authorize?oauth_token=T — redirect to the callback with oauth_token and oauth_verifier</li>
 * <li>GET /stub/linkedin/oauth/accessToken?oauth_token=T&amp;oauth_verifier=V — {oauth_token, oauth_token_secret}</li>
 * <li>GET /stub/linkedin/me?account=ID&amp;oauth_token=T — the person (id, firstName, lastName, headline, ...)</li>
 * <li>GET /stub/linkedin/connections?account=ID&amp;oauth_token=T — {"_total":n,"values":[persons]}</li>
 * <li>POST /stub/linkedin/invitation?account=ID&amp;oauth_token=T with a JSON body — stores the invitation</li>
 * <li>GET /ID/picture — a redirect to the Facebook account's picture, as the graph answers</li>
 * <li>GET /maps/api/place/autocomplete/json?input=TEXT — {"status":"OK","predictions":[...]}</li>
 * </ul>
 * Without ?account the account is the one the LinkedIn token was issued for, else the one named by
 * the system property "torritra.facebook.account" / "torritra.linkedin.account", else the first
 * one of seed.json. "{base}" in the data is replaced by this server's address.
 */
final class SocialApi {

    private final JSONObject social;
    private final List<JSONObject> places;
    /** Callback URL of each LinkedIn request token; tokens and verifiers are "account id.random". */
    private final Map<String, String> callbacks = new HashMap<>();
    private final List<JSONObject> invitations = new ArrayList<>();

    SocialApi(JSONObject social, List<JSONObject> places) {
        this.social = social;
        this.places = places;
    }

    synchronized Reply handle(Request r) throws JSONException {
        if (r.path.startsWith("/maps/api/place/autocomplete/")) {
            return places(r.param("input", "").trim().toLowerCase());
        }
        String[] parts = r.path.split("/");
        if (parts.length < 4 || !parts[1].equals("stub")) {
            return Reply.notFound(r.path);
        }
        String network = parts[2];
        String call = r.path.substring(("/stub/" + network + "/").length());
        JSONObject account = account(network, r.param("account", ""), r.param("oauth_token", ""));
        if (account == null) {
            return Reply.json(404, Json.of("error", "No such stand-in " + network + " account"));
        }
        String id = Json.str(account, "id");
        switch (call) {
            case "oauth/requestToken":
                String token = id + "." + random();
                callbacks.put(token, r.param("oauth_callback", ""));
                return Reply.json(Json.of("oauth_token", token, "oauth_token_secret", random()));
            case "oauth/authorize":
                String callback = callbacks.get(r.param("oauth_token", ""));
                if (callback == null || callback.isEmpty()) {
                    return Reply.json(404, Json.of("error", "Unknown request token"));
                }
                return Reply.redirect(callback + (callback.contains("?") ? "&" : "?") + "oauth_token="
                        + r.param("oauth_token") + "&oauth_verifier=" + id + "." + random());
            case "oauth/accessToken":
                JSONObject verified = account(network, accountOf(r.param("oauth_verifier", "")), "");
                if (verified == null || r.param("oauth_verifier", "").isEmpty()) {
                    return Reply.json(401, Json.of("error", "Invalid oauth_verifier"));
                }
                return Reply.json(Json.of("oauth_token", Json.str(verified, "id") + "." + random(),
                        "oauth_token_secret", random()));
            case "invitation":
                JSONObject invitation = r.body.trim().startsWith("{") ? new JSONObject(r.body) : new JSONObject();
                invitations.add(invitation.put("from", id));
                return Reply.json(Json.of("status", "Success", "msg", "Invitation sent"));
            case "me":
                return Reply.json(person(account, network, r));
            case "friends":
            case "connections":
                JSONArray list = new JSONArray();
                for (String other : Json.strings(account.optJSONArray(call))) {
                    JSONObject person = Catalog.find(Json.objects(social.optJSONArray(network)), "id", other);
                    if (person != null) {
                        list.put(person(person, network, r));
                    }
                }
                return Reply.json(call.equals("friends") ? Json.of("data", list) : Json.of("_total", list.length(), "values", list));
            default:
                return Reply.notFound(r.path);
        }
    }

    /** The Facebook account's picture, by the id before "/picture" (any prefix of the address is ignored). */
    synchronized Reply picture(Request r) throws JSONException {
        String[] parts = r.path.split("/");
        JSONObject account = Catalog.find(Json.objects(social.optJSONArray("facebook")), "id", parts[parts.length - 2]);
        JSONObject picture = account == null ? null : account.optJSONObject("picture");
        if (picture == null) {
            return Reply.notFound(r.path);
        }
        return Reply.redirect(picture.getJSONObject("data").getString("url").replace("{base}", r.base));
    }

    /** The account: by id when one is given (null if unknown), else by the token, the system property, the first. */
    private JSONObject account(String network, String id, String token) throws JSONException {
        List<JSONObject> accounts = Json.objects(social.optJSONArray(network));
        if (!id.isEmpty()) {
            return Catalog.find(accounts, "id", id);
        }
        JSONObject found = Catalog.find(accounts, "id", accountOf(token));
        if (found == null) {
            found = Catalog.find(accounts, "id", System.getProperty("torritra." + network + ".account"));
        }
        return found != null || accounts.isEmpty() ? found : accounts.get(0);
    }

    /** The account id a token or verifier was issued for ("" when none). */
    private static String accountOf(String token) {
        int dot = token.lastIndexOf('.');
        return dot > 0 ? token.substring(0, dot) : "";
    }

    /** The account without its friend / connection list, "{base}" made this server's address. */
    private static JSONObject person(JSONObject account, String network, Request r) throws JSONException {
        JSONObject person = new JSONObject(account.toString().replace("{base}", r.base));
        person.remove(network.equals("facebook") ? "friends" : "connections");
        return person;
    }

    private static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private Reply places(String input) throws JSONException {
        JSONArray predictions = new JSONArray();
        for (JSONObject p : places) {
            String city = Json.str(p, "city");
            String country = Json.str(p, "country");
            String description = city + ", " + country;
            if (!input.isEmpty() && description.toLowerCase().contains(input)) {
                predictions.put(Json.of("description", description, "id", Json.str(p, "place_id"),
                        "place_id", Json.str(p, "place_id"), "city", city, "country", country,
                        "lat", Json.str(p, "lat"), "lng", Json.str(p, "lng"),
                        "terms", new JSONArray().put(Json.of("offset", 0, "value", city))
                                .put(Json.of("offset", city.length() + 2, "value", country))));
            }
        }
        return Reply.json(Json.of("status", predictions.length() > 0 ? "OK" : "ZERO_RESULTS", "predictions", predictions));
    }
}
