/*
 * Builds a second table from capture type to integer code, and most of its codes differ from those
 * in CaptureTypeModeCodes. It has no entry for IDLE or SELFIE_RECORD, so get returns null for
 * them, and unboxing that result into an int throws NullPointerException.
 */
package com.melsatra.insta360.basecamera.camera;

import java.util.HashMap;

/**
 * Alternative mapping of capture types to numeric codes.
 */
public class CaptureTypeAltModeCodes extends HashMap<BaseCamera.CaptureType, Integer> {
    /**
     * The 20 codes are distinct and cover exactly 2 to 21, so a reverse lookup from code to type
     * is unambiguous.
     */
    public CaptureTypeAltModeCodes() {
        put(BaseCamera.CaptureType.NORMAL_CAPTURE, 6);
        put(BaseCamera.CaptureType.HDR_CAPTURE, 8);
        put(BaseCamera.CaptureType.NIGHT_SCENE, 13);
        put(BaseCamera.CaptureType.INTERVAL_SHOOTING, 3);
        put(BaseCamera.CaptureType.BURST, 5);
        put(BaseCamera.CaptureType.NORMAL_PANO_CAPTURE, 14);
        put(BaseCamera.CaptureType.HDR_PANO_CAPTURE, 15);
        put(BaseCamera.CaptureType.STARLAPSE_SHOOTING, 18);

        // Video types; for example NORMAL_RECORD is 7 here but 1 in CaptureTypeModeCodes, so the
        // two tables are not interchangeable.
        put(BaseCamera.CaptureType.NORMAL_RECORD, 7);
        put(BaseCamera.CaptureType.SUPER_RECORD, 16);
        put(BaseCamera.CaptureType.HDR_RECORD, 9);
        put(BaseCamera.CaptureType.INTERVAL_RECORD, 10);
        put(BaseCamera.CaptureType.BULLET_TIME, 4);
        put(BaseCamera.CaptureType.TIMELAPSE, 2);
        put(BaseCamera.CaptureType.STATIC_TIMELAPSE, 11);
        put(BaseCamera.CaptureType.TIME_SHIFT, 12);
        put(BaseCamera.CaptureType.LOOPER_RECORDING, 17);

        put(BaseCamera.CaptureType.FPV_RECORD, 19);

        put(BaseCamera.CaptureType.MOVIE_RECORD, 20);
        put(BaseCamera.CaptureType.SLOW_MOTION, 21);
    }
}
