/*
 * Wraps a HashMap whose writes and copy lock on one object. put skips null values, so a null from
 * get or remove means the key had no entry.
 */
package com.velvilix.camera.basic.helper.tools;

import java.util.HashMap;

public class SafeMap<K, V> {
    private final Boolean lock = true;
    private HashMap<K, V> map = new HashMap<>();

    public V get(K key) {
        return map.get(key);
    }

    public void clear() {
        synchronized (lock) {
            map.clear();
        }
    }

    public void put(K k, V v) {
        synchronized (lock) {
            if (v != null) {
                map.put(k, v);
            }
        }
    }

    public V remove(K k) {
        synchronized (lock) {
            V value = map.get(k);
            map.remove(k);
            return value;
        }
    }

    /**
     * Returns an independent copy so callers can iterate while others write.
     */
    public HashMap<K,V> copy() {
        if (map != null) {
            synchronized (lock) {
                return new HashMap<>(map);
            }
        }
        return null;
    }
}
