// Stand-in for Realm (io.realm): a query over one stored class, by field name (values compared by
// equality, numbers by value).
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {
    interface Condition {
        boolean test(Object fieldValue);
    }

    final Class<E> clazz;
    final List<String> fields = new ArrayList<>();
    final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    private RealmQuery<E> add(String field, Condition c) {
        Realm.field(clazz, field);
        fields.add(field);
        conditions.add(c);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, final Object value) {
        return add(fieldName, new Condition() {
            @Override
            public boolean test(Object v) {
                if (v instanceof Number && value instanceof Number)
                    return ((Number) v).doubleValue() == ((Number) value).doubleValue();
                return v == null ? value == null : v.equals(value);
            }
        });
    }

    public RealmQuery<E> between(String fieldName, final long from, final long to) {
        return add(fieldName, new Condition() {
            @Override
            public boolean test(Object v) {
                // A field that is not numeric simply never matches here; Realm rejects between on
                // such a field.
                return v instanceof Number && ((Number) v).doubleValue() >= from && ((Number) v).doubleValue() <= to;
            }
        });
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, null, null);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        Realm.field(clazz, fieldName);
        return new RealmResults<>(this, fieldName, sortOrder);
    }
}
