/*
 * Wraps a native muxer that takes camera video planes and audio data with timestamps, and reports
 * status back through a Java callback. The constructor stores the callback before it calls
 * setupCallback. onNotify forwards each notification to that callback, with this mux as the first
 * argument.
 */
package com.melsatra.arvbmg.camerapreview;

import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;

public class CameraVideoMux extends BMGNativeObjectRef {

    public interface CameraLiveCallback {
        void onNotify(CameraVideoMux mux, int level, int ability, int uploadStatus, String statusText, String extraText);

    }

    private CameraLiveCallback mCallback;

    protected CameraVideoMux(long nativeHandle, CameraLiveCallback callback) {
        super(nativeHandle, "CameraVideoMux");

        mCallback = callback;
        setupCallback();
    }

    public CameraVideoMux(CameraLiveCallback callback) {
        this(createNativeWrap(), callback);
        // Marks the handle for manual freeing, but only when the mux was created natively here.
        setRequireFreeManually();
    }

    private static native long createNativeWrap();

    private void onNotify(int level, int ability, int uploadStatus, String statusText, String extraText) {
        // If the mux was built with a null callback, this throws NullPointerException.
        mCallback.onNotify(this, level, ability, uploadStatus, statusText, extraText);
    }

    private native void setupCallback();
    public native void nativeInit(CameraVideoMuxOption option);
    public native void nativePutVideo2(byte[] bufY, byte[] bufC, int lx, long pts);
    public native void putAudio(long pts, byte[] audioData);
    public native void stop();
    public native void nativeSetDebug(boolean onLog);
}
