package com.f101.vrlite.biz.center.jsb.depend;

import android.app.Activity;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostStyleUIDepend;
import com.f101.vrlite.base.components.activity.BaseActivity;

/** x.hideLoading hides the loading dialog of the page's screen; a screen that is no BaseActivity has none. */
final class JsbStyleUIDepend implements IHostStyleUIDepend {
    @Override
    public Boolean hideLoading(BridgeContext bridgeContext) {
        Activity activity = bridgeContext.getOwnerActivity();
        if (!(activity instanceof BaseActivity)) {
            return null;
        }
        ((BaseActivity) activity).hideLoading();
        return true;
    }
}
