// Stand-in for the native media engine's BMGCameraPreviewerSessionRender (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.previewer;

public class BMGCameraPreviewerSessionRender extends BMGPreviewerSessionRender {
    public com.melsatra.algorithm.AlgorithmHeroTrack mAlgorithmHeroTrack;
    public Object mCameraHistogramParam;
    public boolean mCameraHistogramUpdate;
    public com.melsatra.arvbmg.camerapreview.CameraLive mCameraLive;
    public Object mCameraLiveAudioDiscardLimitSize;
    public Object mCameraLiveAudioSampleCnt;
    public com.melsatra.arvbmg.previewer.BMGCameraPreviewerSessionRender.CameraLiveAudioSampleList mCameraLiveAudioSampleList;
    public boolean mCameraLiveAudioStopped;
    public Object mCameraLiveAudioSync;
    public Object mCameraLivePendingVideoCount;
    public com.melsatra.onestream.pipeline.ICameraLivePipline mCameraLivePipline;
    public com.melsatra.arvbmg.previewer.BMGCameraPreviewerSessionRender.CameraLiveRender mCameraLiveRender;
    public com.melsatra.arvbmg.previewer.BMGCameraPreviewerSessionRender.CameraLiveVideoSampleList mCameraLiveVideoSampleList;
    public boolean mCameraLiveVideoStopped;
    public Object mCameraLiveVideoSync;
    public com.melsatra.arvbmg.previewer.BMGCameraPreviewerSessionRender.CameraPipelineCallback mCameraPipelineCallback;
    public com.melsatra.arvbmg.previewer.BMGCameraPreviewerSessionRender.CameraPreviewRenderCallback mCameraPreviewRenderCallback;
    public Object mCameraRenderSurfaceInfo;
    public com.melsatra.arvbmg.previewer.BMGCameraPreviewerSessionRender.CameraVideoMux mCameraVideoMux;
    public com.melsatra.arvbmg.previewer.ClipRenderInfo mClipRenderInfo;
    public int mFirstLiveTimestampMs;
    public int mGyroCount;
    public Object mICameraPreviewPipeline;
    public com.melsatra.arvbmg.previewer.BMGCameraPreviewerSessionRender.ImageDataList mImageDataList;
    public int mLastDiscardVideoFramePtsNs;
    public Object mLastFramePtsMs;
    public int mLastLiveVideoTimestampMs;
    public double mLivePtsInterval;
    public Object mPreviewToLive;
    public com.melsatra.arvbmg.previewer.BMGCameraPreviewerSessionRender.PushLiveTimestampNsList mPushLiveTimestampNsList;
    public com.melsatra.arvbmg.previewer.BMGCameraPreviewerSessionRender.RealTimeStabilizer mRealTimeStabilizer;
    public com.melsatra.onestream.OneStreamPipeline.RecordParam mRecordParam;
    public Object mSetGyroTimeNs;
    public Object mSyncImageDataCache;
    public Object mTrackRenderFrameCount;
    public Object mVideoImageDataCacheSize;
    public Object render;
    public void addRenderTask(Runnable p0) {}
    public void addRenderTask(com.melsatra.arvbmg.previewer.CameraPreviewRenderSampleTask p0) {}
    public void addRenderTask(com.melsatra.arvbmg.previewer.CameraPreviewSampleRenderTask p0) {}
    public void addRenderTask(com.melsatra.arvbmg.previewer.DeinitCameraPreviewRenderTask p0) {}
    public void addRenderTask(com.melsatra.arvbmg.previewer.DeinitRenderTask p0) {}
    public void addRenderTask(com.melsatra.arvbmg.previewer.InitCameraPreviewRenderTask p0) {}
    public void addRenderTask(com.melsatra.arvbmg.previewer.InitRenderTaskForSync p0) {}
    public long cameraPreviewTrackRender(com.melsatra.graphicpath.insmedia.common.VideoSampleGroup p0) { return 0; }
    public void clearVideoCache() {}
    public void deInitCameraPreviewTrack() {}
    public void debugSampleTime(String p0, com.melsatra.graphicpath.insmedia.common.VideoSampleGroup p1) {}
    public void deinitCameraHistogram() {}
    public void deinitCameraRenderSurface() {}
    public void deinitHeroTrack() {}
    public void initCameraPreviewTrack() {}
    public void initStartLive() {}
    public boolean isPreviewToLive() { return false; }
    public boolean isRenderTread() { return false; }
    public boolean isTrackFrame() { return false; }
    public void onCameraPreviewerSourceClipStart() {}
    public boolean onMultiviewTrackEnable() { return false; }
    public void putSample2(com.melsatra.graphicpath.insmedia.common.VideoSampleGroup p0) {}
    public void putSuperSourceSample(com.melsatra.graphicpath.insmedia.common.VideoSampleGroup p0) {}
    public void runOnCameraLiveHandler(Runnable p0) {}
    public void runOnCameraPreviewTrackHandler(com.melsatra.arvbmg.previewer.DeinitHeroTrackTask p0) {}
    public void runOnCameraPreviewTrackHandler(com.melsatra.arvbmg.previewer.DeinitTrackTask p0) {}
    public void runOnCameraPreviewTrackHandler(com.melsatra.arvbmg.previewer.InitCameraPreviewTrackTask p0) {}
    public void runOnCameraPreviewTrackHandlerWorkaround(com.melsatra.arvbmg.previewer.CameraPreviewRenderTask p0, String p1) {}
    public boolean runOnCameraPreviewTrackHandlerWorkaround(com.melsatra.arvbmg.previewer.TrackSampleTask p0, String p1) { return false; }
    public void startCameraStreamScreenCapture(int p0, int p1, String p2, com.melsatra.onestream.pipeline.ICameraPreviewScreenCaptureCallback p3) {}
    public void stopCameraVideoMux() {}
    public void stopLiveInternal() {}
    public void trackSample(long p0) {}
    public void updateCameraRenderSurfaceInternal() {}
    public void updateHistorgramInternal() {}
    public void updateMultiviewStateInfo(com.melsatra.graphicpath.insmedia.common.VideoSampleGroup p0) {}
    public static class AudioLiveData {
        public Object data;
        public int ptsNs;
    }
    public static class CameraHistogramParam {
    }
    public static class CameraLiveAudioSampleList {
        public void add(com.melsatra.arvbmg.previewer.BMGCameraPreviewerSessionRender.AudioLiveData p0) {}
        public void clear() {}
        public com.melsatra.arvbmg.previewer.BMGCameraPreviewerSessionRender.CameraLiveAudioSampleList.First getFirst() { return null; }
        public boolean isEmpty() { return false; }
        public void pop() {}
        public Object size() { return null; }
        public static class First {
            public long ptsNs;
        }
    }
    public static class CameraLivePipline {
        public void onCameraLiveNotify(int p0, int p1, int p2, String p3, String p4) {}
        public void onCameraLiveStop() {}
    }
    public static class CameraLiveRender {
        public long nativeRender2(Object p0, boolean p1, com.melsatra.arvbmg.previewer.MultiViewRectInfo p2) { return 0; }
    }
    public static class CameraLiveVideoSampleList {
        public void add(long p0) {}
        public Object pop() { return null; }
    }
    public static interface CameraPipelineCallback {
        void onCameraMultiviewTrackError(int p0, int p1, double p2);
        void onCameraMultiviewTrackInfo(float[] p0, double p1);
        void onCameraRotation(int p0);
        void onCreateCameraPipeline(com.melsatra.onestream.pipeline.ICameraPreviewPipeline p0);
        void onReleaseCameraPipeline(com.melsatra.onestream.pipeline.ICameraPreviewPipeline p0);
        void onUpdateHistogram(int[] p0);
    }
    public static interface CameraPreviewRenderCallback {
        com.melsatra.arvbmg.previewer.ClipRenderInfo onGetCameraHistorgramClipRenderInfo();
        com.melsatra.arvbmg.previewer.ClipRenderInfo onGetCameraLiveClipRenerInfo();
        com.melsatra.arvbmg.previewer.MultiViewRectInfo onGetCameraLiveMultivewRectInfo();
        boolean onGetCameraLiveMultiviewFrameRender();
        com.melsatra.arvbmg.previewer.ClipRenderInfo onGetCameraMultviewTrackClipRenderInfo();
    }
    public static class CameraRenderSurfaceInfo {
    }
    public static class CameraVideoMux {
    }
    public static class ImageDataList {
    }
    public static interface MultiviewTrackFunction {
        void onDeinit();
        void onInit();
        void onPutSourceSample(com.melsatra.graphicpath.insmedia.common.VideoSampleGroup p0);
    }
    public static class MultiviewTrackInfo {
    }
    public static class PushLiveTimestampNsList {
    }
    public static class RealTimeStabilizer {
        public com.melsatra.graphicpath.render.util.SequenceStabilizer getSequenceStabilizer() { return null; }
        public void release() {}
    }
    public static class RecordParam {
    }
}
