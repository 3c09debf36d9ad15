// Stand-in for the media SDK's IVideoPlayerViewListener: the app's callbacks from a video player view
// (a base class; every callback does nothing unless overridden).
package com.melsatra.insta360.basemedia.ui.player.listener;

public class IVideoPlayerViewListener {
    public void onGenerateProxyFileProgress(int clipIndex, int clipCount, float progress) {}
    public void onCompletion() {}
    public void onDecodeReport(int p0, int p1) {}
    public void onFpsNotify(double p0) {}
    public void onPrepareCacheProgress(int p0) {}
    public void onReBuffer(int p0, int p1) {}
    public void onSeekComplete() {}
    public void onSeekError(int p0) {}
}
