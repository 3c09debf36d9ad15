/*
 * Holds a subscriber object with a sticky flag and an optional LifecycleOwner, with no method info
 * attached. The second constructor fills in defaults from a bit mask.
 */
package com.bytedance.sdk.bridge.subscribe;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriberEntry {
    private final LifecycleOwner lifecycleOwner;
    private boolean sticky;
    private final Object subscriber;

    /**
     * subscriber must be non-null, and lifecycleOwner may be null.
     */
    public SubscriberEntry(Object subscriber, boolean sticky, LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(subscriber, "subscriber");
        this.subscriber = subscriber;
        this.sticky = sticky;
        this.lifecycleOwner = lifecycleOwner;
    }

    // Uses default values for the arguments whose bits are set in defaultsMask.
    public SubscriberEntry(Object subscriber, boolean sticky, LifecycleOwner lifecycleOwner, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 selects the sticky default of true and bit 4 selects a null lifecycleOwner. For
        // example, a mask of 6 applies both defaults, while a mask of 4 keeps the given sticky
        // value but drops the owner.
        this(subscriber, (defaultsMask & 2) != 0 ? true : sticky, (defaultsMask & 4) != 0 ? null : lifecycleOwner);
    }

    public final LifecycleOwner getLifecycleOwner() {
        return this.lifecycleOwner;
    }

    public final Object getSubscriber() {
        return this.subscriber;
    }
}
