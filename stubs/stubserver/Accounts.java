package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user accounts of the stub server (seeded from seed.json "users", then created by sign-up
 * and social log-in): profile fields, password, social links, push ids and uploaded profile photos.
 * A user is a map of the API's keys; derived keys (age, industryname, interestname, interest_img,
 * sync_*) are computed when the user is written out.
 */
final class Accounts {

    static final String[] USER_KEYS = {"user_id", "emailid", "password", "phone", "gender", "firstname", "lastname",
            "dob", "age", "profile_img", "country", "state", "city", "address", "aboutme", "designation", "organization",
            "industry", "industryname", "website", "interest", "interestname", "interest_img", "sync_fb",
            "sync_linkedin", "active", "location_id", "last_login_type", "create_time", "update_time", "is_register"};
    static final String[] MEMBER_KEYS = {"user_id", "firstname", "lastname", "emailid", "profile_img", "designation",
            "organization", "aboutme", "address", "city", "country", "industry", "industryname", "interest",
            "interestname", "interest_img", "website", "connected_fb", "fb_id", "connected_linkedin", "linkedin_id",
            "linkedin_public_url", "connected_twitter", "twitter_id", "twitter_public_url"};
    static final String[] SOCIAL_KEYS = {"connected_fb", "fb_id", "fb_secret_key", "connected_linkedin",
            "linkedin_id", "linkedin_secret_key", "linkedin_public_url", "connected_twitter", "twitter_id",
            "twitter_secret_key", "twitter_public_url"};

    private final Catalog catalog;
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    private final Map<String, byte[]> photos = new HashMap<>();
    private int lastId;

    Accounts(Catalog catalog) throws JSONException {
        this.catalog = catalog;
        for (JSONObject seedUser : Json.objects(catalog.seed.optJSONArray("users"))) {
            Map<String, String> u = defaults(Json.str(seedUser, "user_id"));
            for (Iterator<String> keys = seedUser.keys(); keys.hasNext(); ) {
                String k = keys.next();
                if (!(seedUser.get(k) instanceof org.json.JSONArray)) {
                    u.put(k, Json.str(seedUser, k));
                }
            }
            u.put("interest", interests(u.getOrDefault("interest", "")));
            u.put("industry", catalog.industryId(u.getOrDefault("industry", "")));
            users.put(u.get("user_id"), u);
            lastId = Math.max(lastId, Integer.parseInt(u.get("user_id")));
        }
    }

    Map<String, String> get(String id) {
        return id == null ? null : users.get(id);
    }

    Iterable<Map<String, String>> all() {
        return users.values();
    }

    Map<String, String> byEmail(String email) {
        return find("emailid", email);
    }

    /** The user whose key (fb_id, linkedin_id, twitter_id, emailid) holds the value, ignoring case. */
    Map<String, String> find(String key, String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        for (Map<String, String> u : users.values()) {
            if (value.trim().equalsIgnoreCase(u.get(key))) {
                return u;
            }
        }
        return null;
    }

    Map<String, String> create() {
        Map<String, String> u = defaults(String.valueOf(++lastId));
        users.put(u.get("user_id"), u);
        return u;
    }

    private static Map<String, String> defaults(String id) {
        Map<String, String> u = new LinkedHashMap<>();
        String now = LocalDateTime.now().format(Catalog.STAMP);
        u.put("user_id", id);
        u.put("active", "1");
        u.put("create_time", now);
        u.put("update_time", now);
        u.put("connected_fb", "0");
        u.put("connected_linkedin", "0");
        u.put("connected_twitter", "0");
        return u;
    }

    /** Copies the given keys of the request into the user; industry and interest only as known ids. */
    void update(Map<String, String> u, JSONObject in, String... keys) {
        for (String k : keys) {
            if (!in.has(k)) {
                continue;
            }
            String v = Json.str(in, k);
            if (k.equals("industry")) {
                v = catalog.industryId(v);
            } else if (k.equals("interest")) {
                v = interests(v);
            }
            u.put(k, v);
        }
        u.put("update_time", LocalDateTime.now().format(Catalog.STAMP));
    }

    /** The comma list of interest ids, keeping only ids the catalog knows. */
    private String interests(String ids) {
        List<String> known = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (catalog.interest(id.trim()) != null && !known.contains(id.trim())) {
                known.add(id.trim());
            }
        }
        return String.join(",", known);
    }

    /** The user as the API gives it: every key present, derived keys computed. */
    JSONObject user(Map<String, String> u) throws JSONException {
        return Json.pick(derived(u), USER_KEYS);
    }

    /** The user as a community member. */
    JSONObject member(Map<String, String> u) throws JSONException {
        return Json.pick(derived(u), MEMBER_KEYS);
    }

    private Map<String, String> derived(Map<String, String> u) {
        Map<String, String> d = new HashMap<>(u);
        List<String> names = new ArrayList<>();
        List<String> images = new ArrayList<>();
        for (String id : u.getOrDefault("interest", "").split(",")) {
            JSONObject i = catalog.interest(id);
            if (i != null) {
                names.add(Json.str(i, "interest_name"));
                images.add(Json.str(i, "interest_img"));
            }
        }
        d.put("interestname", String.join(", ", names));
        d.put("interest_img", String.join(",", images));
        d.put("industryname", catalog.industryName(u.getOrDefault("industry", "")));
        d.put("sync_fb", "1".equals(u.get("connected_fb")) ? "1" : "0");
        d.put("sync_linkedin", "1".equals(u.get("connected_linkedin")) ? "1" : "0");
        d.put("age", age(u.getOrDefault("dob", "")));
        if (d.getOrDefault("dob", "").isEmpty()) {
            d.put("dob", "0000-00-00");
        }
        return d;
    }

    private static String age(String dob) {
        try {
            return String.valueOf(Period.between(LocalDate.parse(dob), LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Stores an uploaded profile photo and makes it the user's profile_img; returns its file name. */
    String savePhoto(Map<String, String> u, byte[] image) {
        String name = "u" + u.get("user_id") + "_" + System.currentTimeMillis() + ".jpg";
        photos.put(name, image);
        u.put("profile_img", name);
        return name;
    }

    /** An uploaded photo by file name, or null. */
    byte[] photo(String name) {
        return photos.get(name);
    }
}
