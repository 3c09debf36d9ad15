/*
 * Render-thread task queued by MultiviewTrackSyncFunction.onInit to set up the camera preview
 * track without blocking the caller.
 */
package com.melsatra.arvbmg.previewer;

class InitRenderTaskForSync extends RenderTask {

    final MultiviewTrackSyncFunction function;

    InitRenderTaskForSync(MultiviewTrackSyncFunction function) {
        this.function = function;
    }

    @Override
    protected void doTask() {
        function.render.initCameraPreviewTrack();
    }
}
