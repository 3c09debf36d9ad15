/*
 * Wraps a HybridEvent as a no-argument Kotlin function. When invoked, it hands the event to its
 * dispatcher's upload step, and HybridEvent.upload queues it on the single-thread runner.
 */
package com.bytedance.android.monitorV2.event;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class UploadEventTask extends Lambda implements Function0 {
    final HybridEvent event;

    UploadEventTask(HybridEvent hybridEvent) {
        super(0);
        this.event = hybridEvent;
    }

    @Override
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }

    public final void dispatch() {
        this.event.getDispatcher().upload(this.event);
    }
}
