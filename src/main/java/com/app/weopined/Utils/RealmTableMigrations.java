/*
 * Implements Realm's migration callback, which receives the stored and target schema versions when
 * an upgrade is needed.
 */
package com.app.weopined.Utils;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class RealmTableMigrations implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        /*
        Change schema after app update
        */
    }
}
