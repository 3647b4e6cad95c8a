package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Who takes part in which event or festival: memberships (join toggles and registrations),
 * registration form answers, ratings, and which notifications each user has read. Also writes
 * event and festival rows as the app's list items, with is_join / is_register for a user.
 */
final class Community {

    private final Catalog catalog;
    /** "user|kind|id" of each membership, in joining order, with its community_id. */
    private final Map<String, Integer> memberships = new LinkedHashMap<>();
    private final Map<String, JSONObject> registrations = new HashMap<>();
    private final Map<String, String[]> ratings = new HashMap<>();
    private final Set<String> readNotifications = new HashSet<>();
    private int lastCommunityId;

    Community(Catalog catalog) throws JSONException {
        this.catalog = catalog;
        for (JSONObject u : Json.objects(catalog.seed.optJSONArray("users"))) {
            for (String id : Json.strings(u.optJSONArray("joined_events"))) {
                join(Json.str(u, "user_id"), catalog.event(id));
            }
            for (String id : Json.strings(u.optJSONArray("joined_festivals"))) {
                join(Json.str(u, "user_id"), catalog.festival(id));
            }
        }
    }

    private static String key(String user, JSONObject item) {
        return user + "|" + item.optString("_kind") + "|" + item.optString("_id");
    }

    boolean isMember(String user, JSONObject item) {
        return memberships.containsKey(key(user, item));
    }

    int join(String user, JSONObject item) {
        return memberships.computeIfAbsent(key(user, item), k -> ++lastCommunityId);
    }

    /** Ends the membership; a registration through the event's form ends with it. */
    void leave(String user, JSONObject item) {
        memberships.remove(key(user, item));
        registrations.remove(key(user, item));
    }

    /** The ids of the users who joined the item, in joining order. */
    List<String> members(JSONObject item) {
        List<String> users = new ArrayList<>();
        String suffix = "|" + item.optString("_kind") + "|" + item.optString("_id");
        for (String k : memberships.keySet()) {
            if (k.endsWith(suffix)) {
                users.add(k.substring(0, k.indexOf('|')));
            }
        }
        return users;
    }

    /** The events and festivals the user joined, by start. */
    List<JSONObject> joined(String user) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject item : catalog.items()) {
            if (isMember(user, item)) {
                list.add(item);
            }
        }
        return list;
    }

    boolean isRegistered(String user, JSONObject item) {
        return registrations.containsKey(key(user, item));
    }

    void register(String user, JSONObject event, JSONObject answers) {
        registrations.put(key(user, event), answers);
        join(user, event);
    }

    void rate(String user, JSONObject item, String rating, String text) {
        ratings.put(key(user, item), new String[] {rating, text});
    }

    String[] rating(String user, JSONObject item) {
        return ratings.getOrDefault(key(user, item), new String[] {"", ""});
    }

    /** An event or festival as a list item for the user. */
    JSONObject item(JSONObject row, String user) throws JSONException {
        boolean festival = Catalog.isFestival(row);
        JSONObject o = Json.pick(row, festival ? Catalog.FESTIVAL_KEYS : Catalog.EVENT_KEYS);
        o.put("is_festival", festival ? "1" : "0");
        o.put("is_join", isMember(user, row) ? "1" : "0");
        if (!festival) {
            o.put("is_register", isRegistered(user, row) ? "1" : "0");
            o.put("speaker", catalog.speakersOf(row));
        }
        return o;
    }

    JSONArray items(List<JSONObject> rows, String user) throws JSONException {
        JSONArray a = new JSONArray();
        for (JSONObject row : rows) {
            a.put(item(row, user));
        }
        return a;
    }

    /** The notifications of an event or festival, newest first. */
    List<JSONObject> notifications(JSONObject item) {
        List<JSONObject> list = new ArrayList<>();
        String idKey = Catalog.isFestival(item) ? "festival_id" : "event_id";
        for (JSONObject n : catalog.notifications) {
            if (Json.str(n, idKey).equals(item.optString("_id"))) {
                list.add(n);
            }
        }
        list.sort((a, b) -> Long.compare(b.optLong("notification_send_time_mili"), a.optLong("notification_send_time_mili")));
        return list;
    }

    int unread(String user, JSONObject item) {
        int count = 0;
        for (JSONObject n : notifications(item)) {
            if (!readNotifications.contains(user + "|" + Json.str(n, "notification_log_id"))) {
                count++;
            }
        }
        return count;
    }

    /** Unread notifications of all the events and festivals the user joined. */
    int unread(String user) {
        int count = 0;
        for (JSONObject item : joined(user)) {
            count += unread(user, item);
        }
        return count;
    }

    void markRead(String user, JSONObject notification) {
        readNotifications.add(user + "|" + Json.str(notification, "notification_log_id"));
    }
}
