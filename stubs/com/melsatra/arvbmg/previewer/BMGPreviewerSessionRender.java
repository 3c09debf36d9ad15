// Stand-in for the native media engine's BMGPreviewerSessionRender (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.previewer;

public class BMGPreviewerSessionRender extends BMGSessionRender {
    public Object mSingleTargetTrack;
    public Object mSingleTargetTrackInfo;
    public Object mStapleTrackInfo;
    public Object render;
    public void nativeStartCapture(Object p0, int p1, int p2) {}
    public void setQueueModeInternal(int p0) {}
    public void startCameraStreamScreenCapture(int p0, int p1, String p2, com.melsatra.onestream.pipeline.ICameraPreviewScreenCaptureCallback p3) {}
    public void startScreenRecordInternal(Object p0, Object p1) {}
    public void stopScreenRecordInternal() {}
    public void stopSingleTargetTrackInternal() {}
    public void stopStapleTrackInternal() {}
    public void stopTrackInternal() {}
    public static class PreviewDetect {
        public Object confidence;
        public Object debug;
        public Object debugInputPath;
        public Object debugOutputPath;
        public com.melsatra.arvbmg.previewer.BMGPreviewerSessionRender.PreviewDetect.DetectCallback mDetectCallback;
        public com.melsatra.arvbmg.previewer.BMGPreviewerSessionRender.PreviewDetect.DetectInfo mDetectInfo;
        public com.melsatra.arvbmg.previewer.BMGPreviewerSessionRender.PreviewDetect.RenderInfo mRenderInfo;
        public static class DetectCallback {
            public void onDetectResult(int p0, com.melsatra.algorithm.RoiDetect.DetectResult p1) {}
        }
        public static class DetectInfo {
            public Object ballDetectorPath;
            public Object detectType;
            public Object detectorPath;
        }
        public static class RenderInfo {
            public Object offscreenHeight;
            public Object offscreenWidth;
        }
    }
    public static class StapleTrackInfo {
    }
}
