/*
 * Part of the stand-in for the Realm database library, written for this project (not a class of
 * the library). One in-memory store per configuration name, shared by the whole process: a list
 * of stored objects per model class, in insertion order. Writing copies the object (and the
 * objects it links to, which go to their own classes' lists, as linked rows do in a database);
 * queries hand out the stored copies. Write transactions are serialised by a lock and rolled
 * back on failure from a snapshot taken when they begin.
 */
package io.realm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    private final String name;
    private long schemaVersion;
    private final ReentrantLock writeLock = new ReentrantLock();
    private Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();

    private RealmStore(String name, long schemaVersion) {
        this.name = name;
        this.schemaVersion = schemaVersion;
    }

    /**
     * Returns the store named by the configuration, creating it on first use. A store opened
     * before with another schema version is emptied when the configuration allows it, and
     * refused otherwise.
     */
    static RealmStore open(RealmConfiguration config) {
        synchronized (STORES) {
            RealmStore store = STORES.get(config.getName());
            if (store == null) {
                store = new RealmStore(config.getName(), config.getSchemaVersion());
                STORES.put(config.getName(), store);
                return store;
            }
            synchronized (store) {
                // Only the version number is compared; the library also detects changed model
                // classes at an unchanged version and then asks for a migration or deletion.
                if (store.schemaVersion != config.getSchemaVersion()) {
                    if (!config.isDeleteRealmIfMigrationNeeded()) {
                        throw new IllegalStateException("Realm '" + store.name + "' has schema version "
                                + store.schemaVersion + " but version " + config.getSchemaVersion()
                                + " was asked for, and no migration is configured");
                    }
                    store.tables = new LinkedHashMap<>();
                    store.schemaVersion = config.getSchemaVersion();
                }
            }
            return store;
        }
    }

    // ---- transactions ----

    boolean isInWriteTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkInWriteTransaction() {
        if (!isInWriteTransaction()) {
            throw new IllegalStateException(
                    "Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** Starts a write transaction on this thread and returns the snapshot to roll back to. */
    Map<Class<?>, List<RealmModel>> begin() {
        if (isInWriteTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in this thread.");
        }
        writeLock.lock();
        synchronized (this) {
            Map<Class<?>, List<RealmModel>> snapshot = new LinkedHashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> e : tables.entrySet()) {
                snapshot.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
            return snapshot;
        }
    }

    void commit() {
        writeLock.unlock();
    }

    void rollback(Map<Class<?>, List<RealmModel>> snapshot) {
        try {
            synchronized (this) {
                tables = snapshot;
            }
        } finally {
            writeLock.unlock();
        }
    }

    // ---- reads ----

    synchronized int size(Class<?> clazz) {
        List<RealmModel> table = tables.get(clazz);
        return table == null ? 0 : table.size();
    }

    synchronized RealmModel get(Class<?> clazz, int index) {
        List<RealmModel> table = tables.get(clazz);
        if (table == null || index < 0 || index >= table.size()) {
            throw new IndexOutOfBoundsException("Index: " + index + ", size: " + size(clazz));
        }
        return table.get(index);
    }

    synchronized boolean contains(Object object) {
        List<RealmModel> table = tables.get(object.getClass());
        if (table != null) {
            for (RealmModel stored : table) {
                if (stored == object) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- writes (callers check that a write transaction is open) ----

    synchronized boolean remove(Object object) {
        List<RealmModel> table = tables.get(object.getClass());
        if (table != null) {
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == object) {
                    table.remove(i);
                    return true;
                }
            }
        }
        return false;
    }

    synchronized boolean clear(Class<?> clazz) {
        List<RealmModel> table = tables.get(clazz);
        if (table == null || table.isEmpty()) {
            return false;
        }
        table.clear();
        return true;
    }

    /** Appends a copy of the object (an object already held here is left as it is). */
    synchronized void insert(RealmModel object) {
        copyIn(object, new IdentityHashMap<>());
    }

    private RealmModel copyIn(RealmModel source, IdentityHashMap<Object, Object> copies) {
        if (contains(source)) {
            return source;
        }
        Object done = copies.get(source);
        if (done != null) {
            return (RealmModel) done;
        }
        Class<?> clazz = source.getClass();
        RealmModel copy = (RealmModel) newInstance(clazz);
        copies.put(source, copy);
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    field.set(copy, copyValue(field, field.get(source), copies));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot copy field " + field, e);
                }
            }
        }
        // Writes go straight into the shared tables, so reads on other threads see them before
        // commit; in the library other threads see only committed versions.
        tables.computeIfAbsent(clazz, k -> new ArrayList<>()).add(copy);
        if (copy instanceof RealmObject) {
            ((RealmObject) copy).realmStore = this;
        }
        return copy;
    }

    private Object copyValue(Field field, Object value, IdentityHashMap<Object, Object> copies) {
        if (value instanceof RealmModel) {
            return copyIn((RealmModel) value, copies);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(element instanceof RealmModel ? copyIn((RealmModel) element, copies) : element);
            }
            return list;
        }
        if (value instanceof List && field.getType().isAssignableFrom(ArrayList.class)) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) {
                list.add(element instanceof RealmModel ? copyIn((RealmModel) element, copies) : element);
            }
            return list;
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a no-argument constructor to be stored", e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create a " + clazz.getName(), e);
        }
    }
}
