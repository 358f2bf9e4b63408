/*
 * Stand-in for the Realm database library's RealmResults, written for this project. A read-only
 * java.util.List that is a live view of the stored objects of one model class in the in-memory
 * store (see RealmStore): size, get and iteration read the store at that moment; add/remove are
 * unsupported; deleteAllFromRealm empties the class inside a write transaction. Reading it after
 * its Realm was closed throws IllegalStateException.
 */
package io.realm;

import java.util.AbstractList;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;

    RealmResults(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    @Override
    public E get(int index) {
        realm.checkOpen();
        return clazz.cast(realm.store().get(clazz, index));
    }

    @Override
    public int size() {
        realm.checkOpen();
        return realm.store().size(clazz);
    }

    public boolean deleteAllFromRealm() {
        realm.checkOpen();
        realm.store().checkInWriteTransaction();
        return realm.store().clear(clazz);
    }
}
