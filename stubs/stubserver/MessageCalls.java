package stubserver;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The message calls of the web service: chat between
 * users, recent conversations, blocks, the notifications of joined events and festivals, support
 * mails and LinkedIn connection requests.
 */
final class MessageCalls {

    private static final int PAGE = 20;

    private final Catalog catalog;
    private final Accounts accounts;
    private final Community community;
    private final Chat chat;
    private final List<JSONObject> supportMails = new ArrayList<>();
    private final List<JSONObject> linkedInRequests = new ArrayList<>();
    private int lastRequestId;

    MessageCalls(Catalog catalog, Accounts accounts, Community community, Chat chat) {
        this.catalog = catalog;
        this.accounts = accounts;
        this.community = community;
        this.chat = chat;
    }

    void addTo(Backend b) {
        b.add("sendmessage.php", "Sendmessage_Request", this::send);
        b.add("recentmessage.php", "Recentmessage_Request", this::recent);
        b.add("getmessage.php", "Getmessage_Request", this::conversation);
        b.add("block_user.php", "Blockuser_Request", this::block);
        b.add("block_user_list.php", "Blockuserlist_Request", this::blockedList);
        b.add("userNotificationFestivalEventList.php", "UserNotificationFestivalEventList_Request", this::notifiedItems);
        b.add("notificationDetail.php", "notificationDetail_Request", this::notifications);
        b.add("suport.php", null, this::support);
        b.add("linkedconnreq.php", "Linkedconnreq_Request", this::linkedInRequest);
        b.add("getuserlinkedinconnreq.php", "Getuserlinkedinconnreq_Request", this::linkedInRequests);
        b.add("deletelinkedinconnreq.php", "Deletelinkedinconnreq_Request", this::linkedInRequestDelete);
    }

    private JSONObject send(JSONObject in, Request r) throws JSONException {
        String from = Json.str(in, "user_sender_id");
        String to = Json.str(in, "user_receiver_id");
        if (accounts.get(from) == null || accounts.get(to) == null) {
            return Json.status(false, "Unknown user");
        }
        if (Json.str(in, "message_text").trim().isEmpty()) {
            return Json.status(false, "Message is empty");
        }
        if (chat.hasBlocked(from, to) || chat.hasBlocked(to, from)) {
            return Json.status(false, "You can not send messages to this user");
        }
        return message(chat.send(from, to, Json.str(in, "message_text"))).put("status", "Success").put("msg", "Message sent");
    }

    /** A chat message with its sender's name and picture. */
    private JSONObject message(Chat.Message m) throws JSONException {
        Map<String, String> sender = accounts.get(m.from);
        return Json.of("message_id", String.valueOf(m.id), "message_text", m.text, "user_sender_id", m.from,
                "user_receiver_id", m.to, "firstname", sender.getOrDefault("firstname", ""),
                "lastname", sender.getOrDefault("lastname", ""), "profile_img", sender.getOrDefault("profile_img", ""),
                "message_date_time", LocalDateTime.ofInstant(Instant.ofEpochMilli(m.time), ZoneId.systemDefault())
                        .format(Catalog.STAMP),
                "message_time_mili", String.valueOf(m.time));
    }

    private JSONObject recent(JSONObject in, Request r) throws JSONException {
        String user = Json.str(in, "user_id");
        JSONArray rows = new JSONArray();
        for (Map.Entry<String, Chat.Message> c : chat.conversations(user).entrySet()) {
            Map<String, String> partner = accounts.get(c.getKey());
            Chat.Message last = c.getValue();
            if (partner != null) {
                String image = partner.getOrDefault("profile_img", "");
                rows.put(Json.of("target_user_id", c.getKey(), "firstname", partner.getOrDefault("firstname", ""),
                        "lastname", partner.getOrDefault("lastname", ""), "profile_img", image, "target_user_img", image,
                        "message_text", last.text, "last_chat_id", String.valueOf(last.id),
                        "read_unread", String.valueOf(chat.between(user, c.getKey()).stream().filter(m -> m.to.equals(user) && !m.read).count()),
                        "is_blocked", chat.hasBlocked(user, c.getKey()) ? "1" : "0"));
            }
        }
        return Json.status(true, "").put("recenthistorylist", rows);
    }

