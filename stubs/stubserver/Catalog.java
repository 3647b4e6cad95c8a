package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fixed data of the stub server, read from seed.json: events and festivals (their dates made
 * from a day offset to today where the seed gives one, so upcoming stays upcoming), agenda,
 * speakers, sponsors, industries, interests, registration forms, notifications and places.
 * Rows keep their seed keys (the API's keys); computed values are added at load, internal ones
 * start with "_".
 */
final class Catalog {

    static final String[] EVENT_KEYS = {"event_id", "event_name", "event_description", "event_logo_img",
            "event_cover_img", "event_venue_map", "event_start_date", "event_end_date", "event_start_datetime",
            "event_end_datetime", "start_time_mili", "end_time_mili", "event_type", "event_website", "event_fb",
            "event_twitter_follow", "event_registration_website", "festival_id", "event_festival_id", "organizer_id",
            "location_id", "address", "city", "state", "country", "lat", "lng", "custom_registration_form",
            "is_user", "user_id", "contact_name", "contact_phone", "phone"};
    static final String[] FESTIVAL_KEYS = {"festival_id", "festival_name", "festival_description",
            "festival_logo_img", "festival_cover_img", "festival_venue_map", "festival_start_date", "festival_end_date",
            "start_date_mili", "end_date_mili", "total_day", "total_event", "festival_fb", "festival_twitter_follow",
            "festival_website", "festival_registration_website", "festival_type", "organizer_id", "location_id",
            "address", "city", "state", "country", "lat", "lng"};
    static final String[] AGENDA_KEYS = {"agenda_id", "agenda_name", "agenda_date", "agenda_start_time",
            "agenda_end_time", "agenda_description", "agenda_event_id"};
    static final String[] SPEAKER_KEYS = {"speaker_id", "speaker_name", "speaker_emailid", "speaker_profile_img",
            "speaker_description", "speaker_long_description", "speaker_title", "speaker_fb", "speaker_twitter_follow",
            "speaker_linkedin_link", "speaker_role_id", "speaker_organizer_id", "speaker_festival_id",
            "speaker_event_id", "speaker_agenda_id", "speaker_position"};
    static final String[] SPONSOR_KEYS = {"sponsor_id", "sponsor_name", "sponsor_title", "sponsor_description",
            "sponsor_emailid", "sponsor_logo_img", "sponsor_profile_img", "sponsor_website", "sponsor_fb",
            "sponsor_twitter_follow", "sponsor_linkedin_link", "sponsor_address", "sponsor_city", "sponsor_country",
            "sponsor_lat", "sponsor_lng", "sponsor_organizer_id", "sponsor_event_id", "sponsor_festival_id"};
    static final String[] NOTIFICATION_KEYS = {"notification_log_id", "festival_id", "event_festival_id",
            "event_id", "category", "event_name", "festival_name", "event_logo_img", "message",
            "notification_message", "notification_send_time", "notification_send_time_mili"};

    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final ZoneId ZONE = ZoneId.systemDefault();

    final JSONObject seed;
    final List<JSONObject> festivals;
    final List<JSONObject> events;
    final List<JSONObject> agenda;
    final List<JSONObject> speakers;
    final List<JSONObject> sponsors;
    final List<JSONObject> industries;
    final List<JSONObject> interests;
    final List<JSONObject> forms;
    final List<JSONObject> notifications;
    final List<JSONObject> places;

    Catalog(JSONObject seed) throws JSONException {
        this.seed = seed;
        festivals = Json.objects(seed.optJSONArray("festivals"));
        events = Json.objects(seed.optJSONArray("events"));
        agenda = Json.objects(seed.optJSONArray("agenda"));
        speakers = Json.objects(seed.optJSONArray("speakers"));
        sponsors = Json.objects(seed.optJSONArray("sponsors"));
        industries = Json.objects(seed.optJSONArray("industries"));
        interests = Json.objects(seed.optJSONArray("interests"));
        interests.sort(Comparator.comparing(i -> Json.str(i, "interest_name").toLowerCase()));
        forms = Json.objects(seed.optJSONArray("registration_forms"));
        notifications = Json.objects(seed.optJSONArray("notifications"));
        places = Json.objects(seed.optJSONArray("places"));

        LocalDate today = LocalDate.now();
        for (JSONObject f : festivals) {
            f.put("_kind", "festival").put("_id", Json.str(f, "festival_id"));
            schedule(f, "festival", today);
            f.put("total_day", String.valueOf(f.optInt("days", 1)));
        }
        for (JSONObject e : events) {
            e.put("_kind", "event").put("_id", Json.str(e, "event_id"));
            schedule(e, "event", today);
            if (Json.str(e, "festival_id").isEmpty()) {
                e.put("festival_id", "0");
            }
            e.put("event_festival_id", Json.str(e, "festival_id"));
            e.put("custom_registration_form", form(Json.str(e, "event_id")) != null ? "1" : "0");
        }
        for (JSONObject f : festivals) {
            f.put("total_event", String.valueOf(eventsOf(Json.str(f, "festival_id")).size()));
        }
        for (JSONObject a : agenda) {
            JSONObject e = event(Json.str(a, "agenda_event_id"));
            a.put("agenda_date", LocalDate.parse(Json.str(e, "event_start_date")).plusDays(a.optInt("day", 0)).toString());
        }
        LocalDateTime now = LocalDateTime.now();
        for (JSONObject n : notifications) {
            String eventId = Json.str(n, "event_id");
            JSONObject e = event(eventId);
            JSONObject f = festival(e != null ? Json.str(e, "festival_id") : Json.str(n, "festival_id"));
            n.put("event_id", e != null ? eventId : "0");
            n.put("festival_id", e != null ? "0" : Json.str(f, "festival_id"));
            n.put("event_festival_id", f != null ? Json.str(f, "festival_id") : "0");
            n.put("event_name", Json.str(e, "event_name"));
            n.put("festival_name", Json.str(f, "festival_name"));
            n.put("event_logo_img", e != null ? Json.str(e, "event_logo_img") : Json.str(f, "festival_logo_img"));
            n.put("notification_message", Json.str(n, "message"));
            LocalDateTime sent = now.minusMinutes(Math.round(n.optDouble("hours_ago", 0) * 60));
            n.put("notification_send_time", sent.format(STAMP));
            n.put("notification_send_time_mili", String.valueOf(sent.atZone(ZONE).toInstant().toEpochMilli()));
        }
    }

    /** Dates of an event or festival: fixed in the seed, or day_offset days from today (+ days, start/end time). */
    private static void schedule(JSONObject row, String prefix, LocalDate today) throws JSONException {
        LocalDate start = row.has("day_offset") ? today.plusDays(row.getInt("day_offset"))
                : LocalDate.parse(Json.str(row, prefix + "_start_date"));
        LocalDate end = start.plusDays(Math.max(1, row.optInt("days", 1)) - 1);
        LocalDateTime from = start.atTime(LocalTime.parse(row.optString("start_time", "09:00:00")));
        LocalDateTime to = end.atTime(LocalTime.parse(row.optString("end_time", "18:00:00")));
        long fromMs = from.atZone(ZONE).toInstant().toEpochMilli();
        long toMs = to.atZone(ZONE).toInstant().toEpochMilli();
        row.put(prefix + "_start_date", start.toString()).put(prefix + "_end_date", end.toString());
        if (prefix.equals("event")) {
            row.put("event_start_datetime", from.format(STAMP)).put("event_end_datetime", to.format(STAMP));
            row.put("start_time_mili", String.valueOf(fromMs)).put("end_time_mili", String.valueOf(toMs));
        } else {
            row.put("start_date_mili", String.valueOf(fromMs)).put("end_date_mili", String.valueOf(toMs));
        }
        row.put("_start", fromMs).put("_end", toMs);
    }

    static boolean isFestival(JSONObject row) {
        return "festival".equals(row.optString("_kind"));
    }

    /** Festivals and events together, by start. */
    List<JSONObject> items() {
        List<JSONObject> all = new ArrayList<>(festivals);
        all.addAll(events);
        all.sort(Comparator.comparingLong(r -> r.optLong("_start")));
        return all;
    }

    /** The event (event id given) or else the festival of a request with event_id / festival_id keys. */
    JSONObject item(String eventId, String festivalId) {
        return eventId.isEmpty() || eventId.equals("0") ? festival(festivalId) : event(eventId);
    }

    JSONObject event(String id) {
        return find(events, "event_id", id);
    }

    JSONObject festival(String id) {
        return find(festivals, "festival_id", id);
    }

    JSONObject form(String eventId) {
        return find(forms, "event_id", eventId);
    }

    List<JSONObject> eventsOf(String festivalId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject e : events) {
            if (Json.str(e, "festival_id").equals(festivalId)) {
                list.add(e);
            }
        }
        return list;
    }

    /** The agenda items of an event, with their speakers nested under "speakers". */
    List<JSONObject> agendaOf(JSONObject event) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : agenda) {
            if (Json.str(a, "agenda_event_id").equals(Json.str(event, "event_id"))) {
                JSONObject item = Json.pick(a, AGENDA_KEYS);
                JSONArray nested = new JSONArray();
                for (String speakerId : Json.strings(a.optJSONArray("speaker_ids"))) {
                    JSONObject s = speaker(speakerId, event);
                    if (s != null) {
                        nested.put(s.put("speaker_agenda_id", Json.str(a, "agenda_id")));
                    }
                }
                list.add(item.put("speakers", nested));
            }
        }
        list.sort(Comparator.comparing((JSONObject a) -> Json.str(a, "agenda_date") + Json.str(a, "agenda_start_time")));
        return list;
    }

    /** The distinct speakers of an event's agenda. */
    JSONArray speakersOf(JSONObject event) throws JSONException {
        List<String> ids = new ArrayList<>();
        JSONArray list = new JSONArray();
        for (JSONObject a : agenda) {
            if (Json.str(a, "agenda_event_id").equals(Json.str(event, "event_id"))) {
                for (String id : Json.strings(a.optJSONArray("speaker_ids"))) {
                    if (!ids.contains(id) && speaker(id, event) != null) {
                        ids.add(id);
                        list.put(speaker(id, event));
                    }
                }
            }
        }
        return list;
    }

    private JSONObject speaker(String id, JSONObject event) throws JSONException {
        JSONObject s = find(speakers, "speaker_id", id);
        if (s == null) {
            return null;
        }
        return Json.pick(s, SPEAKER_KEYS).put("speaker_event_id", Json.str(event, "event_id"))
                .put("speaker_festival_id", Json.str(event, "festival_id"))
                .put("speaker_organizer_id", Json.str(event, "organizer_id"));
    }

    String industryId(String idOrName) {
        for (JSONObject i : industries) {
            if (Json.str(i, "industry_id").equals(idOrName) || Json.str(i, "industry_name").equalsIgnoreCase(idOrName)) {
                return Json.str(i, "industry_id");
            }
        }
        return "";
    }

    String industryName(String id) {
        return Json.str(find(industries, "industry_id", id), "industry_name");
    }

    JSONObject interest(String id) {
        return find(interests, "interest_id", id);
    }

    static JSONObject find(List<JSONObject> rows, String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JSONObject r : rows) {
            if (Json.str(r, key).equals(value)) {
                return r;
            }
        }
        return null;
    }
}
