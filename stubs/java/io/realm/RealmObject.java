// Stand-in for Realm (io.realm), which does not run on a desktop JVM: base class of the stored
// model classes. An object is managed while it is kept in the in-memory store of a Realm.
package io.realm;

public abstract class RealmObject {

    /**
     * The store keeping this object; null while the object is unmanaged.
     */
    transient Realm.Store store;

    /**
     * Removes this object from its Realm. Needs a write transaction, like the real one.
     */
    public final void deleteFromRealm() {
        Realm.Store s = store;
        if (s == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        synchronized (s) {
            s.checkInTransaction();
            if (!s.remove(this)) {
                throw new IllegalStateException("Object malformed: missing object in Realm.");
            }
        }
    }
}
