/*
 * Pairs a subscriber object with its BridgeMethodInfo, a sticky flag and an optional
 * LifecycleOwner. Only sticky can change after construction, through setSticky. The second
 * constructor fills in defaults from a bit mask.
 */
package com.bytedance.sdk.bridge.subscribe;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.bridge.BridgeMethodInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BridgeSubscription {
    private final LifecycleOwner lifecycleOwner;
    private boolean sticky;
    private final BridgeMethodInfo bridgeMethodInfo;
    private final Object subscriber;

    /**
     * subscriber and bridgeMethodInfo must be non-null, while lifecycleOwner may be null.
     */
    public BridgeSubscription(Object subscriber, BridgeMethodInfo bridgeMethodInfo, boolean sticky, LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(subscriber, "subscriber");
        Intrinsics.checkNotNullParameter(bridgeMethodInfo, "birdgeMethodinfo");
        this.subscriber = subscriber;
        this.bridgeMethodInfo = bridgeMethodInfo;
        this.sticky = sticky;
        this.lifecycleOwner = lifecycleOwner;
    }

    // Uses default values for the arguments whose bits are set in defaultsMask.
    public BridgeSubscription(Object subscriber, BridgeMethodInfo bridgeMethodInfo, boolean sticky, LifecycleOwner lifecycleOwner, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 4 selects the sticky default of true and bit 8 selects a null lifecycleOwner. For
        // example, a mask of 12 gives sticky true and no owner, while a mask of 0 keeps both
        // arguments as passed.
        this(subscriber, bridgeMethodInfo, (defaultsMask & 4) != 0 ? true : sticky, (defaultsMask & 8) != 0 ? null : lifecycleOwner);
    }

    public final Object getSubscriber() {
        return this.subscriber;
    }

    public final void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public final BridgeMethodInfo getBridgeMethodInfo() {
        return this.bridgeMethodInfo;
    }

    public final boolean isSticky() {
        return this.sticky;
    }

    public final LifecycleOwner getLifecycleOwner() {
        return this.lifecycleOwner;
    }
}
