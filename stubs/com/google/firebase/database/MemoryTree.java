// Part of the Firebase Realtime Database stand-in: the one process-wide tree and its listeners.
// Inner nodes are TreeMaps in Firebase key order, leaves are String, Long, Double or Boolean; empty nodes
// are dropped. After each write every listener whose location changed is told on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Holds every value in one static tree inside this process, so the data lasts only as long as the
 * process and reaches no other device, unlike Firebase, which syncs each write through its server.
 */
final class MemoryTree {

    /** Keys that are whole 32-bit numbers come first, by value; then the others, as strings. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer ia = asInt(a);
            Integer ib = asInt(b);
            if (ia != null && ib != null) {
                return ia.compareTo(ib);
            }
            if (ia != null) {
                return -1;
            }
            if (ib != null) {
                return 1;
            }
            return a.compareTo(b);
        }
    };

    private static final MemoryTree instance = new MemoryTree();

    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    static MemoryTree get() {
        return instance;
    }

    synchronized void write(Map<List<String>, Object> writes) {
        for (Map.Entry<List<String>, Object> entry : writes.entrySet()) {
            root = put(root, entry.getKey(), 0, entry.getValue());
        }
        for (Registration registration : registrations) {
            Object now = copy(at(registration.path));
            if (!Objects.equals(now, registration.last)) {
                Object before = registration.last;
                registration.last = now;
                if (registration.valueListener != null) {
                    postValue(registration, now);
                } else {
                    postChildChanges(registration, before, now);
                }
            }
        }
    }

    synchronized void addValueListener(List<String> path, ValueEventListener listener, boolean once) {
        Registration registration = new Registration(path, listener, null);
        registration.last = copy(at(path));
        if (!once) {
            registrations.add(registration);
        }
        postValue(registration, registration.last);
    }

    synchronized void addChildListener(List<String> path, ChildEventListener listener) {
        Registration registration = new Registration(path, null, listener);
        registration.last = copy(at(path));
        registrations.add(registration);
        postChildChanges(registration, null, registration.last);
    }

    synchronized void removeListener(List<String> path, Object listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration registration = it.next();
            if (registration.path.equals(path)
                    && (registration.valueListener == listener || registration.childListener == listener)) {
                registration.active = false;
                it.remove();
            }
        }
    }

    private Object at(List<String> path) {
        Object node = root;
        for (String segment : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        TreeMap<String, Object> children = node instanceof TreeMap
                ? (TreeMap<String, Object>) node : new TreeMap<String, Object>(KEY_ORDER);
        String segment = path.get(index);
        Object child = put(children.get(segment), path, index + 1, value);
        if (child == null) {
            children.remove(segment);
        } else {
            children.put(segment, child);
        }
        return children.isEmpty() ? null : children;
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object node) {
        if (!(node instanceof TreeMap)) {
            return node;
        }
        TreeMap<String, Object> result = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<String, Object> entry : ((TreeMap<String, Object>) node).entrySet()) {
            result.put(entry.getKey(), copy(entry.getValue()));
        }
        return result;
    }

    private static void postValue(final Registration registration, Object value) {
        final DataSnapshot snapshot = new DataSnapshot(key(registration.path), value);
        post(new Runnable() {
            @Override
            public void run() {
                registration.valueListener.onDataChange(snapshot);
            }
        }, registration);
    }

    private static void postChildChanges(final Registration registration, Object before, Object now) {
        final Map<String, Object> oldChildren = children(before);
        final Map<String, Object> newChildren = children(now);
        final ChildEventListener listener = registration.childListener;
        for (final Map.Entry<String, Object> entry : oldChildren.entrySet()) {
            if (!newChildren.containsKey(entry.getKey())) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onChildRemoved(new DataSnapshot(entry.getKey(), entry.getValue()));
                    }
                }, registration);
            }
        }
        String previous = null;
        for (final Map.Entry<String, Object> entry : newChildren.entrySet()) {
            final String previousKey = previous;
            if (!oldChildren.containsKey(entry.getKey())) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onChildAdded(new DataSnapshot(entry.getKey(), entry.getValue()), previousKey);
                    }
                }, registration);
            }
            previous = entry.getKey();
        }
        previous = null;
        for (final Map.Entry<String, Object> entry : newChildren.entrySet()) {
            final String previousKey = previous;
            if (oldChildren.containsKey(entry.getKey())
                    && !Objects.equals(oldChildren.get(entry.getKey()), entry.getValue())) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onChildChanged(new DataSnapshot(entry.getKey(), entry.getValue()), previousKey);
                    }
                }, registration);
            }
            previous = entry.getKey();
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> children(Object node) {
        return node instanceof TreeMap ? (Map<String, Object>) node : new TreeMap<String, Object>(KEY_ORDER);
    }

    private static void post(final Runnable call, final Registration registration) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (registration.active) {
                    call.run();
                }
            }
        });
    }

    private static String key(List<String> path) {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    private static Integer asInt(String key) {
        if (!key.matches("0|-?[1-9][0-9]{0,9}")) {
            return null;
        }
        long value = Long.parseLong(key);
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (int) value : null;
    }

    private static final class Registration {
        final List<String> path;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        Object last;
        volatile boolean active = true;

        Registration(List<String> path, ValueEventListener valueListener, ChildEventListener childListener) {
            this.path = path;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }
    }
}
