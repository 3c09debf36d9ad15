/*
 * Session callback installed by SessionCallbackSetTask. It ignores every event except failure.
 * onFail reposts the error onto the session handler as a SessionFailTask, which then reports it to
 * the render's mSessionCallbacks. The render is reached through the task that created this
 * adapter.
 */
package com.melsatra.arvbmg.previewer;

class SessionCallbackAdapter implements BMGMediaSession.SessionCallback {

    final SessionCallbackSetTask task;

    SessionCallbackAdapter(SessionCallbackSetTask task) {
        this.task = task;
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onComplete(int completeType) {

    }

    @Override
    public void onSeek(int positionMs, int errorCode, String domain, String description) {

    }

    @Override
    public void onFail(int errorCode, String domain, String description) {
        // The arguments are captured in the task, so the failure is delivered on the session
        // handler rather than on the thread the media session calls back on.
        task.render.runOnSessionHandler(new SessionFailTask(this, errorCode, domain, description));
    }

    @Override
    public void onReBuffer(int status, int err) {

    }

    @Override
    public void onDecodeReport(int frames, int totalMs) {

    }

    @Override
    public void onPrepareCacheProgress(int buffers) {

    }

    @Override
    public void onSubPrepareCacheProgress(int buffers) {

    }

    @Override
    public void onSubStreamPrepared() {

    }

    @Override
    public void onSubStreamSeek(int kind, int val, String url, String desc) {

    }

    @Override
    public void onSubStreamFail(int status, String url, String desc) {

    }

    @Override
    public void onSubStreamReBuffer(int stop, int bufferId) {

    }

    @Override
    public void onSubStreamDecodeReport(int size, int dts) {

    }

    @Override
    public void onFpsNotify(double fps) {

    }

    @Override
    public void onReload(int stage, int count) {

    }

    @Override
    public void onSubReload(int stage, int count) {

    }
}
