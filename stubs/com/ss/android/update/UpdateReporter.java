// Stand-in for the update SDK's reporter: counts accepted and refused non-forced prompts.
package com.ss.android.update;

import java.util.concurrent.atomic.AtomicInteger;

public final class UpdateReporter {
    private static final UpdateReporter INSTANCE = new UpdateReporter();
    private final AtomicInteger accepts = new AtomicInteger();
    private final AtomicInteger refuses = new AtomicInteger();

    public static UpdateReporter getInstance() {
        return INSTANCE;
    }

    public void reportAccept() {
        accepts.incrementAndGet();
        EventLogger.log(1, "accept", null);
    }

    public void reportRefuse() {
        refuses.incrementAndGet();
        EventLogger.log(2, "refuse", null);
    }

    public int getAcceptCount() {
        return accepts.get();
    }

    public int getRefuseCount() {
        return refuses.get();
    }
}
