/*
 * Fills a map at construction with a code for each listed capture type, including IDLE at 0 and
 * SELFIE_RECORD at 23, neither of which appears in CaptureTypeAltModeCodes.
 */
package com.melsatra.insta360.basecamera.camera;

import java.util.HashMap;

/**
 * Maps each capture type to its numeric code.
 */
public class CaptureTypeModeCodes extends HashMap<BaseCamera.CaptureType, Integer> {
    /**
     * The 22 codes are distinct, covering 0 to 23 except 6 and 8, so each code maps back to
     * exactly one type.
     */
    public CaptureTypeModeCodes() {
        put(BaseCamera.CaptureType.IDLE, 0);
        put(BaseCamera.CaptureType.NORMAL_CAPTURE, 4);
        put(BaseCamera.CaptureType.HDR_CAPTURE, 5);
        put(BaseCamera.CaptureType.NIGHT_SCENE, 14);
        put(BaseCamera.CaptureType.INTERVAL_SHOOTING, 3);
        put(BaseCamera.CaptureType.BURST, 10);
        put(BaseCamera.CaptureType.NORMAL_PANO_CAPTURE, 15);
        put(BaseCamera.CaptureType.HDR_PANO_CAPTURE, 16);
        put(BaseCamera.CaptureType.STARLAPSE_SHOOTING, 19);

        // Video codes interleave with photo codes, for example HDR_RECORD 9 lies between
        // NORMAL_CAPTURE 4 and BURST 10, so a type's code does not show whether it is a photo or
        // video mode.
        put(BaseCamera.CaptureType.NORMAL_RECORD, 1);
        put(BaseCamera.CaptureType.SUPER_RECORD, 17);
        put(BaseCamera.CaptureType.HDR_RECORD, 9);
        put(BaseCamera.CaptureType.INTERVAL_RECORD, 12);
        put(BaseCamera.CaptureType.BULLET_TIME, 7);
        put(BaseCamera.CaptureType.TIMELAPSE, 2);
        put(BaseCamera.CaptureType.STATIC_TIMELAPSE, 11);
        put(BaseCamera.CaptureType.TIME_SHIFT, 13);
        put(BaseCamera.CaptureType.LOOPER_RECORDING, 18);

        put(BaseCamera.CaptureType.FPV_RECORD, 20);

        put(BaseCamera.CaptureType.MOVIE_RECORD, 21);
        put(BaseCamera.CaptureType.SLOW_MOTION, 22);
        put(BaseCamera.CaptureType.SELFIE_RECORD, 23);
    }
}
