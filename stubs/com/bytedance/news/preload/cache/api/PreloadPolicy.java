// Stands for the preload cache SDK's request policy (no registry serves it).
package com.bytedance.news.preload.cache.api;

public interface PreloadPolicy {
}
