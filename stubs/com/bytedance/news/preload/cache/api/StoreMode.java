// Stands for the preload cache SDK's storage mode (no registry serves it).
package com.bytedance.news.preload.cache.api;

public enum StoreMode {
    DISK,
    MEMORY
}
