package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers of the stub server. The app reads every value with getString, so rows are copied
 * key by key as strings, and a missing value becomes "" (never JSON null).
 */
final class Json {

    private Json() {
    }

    static JSONObject of(Object... keysAndValues) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    /** The outcome every backend answer carries: status "Success" or "Fail", and msg. */
    static JSONObject status(boolean ok, String msg) throws JSONException {
        return of("status", ok ? "Success" : "Fail", "msg", msg);
    }

    static String str(JSONObject o, String key) {
        return o == null || o.isNull(key) ? "" : o.optString(key, "");
    }

    static JSONObject pick(JSONObject src, String[] keys) throws JSONException {
        JSONObject o = new JSONObject();
        for (String k : keys) {
            o.put(k, str(src, k));
        }
        return o;
    }

    static JSONObject pick(Map<String, String> src, String[] keys) throws JSONException {
        JSONObject o = new JSONObject();
        for (String k : keys) {
            String v = src.get(k);
            o.put(k, v == null ? "" : v);
        }
        return o;
    }

    static List<JSONObject> objects(JSONArray a) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) {
            list.add(a.getJSONObject(i));
        }
        return list;
    }

    static List<String> strings(JSONArray a) throws JSONException {
        List<String> list = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) {
            list.add(a.getString(i));
        }
        return list;
    }

    static JSONArray array(List<JSONObject> list) {
        JSONArray a = new JSONArray();
        for (JSONObject o : list) {
            a.put(o);
        }
        return a;
    }
}
