/*
 * Receives camera connection state: start, stop, connection, success or failure with a code and
 * message, and bare status codes.
 */
package com.bravador.components.base.api;

import com.bravador.components.CameraBrand;

public interface CameraStateListener {
    void onCode(int code);

    void onConnected(CameraBrand brand);

    void onFailed(CameraBrand brand, int errCode, String errMsg);

    void onStart();

    void onStop();

    void onSucceeded(CameraBrand brand, int err, String msg);
}
