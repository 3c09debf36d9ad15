package com.melsatra.arvbmg.previewer;

import com.melsatra.algorithm.AlgorithmHeroTrack;

/**
 * Runnable that touches only mAlgorithmHeroTrack and changes no state.
 */
class BMGCameraPreviewerSessionRender$27 implements Runnable {

    final BMGCameraPreviewerSessionRender render;

    BMGCameraPreviewerSessionRender$27(final BMGCameraPreviewerSessionRender inRender) {
        super();
        this.render = inRender;
    }

    @Override
    public void run() {
        AlgorithmHeroTrack track = render.mAlgorithmHeroTrack;
    }
}
