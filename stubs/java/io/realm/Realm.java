// Stand-in for Realm (io.realm): a small in-memory object store for the process. Objects are
// copied in and out by their fields; writes happen inside executeTransaction, after which the
// change listeners of live results are told (on their own looper thread).
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.annotations.PrimaryKey;

public class Realm {
    public interface Transaction {
        void execute(Realm realm);
    }

    static final Object LOCK = new Object();
    static long version;
    private static final Map<Class<?>, List<Object>> tables = new HashMap<>();
    private static final List<Object[]> listeners = new ArrayList<>();
    private static RealmConfiguration defaultConfiguration;
    private static boolean initialized;
    private static final Realm instance = new Realm();
    private static Thread writer;

    public static synchronized void init(Context context) {
        initialized = true;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (!initialized || defaultConfiguration == null)
            throw new IllegalStateException("Call `Realm.init(Context)` and set a default configuration before calling this method.");
        return instance;
    }

    // Nothing to release: every instance is the one in-memory store.
    public void close() {
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (LOCK) {
            writer = Thread.currentThread();
            // A transaction that throws keeps what it already wrote (version still rises,
            // listeners are skipped); Realm cancels it and rolls the writes back.
            try {
                transaction.execute(this);
            } finally {
                writer = null;
                version++;
            }
        }
        List<Object[]> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (final Object[] l : copy) {
            Runnable tell = new Runnable() {
                @SuppressWarnings("unchecked")
                @Override
                public void run() {
                    synchronized (listeners) {
                        if (!listeners.contains(l)) return;
                    }
                    ((RealmChangeListener<Object>) l[1]).onChange(l[0]);
                }
            };
            Handler h = (Handler) l[2];
            // With no looper the listener runs at once on the writing thread; Realm refuses
            // listeners on a thread without a looper.
            if (h == null || h.getLooper() == Looper.myLooper()) tell.run();
            else h.post(tell);
        }
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void delete(Class<?> clazz) {
        checkInTransaction();
        table(clazz).clear();
    }

    public <E> E copyToRealm(E object) {
        checkInTransaction();
        E stored = copy(object);
        // The stored copy itself is returned, so later field changes skip any transaction check,
        // and a repeated primary key is just added; Realm throws in both cases.
        table(object.getClass()).add(stored);
        return stored;
    }

    public <E> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        Field key = null;
        for (Field f : fields(object.getClass())) if (f.isAnnotationPresent(PrimaryKey.class)) key = f;
        if (key == null) throw new IllegalArgumentException(object.getClass().getSimpleName() + " has no primary key");
        Object id = get(object, key.getName());
        for (Object o : table(object.getClass()))
            if (id == null ? get(o, key.getName()) == null : id.equals(get(o, key.getName()))) {
                copyFields(object, o);
                @SuppressWarnings("unchecked") E e = (E) o;
                return e;
            }
        return copyToRealm(object);
    }

    public <E> E copyFromRealm(E realmObject) {
        synchronized (LOCK) {
            return copy(realmObject);
        }
    }

    static void checkInTransaction() {
        if (writer != Thread.currentThread())
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
    }

    static List<Object> table(Class<?> clazz) {
        synchronized (LOCK) {
            List<Object> t = tables.get(clazz);
            if (t == null) tables.put(clazz, t = new ArrayList<>());
            return t;
        }
    }

    static void addListener(Object results, Object listener) {
        synchronized (listeners) {
            listeners.add(new Object[]{results, listener, Looper.myLooper() == null ? null : new Handler(Looper.myLooper())});
        }
    }

    static void removeListener(Object results, Object listener) {
        synchronized (listeners) {
            for (int i = listeners.size() - 1; i >= 0; i--)
                if (listeners.get(i)[0] == results && listeners.get(i)[1] == listener) listeners.remove(i);
        }
    }

    private static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields())
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    f.setAccessible(true);
                    list.add(f);
                }
        return list;
    }

    static Field field(Class<?> c, String name) {
        for (Field f : fields(c)) if (f.getName().equals(name)) return f;
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + c.getSimpleName());
    }

    static Object get(Object o, String name) {
        try {
            return field(o.getClass(), name).get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void copyFields(Object from, Object to) {
        try {
            for (Field f : fields(from.getClass())) f.set(to, f.get(from));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        try {
            Constructor<?> c = object.getClass().getDeclaredConstructor();
            c.setAccessible(true);
            E copy = (E) c.newInstance();
            // Values are copied by reference, so lists and linked objects stay shared; Realm
            // copies the whole object graph.
            copyFields(object, copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(object.getClass() + " needs a no-argument constructor", e);
        }
    }
}
