package com.bytedance.sdk.xbridge.cn.event;

import g.g.a.a_2;
import g.g.b.o;

import java.util.concurrent.CopyOnWriteArrayList;

final class EventListProvider extends o implements a_2 {
    public static final EventListProvider INSTANCE = new EventListProvider();

    EventListProvider() {
        super(0);
    }

    /**
     * Each invoke returns a new, empty copy-on-write list, so no two callers share one.
     */
    public final CopyOnWriteArrayList<Event> create() {
        return new CopyOnWriteArrayList<>();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
