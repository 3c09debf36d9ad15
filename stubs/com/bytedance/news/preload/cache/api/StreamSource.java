// Stands for the preload cache SDK's stream origin (no registry serves it): what a logged stream
// was opened from.
package com.bytedance.news.preload.cache.api;

public interface StreamSource {
    String describe();
}
