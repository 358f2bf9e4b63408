/*
 * Stand-in for the Realm database library's RealmModel, written for this project (the served
 * Realm build needs a native core that does not load on a desktop JVM). Marker interface for
 * classes that the in-memory store in Realm.java can hold.
 */
package io.realm;

public interface RealmModel {
}
