// Stands for the hybrid monitor SDK's settings updater (no registry serves it): reads the settings
// from its source on a timer, SettingUpdateTask doing each pass.
package com.bytedance.android.monitorV2.setting;

import com.bytedance.android.monitorV2.setting.model.SettingData;

import java.util.Timer;

public class SettingUpdater {
    final SettingSource source;
    SettingData settings = new SettingData();
    private final Timer timer = new Timer("hybrid-settings", true);
    private boolean started;

    public SettingUpdater(SettingSource source) {
        this.source = source;
    }

    public SettingData getSettings() {
        return settings;
    }

    void beforeUpdate() {
        settings = source.getCurrent() != null ? source.getCurrent() : settings;
    }

    void scheduleUpdate(long seconds) {
        timer.schedule(new SettingUpdateTimerTask(this), Math.max(1, seconds) * 1000L);
    }

    public synchronized void update() {
        new SettingUpdateTask(this, !started).run();
        started = true;
    }
}
