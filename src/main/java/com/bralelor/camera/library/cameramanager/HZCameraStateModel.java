/*
 * Holds camera settings (shutter delay, prompt volume, wireless channel and photo mode) and builds
 * them from a camera JSON response. fromResponse reads each key with a default and maps the raw
 * integers onto the two enums. Their lookup methods never return null, because unknown values fall
 * back to the first constant. The two boolean flags are worked out from the numeric fields rather
 * than read as keys of their own.
 */
package com.bralelor.camera.library.cameramanager;

import com.bralelor.camera.library.response.JsonResponse;

import org.json.JSONObject;

/**
 * HZCameraStateModel
 * <pre>
 * 相机状态数据模型
 * </pre>
 *
 */
public class HZCameraStateModel {

    /**
     * 拍照模式
     * <pre>
     * 1.普通模式   2.背光补偿模式
     * </pre>
     */
    public enum HZTakingPhotoMode {
        kNormal(1),
        kBLC(2);
        private final int mValue;
        HZTakingPhotoMode(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }

        /**
         * Values 2 and 3 both map to kBLC and anything else maps to kNormal, so a raw 3 comes back
         * as 2 from getValue.
         */
        public static HZTakingPhotoMode modeForValue(int value) {
            HZTakingPhotoMode mode = kNormal;
            switch (value) {
                case 1:
                    mode = kNormal;
                    break;
                case 2:
                case 3:
                    mode = kBLC;
                    break;
            }
            return mode;
        }
    }

    // 拍照时延模式
    public enum HZTakePhotoDelayInterval {
        kDelaySec3(3),
        kDelaySec5(5),
        kDelaySec10(10);

        private final int mValue;

        HZTakePhotoDelayInterval(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }

        /**
         * Matches exactly against the three constants; any other value, for example 7, gives
         * kDelaySec3.
         */
        public static HZTakePhotoDelayInterval intervalForValue(int value) {
            HZTakePhotoDelayInterval interval = kDelaySec3;
            if (value == kDelaySec3.getValue()) {
                interval = kDelaySec3;
            } else if (value == kDelaySec5.getValue()) {
                interval = kDelaySec5;
            } else if (value == kDelaySec10.getValue()) {
                interval = kDelaySec10;
            }
            return interval;
        }
    }

    /**
     * 拍照时延间隔
     */
    public HZTakePhotoDelayInterval mTakePhotoDelayInterval = HZTakePhotoDelayInterval.kDelaySec3;

    /**
     * 提示音音量
     */
    public int mPromptToneVolume = 0;

    /**
     * 提示音总开关
     */
    public boolean mPromptToneVolumeOn = true;

    /**
     * 无线信道
     */
    public int mSignalChannel = 6;

    /**
     * 无线信道开关
     */
    public boolean mAutoSwitchSignalChannel = false;

    /**
     * 拍照模式
     */
    public HZTakingPhotoMode mTakingPhotoMode = HZTakingPhotoMode.kNormal;

    /**
     * Returns null when the response or its json is null; a missing key falls back to the default
     * given to optInt.
     */
    public static HZCameraStateModel fromResponse(JsonResponse response) {
        if (response == null) return null;
        JSONObject info = response.json;
        if (info == null) return null;
        HZCameraStateModel csm = new HZCameraStateModel();
        csm.mTakePhotoDelayInterval = HZCameraStateModel.HZTakePhotoDelayInterval.intervalForValue(info.optInt("keyTime", 3));
        csm.mPromptToneVolume = info.optInt("audioVolume", 0);
        // The on flag is not a separate key: volume 0 means off and any positive volume means on.
        csm.mPromptToneVolumeOn = csm.mPromptToneVolume > 0;
        // A missing wifiChannel defaults to 0 here, not to the field's initial 6, and channel 0 is
        // read as automatic switching.
        csm.mSignalChannel = info.optInt("wifiChannel", 0);
        csm.mAutoSwitchSignalChannel = (csm.mSignalChannel == 0);
        csm.mTakingPhotoMode = HZCameraStateModel.HZTakingPhotoMode.modeForValue(info.optInt("takePhotoType", 1));
        return csm;
    }
}
