/*
 * Render-queue task that installs new render surface info on the render object.
 */
package com.melsatra.arvbmg.previewer;

import android.util.Log;

class SetRenderSurfaceInfoTask extends RenderTask {

    private static final String LOG_TAG = "arvbmg";

    final BMGCameraPreviewerSessionRender render;
    final BMGCameraPreviewerSessionRender.CameraRenderSurfaceInfo cameraRenderSurfaceInfo;

    SetRenderSurfaceInfoTask(final BMGCameraPreviewerSessionRender inRender, final BMGCameraPreviewerSessionRender.CameraRenderSurfaceInfo inRenderSurfaceInfo) {
        super();
        this.render = inRender;
        this.cameraRenderSurfaceInfo = inRenderSurfaceInfo;
    }

    @Override
    protected void doTask() {
        // Replacing existing info is only logged; the new value always overwrites the old one.
        if (render.mCameraRenderSurfaceInfo != null) {
            Log.e(LOG_TAG, "old mCameraRenderSurfaceInfo not null");
        }
        render.mCameraRenderSurfaceInfo = cameraRenderSurfaceInfo;
    }
}
