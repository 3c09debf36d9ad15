package com.f101.vrlite.biz.center.jsb.depend;

import android.app.Activity;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostRouterDepend;

/** Closes the page's own screen; the app shows one web container per screen. */
final class JsbRouterDepend implements IHostRouterDepend {
    @Override
    public boolean closeView(BridgeContext bridgeContext, String containerID, boolean animated) {
        boolean own = containerID == null || containerID.isEmpty() || containerID.equals(bridgeContext.getContainerID());
        Activity activity = bridgeContext.getOwnerActivity();
        if (!own || activity == null || activity.isFinishing()) {
            return false;
        }
        activity.finish();
        if (!animated) {
            activity.overridePendingTransition(0, 0);
        }
        return true;
    }
}
