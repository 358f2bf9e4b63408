/*
 * Stand-in for the Realm database library's RealmQuery, written for this project. A query over
 * all stored objects of one model class in the in-memory store (see RealmStore); the app uses no
 * conditions, so there are none.
 */
package io.realm;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** A live view: it always shows what the store holds for the class at the time of reading. */
    public RealmResults<E> findAll() {
        realm.checkOpen();
        return new RealmResults<>(realm, clazz);
    }

    /** The oldest stored object of the class, or null when there is none. */
    public E findFirst() {
        realm.checkOpen();
        RealmStore store = realm.store();
        synchronized (store) {
            return store.size(clazz) == 0 ? null : clazz.cast(store.get(clazz, 0));
        }
    }
}
