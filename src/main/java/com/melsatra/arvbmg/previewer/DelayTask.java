/*
 * Passes a preview delay value to the real-time stabilizer when one exists and does nothing
 * otherwise; the value is forwarded unchanged.
 */
package com.melsatra.arvbmg.previewer;

class DelayTask implements Runnable {
    final CameraDataListener outer;
    final long previewDeltaNs;

    DelayTask(CameraDataListener owner, long previewDeltaNs) {
        this.outer = owner;
        this.previewDeltaNs = previewDeltaNs;
    }

    @Override
    public void run() {
        if (outer.session.mRealTimeStabilizer != null) {
            outer.session.mRealTimeStabilizer.setDelayTimeMs(previewDeltaNs);
        }
    }
}
