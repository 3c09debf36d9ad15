// Stands for the preload cache SDK's downloader interface (no registry serves it): fetches one
// request's URL; null when it fails.
package com.bytedance.news.cache;

public interface Downloader {
    PreloadSource download(CacheRequest request);
}
