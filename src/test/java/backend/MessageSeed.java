package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Test-side look at (and operator actions on) the backend's messages, devices, push settings and tracking. */
public class MessageSeed {

    /** A message to a member, as the backend's events make them; {@code from} is the member it is about (or null). */
    public static long message(Backend backend, long memberId, String code, String content, String actionId, Long from) {
        Store s = backend.store;
        s.message(memberId, code, content, actionId, from == null ? null : s.member(from));
        return s.messages.get(s.messages.size() - 1).id;
    }

    /** The follower follows the member through the backend's follow endpoint, as the follower's app asks it. */
    public static void follow(Backend backend, long follower, long member) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://rest.shop.example/rest/follow/0401/" + member + "/on").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("X-08liter-token", backend.store.newToken(backend.store.member(follower)));
        c.getInputStream().close();
    }

    public static boolean checked(Backend backend, long messageId) {
        synchronized (backend.store.messages) {
            for (Store.Message m : backend.store.messages) if (m.id == messageId) return m.checked;
        }
        return false;
    }

    public static List<JsonObject> devices(Backend backend) {
        return new ArrayList<>(backend.store.devices);
    }

    public static List<JsonObject> tracking(Backend backend) {
        return new ArrayList<>(backend.store.tracking);
    }

    public static String deviceToken(Backend backend, long memberId) {
        return backend.store.member(memberId).deviceToken;
    }

    /** The member's push setting for a key (true until set, as the backend answers). */
    public static boolean push(Backend backend, long memberId, String key) {
        return backend.store.member(memberId).push.getOrDefault(key, true);
    }

    public static void setPush(Backend backend, long memberId, String key, boolean on) {
        backend.store.member(memberId).push.put(key, on);
    }
}
