/*
 * Polls a listener every two seconds for real progress, clamps it to 0..100, and reports a
 * smoothed display value that keeps creeping forward while the real value stalls. Because the
 * clamp keeps progress at or below 100, the loop ends only through requestStop, after which 100 is
 * reported if the listener is still reachable. The listener is held weakly, so once it is
 * collected no callbacks happen.
 */
package com.velvilix.camera.basic.helper.tools;

import com.bralelor.camera.library.log.CameraLog;

import java.lang.ref.WeakReference;

public class ProgressThread extends Thread {

    public interface ProgressListener {
        int getProgress();
        void onProgress(int progress);
    }

    private WeakReference<ProgressListener> listenerRef;
    private String logTag = "HZProgressThread";
    private int progress = 0;
    private int displayedProgress = 0;
    private volatile boolean stopped = false;

    public ProgressThread(ProgressListener listener) {
        if (listener != null) {
            listenerRef = new WeakReference<>(listener);
        }
    }

    public void requestStop() {
        stopped = true;
    }

    @Override
    public void run() {
        super.run();
        progress = 0;
        displayedProgress = 0;
        while (progress <= 100 && !stopped) {
            if (listenerRef != null) {
                ProgressListener listener = listenerRef.get();
                if (listener != null) {
                    progress = Math.max(0, Math.min(100, listener.getProgress()));
                    CameraLog.builder("Update progress: ").append(progress).toString();
                    // A real gain is shown as is; otherwise the display grows by 2 per poll,
                    // capped at max(progress, 99). For example, shown 40 with real 30 gives 42,
                    // and shown 98 with real 50 gives 100, capped to 99, where it stays until real
                    // progress reaches 100.
                    if (displayedProgress < progress) {
                        displayedProgress = progress;
                    } else {
                        displayedProgress += 2;
                        if (displayedProgress >= 100) {
                            displayedProgress = Math.max(progress, 99);
                        }
                    }
                    listener.onProgress(displayedProgress);
                    CameraLog.builder("Display progress: ").append(displayedProgress).toString();
                }
            }
            try {
                // An interrupt is swallowed and polling continues; only requestStop ends it.
                Thread.sleep(2000);
            } catch (InterruptedException ce) {
            }
        }
        if (listenerRef != null) {
            ProgressListener listener = listenerRef.get();
            if (listener != null) {
                displayedProgress = 100;
                listener.onProgress(displayedProgress);
                CameraLog.builder("Display progress: ").append(displayedProgress).toString();
            }
        }
    }
}
