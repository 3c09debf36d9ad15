package com.melsatra.arvbmg.previewer;

/**
 * Starts live render with the owning start-live task's record param.
 */
class StartLiveRenderTask extends RenderTask {

    final StartLiveTask outer;

    StartLiveRenderTask(StartLiveTask owner) {
        this.outer = owner;
    }

    @Override
    protected void doTask() {
        outer.outer.session.startLiveRender(outer.recordParam);
    }
}
