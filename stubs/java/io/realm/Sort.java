// Stand-in for Realm (io.realm), which does not run on a desktop JVM: the sort order taken by
// RealmResults.sort and RealmQuery.findAllSorted.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
