/*
 * Stand-in for the Realm database library's RealmConfiguration, written for this project. Names
 * the in-memory store (see RealmStore) and carries the schema version and whether a store opened
 * before with another version may be emptied.
 */
package io.realm;

public class RealmConfiguration {
    static final String DEFAULT_NAME = "default.realm";

    private final String name;
    private final long schemaVersion;
    private final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(Builder builder) {
        this.name = builder.name;
        this.schemaVersion = builder.schemaVersion;
        this.deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
    }

    String getName() {
        return name;
    }

    long getSchemaVersion() {
        return schemaVersion;
    }

    boolean isDeleteRealmIfMigrationNeeded() {
        return deleteRealmIfMigrationNeeded;
    }

    public static class Builder {
        private String name = DEFAULT_NAME;
        private long schemaVersion = 0;
        private boolean deleteRealmIfMigrationNeeded;

        public Builder() {
            Realm.checkInitialized();
        }

        public Builder name(String name) {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        /**
         * The store lives only as long as the process; the library's configuration names a file in
         * the app's files folder that outlives it.
         */
        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
