/*
 * Runs a sticker hit test against the session's root render model at a given point. It reports the
 * result through a one-element array, then counts down a latch so a thread waiting on it can read
 * setups[0].
 */
package com.melsatra.arvbmg.previewer;

import com.melsatra.graphicpath.render.rendermodel.RenderModel;
import com.melsatra.graphicpath.render.rendermodel.feature.StickerFeatureState;
import org.joml.Vector2f;

import java.util.concurrent.CountDownLatch;

class HitTestTask extends RenderTask {
    final BMGSessionRender session;
    final StickerFeatureState.StickerSetup[] setups;
    final Vector2f point;
    /**
     * Counted down on every branch, after setups[0] has been written.
     */
    final CountDownLatch latch;



    @Override
    protected void doTask() {
        RenderModel renderModel = this.session.getRootRenderModel();
        // If a model exists but has no sticker feature, setups[0] keeps whatever the caller put
        // there. Only a missing model forces it to null.
        if (renderModel != null) {
            if (renderModel.hasStickerFeature()) {
                this.setups[0] = renderModel.hitTest(this.point);
            }
        } else {
            this.setups[0] = null;
        }

        this.latch.countDown();
    }

    HitTestTask(BMGSessionRender session,
                StickerFeatureState.StickerSetup[] setups, Vector2f point, CountDownLatch latch) {
        this.session = session;
        this.setups = setups;
        this.point = point;
        this.latch = latch;
    }
}
