/*
 * Holds distinct non-null items. add, remove, clear and snapshot lock on the list, and snapshot
 * returns a copy so callers can iterate while others change it.
 */
package com.velvilix.camera.basic.helper.tools;

import java.util.ArrayList;

public class SafeList<T> {
    private ArrayList<T> items = new ArrayList<>();

    public T get(int index) {
        // An index at or past the end returns null instead of throwing; a negative index still
        // throws.
        if (index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    public synchronized void clear() {
        items.clear();
    }

    public synchronized void add(T item) {
        if (item == null) return;
        if (!items.contains(item)) {
            items.add(item);
        }
    }

    public synchronized ArrayList<T> snapshot() {
        return new ArrayList<>(items);
    }

    public synchronized void remove(T item) {
        if (item == null) return;
        if (items.contains(item)) {
            items.remove(item);
        }
    }

    public int size() {
        return items.size();
    }
}
