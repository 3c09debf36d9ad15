// Stands for the preload cache SDK's result listener (no registry serves it): the preload policy
// of a request, under this name.
package com.bytedance.news.cache.api;

import com.bytedance.news.preload.cache.api.PreloadPolicy;

public interface ResultListener extends PreloadPolicy {
}
