package com.bytedance.common.utility.collection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the common utility library's WeakContainer: a set that holds its items weakly, so
 * an item nobody else references drops out.
 */
public class WeakContainer<T> implements Iterable<T> {
    private final Set<T> items = Collections.newSetFromMap(new WeakHashMap<T, Boolean>());

    public synchronized void add(T item) {
        if (item != null) {
            items.add(item);
        }
    }

    public synchronized void remove(T item) {
        items.remove(item);
    }

    public synchronized boolean isEmpty() {
        return items.isEmpty();
    }

    /** Iterates a snapshot, so items may be added or removed meanwhile. */
    @Override
    public synchronized Iterator<T> iterator() {
        return new ArrayList<>(items).iterator();
    }
}
