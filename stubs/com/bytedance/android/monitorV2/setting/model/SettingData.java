// Stands for the hybrid monitor SDK's fetched settings (no registry serves it): the raw JSON, its
// id and the seconds until the next update.
package com.bytedance.android.monitorV2.setting.model;

import org.json.JSONObject;

public class SettingData {
    public JSONObject raw = new JSONObject();
    public long settingId;
    public long updateInterval = 600;
}
