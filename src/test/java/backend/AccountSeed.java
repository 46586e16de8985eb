package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Test-side look at and set-up of the backend replacement's members, devices and outbox (account jobs). */
public class AccountSeed {

    /** An e-mail member of the china domain, as a sign-up in China would leave it. */
    public static long chinaMember(Backend backend, String email, String password, String nickname) {
        long id = Seed.member(backend, email, password, nickname);
        Store.Member m = backend.store.member(id);
        m.domain = "china";
        m.country = "CN";
        m.language = "zh";
        return id;
    }

    /** The id of the live member signed up with this e-mail in the given domain, or -1. */
    public static long idOf(Backend backend, String domain, String email) {
        Store.Member m = byEmail(backend, domain, email);
        return m == null ? -1 : m.id;
    }

    static Store.Member byEmail(Backend backend, String domain, String email) {
        return backend.store.member(domain, "0101", email);
    }

    public static List<JsonObject> outbox(Backend backend) {
        synchronized (backend.store.outbox) {
            return new ArrayList<>(backend.store.outbox);
        }
    }

    public static List<JsonObject> devices(Backend backend) {
        synchronized (backend.store.devices) {
            return new ArrayList<>(backend.store.devices);
        }
    }

    public static boolean hasToken(Backend backend, long memberId) {
        synchronized (backend.store.tokens) {
            return backend.store.tokens.containsValue(memberId);
        }
    }

    /** Marks the member as gone, as leaving would. */
    public static void remove(Backend backend, long id) {
        backend.store.member(id).deleted = true;
    }

    public static void setPassword(Backend backend, long id, String password) {
        backend.store.member(id).passwd = password;
    }

    public static String password(Backend backend, long id) {
        return backend.store.member(id).passwd;
    }

    public static String resetCode(Backend backend, long id) {
        return backend.store.member(id).resetCode;
    }

    public static boolean deleted(Backend backend, long id) {
        return backend.store.member(id).deleted;
    }

    public static String leaveReason(Backend backend, long id) {
        return backend.store.member(id).leaveReason;
    }

    /** How many terms the member accepted at sign-up. */
    public static int provisions(Backend backend, String domain, String email) {
        return byEmail(backend, domain, email).provisions.size();
    }

    public static boolean certEmail(Backend backend, long id) {
        return backend.store.member(id).certEmail;
    }

    public static boolean certPhone(Backend backend, long id) {
        return backend.store.member(id).certPhone;
    }

    public static String phone(Backend backend, long id) {
        return backend.store.member(id).phone;
    }

    public static String pendingEmail(Backend backend, long id) {
        return backend.store.member(id).pendingEmail;
    }

    public static String country(Backend backend, long id) {
        return backend.store.member(id).country;
    }
}
