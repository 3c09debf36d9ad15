/*
 * Cache key for a URL with the part from its last '#' removed, so URLs that differ only there
 * share one entry, while toString returns the full URL.
 */
package com.bytedance.news.cache;

import com.bytedance.news.preload.cache.api.Key;

import java.security.MessageDigest;

class UrlKey implements Key {

    // 对应的缓存的key
    private String key;
    // 请求的url
    private String originalKey;
    private int cachedHash;
    private volatile byte[] keyBytes;

    UrlKey(String url) {
        originalKey = url;
        key = url;
        if (url.contains("#")) {
            key = url.substring(0, url.lastIndexOf("#"));
        }
    }

    private byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = key.getBytes(CHARSET);
        }
        return keyBytes;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(getKeyBytes());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UrlKey) {
            UrlKey other = (UrlKey) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (cachedHash == 0) {
            cachedHash = key.hashCode();
        }
        return cachedHash;
    }

    @Override
    public String toString() {
        // Returns the URL as given, including the text after '#', so two keys that are equal can
        // print differently.
        return originalKey;
    }

}
