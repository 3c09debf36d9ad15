/*
 * Logs a camera facing value and passes it unchanged to the session's updateCameraFacing when the
 * task runs.
 */
package com.melsatra.arvbmg.previewer;

import android.util.Log;

class UpdateCameraFacingTask extends RenderTask {
    final BMGSessionRender session;
    final int cameraFacing;

    UpdateCameraFacingTask(BMGSessionRender session, int cameraFacing) {
        this.session = session;
        this.cameraFacing = cameraFacing;
    }

    @Override
    protected void doTask() {
        Log.i("arvbmg", "onCameraFacingChanged cameraFacing  " + this.cameraFacing);
        this.session.updateCameraFacing(this.cameraFacing);
    }
}
