/*
 * Static helpers for a camera option set: one translates a few integer error codes into other
 * codes, one returns a fixed list of option key strings, and one reads every String field declared
 * on OneDriverInfo.PhotographyOptions through reflection. The three methods share no state and can
 * be called in any order. The key list is written out by hand, while the values come from the
 * class at run time, so nothing in this code ties the two lists to the same length or order.
 */
package app.camera.options;

import com.melsatra.onecamera.OneDriverInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhotographyOptions {


    // Translates the known error codes; any other code is returned unchanged.
    public static int mapErrorCode(int errorCode) {
        int result = errorCode;
        // Worked example: -500 maps to -14172 and -214 maps to -14041, while an unlisted code such
        // as -100 or 0 reaches the default branch and comes back unchanged.
        switch (errorCode) {
            case -502:
                result = -14169;
                break;
            case -501:
                result = -14173;
                break;
            case -500:
                result = -14172;
                break;
            case -213:
                result = -14175;
                break;
            case -214:
                result = -14041;
                break;
            default:
                return result;
        }
        return result;
    }


    /**
     * Arrays.asList gives a fixed-size list that is built anew on each call, so callers can
     * replace elements, but adding or removing throws UnsupportedOperationException.
     */
    public static List<String> getOptionKeys() {
        return Arrays.asList(
                "video_resolution-width",
                "video_resolution-height",
                "video_resolution-fps",
                "video_bitrate",
                "photo_size-width",
                "photo_size-height",
                "image_flicker",
                "origin_offset",
                "battery_status-power_type",
                "battery_status-battery_level",
                "battery_status-battery_scale",
                "battery_status-battery_type",
                "chargebox_connected_state",
                "chargingbox_battery_status-battery_type",
                "chargingbox_battery_status-power_type",
                "chargingbox_battery_status-battery_level",
                "chargingbox_battery_status-battery_scale",
                "local_time",
                "time_zone_seconds_from_gmt",
                "mute",
                "serial_number",
                "activate_time",
                "pressoptions-click",
                "pressoptions-doubleclick",
                "pressoptions-tripleclick",
                "pressoptions-longpress",
                "pressoptions-shutdown_click",
                "pressoptions-shutdown_double_click",
                "pressoptions-shutdown_triple_click",
                "pressoptions-shutdown_long_press",
                "pressoptions-shutdown_short_press",
                "storage_state-card_state",
                "storage_state-card_location",
                "storage_state-free_space",
                "storage_state-total_space",
                "media_offset",
                "media_offset_v2",
                "media_offset_v3",
                "firmwarerevision",
                "wifi_ssid",
                "wifi_password",
                "wifi_channel",
                "wifi_mode",
                "wifi_channel_country",
                "authorization_id",
                "second_stream_res",
                "photo_sub_mode",
                "video_sub_mode",
                "camera_type",
                "bt_remote_version",
                "bt_remote_type",
                "video_encode_type",
                "sensor0_serial_vr360",
                "sensor1_serial_vr360",
                "sensor_serial_vr180",
                "is_selfie",
                "camera_posture",
                "expect_output",
                "focus_sensor",
                "gyro_time_stamp",
                "sensor_type",
                "camera_language"
        );
    }

    // Collects the values of the String fields declared on OneDriverInfo.PhotographyOptions.
    public static List<String> getOptionValues() {
        List<String> result = new ArrayList<>();
        // getDeclaredFields returns the fields in no order the JVM specifies, so the values follow
        // whatever order the runtime reports.
        for (Field field : OneDriverInfo.PhotographyOptions.class.getDeclaredFields()) {
            if (field.getType().equals(String.class)) {
                try {
                    // get(null) reads a static field's value, so a field holding null adds a null
                    // entry; on IllegalAccessException the trace is printed and that field is left
                    // out, which shortens the list.
                    result.add(((String) field.get(null)));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

}
