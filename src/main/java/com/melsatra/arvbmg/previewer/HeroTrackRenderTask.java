/*
 * Render-queue task whose doTask only copies the render's hero-track algorithm reference into a
 * local variable, with no further effect.
 */
package com.melsatra.arvbmg.previewer;

import com.melsatra.algorithm.AlgorithmHeroTrack;

class HeroTrackRenderTask extends RenderTask {

    final BMGCameraPreviewerSessionRender render;

    HeroTrackRenderTask(final BMGCameraPreviewerSessionRender inRender) {
        super();
        this.render = inRender;
    }

    @Override
    protected void doTask() {
        AlgorithmHeroTrack track = render.mAlgorithmHeroTrack;
    }
}
