package com.melsatra.arvbmg.previewer;

import com.melsatra.algorithm.AlgorithmHeroTrack;

/**
 * Render task that touches only mAlgorithmHeroTrack and changes no state.
 */
class BMGCameraPreviewerSessionRender$26 extends RenderTask {

    final BMGCameraPreviewerSessionRender render;

    BMGCameraPreviewerSessionRender$26(final BMGCameraPreviewerSessionRender inRender) {
        super();
        this.render = inRender;
    }

    @Override
    protected void doTask() {
        AlgorithmHeroTrack track = render.mAlgorithmHeroTrack;
    }
}
