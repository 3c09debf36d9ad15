/*
 * Works out what a connected camera can do from a camera type and a connection type, both fixed at
 * construction. The supported option keys depend first on the connection: over BLE they come from
 * a fixed list, and any other connection defers to PhotographyOptions. Mode ids and multi-video
 * option names depend only on the type's ordinal, and unsupported types get empty results rather
 * than null. isSpecialCamera checks membership in a fixed set of types.
 */
package app.camera;

import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.insta360.basecamera.camera.CameraType;
import com.melsatra.onecamera.OneDriverInfo;
import app.camera.options.PhotographyOptions;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CameraCapabilities {
    
    public final CameraType cameraType;
    
    public final BaseCamera.ConnectType connectType;

    public CameraCapabilities( CameraType cameraType,  BaseCamera.ConnectType connectType) {
        this.cameraType = cameraType;
        this.connectType = connectType;
    }

    
    /**
     * Over BLE, ordinal 8 gets only camera type, serial number and media offset, and every other
     * type gets the long fixed list. Arrays.asList returns a fixed-size list, so callers cannot
     * add or remove keys.
     */
    public List<String> getSupportedKeys() {
        if (this.connectType == BaseCamera.ConnectType.BLE) {
            if (this.cameraType.ordinal() != 8) {
                return Arrays.asList("video_resolution-width", "video_resolution-height", "video_resolution-fps", "video_bitrate", "image_flicker", "origin_offset", "battery_status-power_type", "battery_status-battery_level", "battery_status-battery_scale", "chargebox_connected_state", "chargingbox_battery_status-power_type", "chargingbox_battery_status-battery_level", "chargingbox_battery_status-battery_scale", "local_time", "time_zone_seconds_from_gmt", "mute", "serial_number", "activate_time", "storage_state-card_state", "storage_state-free_space", "storage_state-total_space", "media_offset", "firmwarerevision", "wifi_ssid", "wifi_password", "wifi_channel", "wifi_mode", "wifi_channel_country", "authorization_id", "second_stream_res", "photo_sub_mode", "video_sub_mode", "camera_type", "bt_remote_version", "bt_remote_type", "video_encode_type", "sensor0_serial_vr360", "sensor1_serial_vr360", "sensor_serial_vr180", "is_selfie", "camera_posture", "expect_output", "focus_sensor", "gyro_time_stamp", "sensor_type", "camera_language");
            }
            return Arrays.asList("camera_type", "serial_number", "media_offset");
        }
        return PhotographyOptions.getOptionKeys();
    }

    
    /**
     * Ordinal 2 yields seven ids, and ordinal 10 yields the same set without 2 and 12. Any other
     * type gets a zero-length array, so callers can iterate without a null check.
     */
    public int[] getModeIds() {
        int ordinal = this.cameraType.ordinal();
        if (ordinal != 2) {
            if (ordinal != 10) {
                return new int[0];
            }
            return new int[]{1, 6, 7, 9, 17};
        }
        return new int[]{1, 6, 7, 2, 9, 12, 17};
    }

    
    /**
     * Only ordinals 2 and 10 get names. Other types get an immutable empty list.
     */
    public List<String> getMultiVideoOptionNames() {
        switch (this.cameraType.ordinal()) {
            case 2:
            case 10:
                ArrayList<String> arrayList = new ArrayList<>();
                Field[] declaredFields = OneDriverInfo.MultiVideoOptions.class.getDeclaredFields();
                // Collect the values of all static String constants
                for (Field field : declaredFields) {
                    // The getDeclaredFields order is not specified by the JVM, so the resulting
                    // name order should not be relied on.
                    if (field.getType().equals(String.class)) {
                        try {
                            arrayList.add((String) field.get(null));
                        } catch (IllegalAccessException e) {
                            // An inaccessible field is logged and skipped, so the list can be
                            // shorter than the number of String fields.
                            e.printStackTrace();
                        }
                    }
                }
                return arrayList;
            default:
                return Collections.emptyList();
        }
    }

    /**
     * Uses enum identity through contains, so a null cameraType simply yields false.
     */
    public boolean isSpecialCamera() {
        return Arrays.asList(CameraType.AKIKO, CameraType.DRONE, CameraType.ONERS, CameraType.ONEX2, CameraType.X3, CameraType.GO2).contains(this.cameraType);
    }
}
