/*
 * Tells the session callbacks that loading has started. mSessionCallbacks is read when run, not
 * when built.
 */
package com.melsatra.arvbmg.previewer;

class StartLoadingRunnable implements Runnable {
    final BMGSessionRender session;

    StartLoadingRunnable(BMGSessionRender session) {
        this.session = session;
    }

    @Override
    public void run() {
        this.session.mSessionCallbacks.onStartLoading();
    }
}
