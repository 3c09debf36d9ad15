/*
 * Supplies the current and fallback SettingData, plus the time of the last update as a long.
 */
package com.bytedance.android.monitorV2.setting;

import com.bytedance.android.monitorV2.setting.model.SettingData;

public interface SettingSource {
    SettingData getCurrent();

    SettingData getFallback();

    long getLastUpdate();
}
