/*
 * Storage factory for the settings library that hands out a new SettingsStorage for each key; both
 * create overloads end in createStorage.
 */
package com.f101.vrlite.common.settings.init;

import kotlin.jvm.internal.Intrinsics;

import com.bytedance.news.common.settings.api.Storage;
import com.bytedance.news.common.settings.api.StorageFactory;


public final class KeyValueStorageFactory implements StorageFactory {

    public Storage createStorage(String key) {
        Intrinsics.checkNotNullParameter(key, "storageKey");
        return new SettingsStorage(key);
    }

    @Override
    public Storage create(String key, boolean inMainProcess) {
        Intrinsics.checkNotNullParameter(key, "storageKey");
        // The inMainProcess flag is not used, so two calls with the same key give two separate
        // storage objects.
        return createStorage(key);
    }

    @Override
    public Storage create(String key, boolean inMainProcess, boolean inFullRequest) {
        Intrinsics.checkNotNullParameter(key, "storageKey");
        // The full-request flag is dropped here.
        return create(key, inMainProcess);
    }
}
