package backend;

/** Test-side operator actions on the backend replacement's state. */
public class Seed {

    /** An e-mail member of the global domain, as sign-up would leave it. */
    public static long member(Backend backend, String email, String password, String nickname) {
        Store s = backend.store;
        Store.Member m = new Store.Member();
        m.id = s.nextId();
        m.domain = "global";
        m.snsCode = "0101";
        m.snsId = email;
        m.email = email;
        m.passwd = password;
        m.nickname = nickname;
        s.members.add(m);
        return m.id;
    }

    public static Store.Member find(Backend backend, long id) {
        return backend.store.member(id);
    }
}
