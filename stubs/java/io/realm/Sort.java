// Stand-in for Realm (io.realm): sort order of a query.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
