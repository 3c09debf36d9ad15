/*
 * Function0 singleton whose invoke returns a new empty concurrent map on each call, from a string
 * key to a copy-on-write list of event targets, so several targets can share one key.
 */
package com.bytedance.sdk.xbridge.cn.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class ListenerMapProvider extends Lambda implements Function0 {
    public static final ListenerMapProvider INSTANCE = new ListenerMapProvider();

    ListenerMapProvider() {
        super(0);
    }

    public final ConcurrentHashMap<String, CopyOnWriteArrayList<EventTarget>> create() {
        return new ConcurrentHashMap<>();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
