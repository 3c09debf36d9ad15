/* Stand-in for the TTNet Cronet kernel glue (org.chromium): no registry serves it; it only keeps the app adapter. */
package org.chromium;

import com.bytedance.ttnet.cronet.AbsCronetDependAdapter;

/** Holds the app's depend adapter (stand-in name: org.chromium.d_2; a() = inst()). */
public final class CronetDependManager {
    private static final CronetDependManager INSTANCE = new CronetDependManager();
    private volatile AbsCronetDependAdapter mAdapter;

    public static CronetDependManager inst() {
        return INSTANCE;
    }

    public void setAdapter(AbsCronetDependAdapter adapter) {
        mAdapter = adapter;
    }

    public AbsCronetDependAdapter getAdapter() {
        return mAdapter;
    }
}
