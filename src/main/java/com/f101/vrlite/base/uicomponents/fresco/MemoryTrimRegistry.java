/*
 * Process-wide MemoryTrimmableRegistry handed to Fresco, storing listeners in one static
 * WeakContainer and ignoring null registrations; it only adds and removes listeners, and nothing
 * here calls trim on them.
 */
package com.f101.vrlite.base.uicomponents.fresco;

import com.bytedance.common.utility.collection.WeakContainer;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;

public final class MemoryTrimRegistry implements MemoryTrimmableRegistry {
    private static final WeakContainer<MemoryTrimmable> listeners;
    public static final MemoryTrimRegistry INSTANCE = new MemoryTrimRegistry();

    static {
        // Runs after INSTANCE is built, so the constructor must not touch listeners, which is
        // still null at that point.
        listeners = new WeakContainer<>();
    }

    private MemoryTrimRegistry() {
    }

    @Override
    public void registerMemoryTrimmable(MemoryTrimmable listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void unregisterMemoryTrimmable(MemoryTrimmable listener) {
        listeners.remove(listener);
    }
}
