/*
 * Cache key wrapping a plain string; equality, hashing and digest input all use the whole string.
 */
package com.bytedance.news.cache;

import com.bytedance.news.preload.cache.api.Key;

import java.security.MessageDigest;

class StringKey implements Key {

    // 缓存key
    private final String key;
    /**
     * Computed on the first hashCode call; a string whose hash is 0 is simply recomputed on each
     * call.
     */
    private int cachedHash;
    /**
     * Encoded lazily with the Key interface's CHARSET; threads that race here may both encode,
     * producing equal arrays.
     */
    private volatile byte[] keyBytes;

    /**
     * Creates a new StringKey object with the given {@code key} value as the key.
     */
    StringKey(String key) {
        this.key = key;
    }

    private byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = key.getBytes(CHARSET);
        }
        return keyBytes;
    }

    public String getKey() {
        return key;
    }

    @Override
    public void updateDigest(MessageDigest digest) {
        digest.update(getKeyBytes());
    }

    @Override
    public boolean equals(Object o) {
        // Only another StringKey can be equal, so a UrlKey with the same text never matches.
        if (o instanceof StringKey) {
            StringKey other = (StringKey) o;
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
        return key;
    }

}