    /** The messages between two users, newest first, 20 a page; conversation "1" when older ones remain. */
    private JSONObject conversation(JSONObject in, Request r) throws JSONException {
        String self = Json.str(in, "self_user_id");
        List<Chat.Message> all = chat.between(self, Json.str(in, "target_user_id"));
        int from;
        try {
            from = Math.max(0, Integer.parseInt(Json.str(in, "page").trim())) * PAGE;
        } catch (NumberFormatException e) {
            from = 0;
        }
        JSONArray data = new JSONArray();
        for (Chat.Message m : all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size()))) {
            data.put(message(m));
            if (m.to.equals(self)) {
                m.read = true;
            }
        }
        return Json.status(true, "").put("conversation", all.size() > from + PAGE ? "1" : "0").put("message_data", data);
    }

    private JSONObject block(JSONObject in, Request r) throws JSONException {
        String me = Json.str(in, "organizer_id");
        String other = Json.str(in, "blocked_organizer_id");
        if (accounts.get(me) == null || accounts.get(other) == null) {
            return Json.status(false, "Unknown user");
        }
        switch (Json.str(in, "action")) {
            case "block":
                chat.block(me, other);
                return Json.status(true, "User blocked");
            case "unblock":
                chat.unblock(me, other);
                return Json.status(true, "User unblocked");
            default:
                return Json.status(false, "Unknown action");
        }
    }

    private JSONObject blockedList(JSONObject in, Request r) throws JSONException {
        JSONArray list = new JSONArray();
        for (String id : chat.blockedBy(Json.str(in, "organizer_id"))) {
            Map<String, String> u = accounts.get(id);
            list.put(Json.of("blocked_organizer_id", id, "firstname", u.getOrDefault("firstname", ""),
                    "lastname", u.getOrDefault("lastname", ""), "profile_img", u.getOrDefault("profile_img", "")));
        }
        return Json.status(true, "").put("blocked_user_list", list);
    }

    /** The joined events and festivals that have notifications, with the unread count and the last one. */
    private JSONObject notifiedItems(JSONObject in, Request r) throws JSONException {
        String user = Json.str(in, "user_id");
        JSONArray list = new JSONArray();
        for (JSONObject row : community.joined(user)) {
            List<JSONObject> notes = community.notifications(row);
            if (!notes.isEmpty()) {
                list.put(community.item(row, user).put("unread_notification_count", String.valueOf(community.unread(user, row)))
                        .put("last_chat_id", Json.str(notes.get(0), "notification_log_id"))
                        .put("last_chat_message", Json.str(notes.get(0), "message")));
            }
        }
        return Json.status(true, "").put("eventlist", list);
    }

    /** The notifications of an event or festival, oldest first (outcome key "success"); they are read from now on. */
    private JSONObject notifications(JSONObject in, Request r) throws JSONException {
        String user = Json.str(in, "user_id");
        JSONObject item = catalog.item(Json.str(in, "event_id"), Json.str(in, "festival_id"));
        if (item == null) {
            return Json.of("success", "Fail", "msg", "Event not found");
        }
        String unread = String.valueOf(community.unread(user, item));
        JSONArray list = new JSONArray();
        // oldest first: the screen keeps the newest at the bottom, where a pushed one is added
        List<JSONObject> notes = community.notifications(item);
        Collections.reverse(notes);
        for (JSONObject n : notes) {
            list.put(Json.pick(n, Catalog.NOTIFICATION_KEYS).put("unread_message_count", unread));
            community.markRead(user, n);
        }
        return Json.of("success", "Success", "msg", "", "notificationlist", list);
    }

    /** Form fields Suportmail_Request ({"email_from":…}) and body_content. */
    private JSONObject support(JSONObject in, Request r) throws JSONException {
        JSONObject from = r.json("Suportmail_Request");
        if (r.param("body_content", "").trim().isEmpty()) {
            return Json.status(false, "Please write a message");
        }
        supportMails.add(Json.of("email_from", Json.str(from, "email_from"), "body_content", r.param("body_content")));
        return Json.status(true, "Message sent");
    }

    private JSONObject linkedInRequest(JSONObject in, Request r) throws JSONException {
        String user = Json.str(in, "user_id");
        String requested = Json.str(in, "requested_user_id");
        JSONObject row = null;
        for (JSONObject existing : linkedInRequests) {
            if (Json.str(existing, "user_id").equals(user) && Json.str(existing, "requested_user_id").equals(requested)) {
                row = existing;
            }
        }
        if (row == null) {
            row = Json.of("id", String.valueOf(++lastRequestId), "user_id", user, "requested_user_id", requested,
                    "emailid", Json.str(in, "emailid"));
            linkedInRequests.add(row);
        }
        return Json.pick(row, new String[] {"id", "user_id", "requested_user_id", "emailid"})
                .put("status", "Success").put("msg", "Request saved");
    }

    private JSONObject linkedInRequests(JSONObject in, Request r) throws JSONException {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject row : linkedInRequests) {
            if (Json.str(row, "user_id").equals(Json.str(in, "user_id"))) {
                mine.add(row);
            }
        }
        return Json.status(true, "").put("requestlist", Json.array(mine));
    }

    /** Deletes the requests for requested_user_id (of user_id, when given). */
    private JSONObject linkedInRequestDelete(JSONObject in, Request r) throws JSONException {
        String user = Json.str(in, "user_id");
        String requested = Json.str(in, "requested_user_id");
        for (Iterator<JSONObject> it = linkedInRequests.iterator(); it.hasNext(); ) {
            JSONObject row = it.next();
            if (Json.str(row, "requested_user_id").equals(requested) && (user.isEmpty() || Json.str(row, "user_id").equals(user))) {
                it.remove();
            }
        }
        return Json.status(true, "Request deleted").put("requested_user_id", requested);
    }
}
