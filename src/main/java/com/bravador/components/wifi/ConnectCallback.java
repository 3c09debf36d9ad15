/*
 * Wi-Fi progress events; extending CameraStateListener lets the same object become the camera's
 * state listener.
 */
package com.bravador.components.wifi;

import com.bravador.components.CameraBrand;
import com.bravador.components.base.api.CameraStateListener;

public interface ConnectCallback extends CameraStateListener {
    void onConnecting();

    void onConnected();

    void onConnectResult(CameraBrand cameraType, boolean success, String reason);
}
