// Stand-in for Realm (io.realm), whose native library does not run on a desktop JVM: an in-memory
// database. Objects are kept, found, sorted and deleted for real in a store shared by every Realm
// opened on the same configuration path within the process; nothing is written to disk. Writes
// need a write transaction as in the real one. Cancelling a transaction restores which objects
// are stored, not field values set on them meanwhile.
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    static volatile Context applicationContext;

    private static final Map<String, Store> stores = new HashMap<>();

    private final Store store;
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        // A new application (as each Robolectric test makes) brings its own files dir, so its own stores.
        Context app = context.getApplicationContext();
        if (applicationContext == null || app != null && app != applicationContext) {
            applicationContext = app != null ? app : context;
        }
    }

    /**
     * Opens the store for the configuration's path. A store already opened with another key is
     * refused, as the real one refuses to decrypt a file with the wrong key.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        byte[] key = configuration.getEncryptionKey();
        synchronized (stores) {
            Store store = stores.get(configuration.getPath());
            if (store == null) {
                store = new Store(key);
                stores.put(configuration.getPath(), store);
            } else if (!Arrays.equals(store.key, key)) {
                throw new IllegalArgumentException("Wrong key used to decrypt Realm: " + configuration.getPath());
            }
            return new Realm(store);
        }
    }

    public void close() {
        synchronized (store) {
            if (store.inTransaction) {
                store.cancel();
            }
        }
        closed = true;
    }

    public void beginTransaction() {
        checkIfValid();
        synchronized (store) {
            if (store.inTransaction) {
                throw new IllegalStateException("The Realm is already in a write transaction.");
            }
            store.inTransaction = true;
            store.saved = new ArrayList<>(store.objects);
        }
    }

    public void commitTransaction() {
        checkIfValid();
        synchronized (store) {
            store.checkInTransaction();
            store.inTransaction = false;
            store.saved = null;
        }
    }

    /**
     * Runs the transaction inside begin/commit; if it throws, the write is cancelled and the
     * exception passed on.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            synchronized (store) {
                if (store.inTransaction) {
                    store.cancel();
                }
            }
            throw e;
        }
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkIfValid();
        E object = newInstance(clazz);
        synchronized (store) {
            store.checkInTransaction();
            store.add(object);
        }
        return object;
    }

    /**
     * Stores a copy of an unmanaged object and returns the copy; an object already in this Realm
     * is returned as it is.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkIfValid();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        synchronized (store) {
            store.checkInTransaction();
            if (object.store == store && store.contains(object)) {
                return object;
            }
            E copy = copyOf(object);
            store.add(copy);
            return copy;
        }
    }

    /**
     * The model classes have no primary key, so an unmanaged object is inserted as a copy; an
     * object already in this Realm is left as it is.
     */
    public void insertOrUpdate(RealmObject object) {
        copyToRealm(object);
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkIfValid();
        synchronized (store) {
            store.checkInTransaction();
            for (RealmObject object : new ArrayList<>(store.objects)) {
                if (object.getClass() == clazz) {
                    store.remove(object);
                }
            }
        }
    }

    public void deleteAll() {
        checkIfValid();
        synchronized (store) {
            store.checkInTransaction();
            for (RealmObject object : new ArrayList<>(store.objects)) {
                store.remove(object);
            }
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * The stored objects of exactly this class, in insertion order.
     */
    <E extends RealmObject> List<E> objectsOf(Class<E> clazz) {
        checkIfValid();
        List<E> ret = new ArrayList<>();
        synchronized (store) {
            for (RealmObject object : store.objects) {
                if (object.getClass() == clazz) {
                    ret.add(clazz.cast(object));
                }
            }
        }
        return ret;
    }

    private void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private static <E extends RealmObject> E newInstance(Class<E> clazz) {
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create an object of " + clazz.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E copyOf(E object) {
        E copy = newInstance((Class<E>) object.getClass());
        try {
            for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(copy, field.get(object));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        return copy;
    }

    /**
     * The objects of one Realm path, shared by every instance opened on it.
     */
    static class Store {
        final byte[] key;
        final List<RealmObject> objects = new ArrayList<>();
        boolean inTransaction;
        List<RealmObject> saved;

        Store(byte[] key) {
            this.key = key;
        }

        void checkInTransaction() {
            if (!inTransaction) {
                throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
            }
        }

        void add(RealmObject object) {
            object.store = this;
            objects.add(object);
        }

        // Identity, not equals: the model classes compare by field values.
        boolean contains(RealmObject object) {
            for (RealmObject o : objects) {
                if (o == object) {
                    return true;
                }
            }
            return false;
        }

        boolean remove(RealmObject object) {
            for (int i = 0; i < objects.size(); i++) {
                if (objects.get(i) == object) {
                    objects.remove(i);
                    return true;
                }
            }
            return false;
        }

        void cancel() {
            for (RealmObject o : objects) {
                o.store = null;
            }
            objects.clear();
            for (RealmObject o : saved) {
                add(o);
            }
            inTransaction = false;
            saved = null;
        }
    }
}
