// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.storage.core;

import java.util.Set;

/** A page-visible key-value store. */
public interface BizStorage {
    boolean setStorageItem(String key, Object value);

    Object getStorageItem(String key);

    boolean removeStorageItem(String key);

    Set<String> getStorageKeys();
}
