/*
 * Function0 singleton whose invoke returns a new empty CopyOnWriteArrayList of events on each
 * call, so callers sharing INSTANCE still get separate lists.
 */
package com.bytedance.sdk.xbridge.cn.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.CopyOnWriteArrayList;

final class EventListProvider extends Lambda implements Function0 {
    public static final EventListProvider INSTANCE = new EventListProvider();

    EventListProvider() {
        super(0);
    }

    public final CopyOnWriteArrayList<Event> create() {
        return new CopyOnWriteArrayList<>();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
