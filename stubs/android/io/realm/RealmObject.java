/*
 * Stand-in for the Realm database library's RealmObject, written for this project. Base class of
 * the stored models. An instance is "managed" while it is one of the objects held by the
 * in-memory store (the copies that Realm.insertOrUpdate makes and that queries return);
 * deleteFromRealm removes it from the store inside a write transaction.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {
    /** Store this object was last placed in; transient so Gson and serialization skip it. */
    transient RealmStore realmStore;

    public RealmObject() {
    }

    public void deleteFromRealm() {
        RealmStore store = realmStore;
        if (store == null) {
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        }
        store.checkInWriteTransaction();
        // The removed Java object stays readable afterwards, unlike in the library, where a
        // deleted object is invalid and reading it throws.
        if (!store.remove(this)) {
            throw new IllegalStateException("Object is no longer valid: it was already deleted.");
        }
    }
}
