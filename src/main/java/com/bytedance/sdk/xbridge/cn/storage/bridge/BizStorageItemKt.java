/*
 * Routes set, remove and get requests either to the biz-scoped overloads of a KeyedBizStorage or
 * to the plain BizStorage calls. The same test is repeated in each of the three helpers and shares
 * no state between them.
 */
package com.bytedance.sdk.xbridge.cn.storage.bridge;

import com.bytedance.sdk.xbridge.cn.storage.core.BizStorage;
import com.bytedance.sdk.xbridge.cn.storage.core.KeyedBizStorage;

/**
 * Storage helpers that use the biz-scoped storage when a non-empty biz is given
 * and the storage supports it, and the plain storage otherwise.
 */
public final class BizStorageItemKt {
   /**
    * For example, biz "shop" with a KeyedBizStorage calls setStorageItem("shop", key, value),
    * while biz "" or a plain BizStorage calls setStorageItem(key, value).
    */
   public static final boolean trySetBizStorageItem(BizStorage storage, String biz, String key, Object value) {
      CharSequence bizChars = (CharSequence)biz;
      boolean isBizEmpty;
      // Null and "" both count as empty; " " has length 1, so it is treated as a real scope name.
      if (bizChars != null && bizChars.length() != 0) {
         isBizEmpty = false;
      } else {
         isBizEmpty = true;
      }

      // Both conditions must hold: a non-empty biz on storage that is not a KeyedBizStorage is
      // dropped, and the plain key is written instead.
      return !isBizEmpty && storage instanceof KeyedBizStorage ? ((KeyedBizStorage)storage).setStorageItem(biz, key, value) : storage.setStorageItem(key, value);
   }

   public static final boolean tryRemoveBizStorageItem(BizStorage storage, String biz, String key) {
      CharSequence bizChars = (CharSequence)biz;
      boolean isBizEmpty;
      if (bizChars != null && bizChars.length() != 0) {
         isBizEmpty = false;
      } else {
         isBizEmpty = true;
      }

      // The same routing as the setter, so an item written with a biz has to be removed with that
      // same biz to reach its scoped entry.
      return !isBizEmpty && storage instanceof KeyedBizStorage ? ((KeyedBizStorage)storage).removeStorageItem(biz, key) : storage.removeStorageItem(key);
   }

   public static final Object tryGetBizStorageItem(BizStorage storage, String biz, String key) {
      CharSequence bizChars = (CharSequence)biz;
      boolean isBizEmpty;
      if (bizChars != null && bizChars.length() != 0) {
         isBizEmpty = false;
      } else {
         isBizEmpty = true;
      }

      // Returns whatever the chosen storage returns for the key, including null if the storage
      // gives null.
      return !isBizEmpty && storage instanceof KeyedBizStorage ? ((KeyedBizStorage)storage).getStorageItem(biz, key) : storage.getStorageItem(key);
   }
}
