package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The event calls of the web service: search and lists of events
 * and festivals, joined and common events, a festival with its events, agenda, sponsors,
 * community, join toggle, registration form and answers, feedback and the hit log.
 */
final class EventCalls {

    private final Catalog catalog;
    private final Accounts accounts;
    private final Community community;
    private final List<JSONObject> hits = new ArrayList<>();

    EventCalls(Catalog catalog, Accounts accounts, Community community) {
        this.catalog = catalog;
        this.accounts = accounts;
        this.community = community;
    }

    void addTo(Backend b) {
        b.add("searchHomeEventFest.php", "Searchbasic_Request", this::search);
        b.add("upcomingalleventListData.php", "eventlist_Request", this::upcomingOrPast);
        b.add("userpastupcomingalleventlist.php", "Userpastupcomingalleventlist_Request", this::joined);
        b.add("usercommonfestivaleventlist.php", "Usercommonfestivaleventlist_Request", this::common);
        b.add("userfestivaleventlistfromeventid.php", "Userfestivaleventlistfromeventid_Request", this::festival);
        b.add("eventalldetails.php", "Eventalldetails_Request", this::eventDetails);
        b.add("connections.php", null, this::connections);
        b.add("agendaeventdetails.php", "Agendaeventdetails_Request", this::agenda);
        b.add("agendafestivaldetails.php", "Agendafestivaldetails_Request", this::agenda);
        b.add("sponsorslist.php", "Sponsorslist_Request", this::sponsors);
        b.add("sponsoralldetails.php", "Sponsoralldetails_Request", this::sponsor);
        b.add("communitylist.php", "Communitylist_Request", this::communityList);
        b.add("festivaloreventjoinnew.php", "Festivaloreventjoin_Request", this::joinToggle);
        b.add("getRegistrationFormOnJoin.php", "getRegistrationFormOnJoin_Request", this::registrationForm);
        b.add("eventRegistrationForm.php", "Registration_Request", this::registrationAnswers);
        b.add("userfeedback.php", "Userfeedback_Request", this::feedback);
        b.add("hitLog.php", "HitLog_Request", this::hitLog);
    }

