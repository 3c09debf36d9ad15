/*
 * Track strategy that does no track work. Init and deinit do nothing, and every source sample goes
 * straight to putSuperSourceSample.
 */
package com.melsatra.arvbmg.previewer;

import com.melsatra.graphicpath.insmedia.common.VideoSampleGroup;

/**
 * 直接将拿到的原始帧直接重发
 */
class MultiviewTrackForwarder implements BMGCameraPreviewerSessionRender.MultiviewTrackFunction {

    final BMGCameraPreviewerSessionRender render;

    MultiviewTrackForwarder(BMGCameraPreviewerSessionRender render) {
        this.render = render;
    }

    @Override
    public void onInit() {

    }

    @Override
    public void onDeinit() {

    }

    @Override
    public void onPutSourceSample(VideoSampleGroup sampleGroup) {
        // Unlike the other strategies, no putSample2 call or track render happens here.
        render.putSuperSourceSample(sampleGroup);
    }
}
