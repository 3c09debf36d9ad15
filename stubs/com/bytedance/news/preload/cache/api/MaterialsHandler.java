// Stands for the preload cache SDK's template materials handler (no registry serves it): turns a
// template response text into the materials to cache with it.
package com.bytedance.news.preload.cache.api;

public interface MaterialsHandler {
    MaterialsResult handle(String responseText);
}