    private JSONObject search(JSONObject in, Request r) throws JSONException {
        String keyword = Json.str(in, "keyword").trim().toLowerCase();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : catalog.items()) {
            String prefix = Catalog.isFestival(row) ? "festival" : "event";
            String text = (Json.str(row, prefix + "_name") + " " + Json.str(row, "city") + " "
                    + Json.str(row, "country") + " " + Json.str(row, prefix + "_description")).toLowerCase();
            if (text.contains(keyword)) {
                found.add(row);
            }
        }
        if (found.isEmpty()) {
            return Json.status(false, "No result found");
        }
        return Json.status(true, "").put("searchlist", community.items(found, Json.str(in, "user_id")));
    }

    private JSONObject upcomingOrPast(JSONObject in, Request r) throws JSONException {
        return Json.status(true, "").put("searchlist", community.items(byTime(catalog.items(), in), ""));
    }

    private JSONObject joined(JSONObject in, Request r) throws JSONException {
        String user = Json.str(in, "user_id");
        return Json.status(true, "").put("searchlist", community.items(byTime(community.joined(user), in), user));
    }

    /** The rows not over yet (search_type "upcoming") or over (search_type "past"). */
    private static List<JSONObject> byTime(List<JSONObject> rows, JSONObject in) {
        boolean past = Json.str(in, "search_type").equals("past");
        long now = System.currentTimeMillis();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : rows) {
            if (row.optLong("_end") < now == past) {
                list.add(row);
            }
        }
        return list;
    }

    private JSONObject common(JSONObject in, Request r) throws JSONException {
        String user = Json.str(in, "user_id");
        List<JSONObject> both = community.joined(user);
        both.retainAll(community.joined(Json.str(in, "target_user_id")));
        return Json.status(true, "").put("eventlist", community.items(both, user));
    }

    /** The festival (given, or the one the given event belongs to) with its events under "eventlist". */
    private JSONObject festival(JSONObject in, Request r) throws JSONException {
        String festivalId = Json.str(in, "festival_id");
        JSONObject event = catalog.event(Json.str(in, "event_id"));
        JSONObject festival = catalog.festival(event != null ? Json.str(event, "festival_id") : festivalId);
        if (festival == null) {
            return Json.status(false, "No festival found");
        }
        String user = Json.str(in, "user_id");
        JSONObject item = community.item(festival, user)
                .put("eventlist", community.items(catalog.eventsOf(Json.str(festival, "festival_id")), user));
        return Json.status(true, "").put("festivallist", new JSONArray().put(item));
    }

    private JSONObject eventDetails(JSONObject in, Request r) throws JSONException {
        JSONObject event = catalog.event(Json.str(in, "event_id"));
        if (event == null) {
            return Json.status(false, "Event not found");
        }
        return community.item(event, Json.str(in, "user_id")).put("status", "Success").put("msg", "");
    }

    /** Form fields user_id, linkedin_ids, fb_ids, twitter_ids: the events the given connections joined. */
    private JSONObject connections(JSONObject in, Request r) throws JSONException {
        List<String> people = new ArrayList<>();
        String[][] lists = {{"linkedin_ids", "linkedin_list", "linkedin_id"}, {"fb_ids", "fb_list", "fb_id"},
                {"twitter_ids", "twitter_list", "twitter_id"}};
        for (String[] l : lists) {
            String field = r.param(l[0], "");
            JSONArray ids = field.isEmpty() ? null : new JSONObject(field).optJSONArray(l[1]);
            for (String id : Json.strings(ids)) {
                Map<String, String> u = accounts.find(l[2], id);
                if (u != null && !people.contains(u.get("user_id"))) {
                    people.add(u.get("user_id"));
                }
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : catalog.items()) {
            for (String person : people) {
                if (community.isMember(person, row) && !rows.contains(row)) {
                    rows.add(row);
                }
            }
        }
        return Json.status(true, "").put("eventlist", community.items(rows, r.param("user_id", "")));
    }

    /** The agenda of an event (event_id) or of all events of a festival (festival_id), by day. */
    private JSONObject agenda(JSONObject in, Request r) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        JSONObject event = catalog.event(Json.str(in, "event_id"));
        for (JSONObject e : event != null ? List.of(event) : catalog.eventsOf(Json.str(in, "festival_id"))) {
            items.addAll(catalog.agendaOf(e));
        }
        items.sort(Comparator.comparing((JSONObject a) -> Json.str(a, "agenda_date") + Json.str(a, "agenda_start_time")));
        Map<String, JSONArray> days = new LinkedHashMap<>();
        for (JSONObject a : items) {
            days.computeIfAbsent(Json.str(a, "agenda_date"), d -> new JSONArray()).put(a);
        }
        JSONArray daylist = new JSONArray();
        for (Map.Entry<String, JSONArray> day : days.entrySet()) {
            daylist.put(Json.of("date", day.getKey(), "agendaList", day.getValue()));
        }
        return Json.status(true, "").put("daylist", daylist);
    }

    private JSONObject sponsors(JSONObject in, Request r) throws JSONException {
        String eventId = Json.str(in, "event_id");
        String key = eventId.isEmpty() ? "sponsor_festival_id" : "sponsor_event_id";
        String id = eventId.isEmpty() ? Json.str(in, "festival_id") : eventId;
        JSONArray data = new JSONArray();
        for (JSONObject s : catalog.sponsors) {
            if (!id.isEmpty() && Json.str(s, key).equals(id)) {
                data.put(Json.pick(s, Catalog.SPONSOR_KEYS));
            }
        }
        return Json.status(true, "").put("data", data);
    }

    private JSONObject sponsor(JSONObject in, Request r) throws JSONException {
        JSONObject s = Catalog.find(catalog.sponsors, "sponsor_id", Json.str(in, "sponsor_id"));
        if (s == null) {
            return Json.status(false, "Sponsor not found");
        }
        return Json.pick(s, Catalog.SPONSOR_KEYS).put("status", "Success").put("msg", "");
    }

    private JSONObject communityList(JSONObject in, Request r) throws JSONException {
        JSONObject item = catalog.item(Json.str(in, "event_id"), Json.str(in, "festival_id"));
        if (item == null) {
            return Json.status(false, "Event not found");
        }
        JSONArray list = new JSONArray();
        for (String id : community.members(item)) {
            Map<String, String> u = accounts.get(id);
            if (u != null) {
                String[] rating = community.rating(id, item);
                list.put(accounts.member(u).put("rating", rating[0]).put("rating_desc", rating[1]));
            }
        }
        return Json.status(true, "").put("communitylist", list);
    }

    /** Joins the event or festival, or leaves it when already a member; is_join tells which. */
    private JSONObject joinToggle(JSONObject in, Request r) throws JSONException {
        String user = Json.str(in, "community_user_id");
        JSONObject item = catalog.item(Json.str(in, "community_event_id"), Json.str(in, "community_festival_id"));
        if (accounts.get(user) == null || item == null) {
            return Json.status(false, accounts.get(user) == null ? "Unknown user" : "Event not found");
        }
        if (community.isMember(user, item)) {
            community.leave(user, item);
            return Json.status(true, "Left").put("is_join", "0");
        }
        int id = community.join(user, item);
        return Json.status(true, "Joined").put("is_join", "1").put("community_id", String.valueOf(id))
                .put("community_organizer_id", Json.str(item, "organizer_id"))
                .put("community_festival_id", Json.str(in, "community_festival_id"))
                .put("community_event_id", Json.str(in, "community_event_id"))
                .put("community_user_id", user);
    }

    private JSONObject registrationForm(JSONObject in, Request r) throws JSONException {
        JSONObject form = catalog.form(Json.str(in, "event_id"));
        if (form == null) {
            return Json.status(false, "This event has no registration form");
        }
        return Json.status(true, "").put("form", Json.of("fields", form.getJSONArray("fields")))
                .put("default_fields", Json.str(form, "default_fields"));
    }

    /** Stores the answers (base64 JSON arrays) and makes the user a member of the event; refuses a form the user already filled. */
    private JSONObject registrationAnswers(JSONObject in, Request r) throws JSONException {
        Map<String, String> u = accounts.get(Json.str(in, "user"));
        JSONObject event = catalog.event(Json.str(in, "event"));
        if (u == null || event == null) {
            return Json.status(false, u == null ? "Unknown user" : "Event not found");
        }
        if (community.isRegistered(u.get("user_id"), event)) {
            return Json.status(false, "Already Filled the form");
        }
        JSONObject answers = Json.of("data", decode(Json.str(in, "data")),
                "default_data", decode(Json.str(in, "default_data")),
                "teamEmailArray", decode(Json.str(in, "teamEmailArray")));
        if (answers.get("default_data") instanceof JSONArray) {
            // the profile's empty fields take the answers labelled with their names
            for (JSONObject a : Json.objects(answers.getJSONArray("default_data"))) {
                String key = Json.str(a, "label").toLowerCase(Locale.ROOT);
                if (Arrays.asList(Accounts.USER_KEYS).contains(key) && u.getOrDefault(key, "").isEmpty()) {
                    u.put(key, Json.str(a, "ans"));
                }
            }
        }
        community.register(u.get("user_id"), event, answers);
        return Json.status(true, "Registration successful");
    }

    /** Base64 (line breaks allowed) of a JSON array: the array, or the decoded text when it is not JSON. */
    private static Object decode(String base64) {
        try {
            String text = new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
            Object value = new JSONTokener(text).nextValue();
            return value instanceof JSONArray ? value : text;
        } catch (IllegalArgumentException | JSONException e) {
            return base64;
        }
    }

    private JSONObject feedback(JSONObject in, Request r) throws JSONException {
        String user = Json.str(in, "community_user_id");
        JSONObject item = catalog.item(Json.str(in, "community_event_id"), Json.str(in, "community_festival_id"));
        if (accounts.get(user) == null || item == null) {
            return Json.status(false, "Error in sending feedback");
        }
        community.rate(user, item, Json.str(in, "rating"), Json.str(in, "rating_desc"));
        return Json.status(true, "Feedback sent");
    }

    private JSONObject hitLog(JSONObject in, Request r) throws JSONException {
        hits.add(in.put("hit_time_mili", String.valueOf(System.currentTimeMillis())));
        return Json.status(true, "Logged");
    }
}
