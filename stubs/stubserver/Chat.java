package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/** Chat messages between users (increasing ids, read state) and the blocks between users. */
final class Chat {

    static final class Message {
        final long id;
        final String from;
        final String to;
        final String text;
        final long time;
        boolean read;

        Message(long id, String from, String to, String text, long time, boolean read) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.text = text;
            this.time = time;
            this.read = read;
        }

        String partnerOf(String user) {
            return from.equals(user) ? to : from;
        }
    }

    private final List<Message> messages = new ArrayList<>();
    /** "blocker|blocked" pairs. */
    private final Set<String> blocks = new LinkedHashSet<>();
    private long lastId;

    Chat(JSONObject seed) throws JSONException {
        long now = System.currentTimeMillis();
        for (JSONObject m : Json.objects(seed.optJSONArray("messages"))) {
            messages.add(new Message(++lastId, Json.str(m, "from"), Json.str(m, "to"), Json.str(m, "text"),
                    now - m.optLong("minutes_ago") * 60000L, "1".equals(Json.str(m, "read"))));
        }
    }

    Message send(String from, String to, String text) {
        Message m = new Message(++lastId, from, to, text, System.currentTimeMillis(), false);
        messages.add(m);
        return m;
    }

    /** The messages between two users, newest first. */
    List<Message> between(String a, String b) {
        List<Message> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message m = messages.get(i);
            if (m.from.equals(a) && m.to.equals(b) || m.from.equals(b) && m.to.equals(a)) {
                list.add(m);
            }
        }
        return list;
    }

    /** The last message with each partner of the user, newest first. */
    Map<String, Message> conversations(String user) {
        Map<String, Message> last = new LinkedHashMap<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message m = messages.get(i);
            if (m.from.equals(user) || m.to.equals(user)) {
                last.putIfAbsent(m.partnerOf(user), m);
            }
        }
        return last;
    }

    int unread(String user) {
        int count = 0;
        for (Message m : messages) {
            if (m.to.equals(user) && !m.read) {
                count++;
            }
        }
        return count;
    }

    void block(String blocker, String blocked) {
        blocks.add(blocker + "|" + blocked);
    }

    void unblock(String blocker, String blocked) {
        blocks.remove(blocker + "|" + blocked);
    }

    boolean hasBlocked(String blocker, String blocked) {
        return blocks.contains(blocker + "|" + blocked);
    }

    /** The users the given user blocked, in blocking order. */
    List<String> blockedBy(String blocker) {
        List<String> list = new ArrayList<>();
        for (String pair : blocks) {
            if (pair.startsWith(blocker + "|")) {
                list.add(pair.substring(blocker.length() + 1));
            }
        }
        return list;
    }
}
