/*
 * Tells the session callbacks that loading has stopped. mSessionCallbacks is read when run, not
 * when built.
 */
package com.melsatra.arvbmg.previewer;

class StopLoadingRunnable implements Runnable {
    final BMGSessionRender session;

    StopLoadingRunnable(BMGSessionRender session) {
        this.session = session;
    }

    @Override
    public void run() {
        this.session.mSessionCallbacks.onStopLoading();
    }
}
