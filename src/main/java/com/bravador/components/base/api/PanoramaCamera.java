/*
 * A camera that reports its brand, readiness and settings, takes state and reset listeners, and
 * opens with path configuration and a result callback.
 */
package com.bravador.components.base.api;

import com.bravador.components.CameraBrand;

public interface PanoramaCamera extends CameraSettings, Disposable {
    void setStateListener(CameraStateListener listener);

    void setResetListener(Resettable resettable);

    void open(PathConfig config, CameraCallback callback);

    CameraBrand getCameraType();

    boolean isReady();
}
