/*
 * Runnable that runs RicohConnectManager's real connect for the given state listener, so the
 * connect can be submitted to an executor.
 */
package com.bravador.components.device.ricoh;

import com.bravador.components.base.api.CameraStateListener;

final class StateTask implements Runnable
{
    final CameraStateListener callback;

    StateTask(CameraStateListener callback)
    {
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        RicohConnectManager.INSTANCE.realConnect(callback);
    }
}
