// Stands for the preload cache SDK's state listener (no registry serves it): decides from the
// cached text whether the cached entry may be used.
package com.bytedance.news.cache.api;

public interface StateListener {
    boolean accept(String cachedText);
}
