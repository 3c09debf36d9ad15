package com.f101.vrlite.common.startup.task.privacy;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Lock and condition signalled when the user agrees to the privacy terms, for work that waits on
 * consent.
 */
public final class PrivacyLock {
    public static final PrivacyLock INSTANCE = new PrivacyLock();

    private final ReentrantLock lock = new ReentrantLock();
    private final Condition agreedCondition = lock.newCondition();

    private PrivacyLock() {
    }

    public final ReentrantLock getLock() {
        return this.lock;
    }

    public final Condition getAgreedCondition() {
        return this.agreedCondition;
    }
}
