/*
 * Computes a brightness histogram natively from one video sample group and delivers the resulting
 * array to the pipeline callback on whatever thread runs this task.
 */
package com.melsatra.arvbmg.previewer;

import com.melsatra.arvbmg.camerapreview.CameraHistogram;
import com.melsatra.arvbmg.util.TimeCost;
import com.melsatra.graphicpath.insmedia.common.VideoSampleGroup;

class HistogramComputeTask implements Runnable {

    final BMGCameraPreviewerSessionRender render;
    final VideoSampleGroup sampleGroup;

    HistogramComputeTask(final BMGCameraPreviewerSessionRender inRender, final VideoSampleGroup inSampleGroup) {
        super();
        this.render = inRender;
        this.sampleGroup = inSampleGroup;
    }

    @Override
    public void run() {
        // The timer is created on every run, but its cost is logged only in debug mode.
        final TimeCost cost = TimeCost.newInstance("nativeGetBrightness");
        final int[] histogram = CameraHistogram.nativeGetBrightness(this.sampleGroup);
        if (render.isDebug()) {
            cost.cost();
        }
        render.mCameraPipelineCallback.onUpdateHistogram(histogram);
    }
}
