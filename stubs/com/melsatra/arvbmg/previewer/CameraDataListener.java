// Stand-in for the native media engine's CameraDataListener (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.previewer;

public class CameraDataListener {
    public com.melsatra.arvbmg.previewer.CameraDataListener.Session session;
    public static class Session {
        public Object mCacheVideoCount;
        public com.melsatra.arvbmg.camerapreview.CameraLive mCameraLive;
        public com.melsatra.arvbmg.previewer.CameraDataListener.Session.CameraLiveAudioSampleList mCameraLiveAudioSampleList;
        public boolean mCameraLiveAudioStopped;
        public Object mCameraLiveAudioSync;
        public int mCameraLivePendingVideoCount;
        public int mCameraLiveVideoDiscardLimitSize;
        public com.melsatra.arvbmg.previewer.CameraDataListener.Session.CameraLiveVideoSampleList mCameraLiveVideoSampleList;
        public boolean mCameraLiveVideoStopped;
        public Object mCameraLiveVideoSync;
        public com.melsatra.arvbmg.previewer.CameraDataListener.Session.CameraPipelineCallback mCameraPipelineCallback;
        public int mCameraPoseDectector;
        public com.melsatra.arvbmg.previewer.CameraDataListener.Session.CameraVideoMux mCameraVideoMux;
        public com.melsatra.arvbmg.previewer.CameraDataListener.Session.CameraVideoMuxList mCameraVideoMuxList;
        public long mFirstLiveTimestampMs;
        public int mGyroCount;
        public int mGyroResetIntervalMs;
        public com.melsatra.arvbmg.previewer.CameraDataListener.Session.ImageDataList mImageDataList;
        public Object mLastDiscardVideoFramePtsNs;
        public long mLastGyroSaveRawItems;
        public long mLastGyroTimeMs;
        public boolean mLiveHasAudio;
        public com.melsatra.arvbmg.previewer.CameraDataListener.Session.PushLiveTimestampNsList mPushLiveTimestampNsList;
        public com.melsatra.arvbmg.previewer.CameraDataListener.Session.RealTimeStabilizer mRealTimeStabilizer;
        public com.melsatra.arvbmg.previewer.CameraDataListener.Session.RecordParam mRecordParam;
        public Object mSetGyroTimeNs;
        public int mSlideTimeMs;
        public Object mStabilizingType;
        public Object mSyncImageDataCache;
        public Object mVideoImageDataCacheSize;
        public void handleSlideVideo() {}
        public void initStartLive() {}
        public boolean isDebug() { return false; }
        public boolean isPreviewToLive() { return false; }
        public void putCameraVideoMux() {}
        public void putVideo(com.melsatra.onestream.ImageData[] p0) {}
        public void runOnCameraLiveHandler(Runnable p0) {}
        public static class CameraLiveAudioSampleList {
        }
        public static class CameraLiveVideoSampleList {
        }
        public static class CameraPipelineCallback {
        }
        public static class CameraVideoMux {
        }
        public static class CameraVideoMuxList {
            public void add(com.melsatra.onestream.ImageData p0) {}
            public com.melsatra.onestream.ImageData get(int p0) { return null; }
            public void remove(int p0) {}
            public int size() { return 0; }
        }
        public static class ImageDataList {
        }
        public static class LastGyroSaveRawItems {
            public Object length;
        }
        public static class PushLiveTimestampNsList {
        }
        public static class RealTimeStabilizer {
        }
        public static class RecordParam {
        }
    }
}
