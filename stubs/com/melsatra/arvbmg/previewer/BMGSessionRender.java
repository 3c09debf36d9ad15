// Stand-in for the media engine's BMGSessionRender: a render session over a BMGMediaSession. Session
// events are relayed to mSessionCallbacks on the session handler; the rendering members are plain
// stand-ins (no GL renderer here).
package com.melsatra.arvbmg.previewer;

public class BMGSessionRender {
    /** Runs r on the session's handler thread (the main looper here), after what is queued. */
    public void runOnSessionHandler(Runnable r) {
        sessionHandler.post(r);
    }

    public boolean isDebug() {
        return debug;
    }

    public float[] clearColor;
    public boolean mFirstSubStream;
    public Object mFps;
    public com.melsatra.arvbmg.previewer.BMGSessionRender.NativeGlListner mNativeGlListner;
    public com.melsatra.arvbmg.previewer.BMGSessionRender.Callbacks mSessionCallbacks;
    public final BMGMediaSession mediaSession = new BMGMediaSession();
    private final android.os.Handler sessionHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    public boolean debug;
    public com.melsatra.arvbmg.previewer.BMGSessionRender.SessionRenderCallbacks mSessionRenderCallbacks;
    public Object renderThreadId;
    public void debugSampleTime(String p0, com.melsatra.graphicpath.insmedia.common.VideoSampleGroup p1) {}
    public Object getCurrentTreadId() { return null; }
    public com.melsatra.graphicpath.render.rendermodel.RenderModel getRootRenderModel() { return null; }
    public boolean isSampleFromSubStream(com.melsatra.graphicpath.insmedia.common.VideoSampleGroup p0) { return false; }
    public void onClipRenderInfoChangeInternal(com.melsatra.arvbmg.previewer.ClipRenderInfo p0, boolean p1) {}
    public void onRender() {}
    public void onUpdateSkyMirrorCropRectInternal(float[] p0) {}
    public void onUpdateSkyMirrorMoveRatioInternal(float p0, float p1) {}
    public void putSourceSample(com.melsatra.graphicpath.insmedia.common.VideoSampleGroup p0) {}
    public void setClearColorInternal() {}
    public static void updatePlaneStitchingDisplayRect(BMGSessionRender p0, com.melsatra.graphicpath.render.rendermodel.PlaneStitchingRenderModel p1, ClipRenderInfo.PlaneVisibleRect p2) {}
    public static void updatePlaneDisplayRect(BMGSessionRender p0, com.melsatra.graphicpath.render.rendermodel.PlaneRenderModel p1, ClipRenderInfo.PlaneVisibleRect p2) {}
    public void setPlaneSphereRotationInternal(com.melsatra.graphicpath.render.rendermodel.PlaneStitchingRenderModel p0, org.joml.Matrix4f p1) {}
    public void setFpsInternal() {}
    public void setupFilter(com.melsatra.arvbmg.previewer.ClipRenderInfo.FilterInfo[] p0) {}
    public void setupLogo(com.melsatra.arvbmg.previewer.ClipRenderInfo.LogoInfo p0) {}
    public void updateCameraFacing(int p0) {}
    public void updateColorControlInternal(java.util.Map p0) {}
    public void updateLutStyleFilterIntensityInternal(float p0) {}
    public void updateMultiViewFrameRender(boolean p0) {}
    public void updateMultiviewInfo(com.melsatra.arvbmg.previewer.MultiViewRectInfo p0) {}
    public void updateSharpnessInternal(java.util.Map p0) {}
    public static interface Callbacks {
        void onComplete(int p0);
        void onDecodeReport(int p0, int p1);
        void onFail(int p0, String p1, String p2);
        void onFpsNotify(double p0);
        void onPrepareCacheProgress(int p0);
        void onPrepared();
        void onReBuffer(int p0, int p1);
        void onReload(int p0, int p1);
        void onSeek(int p0, int p1, String p2, String p3);
        void onStartLoading();
        void onStopLoading();
        void onSubPrepareCacheProgress(int p0);
        void onSubReload(int p0, int p1);
        void onSubStreamDecodeReport(int p0, int p1);
        void onSubStreamFail(int p0, String p1, String p2);
        void onSubStreamPrepared();
        void onSubStreamReBuffer(int p0, int p1);
        void onSubStreamSeek(int p0, int p1, String p2, String p3);
    }
    public static class LottieSetupInfo {
        public RenderRect mRenderRect;
        public static class RenderRect {
            public int renderWidth;
            public int renderHeight;
            public float contentOutMinX;
            public float contentOutMaxX;
            public float contentOutMinY;
            public float contentOutMaxY;
            public float contentInMinX;
            public float contentInMaxX;
            public float contentInMinY;
            public float contentInMaxY;
        }
    }
    public static class NativeGlListner {
        public void updateFilterParams(int p0, Object p1) {}
    }
    public static interface PreviewerRenderCallback {
        void onCutSceneFrameRender(int p0, double p1, double p2, double p3, double p4, int p5, double p6, double p7, double p8, double p9);
        void onFrameRender(int p0, double p1, double p2, double p3, double p4);
        com.melsatra.arvbmg.previewer.ClipRenderInfo onGetClipRenderInfo(int p0);
        com.melsatra.arvbmg.previewer.BMGSessionRender.LottieSetupInfo onLottieSetup(int p0, int p1, double p2);
        com.melsatra.arvbmg.render.lottie.transform.LottieUpdateInfo onLottieUpdate(int p0, int p1, double p2);
        boolean onMultiviewFrameRender(int p0, double p1, double p2, double p3, double p4);
        void onRenderBefore();
        void onRenderNotify(int p0, int p1, int p2);
        void onSingleTargetTrackError(int p0);
        void onSingleTargetTrackResult(com.melsatra.algorithm.SingleTargetTrackInfo.TrackResult p0);
        void onSingleTargetTrackStop(int p0);
        org.joml.Matrix4f onSkyMirrorRender(int p0, double p1, double p2, double p3, double p4);
        void onStapleTrackError(int p0);
        void onStapleTrackResult(com.melsatra.algorithm.StapleTrackResult p0);
        void onStapleTrackStop();
        void onStopTrack(long p0);
        void onSubStreamFrameRender(int p0, double p1, double p2, double p3, double p4);
        com.melsatra.arvbmg.render.filter.BlendImageInfo onTrackFlash(int p0, double p1, double p2, double p3);
        void onTrackStart(String p0, boolean p1);
        void onTrackUpdate(int p0, long p1, float p2, float[] p3, float[] p4, float[] p5);
        com.melsatra.arvbmg.previewer.MultiViewRectInfo onUpdateMultiviewInfo(int p0, double p1, double p2, double p3, double p4);
        com.melsatra.arvbmg.exporter.ViewRect onUpdateViewRect(int p0, double p1, double p2, double p3, double p4);
    }
    public static class SessionRenderCallbacks {
        public void onRenderNotify(int p0, int p1, int p2) {}
    }
}
