// Stands for the hybrid monitor SDK's setting history row (no registry serves it).
package com.bytedance.android.monitorV2.setting.model;

public class SettingRecord {
    public long settingId;
    public long time;
}
