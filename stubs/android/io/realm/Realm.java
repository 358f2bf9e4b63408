/*
 * Stand-in for the Realm database library's Realm class, written for this project: the served
 * Realm build needs its Android-native core, which does not load on a desktop JVM. An instance
 * opens the process-wide in-memory store named by its configuration (see RealmStore), so what one
 * instance writes is read back by later instances. Only the members the app calls are here.
 *
 * Semantics: insertOrUpdate appends a copy of the object (none of the app's models has a primary
 * key, so nothing is ever replaced); where(...).findAll() is a live view of the stored objects of
 * that class, findFirst() the oldest one; writes and deletes are allowed only inside
 * executeTransaction, which is rolled back if the transaction throws. copyFromRealm gives a new,
 * changeable list of the given stored objects. Instances are not tied to the thread that opened
 * them.
 */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private final RealmStore store;
    private volatile boolean closed;
    private Map<Class<?>, List<RealmModel>> transactionSnapshot;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.open(configuration);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    static synchronized void checkInitialized() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            checkInitialized();
            configuration = defaultConfiguration;
        }
        // Each call builds a new instance with its own closed flag; the library hands a thread the
        // same reference-counted instance, which closes only once every getDefaultInstance has had
        // its close.
        return new Realm(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(configuration);
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        checkOpen();
        transactionSnapshot = store.begin();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            Map<Class<?>, List<RealmModel>> snapshot = transactionSnapshot;
            transactionSnapshot = null;
            store.rollback(snapshot);
            throw e;
        }
        transactionSnapshot = null;
        store.commit();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void insertOrUpdate(RealmModel object) {
        checkOpen();
        store.checkInWriteTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        store.insert(object);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkOpen();
        store.checkInWriteTransaction();
        if (objects == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        // Copied first, so that writing a live RealmResults of this store sees a stable list.
        Object[] items = objects.toArray();
        for (Object item : items) {
            insertOrUpdate((RealmModel) item);
        }
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            // The list holds the stored objects themselves, so changing one changes the store even
            // outside a transaction; the library returns detached copies.
            copies.add(object);
        }
        return copies;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (transactionSnapshot != null) {
            Map<Class<?>, List<RealmModel>> snapshot = transactionSnapshot;
            transactionSnapshot = null;
            store.rollback(snapshot);
        }
        closed = true;
    }

    RealmStore store() {
        return store;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }
}
