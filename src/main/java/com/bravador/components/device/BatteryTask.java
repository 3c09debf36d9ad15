/*
 * Reads the camera state once through an OscClient and passes its progress value to the listener,
 * or -1 when the state carries no progress data.
 */
package com.bravador.components.device;

import com.bravador.components.base.api.ProgressListener;
import com.bravador.components.capture.OscClient;
import com.bravador.components.result.Progress;
import com.bravador.components.device.ricoh.RicohConnectManager;

final class BatteryTask implements Runnable
{
    final ProgressListener callback;

    BatteryTask(ProgressListener callback)
    {
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        Progress progress = new OscClient(RicohConnectManager.INSTANCE.getDisconnectListener()).getState().getData();
        float p = -1;

        if (progress != null)
        {
            p = progress.getValue();
        }

        callback.onProgress(p);
    }
}
