/*
 * Stand-in for the Realm database library's RealmObjectProxy, written for this project. With
 * the real library, generated subclasses of the models implement it. In this stand-in nothing
 * implements it, so the models' "this instanceof RealmObjectProxy" branches never run.
 */
package io.realm.internal;

/**
 * Declares only realm$injectObjectContext; Realm's interface also has realmGet$proxyState.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
