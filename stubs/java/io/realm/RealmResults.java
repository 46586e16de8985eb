// Stand-in for Realm (io.realm), which does not run on a desktop JVM: the result of a query, the
// matching objects of the in-memory store as they were when the query ran.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Class<E> clazz;
    private final List<E> objects;

    RealmResults(Class<E> clazz, List<E> objects) {
        this.clazz = clazz;
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /**
     * A new result sorted on the field; null values come first in ascending order. The sort is
     * stable.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        RealmQuery.field(clazz, fieldName);
        List<E> sorted = new ArrayList<>(objects);
        Collections.sort(sorted, (a, b) -> {
            Comparable va = (Comparable) RealmQuery.value(a, fieldName);
            Comparable vb = (Comparable) RealmQuery.value(b, fieldName);
            int c;
            if (va == null || vb == null) {
                c = va == null ? (vb == null ? 0 : -1) : 1;
            } else {
                c = va.compareTo(vb);
            }
            return sortOrder == Sort.DESCENDING ? -c : c;
        });
        return new RealmResults<>(clazz, sorted);
    }
}
