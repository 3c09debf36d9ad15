/*
 * Listener that only holds the SettingUpdater passed at construction and adds no behavior of its
 * own.
 */
package com.bytedance.android.monitorV2.setting;

class ListenerAdapter implements Listener {
    final SettingUpdater updater;

    ListenerAdapter(SettingUpdater settingUpdater) {
        this.updater = settingUpdater;
    }
}
