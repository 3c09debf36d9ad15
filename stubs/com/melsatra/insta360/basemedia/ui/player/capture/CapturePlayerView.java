// Stand-in for the native media engine's CapturePlayerView (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insta360.basemedia.ui.player.capture;

public class CapturePlayerView {
    public static final CapturePlayerView ILL = new CapturePlayerView();
    public ILil ILil;
    public app.media.trim.PlaybackController Ilil;
    public static final CapturePlayerView L11丨丨丨1 = new CapturePlayerView();
    public boolean LlLI1;
    public static com.melsatra.insta360.basemedia.log.MediaLogger llI;
    public boolean 丨il;
    public com.melsatra.insta360.basemedia.ui.player.capture.CapturePlayerView.丨lL 丨lL;
    public com.melsatra.insta360.basemedia.ui.player.capture.CapturePlayerView.丨丨丨1丨 丨丨丨1丨;
    public static boolean IL1Iii(com.melsatra.insta360.basemedia.ui.player.capture.CapturePlayerView p0) { return false; }
    public static void ILil(com.melsatra.insta360.basemedia.ui.player.capture.CapturePlayerView p0, boolean p1) {}
    public static void Ilil(com.melsatra.insta360.basemedia.ui.player.capture.CapturePlayerView p0, boolean p1) {}
    public void I丨iL() {}
    public Object isApplyMultiView() { return null; }
    public static Object l丨Li1LL(com.melsatra.insta360.basemedia.ui.player.capture.CapturePlayerView p0) { return null; }
    public void post(Object p0) {}
    public void post(Runnable p0) {}
    public static class ILil {
        public boolean isAutoRotateEnable() { return false; }
        public boolean needForceRotateCameraOnce() { return false; }
    }
    public static class 丨lL {
        public Runnable pollFirst() { return null; }
    }
    public static class 丨丨丨1丨 {
        public void setGyroCountForRotation(int p0) {}
    }
}
