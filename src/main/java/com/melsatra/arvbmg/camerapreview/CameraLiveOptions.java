/*
 * Creates a native live-streaming options object from Java parameters and keeps its handle through
 * BMGNativeObjectRef. The public constructor passes every argument to createNativeWrap in the same
 * order and wraps the handle it returns. The protected constructor wraps a handle that already
 * exists.
 */
package com.melsatra.arvbmg.camerapreview;

import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;

public class CameraLiveOptions extends BMGNativeObjectRef {

    /**
     * Wraps an existing native handle and does not call setRequireFreeManually, so its release
     * follows the base class default.
     */
    protected CameraLiveOptions(long nativeHandle) {
        super(nativeHandle, "CameraLiveOptions");
    }

    public CameraLiveOptions(String rtmpUrl, int videoWidth, int videoHeight, double videoFrameRate, int videoBitRage,
                             String audioCodec, int audioBitRate, boolean outputAudio, boolean outputResize,
                             String outputDir, boolean noFileOutput, int videoUsage, int dataPrefetchSize,
                             int dataMaxPrefetchSize, long dataPrefetchPtsThreshold, int secondaryVideoStatePoolSize
    ) {
        this(createNativeWrap(rtmpUrl, videoWidth, videoHeight, videoFrameRate, videoBitRage,
                audioCodec, audioBitRate, outputAudio, outputResize,
                outputDir, noFileOutput, videoUsage, dataPrefetchSize,
                dataMaxPrefetchSize, dataPrefetchPtsThreshold, secondaryVideoStatePoolSize));
        // Only objects created natively by this constructor are marked for manual freeing.
        setRequireFreeManually();
    }

    /**
     * Arguments are matched by position, so swapping two parameters of the same type would shift
     * values without any error.
     */
    private static native long createNativeWrap(String rtmpUrl, int videoWidth, int videoHeight, double videoFrameRate,
                                                int videoBitRage, String audioCodec, int audioBitRate,
                                                boolean outputAudio, boolean outputResize,
                                                String outputDir, boolean noFileOutput, int videoUsage,
                                                int dataPrefetchSize, int dataMaxPrefetchSize,
                                                long dataPrefetchPtsThreshold, int secondaryVideoStatePoolSize);
}
