// Stand-in for the HZ camera library's firmware info model, read from the camera's
// getFirmwareInfo JSON answer.
package com.bralelor.camera.library.cameramanager;

import com.bralelor.camera.library.response.JsonResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class HZFirmwareInfoModel {
    public enum HZPhotoLoadingMode {
        kSingle(1),
        kMultiple(2);

        private final int value;

        HZPhotoLoadingMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        static HZPhotoLoadingMode forValue(int value) {
            return value == kSingle.value ? kSingle : kMultiple;
        }
    }

    public String mFirmwareVersion = "";
    public String mDeviceModel = "";
    public String mSNNumber = "";
    public String mCaliTableVersion = "";
    public HZPhotoLoadingMode mPhotoLoadingMode = HZPhotoLoadingMode.kMultiple;
    public ArrayList<Integer> supportedModes;

    public static HZFirmwareInfoModel fromResponse(JsonResponse response) {
        if (response == null || response.json == null) {
            return null;
        }
        JSONObject json = response.json;
        HZFirmwareInfoModel model = new HZFirmwareInfoModel();
        model.mFirmwareVersion = json.optString("firmwareVersion", "");
        model.mDeviceModel = json.optString("deviceModel", "");
        model.mSNNumber = json.optString("snNumber", "");
        model.mCaliTableVersion = json.optString("caliTableVersion", "");
        model.mPhotoLoadingMode = HZPhotoLoadingMode.forValue(json.optInt("getPicType", 2));
        JSONArray modes = json.optJSONArray("takePhotoTypes");
        if (modes != null) {
            model.supportedModes = new ArrayList<>();
            for (int i = 0; i < modes.length(); i++) {
                model.supportedModes.add(modes.optInt(i));
            }
        }
        return model;
    }
}
