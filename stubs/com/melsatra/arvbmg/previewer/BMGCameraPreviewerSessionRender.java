// Stand-in for the native media engine's BMGCameraPreviewerSessionRender (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.previewer;

public class BMGCameraPreviewerSessionRender extends BMGPreviewerSessionRender {
    public com.melsatra.algorithm.AlgorithmHeroTrack mAlgorithmHeroTrack;
    public Object mCameraHistogramParam;
    public boolean mCameraHistogramUpdate;
    public com.melsatra.arvbmg.camerapreview.CameraLive mCameraLive;
    public int mCameraLiveAudioDiscardLimitSize;
    public int mCameraLiveAudioSampleCnt;
    public final java.util.LinkedList<AudioLiveData> mCameraLiveAudioSampleList = new java.util.LinkedList<>();
    public boolean mCameraLiveAudioStopped;
    public Object mCameraLiveAudioSync;
    public int mCameraLivePendingVideoCount;
    public com.melsatra.onestream.pipeline.ICameraLivePipline mCameraLivePipline;
    public com.melsatra.arvbmg.previewer.BMGCameraPreviewerSessionRender.CameraLiveRender mCameraLiveRender;
    public final java.util.LinkedList<Long> mCameraLiveVideoSampleList = new java.util.LinkedList<>();
    public boolean mCameraLiveVideoStopped;
    public Object mCameraLiveVideoSync;
    public com.melsatra.arvbmg.previewer.BMGCameraPreviewerSessionRender.CameraPipelineCallback mCameraPipelineCallback;
    public com.melsatra.arvbmg.previewer.BMGCameraPreviewerSessionRender.CameraPreviewRenderCallback mCameraPreviewRenderCallback;
    public Object mCameraRenderSurfaceInfo;
    public com.melsatra.arvbmg.camerapreview.CameraVideoMux mCameraVideoMux;
    public com.melsatra.arvbmg.previewer.ClipRenderInfo mClipRenderInfo;
    public long mFirstLiveTimestampMs;
    public int mGyroCount;
    public com.melsatra.onestream.pipeline.ICameraPreviewPipeline mICameraPreviewPipeline;
    public final com.melsatra.arvbmg.previewer.BMGCameraPreviewerSessionRender.ImageDataList mImageDataList = new ImageDataList();
    public long mLastDiscardVideoFramePtsNs;
    public Object mLastFramePtsMs;
    public double mLastLiveVideoTimestampMs;
    public double mLivePtsInterval;
    public Object mPreviewToLive;
    public final java.util.LinkedList<Long> mPushLiveTimestampNsList = new java.util.LinkedList<>();
    public com.melsatra.arvbmg.previewer.BMGCameraPreviewerSessionRender.RealTimeStabilizer mRealTimeStabilizer;
    public com.melsatra.onestream.OneStreamPipeline.RecordParam mRecordParam;
    public long mSetGyroTimeNs = -1;
    public Object mSyncImageDataCache;
    public Object mTrackRenderFrameCount;
    public int mVideoImageDataCacheSize;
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
    public void runOnCameraPreviewHandler(Runnable p0) {}
    public void runOnCameraPreviewHandlerWorkaroud(Runnable p0, String p1) {}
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
        public byte[] data;
        public long ptsNs;
    }
    public static class CameraHistogramParam {
    }
    public static class CameraLivePipline {
        public void onCameraLiveNotify(int p0, int p1, int p2, String p3, String p4) {}
        public void onCameraLiveStop() {}
    }
    public static class CameraLiveRender {
        public long nativeRender2(Object p0, boolean p1, com.melsatra.arvbmg.previewer.MultiViewRectInfo p2) { return 0; }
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
    /** Video frames held while slide stabilization waits for gyro data, oldest first. */
    public static class ImageDataList extends java.util.LinkedList<com.melsatra.onestream.ImageData[]> {
    }
    public static interface MultiviewTrackFunction {
        void onDeinit();
        void onInit();
        void onPutSourceSample(com.melsatra.graphicpath.insmedia.common.VideoSampleGroup p0);
    }
    public static class MultiviewTrackInfo {
        /** Asked whether multiview tracking is on. */
        public interface MultiviewTrackCallback {
            boolean onMultiviewTrackEnable();
        }
    }

    /** The first frames' gyro samples to take the view's rotation from (set on the session handler). */
    public void setGyroCountForRotation(int gyroCount) {
        runOnSessionHandler(new GyroCountUpdateTask(this, gyroCount));
    }
    /** The live preview's stabilizer: keeps the exposures and the delay fed to it. */
    public static class RealTimeStabilizer {
        public final com.melsatra.graphicpath.render.util.SequenceStabilizer sequenceStabilizer = new com.melsatra.graphicpath.render.util.SequenceStabilizer();
        public final java.util.List<double[]> exposures = new java.util.ArrayList<>();
        public long delayTimeMs;
        public boolean released;

        public com.melsatra.graphicpath.render.util.SequenceStabilizer getSequenceStabilizer() { return sequenceStabilizer; }
        public java.util.List<double[]> getRealTimeExposureRawData() { return released ? null : exposures; }
        public void feedExposure(long timestampMs, double shutterSpeed) { exposures.add(new double[]{timestampMs, shutterSpeed}); }
        public void setDelayTimeMs(long delay) { delayTimeMs = delay; }
        public void feedGyro(byte[] data) {}
        public void release() { released = true; exposures.clear(); }
    }
    public static class RecordParam {
    }
    public void startLiveRender(com.melsatra.onestream.OneStreamPipeline.RecordParam recordParam) { mRecordParam = recordParam; }
    // members the camera data listener reads on its session
    public int mCacheVideoCount;
    public int mCameraLiveVideoDiscardLimitSize;
    public CameraPoseDetector mCameraPoseDectector;
    public com.melsatra.arvbmg.previewer.BMGCameraPreviewerSessionRender.CameraVideoMuxList mCameraVideoMuxList;
    public int mGyroResetIntervalMs;
    public com.melsatra.graphicpath.render.Stabilization.GyroRawItem[] mLastGyroSaveRawItems;
    public long mLastGyroTimeMs;
    public boolean mLiveHasAudio;
    public int mSlideTimeMs;
    public Object mStabilizingType;
    public void handleSlideVideo() {}
    public void putCameraVideoMux() {}
    public void putVideo(com.melsatra.onestream.ImageData[] p0) {}
    public static class CameraVideoMuxList {
        public void add(com.melsatra.onestream.ImageData p0) {}
        public com.melsatra.onestream.ImageData get(int p0) { return null; }
        public void remove(int p0) {}
        public int size() { return 0; }
    }
    /** The engine's camera pose detector: the rotation (0) from the stabilizer's gyro data. */
    public static class CameraPoseDetector {
        public int calcPose(com.melsatra.graphicpath.render.util.SequenceStabilizer p0, long p1) { return 0; }
    }
}
