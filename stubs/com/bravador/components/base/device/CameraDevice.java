// The panorama SDK's description of a camera device the app keeps (its brand, name, id, stream
// address and whether it is connected), with the members its callers use.
package com.bravador.components.base.device;

import com.bravador.components.CameraBrand;

public interface CameraDevice {
    boolean isConnected();

    CameraBrand cameraModel();

    String deviceName();

    String deviceId();

    String rtmpUrl();
}
