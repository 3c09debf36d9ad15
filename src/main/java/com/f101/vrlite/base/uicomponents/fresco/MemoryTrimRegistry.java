package com.f101.vrlite.base.uicomponents.fresco;

import com.facebook.common.h.b_2;
import com.facebook.common.h.c_2;

/**
 * One shared registry. Listeners live in a static collection, so every registration lands in the
 * same list.
 */
public final class MemoryTrimRegistry implements c_2 {
    private static final com.bytedance.common.utility.collection.b_2<b_2> listeners;
    public static final MemoryTrimRegistry INSTANCE = new MemoryTrimRegistry();

    static {
        listeners = new com.bytedance.common.utility.collection.b_2<>();
    }

    private MemoryTrimRegistry() {
    }

    @Override
    public void a(b_2 listener) {
        // Null listeners are dropped without error.
        if (listener != null) {
            listeners.a(listener);
        }
    }

}
