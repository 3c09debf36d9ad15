/*
 * Identifies an event listener by name, together with its EventEmitter and View.
 */
package com.bytedance.sdk.xbridge.cn.event;

import android.view.View;

import com.bytedance.sdk.xbridge.cn.api.EventEmitter;

import kotlin.jvm.internal.Intrinsics;

public final class EventTarget {
    private String name;
    private EventEmitter bridgeInfo;
    private View view;

    public EventTarget(String name, EventEmitter bridgeInfo, View view) {
        this.name = name;
        this.bridgeInfo = bridgeInfo;
        this.view = view;
    }

    public final String getName() {
        return this.name;
    }

    public final EventEmitter getBridgeInfo() {
        return this.bridgeInfo;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (!(other instanceof EventTarget)) {
            return false;
        }
        EventTarget otherObj = (EventTarget) other;
        // Two targets match when their names are equal and non-empty. For example, "a" and "a"
        // match whatever their views are.
        if (Intrinsics.areEqual(this.name, otherObj.name) && this.name.length() > 0) {
            return true;
        }
        // With empty names they match only through the same non-null view, so two empty-named
        // targets without views are never equal.
        if (Intrinsics.areEqual(this.name, otherObj.name) && Intrinsics.areEqual(this.view, otherObj.view) && this.view != null) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The hash uses only the name, which agrees with both equality rules since each one needs
        // equal names.
        return this.name.hashCode();
    }
}
