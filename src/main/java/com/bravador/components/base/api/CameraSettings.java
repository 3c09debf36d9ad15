package com.bravador.components.base.api;

/**
 * What a camera tells about itself: battery level (0..1 or percent, per family), model, the model
 * name the business settings are keyed by, serial number and firmware version.
 */
public interface CameraSettings {
    void requestBatteryLevel(ProgressListener progressListener);

    String getFirmwareVersion();

    String getModel();

    String getModelForBiz();

    String getSerialNumber();
}
