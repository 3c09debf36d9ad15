// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The event centre: containers subscribe to event names, and a dispatched event reaches each
 * subscribed container's page through its bridge. A broadcast reaches every subscriber; otherwise
 * the publishing container (Event.getCategory()) does not get its own event back.
 */
public final class EventCenter {
    private static final ConcurrentHashMap<String, CopyOnWriteArrayList<EventTarget>> listeners = ListenerMapProvider.INSTANCE.create();

    private EventCenter() {
    }

    public static void subscribe(String eventName, EventTarget target) {
        CopyOnWriteArrayList<EventTarget> targets = listeners.get(eventName);
        if (targets == null) {
            listeners.putIfAbsent(eventName, new CopyOnWriteArrayList<>());
            targets = listeners.get(eventName);
        }
        if (!targets.contains(target)) {
            targets.add(target);
        }
    }

    /** True when the container was subscribed to the event. */
    public static boolean unsubscribe(String eventName, String containerId) {
        List<EventTarget> targets = listeners.get(eventName);
        if (targets == null) {
            return false;
        }
        boolean removed = false;
        for (EventTarget target : targets) {
            if (target.getName().equals(containerId)) {
                removed |= targets.remove(target);
            }
        }
        return removed;
    }

    public static boolean hasListener(String eventName) {
        List<EventTarget> targets = listeners.get(eventName);
        return targets != null && !targets.isEmpty();
    }

    /** Delivers the event; returns how many containers got it. */
    public static int dispatch(Event event) {
        return dispatch(event, null);
    }

    public static int dispatch(Event event, String sourceContainerId) {
        List<EventTarget> targets = listeners.get(event.getEventName());
        int count = 0;
        if (targets == null) {
            return 0;
        }
        Map<String, Object> params = event.getParams();
        for (EventTarget target : targets) {
            if (!event.isBroadcast() && target.getName().equals(sourceContainerId)) {
                continue;
            }
            if (target.getBridgeInfo() != null) {
                target.getBridgeInfo().emit(event.getEventName(), params);
                count++;
            }
        }
        return count;
    }
}
