/*
 * Runnable run on the session handler. It forwards one session failure, with its code, domain and
 * description, to the render's mSessionCallbacks.
 */
package com.melsatra.arvbmg.previewer;

class SessionFailTask implements Runnable {

    final SessionCallbackAdapter adapter;
    final int errorCode;
    final String domain;
    final String desc;

    SessionFailTask(SessionCallbackAdapter adapter, int errorCode, String domain, String desc) {
        this.adapter = adapter;
        this.errorCode = errorCode;
        this.domain = domain;
        this.desc = desc;
    }

    @Override
    public void run() {
        adapter.task.render.mSessionCallbacks.onFail(errorCode, domain, desc);
    }
}
