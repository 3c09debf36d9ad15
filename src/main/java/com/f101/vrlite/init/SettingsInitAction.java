package com.f101.vrlite.init;

import com.bytedance.news.common.settings.SettingsManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Runs once AppLog has the device ids (the settings request carries them): fetches the remote
 * settings off the main thread.
 */
final class SettingsInitAction extends Lambda<Unit> implements Function3<Long, Long, String, Unit> {
    static final SettingsInitAction INSTANCE = new SettingsInitAction();

    private SettingsInitAction() {
        super(3);
    }

    @Override
    public Unit invoke(Long did, Long iid, String ssid) {
        new Thread(SettingsManager::updateSettings, "settings-update").start();
        return Unit.INSTANCE;
    }
}
