/*
 * Runnable that copies an asset's timelapse raw data for a timestamp range from native memory into
 * a byte array in results[0], or null when no buffer comes back.
 */
package com.melsatra.insta360.basemedia.model.work;

import com.melsatra.graphicpath.render.source.TimeRange;
import com.melsatra.insbase.nativeref.NativeBuffer;

public class TimelapseRawLoadTask implements Runnable {
    public final Work work;
    public final int index;
    public final Object[] results;

    public TimelapseRawLoadTask(Work work, int index, Object[] results) {
        this.work = work;
        this.index = index;
        this.results = results;
    }

    @Override
    public void run() {
        // The range passed here has both ends at 0.0; the returned buffer is freed after its bytes
        // are copied.
        NativeBuffer nativeBuffer = work.assets[work.toAssetIndex(index)].copyTimelapseRawDataInTimestampRange(new TimeRange(0.0, 0.0));
        if (nativeBuffer == null) {
            results[0] = null;
        } else {
            results[0] = nativeBuffer.get(0, (int) nativeBuffer.size(), new byte[(int) nativeBuffer.size()], 0);
            nativeBuffer.free();
        }
    }
}
