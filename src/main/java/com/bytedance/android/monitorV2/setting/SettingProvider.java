/*
 * Contract for a settings provider: init with an Android Context, then read the settings model, a
 * list of setting records and a map from strings to integers. MonitorSettings implements it.
 */
package com.bytedance.android.monitorV2.setting;

import android.content.Context;

import com.bytedance.android.monitorV2.setting.model.SettingRecord;
import com.bytedance.android.monitorV2.setting.model.Settings;

import java.util.List;
import java.util.Map;

public interface SettingProvider {
    Map<String, Integer> getCache();

    List<SettingRecord> getRecords();

    Settings getSettings();

    void init(Context context);
}
