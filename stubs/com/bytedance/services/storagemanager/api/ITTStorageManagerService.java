// Stands for the storage manager SDK's service (no registry serves it): modules register here.
package com.bytedance.services.storagemanager.api;

public interface ITTStorageManagerService {
    void registerModule(IStorageModule module);
}
