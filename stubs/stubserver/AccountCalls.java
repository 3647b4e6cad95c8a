package stubserver;

import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account calls of the web service: sign-up, e-mail and social
 * log-in, profile, photo upload, password reminder, social sync, log-out, push registration ids,
 * and the industry and interest lists.
 */
final class AccountCalls {

    private static final String[] PROFILE_KEYS = {"firstname", "lastname", "gender", "phone", "dob", "aboutme",
            "designation", "industry", "website", "interest", "organization", "location_id", "address", "city",
            "state", "country"};
    private static final String[] SOCIAL_PROFILE_KEYS = {"firstname", "lastname", "emailid", "gender", "aboutme",
            "designation", "industry", "organization", "website", "address", "city", "state", "country"};

    private final Catalog catalog;
    private final Accounts accounts;
    private final Community community;
    private final Chat chat;
    /** Push ids (deviceId) per user id, and the ids registered with the push server (gcm1). */
    private final Map<String, Set<String>> devices = new HashMap<>();
    private final Set<String> pushIds = new LinkedHashSet<>();

    AccountCalls(Catalog catalog, Accounts accounts, Community community, Chat chat) {
        this.catalog = catalog;
        this.accounts = accounts;
        this.community = community;
        this.chat = chat;
    }

    void addTo(Backend b) {
        b.add("registration.php", "Register_Request", this::register);
        b.add("login_1.php", "Login_Request", this::login);
        b.add("sociallogin.php", "SocialLogin_Request", this::socialLogin);
        b.add("useralldetails.php", "Useralldetails_Request", this::userDetails);
        b.add("editprofile.php", "Profileedit_Request", this::editProfile);
        b.add("uploadimage.php", null, this::uploadImage);
        b.add("forgetpassword.php", "Forgetpassword_Request", this::forgotPassword);
        b.add("syncsocial.php", "Syncsocial_Request", this::syncSocial);
        b.add("logout.php", "Logout_Request", this::logout);
        b.add("register.php", null, (in, r) -> pushRegistration(r, !"unregister".equals(r.param("action"))));
        b.add("industrieslist.php", null, (in, r) -> list("industrylist", catalog.industries,
                "industry_id", "industry_name"));
        b.add("interestlist.php", null, (in, r) -> list("interestlist", catalog.interests,
                "interest_id", "interest_name", "interest_img"));
    }

    private JSONObject register(JSONObject in, Request r) throws JSONException {
        String email = Json.str(in, "emailid").trim();
        if (email.isEmpty() || Json.str(in, "password").isEmpty()) {
            return Json.status(false, "Email and password are required");
        }
        if (accounts.byEmail(email) != null) {
            return Json.status(false, "Email already registered");
        }
        Map<String, String> u = accounts.create();
        accounts.update(u, in, "password", "gender", "firstname", "lastname", "dob", "designation", "industry",
                "organization", "aboutme");
        accounts.update(u, Json.of("interest", Json.str(in, "interestid")), "interest");
        u.put("emailid", email);
        u.put("last_login_type", "email");
        u.put("is_register", "1");
        addDevice(u, Json.str(in, "deviceId"));
        JSONObject out = accounts.user(u);
        out.put("industry_id", u.get("industry")).put("industry", catalog.industryName(u.get("industry")));
        return out.put("status", "Success").put("msg", "Registration successful");
    }

    private JSONObject login(JSONObject in, Request r) throws JSONException {
        Map<String, String> u = accounts.byEmail(Json.str(in, "emailid"));
        if (u == null || Json.str(in, "password").isEmpty() || !Json.str(in, "password").equals(u.get("password"))) {
            return Json.status(false, "Invalid email or password");
        }
        u.put("last_login_type", "email");
        addDevice(u, Json.str(in, "deviceId"));
        return loginReply(u, "Login successful");
    }

    /** Facebook / LinkedIn log-in: the user with that social id, else with that e-mail, else a new user. */
    private JSONObject socialLogin(JSONObject in, Request r) throws JSONException {
        String idKey = Json.str(in, "login_with").equals("linkedin") ? "linkedin_id" : "fb_id";
        String socialId = Json.str(in, idKey);
        if (socialId.isEmpty() && Json.str(in, "emailid").isEmpty()) {
            return Json.status(false, "No social account given");
        }
        Map<String, String> u = accounts.find(idKey, socialId);
        if (u == null) {
            u = accounts.byEmail(Json.str(in, "emailid"));
        }
        boolean created = u == null;
        if (created) {
            u = accounts.create();
            u.put("password", UUID.randomUUID().toString().substring(0, 8));
            u.put("is_register", "0");
        }
        for (String k : SOCIAL_PROFILE_KEYS) {
            if (u.getOrDefault(k, "").isEmpty()) {
                accounts.update(u, in, k);
            }
        }
        if (!socialId.isEmpty()) {
            u.put(idKey, socialId);
        }
        u.put("last_login_type", Json.str(in, "login_with"));
        addDevice(u, Json.str(in, "deviceId"));
        return loginReply(u, created ? "Account created" : "Login successful");
    }

