/*
 * Caches the camera info from the most recent firmware read and keeps out stale results and
 * results arriving after release. refresh sends a request stamped with the current
 * elapsedRealtime. storeInfo keeps a result only while not released and only if its stamp is newer
 * than the last stored one.
 */
package com.bravador.components.camera.connection;

import android.os.SystemClock;

import com.bralelor.camera.library.cameramanager.HZCameraSettings;

public final class FirmwareInfoReader {

    // fields
    private volatile CameraInfo info;
    private volatile long requestTime;
    private volatile boolean released;

    // methods
    final synchronized void storeInfo(long startTime, String model, String sNNumber, String version) {
        if (this.released) {
            return;
        }

        // Requests sent at 100 and 200 ms whose results arrive in reverse order: 200 is stored
        // first, so 100 is then refused because 200 >= 100.
        if (this.requestTime >= startTime) {
            // 后出先到
            return;
        }
        this.requestTime = startTime;
        this.info = new CameraInfo(model, sNNumber, version);
    }

    public final CameraInfo getInfo() {
        return this.info;
    }

    public final void refresh() {
        // Cleared before sending, so the result of this request can be stored.
        this.released = false;
        final long start = SystemClock.elapsedRealtime();
        HZCameraSettings.sharedSettings().getFirmwareInfo(new FirmwareInfoCallback(this, start));
    }

    public synchronized final void release() {
        this.released = true;
        // getInfo returns null until a later refresh stores new data; requestTime is kept, so
        // stamps still only move forward.
        this.info = null;
    }


}
