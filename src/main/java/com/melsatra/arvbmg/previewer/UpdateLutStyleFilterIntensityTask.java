/*
 * When run, passes a LUT style filter intensity, captured at construction, to the session's
 * internal intensity update.
 */
package com.melsatra.arvbmg.previewer;

class UpdateLutStyleFilterIntensityTask extends RenderTask {
    final BMGSessionRender session;
    final float intensity;

    UpdateLutStyleFilterIntensityTask(BMGSessionRender session, float intensity) {
        this.session = session;
        this.intensity = intensity;
    }

    @Override
    protected void doTask() {
        this.session.updateLutStyleFilterIntensityInternal(this.intensity);
    }
}