    private JSONObject loginReply(Map<String, String> u, String msg) throws JSONException {
        return Json.pick(u, Accounts.SOCIAL_KEYS).put("status", "Success").put("msg", msg).put("user", u.get("user_id"))
                .put("user_id", u.get("user_id")).put("emailid", u.getOrDefault("emailid", ""))
                .put("password", u.getOrDefault("password", "")).put("is_register", u.getOrDefault("is_register", "0"))
                .put("sync_fb", flag(u, "connected_fb")).put("sync_linkedin", flag(u, "connected_linkedin"))
                .put("notification_badges", String.valueOf(community.unread(u.get("user_id"))))
                .put("message_badges", String.valueOf(chat.unread(u.get("user_id"))));
    }

    private static String flag(Map<String, String> u, String key) {
        return "1".equals(u.get(key)) ? "1" : "0";
    }

    private JSONObject userDetails(JSONObject in, Request r) throws JSONException {
        Map<String, String> u = accounts.get(Json.str(in, "user_id"));
        if (u == null) {
            return Json.pick(new HashMap<>(), Accounts.USER_KEYS).put("status", "Fail").put("msg", "Unknown user");
        }
        return accounts.user(u).put("status", "Success").put("msg", "");
    }

    private JSONObject editProfile(JSONObject in, Request r) throws JSONException {
        Map<String, String> u = accounts.get(Json.str(in, "user_id"));
        if (u == null) {
            return Json.status(false, "Unknown user");
        }
        accounts.update(u, in, PROFILE_KEYS);
        addDevice(u, Json.str(in, "deviceId"));
        boolean complete = !u.getOrDefault("firstname", "").isEmpty() && !u.getOrDefault("lastname", "").isEmpty()
                && !u.getOrDefault("emailid", "").isEmpty();
        u.put("is_register", complete ? "1" : "0");
        return accounts.user(u).put("status", "Success").put("msg", "Profile updated");
    }

    /** Form fields user_id and user_profile_image (base64 of a JPEG, line breaks allowed). */
    private JSONObject uploadImage(JSONObject in, Request r) throws JSONException {
        Map<String, String> u = accounts.get(r.param("user_id"));
        if (u == null) {
            return Json.status(false, "Unknown user");
        }
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(r.param("user_profile_image", ""));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length == 0) {
            return Json.status(false, "No image received");
        }
        return Json.status(true, "Image uploaded").put("profile_img", accounts.savePhoto(u, image));
    }

    /**
     * Only checks that the e-mail is registered: no mail is sent and the stored password stays as
     * it was, although the success reply says it was sent.
     */
    private JSONObject forgotPassword(JSONObject in, Request r) throws JSONException {
        return accounts.byEmail(Json.str(in, "emailid")) != null ? Json.status(true, "Password sent to your email")
                : Json.status(false, "Email not registered");
    }

    /** Connects ("1") or disconnects ("0") each network whose connected_* key is given. */
    private JSONObject syncSocial(JSONObject in, Request r) throws JSONException {
        Map<String, String> u = accounts.get(Json.str(in, "user_id"));
        if (u == null) {
            return Json.status(false, "Unknown user");
        }
        for (String net : new String[] {"fb", "linkedin", "twitter"}) {
            String connected = Json.str(in, "connected_" + net);
            if (connected.isEmpty()) {
                continue;
            }
            boolean on = connected.equals("1");
            u.put("connected_" + net, on ? "1" : "0");
            for (String k : new String[] {net + "_id", net + "_secret_key", net + "_public_url"}) {
                if (in.has(k) || !on) {
                    u.put(k, on ? Json.str(in, k) : "");
                }
            }
        }
        return Json.status(true, "Social account updated");
    }

    /**
     * Only drops the device id from the user's push devices; nothing else about the user changes.
     */
    private JSONObject logout(JSONObject in, Request r) throws JSONException {
        Set<String> ids = devices.get(Json.str(in, "user_id"));
        if (ids != null) {
            ids.remove(Json.str(in, "deviceId"));
        }
        return Json.status(true, "Logged out");
    }

    /** The push server (gcm1): stores the registration id regId, or drops it with action "unregister". */
    private JSONObject pushRegistration(Request r, boolean register) throws JSONException {
        // The id is kept only in memory, and nothing is sent to any push server. An empty regId is
        // never stored: on register it falls to the remove branch, which drops nothing.
        String regId = r.param("regId", "");
        if (register && !regId.isEmpty()) {
            pushIds.add(regId);
        } else {
            pushIds.remove(regId);
        }
        return Json.status(true, register ? "Registered" : "Unregistered");
    }

    private void addDevice(Map<String, String> u, String deviceId) {
        if (!deviceId.isEmpty()) {
            devices.computeIfAbsent(u.get("user_id"), k -> new LinkedHashSet<>()).add(deviceId);
        }
    }

    private static JSONObject list(String name, Iterable<JSONObject> rows, String... keys) throws JSONException {
        JSONArray a = new JSONArray();
        for (JSONObject row : rows) {
            a.put(Json.pick(row, keys));
        }
        return Json.of("status", "Success", name, a);
    }
}
