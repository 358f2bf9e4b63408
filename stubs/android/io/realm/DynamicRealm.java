/*
 * Stand-in for the Realm database library's DynamicRealm, written for this project. Only the
 * type is needed: it is the parameter of RealmMigration.migrate, which the in-memory store
 * never calls.
 */
package io.realm;

public final class DynamicRealm {
    DynamicRealm() {
    }
}
