/*
 * HandlerThread named H_HANDLER at background priority; both quit and quitSafely return false
 * without stopping the looper, so its queue keeps running for the life of the process.
 */
package com.f101.vrlite.common.core.thread;

import android.os.HandlerThread;
import android.os.Process;

/**
 * Handler thread that ignores quit requests.
 */
public final class NonQuittingHandlerThread extends HandlerThread {
    NonQuittingHandlerThread() {
        super("H_HANDLER", Process.THREAD_PRIORITY_BACKGROUND);
    }

    @Override
    public boolean quitSafely() {
        return false;
    }

    @Override
    public boolean quit() {
        return false;
    }
}
