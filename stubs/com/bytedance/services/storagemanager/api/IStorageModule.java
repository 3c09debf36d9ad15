// Stands for the storage manager SDK's module interface (no registry serves it): a part that owns
// files on disk.
package com.bytedance.services.storagemanager.api;

public interface IStorageModule {
}
