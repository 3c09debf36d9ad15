/*
 * Passes render field-of-view settings to the gyro filter of the stabilizer's sequence stabilizer,
 * and does nothing when no stabilizer exists.
 */
package com.melsatra.arvbmg.previewer;

class RenderFovAdjustTask implements Runnable {

    final BMGCameraPreviewerSessionRender render;
    final double sphereRadius;
    final double distance;
    final double camVerticalFovRad;
    final double heightWidthRatio;
    final double xScale;
    final double yScale;

    /**
     * Parameters are stored under other names: offset of eye becomes distance, pre ratio becomes
     * heightWidthRatio, and the x and y directions become xScale and yScale, passed in that order.
     */
    RenderFovAdjustTask(final BMGCameraPreviewerSessionRender inRender, final double inSphereRadius, final double inOffsetOfEye, final double inCamVerticalFovRad, final double inPreRatio, final double inDirX, final double inDirY) {
        super();
        this.render = inRender;
        this.sphereRadius = inSphereRadius;
        this.distance = inOffsetOfEye;
        this.camVerticalFovRad = inCamVerticalFovRad;
        this.heightWidthRatio = inPreRatio;
        this.xScale = inDirX;
        this.yScale = inDirY;
    }

    @Override
    public void run() {
        if (render.mRealTimeStabilizer != null) {
            render.mRealTimeStabilizer.getSequenceStabilizer().setGyroFilterRenderFovAdjust2(
                    sphereRadius, distance, camVerticalFovRad, heightWidthRatio, xScale, yScale);
        }
    }
}
