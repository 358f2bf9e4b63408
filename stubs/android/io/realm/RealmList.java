/*
 * Stand-in for the Realm database library's RealmList, written for this project. A plain
 * java.util.ArrayList, so Gson fills RealmList fields like any other collection (it uses the
 * public no-argument constructor) and the models can hand it out as a List. When an object is
 * written to the store (see Realm.insertOrUpdate) its RealmList fields are copied.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    private static final long serialVersionUID = 1L;

    public RealmList() {
        super();
    }
}
