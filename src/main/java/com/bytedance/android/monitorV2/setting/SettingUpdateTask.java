/*
 * Runnable that performs one settings refresh for a SettingUpdater. After beforeUpdate, it takes
 * the source's fallback data, adopts it as the updater's settings, logs it, and schedules the next
 * refresh at the interval carried in that data. If there is no fallback, it logs a warning and
 * schedules a retry with the fixed value 600 instead. When the task was built with reportStartup
 * true, it then reports a startup_init event.
 */
package com.bytedance.android.monitorV2.setting;

import com.bytedance.android.monitorV2.MonitorReporter;
import com.bytedance.android.monitorV2.log.MonitorManager;
import com.bytedance.android.monitorV2.setting.model.SettingData;

import java.util.HashMap;
import java.util.Map;

class SettingUpdateTask implements Runnable {
    final SettingUpdater updater;
    final boolean reportStartup;

    @Override
    public void run() {
        String str;
        this.updater.beforeUpdate();
        SettingData fallback = this.updater.source.getFallback();
        if (fallback != null) {
            this.updater.settings = fallback;
            str = "HybridSettingRequestService";
            MonitorManager.logInfo(str, this.updater.settings.raw.toString());
            String updateTag = "HybridSettingRequestService_update";
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("monitor setting update ");
            str = "succeeded";
            stringBuilder.append(str);
            MonitorManager.logDebug(updateTag, stringBuilder.toString());
            this.updater.scheduleUpdate(this.updater.settings.updateInterval);
        } else {
            String updateTag = "HybridSettingRequestService_update";
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("monitor setting update ");
            str = "failed";
            stringBuilder2.append(str);
            MonitorManager.logWarn(updateTag, stringBuilder2.toString());
            // Used only on the failure path, since no data is available to supply an interval.
            this.updater.scheduleUpdate(600);
        }
        if (this.reportStartup) {
            Map hashMap = new HashMap();
            // On the failure path this is the id of the settings the updater already held, because
            // no new data was assigned.
            hashMap.put("setting_id", String.valueOf(this.updater.settings.settingId));
            MonitorReporter.INSTANCE.reportEvent(null, "startup_init", hashMap, null);
        }
    }

    SettingUpdateTask(SettingUpdater settingUpdater, boolean reportStartup) {
        this.updater = settingUpdater;
        this.reportStartup = reportStartup;
    }
}
