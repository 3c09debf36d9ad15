/*
 * Render-queue task that stores the histogram parameters on the render object. Running on the
 * render queue orders it with other render tasks, such as the update request that checks this
 * field.
 */
package com.melsatra.arvbmg.previewer;

class SetHistogramParamTask extends RenderTask {

    final BMGCameraPreviewerSessionRender render;
    final BMGCameraPreviewerSessionRender.CameraHistogramParam cameraHistogramParam;

    SetHistogramParamTask(final BMGCameraPreviewerSessionRender inRender, final BMGCameraPreviewerSessionRender.CameraHistogramParam inHistogramParam) {
        super();
        this.render = inRender;
        this.cameraHistogramParam = inHistogramParam;
    }

    @Override
    protected void doTask() {
        render.mCameraHistogramParam = cameraHistogramParam;
    }
}
