package com.f101.vrlite.common.settings.init;

import kotlin.jvm.internal.Intrinsics;

import com.bytedance.news.common.settings.api.i_2;
import com.bytedance.news.common.settings.api.j_2;


/**
 * Every overload ends in createStorage, so the process and full-request flags never change which
 * storage is returned.
 */
public final class KeyValueStorageFactory implements j_2 {

    /**
     * Each call makes a new SettingsStorage; nothing is cached per key.
     */
    public i_2 createStorage(String key) {
        Intrinsics.checkNotNullParameter(key, "storageKey");
        return new SettingsStorage(key);
    }

    @Override
    public i_2 a(String key, boolean inMainProcess) {
        Intrinsics.checkNotNullParameter(key, "storageKey");
        return createStorage(key);
    }

    @Override
    public i_2 a(String key, boolean inMainProcess, boolean inFullRequest) {
        Intrinsics.checkNotNullParameter(key, "storageKey");
        return a(key, inMainProcess);
    }
}
