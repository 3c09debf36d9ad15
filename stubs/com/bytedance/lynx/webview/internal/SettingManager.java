// Stands for the TTWebView kernel SDK's settings client (no registry serves it): builds the
// settings URL from the host's info and fetches it through the host's connection into SdkSettings.
package com.bytedance.lynx.webview.internal;

import android.net.Uri;

import com.bytedance.lynx.webview.TTWebSdk;
import com.bytedance.lynx.webview.util.LoadEventRecorder;
import com.bytedance.lynx.webview.util.http.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

public final class SettingManager {
    public interface Listener {
        void onSettingsUpdated(boolean success);
    }

    /** The host values the settings request is made for. */
    public static final class InitSetting {
        private String appId;
        private String channel;
        private String updateVersionCode;
        private String deviceId;

        public InitSetting setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public InitSetting setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public InitSetting setUpdateVersionCode(String updateVersionCode) {
            this.updateVersionCode = updateVersionCode;
            return this;
        }

        public InitSetting setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public String getUrl() {
            return Uri.parse(DEFAULT_SETTINGS_URL).buildUpon()
                    .appendQueryParameter("aid", appId)
                    .appendQueryParameter("device_id", deviceId)
                    .appendQueryParameter("channel", channel)
                    .appendQueryParameter("update_version_code", updateVersionCode)
                    .appendQueryParameter("device_platform", "android")
                    .build().toString();
        }
    }

    static final String DEFAULT_SETTINGS_URL = "https://is.snssdk.com/service/settings/v3/";
    private static final SettingManager INSTANCE = new SettingManager();
    private static volatile String settingUrl;

    private volatile InitSetting initSetting;

    private SettingManager() {
    }

    public static SettingManager getInstance() {
        return INSTANCE;
    }

    /** A debug override of the settings URL; null uses the init setting's. */
    public static String getSettingUrl() {
        return settingUrl;
    }

    public static void setSettingUrl(String url) {
        settingUrl = url;
    }

    public InitSetting getInitSetting() {
        return initSetting;
    }

    public void setInitSetting(InitSetting setting) {
        this.initSetting = setting;
    }

    /** Fetches the settings; the listener hears whether they were stored. */
    public void requestSettings(final Listener listener) {
        String url = settingUrl != null ? settingUrl : initSetting != null ? initSetting.getUrl() : null;
        TTWebSdk.Connection connection = TTWebSdk.getConnection();
        if (url == null || connection == null) {
            notify(listener, false);
            return;
        }
        connection.load(url, new Response.ResponseListener() {
            @Override
            public void onSuccess(Response response) {
                try {
                    JSONObject json = new JSONObject(new String(response.data, Charset.forName("UTF-8")));
                    JSONObject data = json.optJSONObject("data");
                    JSONObject settings = data != null && data.optJSONObject("settings") != null
                            ? data.optJSONObject("settings") : json;
                    SdkSettings.getInstance().update(settings);
                    LoadEventRecorder.record(LoadEventType.Settings_loaded);
                    SettingManager.notify(listener, true);
                } catch (JSONException | RuntimeException e) {
                    SettingManager.notify(listener, false);
                }
            }

            @Override
            public void onFailure(Response response) {
                SettingManager.notify(listener, false);
            }
        });
    }

    private static void notify(Listener listener, boolean success) {
        if (listener != null) {
            listener.onSettingsUpdated(success);
        }
    }
}
