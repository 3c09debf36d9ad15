// Stand-in for the older xbridge event centre (com.bytedance.ies.xbridge.event), written from its
// callers: listeners of the older bridge subscribe here; the current centre is EventCenter.
package com.bytedance.ies.xbridge.event;

import java.util.concurrent.CopyOnWriteArrayList;

public final class XBridgeEventCenter {
    private static final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    private XBridgeEventCenter() {
    }

    public interface Listener {
        void onEvent(XBridgeEvent event);
    }

    public static void subscribe(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public static void unsubscribe(Listener listener) {
        listeners.remove(listener);
    }

    public static void dispatch(XBridgeEvent event) {
        for (Listener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
