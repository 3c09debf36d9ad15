/*
 * Forwards camera init events from HZCameraEnv to the CameraConnectionManager reached through the
 * SwitchCameraListener that created it. Success completes the connect, failure fails it with the
 * SDK code, and progress is passed through. onInitStart does nothing, because SwitchCameraListener
 * has already called startInit before initCamera.
 */
package com.bravador.components.camera.connection;

import com.bralelor.camera.library.cameramanager.HZCameraEnv;

public final class InitProgressListener implements HZCameraEnv.IInitProgressDelegate {

    final SwitchCameraListener switchListener;

    InitProgressListener(SwitchCameraListener switchListener) {
        this.switchListener = switchListener;
    }

    @Override
    public void onInitStart() {
        // do nothing
    }

    @Override
    public void onInitSucceed() {
        this.switchListener.connectionManager.finishInit();
    }

    @Override
    public void onInitFailed(final int errorCode) {
        this.switchListener.connectionManager.failInit(errorCode);

    }

    @Override
    public void onInitProgress(final int percent) {
        this.switchListener.connectionManager.progressInit(percent);

    }

}
