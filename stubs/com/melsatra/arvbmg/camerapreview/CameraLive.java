// Stand-in for the native media engine's CameraLive (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.arvbmg.camerapreview;

public class CameraLive {
    public void putAudio(long ptsNs, byte[] data) {}
    public void putSample(com.melsatra.graphicpath.insmedia.common.VideoSampleGroup p0) {}
    public void start() {}
    public static interface CameraLiveCallback {
        void onNotify(com.melsatra.arvbmg.camerapreview.CameraLive p0, int p1, int p2, int p3, String p4, String p5);
    }
}
