/*
 * Supplies Fresco's bitmap memory cache limits from the device's per-app memory class; each get()
 * recomputes the byte budget and wraps it in a new MemoryCacheParams whose entry and eviction
 * limits depend on the API level.
 */
package com.f101.vrlite.base.uicomponents.fresco;

import android.app.ActivityManager;
import android.os.Build;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

public final class BitmapMemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {
    private final ActivityManager activityManager;

    public BitmapMemoryCacheParamsSupplier(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    private final int computeMaxCacheSize() {
        // memory class is given in megabytes
        int maxCacheSize = Math.min(this.activityManager.getMemoryClass() * 1048576, Integer.MAX_VALUE);
        // Under 32 MiB gives 4 MiB, under 64 MiB gives 6 MiB; above that a sixth from Ice Cream
        // Sandwich up to before O, else a quarter, e.g. memory class 192 on O gives 48 MiB.
        return maxCacheSize < 33554432 ? 4194304 : (maxCacheSize < 67108864 ? 6291456 : (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? maxCacheSize / 6 : maxCacheSize / 4));
    }

    public MemoryCacheParams createCacheParams() {
        int maxCacheSize = this.computeMaxCacheSize();
        // Arguments are total bytes, entry count, eviction-queue bytes, eviction-queue entries and
        // largest entry; 48 MiB on KitKat or later gives a 6 MiB eviction queue.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? new MemoryCacheParams(maxCacheSize, 256, maxCacheSize / 8, Integer.MAX_VALUE, Integer.MAX_VALUE) : new MemoryCacheParams(maxCacheSize, 128, maxCacheSize / 12, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    @Override
    public MemoryCacheParams get() {
        return this.createCacheParams();
    }
}
