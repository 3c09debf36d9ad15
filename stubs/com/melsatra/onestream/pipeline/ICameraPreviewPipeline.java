// Stand-in for the native media engine's ICameraPreviewPipeline (the engine is not to be had here):
// only the members the bundled SDK code calls, enough for that code to run.
package com.melsatra.onestream.pipeline;

public interface ICameraPreviewPipeline {
    void onAudioStream(long p0, byte[] p1);
    void onExposureStream(long p0, double p1);
    void onGyroStream(byte[] p0, long p1);
    void onScreenCapture(int p0, int p1, String p2, com.melsatra.onestream.pipeline.ICameraPreviewScreenCaptureCallback p3);
    void onStartLive(com.melsatra.onestream.OneStreamPipeline.RecordParam p0, com.melsatra.onestream.pipeline.ICameraLivePipline p1);
    void onStopLive();
    void onUpdatePreviewDelta(long p0);
    void onVideoStream(com.melsatra.onestream.ImageData[] p0);
}
