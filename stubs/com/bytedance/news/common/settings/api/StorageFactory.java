package com.bytedance.news.common.settings.api;

/** Stand-in for the remote settings SDK: opens the storage of a settings class by its key. */
public interface StorageFactory {
    Storage create(String storageKey, boolean inMainProcess);

    Storage create(String storageKey, boolean inMainProcess, boolean inFullRequest);
}
