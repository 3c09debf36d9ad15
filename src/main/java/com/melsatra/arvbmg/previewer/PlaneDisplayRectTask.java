/*
 * Applies a plane visible rect to the session's root render model, choosing the update routine by
 * model type. A stitching model gets the stitching update and a plain plane model gets the plane
 * update. Any other type is only logged as an error, and a missing root model does nothing.
 */
package com.melsatra.arvbmg.previewer;

import android.util.Log;

import com.melsatra.graphicpath.render.rendermodel.PlaneRenderModel;
import com.melsatra.graphicpath.render.rendermodel.PlaneStitchingRenderModel;
import com.melsatra.graphicpath.render.rendermodel.RenderModel;

class PlaneDisplayRectTask extends RenderTask {
    final BMGSessionRender session;
    final ClipRenderInfo.PlaneVisibleRect planeVisibleRect;

    PlaneDisplayRectTask(BMGSessionRender session, ClipRenderInfo.PlaneVisibleRect planeVisibleRect) {
        this.session = session;
        this.planeVisibleRect = planeVisibleRect;
    }

    @Override
    protected void doTask() {
        RenderModel renderModel = this.session.getRootRenderModel();
        if(renderModel != null) {
            // The stitching check comes first, so a stitching model always takes the stitching
            // update, even if it would also pass the plane check.
            if (renderModel instanceof PlaneStitchingRenderModel) {
                Log.i("arvbmg", "onUpdatetPlaneDisplayRect plane stitch");
                // Both updates are static helpers on BMGSessionRender that take the session as an
                // explicit argument.
                BMGSessionRender.updatePlaneStitchingDisplayRect(this.session, (PlaneStitchingRenderModel) renderModel, this.planeVisibleRect);
            } else if (renderModel instanceof PlaneRenderModel) {
                Log.i("arvbmg", "onUpdatetPlaneDisplayRect plane");
                BMGSessionRender.updatePlaneDisplayRect(this.session, (PlaneRenderModel) renderModel, this.planeVisibleRect);
            } else {
                Log.e("arvbmg", "setPlaneDisplayRect but not plane stitch or plane render model");
            }
        }
    }
}
