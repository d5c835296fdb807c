// Stand-in for Realm (io.realm): the store's settings (the in-memory store has no schema to
// migrate, so deleteRealmIfMigrationNeeded only records the wish).
package io.realm;

public class RealmConfiguration {
    final boolean deleteIfMigrationNeeded;

    private RealmConfiguration(Builder b) {
        deleteIfMigrationNeeded = b.deleteIfMigrationNeeded;
    }

    public static class Builder {
        private boolean deleteIfMigrationNeeded;

        public Builder deleteRealmIfMigrationNeeded() {
            deleteIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
