/* Stand-in for the TTNet Cronet kernel glue (org.chromium): no registry serves it; it only keeps the app adapter. */
package org.chromium;

import com.bytedance.ttnet.cronet.AbsCronetDependAdapter;

/** Holds the app's provider (stand-in name: org.chromium.c_2; a() = inst(), a(adapter) = inject). */
public final class CronetAppProviderManager {
    private static final CronetAppProviderManager INSTANCE = new CronetAppProviderManager();
    private volatile AbsCronetDependAdapter mProvider;

    public static CronetAppProviderManager inst() {
        return INSTANCE;
    }

    public void inject(AbsCronetDependAdapter provider) {
        mProvider = provider;
    }

    public AbsCronetDependAdapter getProvider() {
        return mProvider;
    }
}
