/*
 * Function0 singleton whose invoke returns a new empty concurrent map on each call, keyed by any
 * object, whose values are concurrent maps from a string to a single event target.
 */
package com.bytedance.sdk.xbridge.cn.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.ConcurrentHashMap;

final class NestedListenerMapProvider extends Lambda implements Function0 {
    public static final NestedListenerMapProvider INSTANCE = new NestedListenerMapProvider();

    NestedListenerMapProvider() {
        super(0);
    }

    public final ConcurrentHashMap<Object, ConcurrentHashMap<String, EventTarget>> create() {
        return new ConcurrentHashMap<>();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
