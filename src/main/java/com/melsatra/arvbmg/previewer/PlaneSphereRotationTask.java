/*
 * Applies a rotation matrix to the session's root render model, but only when it is a plane
 * stitching model. Other model types are logged as errors and a missing model is ignored.
 */
package com.melsatra.arvbmg.previewer;

import android.util.Log;

import com.melsatra.graphicpath.render.rendermodel.PlaneStitchingRenderModel;
import com.melsatra.graphicpath.render.rendermodel.RenderModel;
import org.joml.Matrix4f;

class PlaneSphereRotationTask extends RenderTask {
    final BMGSessionRender session;
    /**
     * Held by reference, so changes made to this matrix before the task runs are what get applied.
     */
    final Matrix4f rotateMatrix;

    PlaneSphereRotationTask(BMGSessionRender session, Matrix4f rotateMatrix) {
        this.session = session;
        this.rotateMatrix = rotateMatrix;
    }

    @Override
    protected void doTask() {
        RenderModel renderModel = this.session.getRootRenderModel();
        if(renderModel != null) {
            if (renderModel instanceof PlaneStitchingRenderModel) {
                Log.i("arvbmg", "onUpdatePlaneSphereRotation");
                this.session.setPlaneSphereRotationInternal((PlaneStitchingRenderModel) renderModel, this.rotateMatrix);
            } else {
                Log.e("arvbmg", "setPlaneDisplayRect but not play stitch render model");
            }
        }
    }
}
