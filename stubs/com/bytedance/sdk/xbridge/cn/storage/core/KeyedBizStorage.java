// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.storage.core;

/** A store whose items can also be scoped by a biz name. */
public interface KeyedBizStorage extends BizStorage {
    boolean setStorageItem(String biz, String key, Object value);

    Object getStorageItem(String biz, String key);

    boolean removeStorageItem(String biz, String key);
}
