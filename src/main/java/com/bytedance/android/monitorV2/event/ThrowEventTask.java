/*
 * Wraps a HybridEvent as a no-argument Kotlin function. When invoked, it hands the event to its
 * dispatcher's throwEvent step, and HybridEvent.report queues it after storing the drop reason.
 */
package com.bytedance.android.monitorV2.event;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class ThrowEventTask extends Lambda implements Function0 {
    final HybridEvent event;

    ThrowEventTask(HybridEvent hybridEvent) {
        super(0);
        this.event = hybridEvent;
    }

    @Override
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }

    public final void dispatch() {
        this.event.getDispatcher().throwEvent(this.event);
    }
}
