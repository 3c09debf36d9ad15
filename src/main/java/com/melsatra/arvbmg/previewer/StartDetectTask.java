/*
 * Renders one offscreen frame from the owner's render at the size in the detect request. It then
 * runs ROI detection on that frame with the request's detector paths, type and confidence, and
 * reports the code and filled DetectResult through the request's callback.
 */
package com.melsatra.arvbmg.previewer;

import com.melsatra.algorithm.RoiDetect;
import com.melsatra.arvbmg.render.PreviewOffscreenRender;
import com.melsatra.graphicpath.insmedia.common.VideoSampleGroup;

class StartDetectTask extends RenderTask {

    final BMGPreviewerSessionRender owner;
    final BMGPreviewerSessionRender.PreviewDetect previewDetect;

    StartDetectTask(BMGPreviewerSessionRender render, BMGPreviewerSessionRender.PreviewDetect previewDetect) {
        this.owner = render;
        this.previewDetect = previewDetect;
    }

    @Override
    protected void doTask() {
        // A null render throws before any work is done, so the callback is not called in that
        // case.
        if (owner.render == null) {
            throw new IllegalArgumentException("startDetect met render null");
        }
        // stays -100 when the offscreen render yields no frame
        int result = -100;
        RoiDetect.DetectResult detectResult = new RoiDetect.DetectResult();

        long rgb = PreviewOffscreenRender.Render(owner.render,
                previewDetect.mRenderInfo.offscreenWidth, previewDetect.mRenderInfo.offscreenHeight, 0, previewDetect.debug);
        // A zero handle means no frame was produced; detection is skipped, but the callback still
        // fires with the default code and an unfilled DetectResult.
        if (rgb != 0L) {
            VideoSampleGroup videoSampleGroup = new VideoSampleGroup(rgb);
            result = RoiDetect.detect(previewDetect.mDetectInfo.detectorPath, previewDetect.mDetectInfo.ballDetectorPath, videoSampleGroup, previewDetect.mDetectInfo.detectType,
                    previewDetect.debugInputPath, previewDetect.debugOutputPath, previewDetect.confidence, detectResult);
            if (result == 0) {
                result = 0;
            }
        }
        previewDetect.mDetectCallback.onDetectResult(result, detectResult);
    }
}
