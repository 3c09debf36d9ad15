/*
 * Counts attempts against a fixed limit and reports once the running count reaches it.
 */
package com.bravador.components.capture;

import com.bravador.components.base.logging.PanoramaLog;

public final class CaptureCounter {
    private volatile long count;
    private final long limit;

    public CaptureCounter(final long limit) {
        this.limit = limit;
    }

    /**
     * 增加计数，检查是否达到上限
     */
    public final boolean incrementAndCheck() {
        ++this.count;
        PanoramaLog.debug("TakePhoto", "checkCaptureStatus, count:" + this.count);
        // With limit 3 the first two calls return false and the third returns true; any later call
        // also returns true.
        return this.count >= this.limit;
    }
}
