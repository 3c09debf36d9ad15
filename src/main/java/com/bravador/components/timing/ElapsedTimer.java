/*
 * Measures milliseconds since the last start using the monotonic elapsed-realtime clock; before
 * start is called, getElapsed returns the time since boot.
 */
package com.bravador.components.timing;

import android.os.SystemClock;

public final class ElapsedTimer
{
    private volatile long startTime;

    public final void start()
    {
        startTime = SystemClock.elapsedRealtime();
    }

    public final long getElapsed()
    {
        return SystemClock.elapsedRealtime() - startTime;
    }
}
