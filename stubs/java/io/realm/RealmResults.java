// Stand-in for Realm (io.realm): the live answer of a query; it re-reads the store after every
// committed transaction and tells its change listeners.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;
    private List<E> rows;
    private long version = -1;

    RealmResults(RealmQuery<E> query, String sortField, Sort sortOrder) {
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    @SuppressWarnings("unchecked")
    private List<E> rows() {
        synchronized (Realm.LOCK) {
            // Realm updates live results only on Looper threads; this stub re-runs the query on
            // any thread whenever Realm.version has moved since the last read.
            if (version == Realm.version) return rows;
            List<E> found = new ArrayList<>();
            outer:
            for (Object o : Realm.table(query.clazz)) {
                for (int i = 0; i < query.fields.size(); i++)
                    if (!query.conditions.get(i).test(Realm.get(o, query.fields.get(i)))) continue outer;
                found.add((E) o);
            }
            if (sortField != null) Collections.sort(found, new Comparator<E>() {
                @Override
                public int compare(E a, E b) {
                    Comparable x = (Comparable) Realm.get(a, sortField), y = (Comparable) Realm.get(b, sortField);
                    int c = x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
                    return sortOrder == Sort.DESCENDING ? -c : c;
                }
            });
            rows = found;
            version = Realm.version;
            return rows;
        }
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    public E first() {
        if (size() == 0) throw new IndexOutOfBoundsException("No results were found.");
        return get(0);
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        Realm.addListener(this, listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        Realm.removeListener(this, listener);
    }

    public boolean deleteAllFromRealm() {
        Realm.checkInTransaction();
        List<E> gone = new ArrayList<>(rows());
        synchronized (Realm.LOCK) {
            Realm.table(query.clazz).removeAll(gone);
            Realm.version++;
        }
        return !gone.isEmpty();
    }
}
