/*
 * Runnable that copies an asset's AAA data out of native memory into a Java byte array and leaves
 * it, or null, in results[0] for the caller to read after run returns.
 */
package com.melsatra.insta360.basemedia.model.work;

import com.melsatra.insbase.nativeref.NativeBuffer;

public class AaaDataLoadTask implements Runnable {
    public final Work work;
    public final int index;
    public final Object[] results;

    public AaaDataLoadTask(Work work, int index, Object[] results) {
        this.work = work;
        this.index = index;
        this.results = results;
    }

    @Override
    public void run() {
        NativeBuffer nativeBuffer = work.assets[work.toAssetIndex(index)].copyAAAData();
        if (nativeBuffer == null) {
            results[0] = null;
        } else {
            try {
                // A buffer too large to allocate is logged and yields null instead of throwing;
                // the finally block frees the native buffer whether or not the copy succeeded.
                results[0] = nativeBuffer.get(0, (int) nativeBuffer.size(), new byte[(int) nativeBuffer.size()], 0);
            } catch (OutOfMemoryError e) {
                Work.sLogger.t(e);
                results[0] = null;
            } finally {
                nativeBuffer.free();
            }
        }
    }
}
