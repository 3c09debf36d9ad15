package com.melsatra.arvbmg.previewer;

/**
 * Starts live render with the owning start-live task's record param.
 */
class StartLiveRenderTask extends RenderTask {

    final BMGCameraPreviewerSessionRender$17$6 outer;

    StartLiveRenderTask(BMGCameraPreviewerSessionRender$17$6 owner) {
        this.outer = owner;
    }

    @Override
    protected void doTask() {
        outer.outer.session.startLiveRender(outer.recordParam);
    }
}
