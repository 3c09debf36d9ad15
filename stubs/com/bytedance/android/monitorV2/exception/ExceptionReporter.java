// Stands for the hybrid monitor SDK's internal error sink (no registry serves it): logs it.
package com.bytedance.android.monitorV2.exception;

import android.util.Log;

public final class ExceptionReporter {
    private ExceptionReporter() {
    }

    public static void reportException(Throwable throwable) {
        Log.e("HybridMonitor", "internal error", throwable);
    }
}
