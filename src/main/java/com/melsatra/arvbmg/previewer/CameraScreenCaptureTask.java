/*
 * Carries a camera-preview screen capture request as a render task: the constructor stores the
 * size, output path and callback, and doTask later hands them unchanged to the owning session
 * render.
 */
package com.melsatra.arvbmg.previewer;

import com.melsatra.onestream.pipeline.ICameraPreviewScreenCaptureCallback;

class CameraScreenCaptureTask extends RenderTask {

    final BMGPreviewerSessionRender owner;
    final int imageWidth;
    final int imageHeight;
    final String imagePath;
    final ICameraPreviewScreenCaptureCallback cameraPreviewScreenCaptureCallback;

    CameraScreenCaptureTask(BMGPreviewerSessionRender render, int imageWidth, int imageHeight, String imagePath, ICameraPreviewScreenCaptureCallback cameraPreviewScreenCaptureCallback) {
        this.owner = render;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.imagePath = imagePath;
        this.cameraPreviewScreenCaptureCallback = cameraPreviewScreenCaptureCallback;
    }

    @Override
    protected void doTask() {
        // This task adds no checks of its own; capturing and reporting to the callback are left to
        // startCameraStreamScreenCapture.
        owner.startCameraStreamScreenCapture(imageWidth, imageHeight, imagePath, cameraPreviewScreenCaptureCallback);
    }
}
