/*
 * Forwards init periods to InitScheduler, either at once or queued while the deferred flag is set.
 * dispatchPeriod reports a period's start and end back to back, and flushPending replays the queue
 * in arrival order.
 */
package com.f101.vrlite.common.core.init;

import com.bytedance.lego.init.InitScheduler;
import com.bytedance.lego.init.model.InitPeriod;

import java.util.Iterator;
import java.util.LinkedList;

public final class InitDispatcher {

    public static final InitDispatcher instance = new InitDispatcher();
    private static final LinkedList<InitPeriod> pendingPeriods = new LinkedList<>();
    private static boolean deferred;

    private InitDispatcher() {
    }

    public final void dispatchPeriod(InitPeriod period) {
        if (!deferred) {
            InitScheduler.onPeriodStart(period);
            InitScheduler.onPeriodEnd(period);
            return;
        }
        pendingPeriods.add(period);
    }

    public final void flushPending() {
        // Clearing the flag first makes each replayed dispatchPeriod call run immediately; with it
        // still set, the period would be appended to the very list being iterated.
        deferred = false;
        Iterator<InitPeriod> it = pendingPeriods.iterator();
        while (it.hasNext()) {
            dispatchPeriod(it.next());
        }
        pendingPeriods.clear();
    }

    public final void setDeferred(boolean deferred) {
        InitDispatcher.deferred = deferred;
    }
}
