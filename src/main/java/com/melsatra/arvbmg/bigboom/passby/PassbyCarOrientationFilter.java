/*
 * Wraps a native filter that corrects car pose data held in TrackerData arrays. The constructor
 * turns a CarOrientConfig into a native object and keeps the caller's callback. init and
 * filterCarPose pass straight to native methods. The private onComplete, onProgress and onError
 * methods forward to that callback, and the complete and error paths then call the inherited
 * free().
 */
package com.melsatra.arvbmg.bigboom.passby;

import com.melsatra.arvbmg.bigboom.TrackerData;
import com.melsatra.arvbmg.render.gyro.BMGSequenceStabilizer;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;

public class PassbyCarOrientationFilter extends BMGNativeObjectRef {
    public final static class PassbyCarOrientationFilterErrorCode {
        public static final int ERROR_VIDEO_URL_EMPTY = -1;
        public static final int ERROR_CLASSIFIER_OPEN_FAILED = -2;
        public static final int ERROR_RENDER_EXTRACTOR_FAILED = -3;
    }

    public interface PassbyCarOrientationFilterCallback {
        void onComplete(TrackerData[] data);

        void onProgress(double progress);

        void onError(int errorCode);
    }

    /**
     * Not null-checked, so a null callback makes any of the forwarding methods throw.
     */
    private PassbyCarOrientationFilterCallback mPassbyCarOrientationFilterCallback;

    public static final class CarOrientConfig {
        public String offset;
        public BMGSequenceStabilizer stabilizer;
        public String[] inputUrls;
        public int renderWidth = 416;
        public int renderHeight = 416;
        /**
         * 85 degrees converted to radians: 85 / 180 × π ≈ 1.4835.
         */
        public float yFovRadian = 85.0f / 180f * (float) Math.PI;
        public float distance = 0.00f;
        /**
         * With endFrameRatio these default to 5/42 ≈ 0.119 and 37/42 ≈ 0.881 of the frame range.
         */
        public float beginFrameRatio = 5.0f / 42.0f;
        public float endFrameRatio = 37.0f / 42.0f;
        public String modelPath;
        public boolean enable_debug = false;
        public String cache_path;
    }

    private PassbyCarOrientationFilter(long nativePtr) {
        super(nativePtr, "PassBy");
    }

    public PassbyCarOrientationFilter(CarOrientConfig config, PassbyCarOrientationFilterCallback callback) {
        // Unpacks each config field into createNativeWrap's arguments, so a null config throws
        // before any native object exists.
        this(createNativeWrap(config.inputUrls, config.renderWidth, config.renderHeight, config.offset, config.stabilizer,
                config.yFovRadian, config.distance, config.beginFrameRatio, config.endFrameRatio,
                config.modelPath, config.enable_debug, config.cache_path));

        // Stored only after the native object has been created.
        mPassbyCarOrientationFilterCallback = callback;
    }

    private static native long createNativeWrap(String[] inputUrls,
                                                int width,
                                                int height,
                                                String offset,
                                                BMGSequenceStabilizer stabilizer,
                                                float yFovRadian,
                                                float distance,
                                                float beginFrameRatio,
                                                float endFrameRatio,
                                                String modelPath,
                                                boolean enable_debug,
                                                String cache_path);

    private native int nativeInit();

    private native void nativeFilterCarPose(TrackerData[] data);

    public void filterCarPose(TrackerData[] data) {
        nativeFilterCarPose(data);
    }

    public int init() {
        return nativeInit();
    }

    private void onComplete(TrackerData[] data) {
        mPassbyCarOrientationFilterCallback.onComplete(data);
        // Runs after the callback, so the callback sees data before the native object is freed.
        this.free();
    }

    private void onProgress(double progress) {
        mPassbyCarOrientationFilterCallback.onProgress(progress);
    }

    private void onError(int errorCode) {
        mPassbyCarOrientationFilterCallback.onError(errorCode);
        // Frees as onComplete does, after the error code has been delivered.
        this.free();
    }
}
