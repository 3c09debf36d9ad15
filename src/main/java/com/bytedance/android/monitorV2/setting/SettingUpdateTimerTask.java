/*
 * TimerTask that calls update on its SettingUpdater each time the timer fires it, which ties timer
 * scheduling to the updater's refresh.
 */
package com.bytedance.android.monitorV2.setting;

import java.util.TimerTask;

class SettingUpdateTimerTask extends TimerTask {
    final SettingUpdater updater;

    @Override
    public void run() {
        this.updater.update();
    }

    SettingUpdateTimerTask(SettingUpdater settingUpdater) {
        this.updater = settingUpdater;
    }
}
