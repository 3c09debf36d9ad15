/*
 * Render-queue task that carries a screen-capture request from the pipeline listener. The width,
 * height, output path and result callback are stored unchanged and handed to the render's capture
 * method when the task runs.
 */
package com.melsatra.arvbmg.previewer;

import com.melsatra.onestream.pipeline.ICameraPreviewScreenCaptureCallback;

class PreviewScreenCaptureTask extends RenderTask {

    /**
     * Reaches the render through the listener's field instead of holding it directly.
     */
    final CameraPreviewPipelineListener outer;
    final int imageWidth;
    final int imageHeight;
    final String imagePath;
    final ICameraPreviewScreenCaptureCallback cameraPreviewScreenCaptureCallback;

    PreviewScreenCaptureTask(final CameraPreviewPipelineListener inOuter, final int inImageWidth, final int inImageHeight, final String inImagePath, final ICameraPreviewScreenCaptureCallback inCameraPreviewScreenCaptureCallback) {
        super();
        this.outer = inOuter;
        this.imageWidth = inImageWidth;
        this.imageHeight = inImageHeight;
        this.imagePath = inImagePath;
        this.cameraPreviewScreenCaptureCallback = inCameraPreviewScreenCaptureCallback;
    }

    @Override
    protected void doTask() {
        outer.render.startCameraStreamScreenCapture(imageWidth, imageHeight, imagePath, cameraPreviewScreenCaptureCallback);
    }
}
