// Stands for the hybrid monitor SDK's dispatcher holder (no registry serves it).
package com.bytedance.android.monitorV2;

import com.bytedance.android.monitorV2.dispatch.EventDispatcher;

public enum Dispatchers {
    Default;

    private final EventDispatcher dispatcher = new EventDispatcher();

    public EventDispatcher get() {
        return dispatcher;
    }
}
