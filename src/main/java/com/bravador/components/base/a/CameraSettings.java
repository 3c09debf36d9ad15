package com.bravador.components.base.a;

/**
 * Progress listeners are added, not set, so more than one can be registered.
 */
public interface CameraSettings {
    void addProgressListener(ProgressListener progressListener);

    String getCachePath();

    String getDownloadPath();

    String getSavePath();

    String getThumbnailPath();
}
