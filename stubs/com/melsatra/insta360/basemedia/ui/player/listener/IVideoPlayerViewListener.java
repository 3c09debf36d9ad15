// Stand-in for the native media engine's IVideoPlayerViewListener (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.insta360.basemedia.ui.player.listener;

public class IVideoPlayerViewListener {
    public void onCompletion() {}
    public void onDecodeReport(int p0, int p1) {}
    public void onFpsNotify(double p0) {}
    public void onPrepareCacheProgress(int p0) {}
    public void onReBuffer(int p0, int p1) {}
    public void onSeekComplete() {}
    public void onSeekError(int p0) {}
}
