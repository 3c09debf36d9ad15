// Stands for the preload cache SDK's template callback (no registry serves it): the same role as
// the materials handler of the preload api, under this name.
package com.bytedance.news.cache.api;

import com.bytedance.news.preload.cache.api.MaterialsHandler;

public interface PreloadCallback extends MaterialsHandler {
}
