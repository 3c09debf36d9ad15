/*
 * When run, passes a crop rect array to the session's internal sky mirror crop update. The array
 * is held by reference.
 */
package com.melsatra.arvbmg.previewer;

class UpdateSkyMirrorCropRectTask extends RenderTask {
    final BMGSessionRender session;
    final float[] cropRect;

    UpdateSkyMirrorCropRectTask(BMGSessionRender session, float[] cropRect) {
        this.session = session;
        this.cropRect = cropRect;
    }

    protected void doTask() {
        this.session.onUpdateSkyMirrorCropRectInternal(this.cropRect);
    }
}
