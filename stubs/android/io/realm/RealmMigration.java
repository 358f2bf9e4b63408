/*
 * Stand-in for the Realm database library's RealmMigration, written for this project. The
 * in-memory store never calls it (the app's configuration deletes the data on a schema change
 * instead); it exists so the app's migration class compiles.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
