/*
 * Asks the native library to route standard output and error to logcat, running the request once
 * per process on a new thread so the caller does not wait.
 */
package com.f101.vrlite.biz.center.algorithm;

import standin.algorithm.AlgorithmBridge;

public final class RedirectStdHelper {
    public static final RedirectStdHelper INSTANCE = new RedirectStdHelper();
    private static boolean redirected = false;

    private RedirectStdHelper() {
    }

    private static void redirectOnWorker() {
        INSTANCE.nativeRedirectStdToLogcat();
    }

    public final void redirectStdToLogcat() {
        if (!redirected) {
            new Thread(() -> redirectOnWorker()).start();
            // Set right after the thread starts, so every later call does nothing.
            redirected = true;
        }
    }

    private final void nativeRedirectStdToLogcat() {
        AlgorithmBridge.redirectStdToLogcat();
    }
}
