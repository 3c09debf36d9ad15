/*
 * Base class that keeps registered listeners in a synchronized Vector, so addListener may be
 * called from several threads. Duplicate listeners are kept.
 */
package com.bytedance.android.monitorV2.setting;

import java.util.Vector;

public abstract class ListenerRegistry {
    private Vector<Listener> listeners = new Vector<>();

    public void addListener(Listener listener) {
        this.listeners.add(listener);
    }
}
