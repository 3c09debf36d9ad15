/*
 * Makes a caller wait on a lock condition for as long as the ready flag is true.
 */
package com.bytedance.news.cache;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

class PauseGate{

    private final ReentrantLock lock = new ReentrantLock();
    private final Condition condition = lock.newCondition();
    private boolean ready;

    void awaitReady(Thread thread) {
        lock.lock();
        try {
            while (ready) {
                condition.await();
            }
        } catch (InterruptedException e) {
            // On interrupt the wait ends and the passed thread has its interrupt flag set again.
            thread.interrupt();
        } finally {
            lock.unlock();
        }

    }
}
