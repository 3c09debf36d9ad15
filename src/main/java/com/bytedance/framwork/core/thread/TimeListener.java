/*
 * Receives periodic ticks carrying the current wall-clock time in milliseconds.
 */
package com.bytedance.framwork.core.thread;

public interface TimeListener {
    void onTick(long timestamp);
}
