// Stand-in for the native media engine's ICameraLivePipline (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.onestream.pipeline;

public class ICameraLivePipline {
    public void onCameraLiveNotify(int p0, int p1, int p2, String p3, String p4) {}
    public void onCameraLiveStop() {}
}
