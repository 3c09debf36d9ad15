/*
 * Runnable that pulls an asset's raw gyro data into a Java byte array in results[0], or null when
 * copyRawGyroData returns no buffer.
 */
package com.melsatra.insta360.basemedia.model.work;

import com.melsatra.insbase.nativeref.NativeBuffer;

public class RawGyroLoadTask implements Runnable {
    public final Work work;
    public final int index;
    /**
     * Only element 0 is written, so a one-element array is enough, and the caller reads it once
     * run has finished.
     */
    public final Object[] results;

    public RawGyroLoadTask(Work work, int index, Object[] results) {
        this.work = work;
        this.index = index;
        this.results = results;
    }

    @Override
    public void run() {
        NativeBuffer nativeBuffer = work.assets[work.toAssetIndex(index)].copyRawGyroData();
        if (nativeBuffer == null) {
            results[0] = null;
        } else {
            results[0] = nativeBuffer.get(0, (int) nativeBuffer.size(), new byte[(int) nativeBuffer.size()], 0);
            nativeBuffer.free();
        }
    }
}
