/*
 * Process-wide holder for a single TimingCallback. The field is static and volatile, so a value
 * set on one thread is seen by later gets on any thread, and setting null clears it.
 */
package com.bravador.components.timing;

public final class ListenerHolder
{
    public final static ListenerHolder INSTANCE = new ListenerHolder();

    private static volatile TimingCallback listener;

    private ListenerHolder()
    {
    }

    public final TimingCallback getListener()
    {
        return listener;
    }

    public final void setListener(TimingCallback callback)
    {
        listener = callback;
    }
}
