/*
 * Copies camera option values into the controller's cached mode options in batches. For each
 * response, the values for the keys in the window mKeys[mRange[0], mRange[1]) are stored in
 * modeOptions.extras under their key names. If keys remain, the window slides forward by mSpan and
 * the next getOptionsSync request is registered in pendingRequests against this same callback. The
 * first successful response also binds modeOptions to a cache entry keyed by serial number. When
 * the last batch finishes, or any batch fails, mNext receives the error code with null options.
 */
package com.melsatra.insta360.basecamera.camera;

import app.camera.OptionsCache;

import com.melsatra.camera.RequestOptions;
import com.melsatra.onecamera.Options;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SyncOptionsCallback implements BaseCameraController.OptionsResultCallback {

    public final BaseCameraController mOwner;
    /**
     * A two-element [start, end) window into mKeys, changed in place as batches advance; the
     * caller supplies the first window.
     */
    public final int[] mRange;
    public final List mKeys;
    /**
     * The batch size used to move the window; the last batch is cut off at mKeys.size().
     */
    public final int mSpan;
    public final RequestOptions mReqOptions;
    /**
     * Called once at the end with null options, so the synced values are available only through
     * modeOptions.
     */
    public final BaseCameraController.OptionsResultCallback mNext;

    public SyncOptionsCallback(BaseCameraController owner, int[] range,
                               List keys, int span, RequestOptions options,
                               BaseCameraController.OptionsResultCallback next) {
        mOwner = owner;
        mRange = range;
        mKeys = keys;
        mSpan = span;
        mReqOptions = options;
        mNext = next;
    }

    @Override
    public void onSyncResult(int errorCode, Options options) {
        BaseCameraController.logger.sd("syncOptions, errorCode: " + errorCode + ", index: "
                + mRange[0] + " - " + mRange[1]);
        if (errorCode == 0) {
            // This block runs only while modeOptions is still null; once it is set below, later
            // batches of this chain skip the serial lookup and the cache binding.
            if (mOwner.modeOptions == null) {
                mOwner.serialNumber = options.getSN();
                // Creates the shared OptionsCache on first use.
                if (OptionsCache.instance == null) {
                    OptionsCache.instance = new OptionsCache();
                }
                OptionsCache cache = OptionsCache.instance;
                // Entries are looked up by the serial number just read from this response.
                OptionsCache.Entry entry = cache.entries.get(mOwner.serialNumber);
                if (entry == null) {
                    // When there is no entry for this serial, a new Entry is built as an inner
                    // instance of the cache, and its options become modeOptions below.
                    entry = cache.new Entry();
                }
                entry.holdCount++;
                // The entry's options object itself becomes modeOptions, so the writes below go
                // straight into the cached entry.
                mOwner.modeOptions = entry.options;
                // Logs camera type and firmware version each time a binding happens.
                BaseCameraController.logger.sd("GET_SN, camera_type = " + options.getCameraType()
                        + ", fw_version = " + options.getFWVersion());
            }
            // Only keys inside the current window are handled. subList throws
            // IndexOutOfBoundsException unless 0 ≤ mRange[0] ≤ mRange[1] ≤ mKeys.size().
            Iterator iter = mKeys.subList(mRange[0], mRange[1]).iterator();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                // Values go into the shared extras map under the option name, replacing any value
                // stored by an earlier sync.
                HashMap<String, Object> extras = mOwner.modeOptions.extras;
                Object oVal;
                // Each recognised name maps to one getter on the response. Dashed names such as
                // "battery_status-battery_level" are stored under the full dashed string, with one
                // getter per part. Because oVal is an Object, primitive getter results are boxed
                // before storage.
                switch (key) {
                    case "video_resolution-width":
                        oVal = options.getVideoWidth();
                        break;
                    case "video_resolution-height":
                        oVal = options.getVideoHeight();
                        break;
                    case "video_resolution-fps":
                        oVal = options.getVideoFPS();
                        break;
                    case "video_bitrate":
                        oVal = options.getVideoBitrate();
                        break;
                    case "photo_size-width":
                        oVal = options.getPhotoWidth();
                        break;
                    case "photo_size-height":
                        oVal = options.getPhotoHeight();
                        break;
                    case "image_flicker":
                        oVal = options.getImageFilcker();
                        break;
                    case "origin_offset":
                        oVal = options.getOriginOffset();
                        break;
                    case "battery_status-power_type":
                        oVal = options.getBatteryStatusPowerType();
                        break;
                    case "battery_status-battery_level":
                        oVal = options.getBatteryStatusBatteryLevel();
                        break;
                    case "battery_status-battery_scale":
                        oVal = options.getBatteryStatusBatteryScale();
                        break;
                    case "battery_status-battery_type":
                        oVal = options.getBatteryStatusBatteryType();
                        break;
                    case "chargebox_connected_state":
                        oVal = options.getChargeBoxConnectedState();
                        break;
                    case "chargingbox_battery_status-power_type":
                        oVal = options.getChargeBoxBatteryStatusPowerType();
                        break;
                    case "chargingbox_battery_status-battery_level":
                        oVal = options.getChargeBoxBatteryStatusBatteryLevel();
                        break;
                    case "chargingbox_battery_status-battery_scale":
                        oVal = options.getChargeBoxBatteryStatusBatteryScale();
                        break;
                    case "chargingbox_battery_status-battery_type":
                        oVal = options.getChargeBoxBatteryStatusBatteryType();
                        break;
                    case "local_time":
                        oVal = options.getLocalTime();
                        break;
                    case "time_zone_seconds_from_gmt":
                        oVal = options.getTimezoneSecodeFromGMT();
                        break;
                    case "mute":
                        oVal = options.getMute();
                        break;
                    case "serial_number":
                        oVal = options.getSN();
                        break;
                    case "activate_time":
                        oVal = options.getActiveTime();
                        break;
                    case "pressoptions-click":
                        oVal = options.getClickint();
                        break;
                    case "pressoptions-doubleclick":
                        oVal = options.getDoubelClickint();
                        break;
                    case "pressoptions-tripleclick":
                        oVal = options.getTripleClickint();
                        break;
                    case "pressoptions-longpress":
                        oVal = options.getLongPressint();
                        break;
                    case "pressoptions-shutdown_click":
                        oVal = options.getShutdownClickint();
                        break;
                    case "pressoptions-shutdown_double_click":
                        oVal = options.getShutdownDoubleClick();
                        break;
                    case "pressoptions-shutdown_triple_click":
                        oVal = options.getShutdownTripClick();
                        break;
                    case "pressoptions-shutdown_long_press":
                        oVal = options.getShutdownLongPress();
                        break;
                    case "pressoptions-shutdown_short_press":
                        oVal = options.getShutdownShortPressint();
                        break;
                    case "storage_state-card_state":
                        oVal = options.getStorageCardState();
                        break;
                    case "storage_state-card_location":
                        oVal = options.getStorageCardLocation();
                        break;
                    case "storage_state-free_space":
                        oVal = options.getStorageFreeSpace();
                        break;
                    case "storage_state-total_space":
                        oVal = options.getStorageTotalSpace();
                        break;
                    case "media_offset":
                        oVal = options.getMediaOffset();
                        break;
                    case "media_offset_v2":
                        oVal = options.getMediaOffsetv2();
                        break;
                    case "media_offset_v3":
                        oVal = options.getMediaOffsetv3();
                        break;
                    case "firmwarerevision":
                        oVal = options.getFWVersion();
                        break;
                    case "wifi_ssid":
                        // The four wifi fields are read through getWifiInfo(), so the response
                        // needs a non-null wifi info object whenever one of these keys is in the
                        // window.
                        oVal = options.getWifiInfo().getSsid();
                        break;
                    case "wifi_password":
                        oVal = options.getWifiInfo().getPwd();
                        break;
                    case "wifi_channel":
                        oVal = options.getWifiInfo().getChannel();
                        break;
                    case "wifi_mode":
                        oVal = options.getWifiInfo().getMode();
                        break;
                    case "wifi_channel_country":
                        oVal = options.getWifiChannelCounty();
                        break;
                    case "authorization_id":
                        oVal = options.getAuthorizationID();
                        break;
                    case "second_stream_res":
                        oVal = options.getSecodStreamRes();
                        break;
                    case "photo_sub_mode":
                        oVal = options.getSubPhotoMode();
                        break;
                    case "video_sub_mode":
                        oVal = options.getSubVideoMode();
                        break;
                    case "camera_type":
                        oVal = options.getCameraType();
                        break;
                    case "bt_remote_version":
                        oVal = options.getRemoteVersion();
                        break;
                    case "bt_remote_type":
                        oVal = options.getRemoteType();
                        break;
                    case "video_encode_type":
                        oVal = options.getVideoEncodeType();
                        break;
                    case "sensor0_serial_vr360":
                        oVal = options.getSensor0Serial();
                        break;
                    case "sensor1_serial_vr360":
                        oVal = options.getSensor1Serial();
                        break;
                    case "sensor_serial_vr180":
                        oVal = options.getWideLensSerial();
                        break;
                    case "is_selfie":
                        oVal = options.isSelfie();
                        break;
                    case "camera_posture":
                        oVal = options.getCameraPosture();
                        break;
                    case "expect_output":
                        oVal = options.getExpectOutputType();
                        break;
                    case "focus_sensor":
                        oVal = options.getFocusSensor();
                        break;
                    case "gyro_time_stamp":
                        oVal = options.getGyroTimestap();
                        break;
                    case "sensor_type":
                        oVal = options.getSensorType();
                        break;
                    case "camera_language":
                        oVal = options.getCameraLanguage();
                        break;
                    // Unrecognised names are skipped without touching extras, so a requested key
                    // missing from this switch leaves no entry and raises no error.
                    default:
                        continue;
                }
                extras.put(key, oVal);
            }
            // When keys remain, the window slides forward. With 25 keys and span 10, [0, 10)
            // becomes [10, 20) and then [20, 25); after that mRange[1] equals the size and the
            // chain ends.
            if (mRange[1] < mKeys.size()) {
                mRange[0] = mRange[1];
                mRange[1] = Math.min(mRange[1] + mSpan, mKeys.size());
                // The next request's return value is mapped to this same instance, so one callback
                // object handles every batch and keeps mRange in step.
                mOwner.pendingRequests.put(mOwner.camera.getOptionsSync(mKeys.subList(mRange[0],
                        mRange[1]), mReqOptions), this);
                // Returning here keeps mNext from running until the final batch.
                return;
            }
        }
        // This point is reached after the final batch or on the first failing batch. A failure
        // sends no further requests, and the error code is passed on unchanged.
        if (mNext != null) {
            mNext.onSyncResult(errorCode, null);
        }
    }
}
