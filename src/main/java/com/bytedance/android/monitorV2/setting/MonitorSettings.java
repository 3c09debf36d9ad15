/*
 * Process-wide settings provider created lazily with double-checked locking. The settings model
 * and the cache map are also built on first access. init does nothing, and getRecords returns a
 * new empty list on every call.
 */
package com.bytedance.android.monitorV2.setting;

import android.content.Context;

import com.bytedance.android.monitorV2.setting.model.SettingRecord;
import com.bytedance.android.monitorV2.setting.model.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonitorSettings implements SettingProvider {
    /**
     * Volatile, so another thread that reads a non-null value sees a fully constructed object.
     */
    private static volatile MonitorSettings instance;
    private Map<String, Integer> cache;
    private long lastFetch = 0;
    private long lastUpdate = 0;
    private int retryCount = 0;
    private Settings settings;

    @Override
    public void init(Context context) {
    }

    public static MonitorSettings getInstance() {
        // The first check skips the lock once the instance exists. The second check, made under
        // the class lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (MonitorSettings.class) {
                if (instance == null) {
                    instance = new MonitorSettings();
                }
            }
        }
        return instance;
    }

    @Override
    public Settings getSettings() {
        if (this.settings == null) {
            this.settings = new Settings();
        }
        return this.settings;
    }

    @Override
    public List<SettingRecord> getRecords() {
        return new ArrayList<>();
    }

    @Override
    public Map<String, Integer> getCache() {
        if (this.cache == null) {
            this.cache = new HashMap();
        }
        return this.cache;
    }
}
