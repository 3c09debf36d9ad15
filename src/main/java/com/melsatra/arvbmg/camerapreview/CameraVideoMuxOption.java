/*
 * Creates the native option object that CameraVideoMux.nativeInit receives and keeps its handle
 * through BMGNativeObjectRef. It carries the same parameters as CameraLiveOptions, plus two
 * fast-start flags for the trailer. All of them are forwarded by position to createNativeWrap.
 */
package com.melsatra.arvbmg.camerapreview;

import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;

public class CameraVideoMuxOption extends BMGNativeObjectRef {

    /**
     * Wraps an existing native handle without calling setRequireFreeManually, so its release
     * follows the base class default.
     */
    protected CameraVideoMuxOption(long nativeHandle) {
        super(nativeHandle, "CameraLiveOptions");
    }

    public CameraVideoMuxOption(String rtmpUrl, int videoWidth, int videoHeight, double videoFrameRate, int videoBitRage,
                                String audioCodec, int audioBitRate, boolean outputAudio, boolean outputResize, String outputDir,
                                boolean noFileOutput, int videoUsage, int dataPrefetchSize, int dataMaxPrefetchSize,
                                long dataPrefetchPtsThreshold, int secondaryVideoStatePoolSize, boolean setFastStartFlagInTrailer,
                                boolean setFastStartFlagInTrailerForBridge) {
        // The handle has to exist before this(...) runs, so creation is done by a static native
        // call inside the delegating constructor's argument.
        this(createNativeWrap(rtmpUrl, videoWidth, videoHeight, videoFrameRate, videoBitRage,
                audioCodec, audioBitRate, outputAudio, outputResize,
                outputDir, noFileOutput, videoUsage, dataPrefetchSize,
                dataMaxPrefetchSize, dataPrefetchPtsThreshold, secondaryVideoStatePoolSize,
                setFastStartFlagInTrailer, setFastStartFlagInTrailerForBridge));
        // This applies only to options that this constructor created.
        setRequireFreeManually();
    }

    /**
     * Parameters are bound by position, so this order, including the two trailing flags, has to
     * match the native implementation.
     */
    private static native long createNativeWrap(String rtmpUrl, int videoWidth, int videoHeight, double videoFrameRate,
                                                int videoBitRage, String audioCodec, int audioBitRate,
                                                boolean outputAudio, boolean outputResize,
                                                String outputDir, boolean noFileOutput, int videoUsage,
                                                int dataPrefetchSize, int dataMaxPrefetchSize,
                                                long dataPrefetchPtsThreshold, int secondaryVideoStatePoolSize,
                                                boolean setFastStartFlagInTrailer, boolean setFastStartFlagInTrailerForBridge);
}
