/*
 * Callback that receives a tick code and a time value for timing events.
 */
package com.bravador.components.timing;

public interface TimingCallback
{
    void onTick(int tickCode, long time);
}
