// Stands for the monitor SDK's queue helper (no registry serves it).
package com.bytedance.framwork.core.base.util;

import java.util.Iterator;
import java.util.Queue;

public final class QueueUtils {
    public interface QueueMatcher<T, K> {
        boolean matches(T item, K key);
    }

    private QueueUtils() {
    }

    /** Removes every item the matcher pairs with the key. */
    public static <T, K> void removeMatching(Queue<T> queue, K key, QueueMatcher<T, K> matcher) {
        for (Iterator<T> it = queue.iterator(); it.hasNext(); ) {
            if (matcher.matches(it.next(), key)) {
                it.remove();
            }
        }
    }
}
