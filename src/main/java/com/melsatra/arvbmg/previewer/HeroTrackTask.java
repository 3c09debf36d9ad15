/*
 * Runnable whose run only reads the render's hero-track algorithm into a local variable and has no
 * other effect.
 */
package com.melsatra.arvbmg.previewer;

import com.melsatra.algorithm.AlgorithmHeroTrack;

class HeroTrackTask implements Runnable {

    final BMGCameraPreviewerSessionRender render;

    HeroTrackTask(final BMGCameraPreviewerSessionRender inRender) {
        super();
        this.render = inRender;
    }

    @Override
    public void run() {
        AlgorithmHeroTrack track = render.mAlgorithmHeroTrack;
    }
}
