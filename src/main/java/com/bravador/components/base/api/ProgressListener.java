/*
 * Receives progress as a float; CameraSettings also delivers the battery level through it.
 */
package com.bravador.components.base.api;

public interface ProgressListener {
    void onProgress(float progress);
}
