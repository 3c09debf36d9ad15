/*
 * Render-thread task queued by MultiviewTrackRenderTaskFunction.onInit to set up the camera
 * preview track. The caller does not wait for it to run.
 */
package com.melsatra.arvbmg.previewer;

class InitCameraPreviewRenderTask extends RenderTask {

    final MultiviewTrackRenderTaskFunction function;

    InitCameraPreviewRenderTask(MultiviewTrackRenderTaskFunction function) {
        this.function = function;
    }

    @Override
    protected void doTask() {
        function.render.initCameraPreviewTrack();
    }
}
