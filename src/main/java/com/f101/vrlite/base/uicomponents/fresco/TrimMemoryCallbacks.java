/*
 * Forwards Android memory pressure signals to Fresco by clearing its memory caches on low memory
 * and on most trim levels; configuration changes are ignored.
 */
package com.f101.vrlite.base.uicomponents.fresco;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

class TrimMemoryCallbacks implements ComponentCallbacks2 {

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // no-op
    }

    @Override
    public void onLowMemory() {
        FrescoInitializer.clearMemoryCaches();
    }

    @Override
    public void onTrimMemory(int level) {
        // Every trim level except UI_HIDDEN clears the image memory caches
        switch (level) {
            case TRIM_MEMORY_RUNNING_MODERATE:
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:
            case TRIM_MEMORY_BACKGROUND:
            case TRIM_MEMORY_MODERATE:
            case TRIM_MEMORY_COMPLETE:
                FrescoInitializer.clearMemoryCaches();
                break;
            // Unknown levels reach default as well, so only the listed constants clear caches.
            case TRIM_MEMORY_UI_HIDDEN:
            default:
                break;
        }
    }
}
