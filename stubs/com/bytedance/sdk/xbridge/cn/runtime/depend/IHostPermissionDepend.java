// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree: the host's runtime permissions.
package com.bytedance.sdk.xbridge.cn.runtime.depend;

import android.app.Activity;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;

public interface IHostPermissionDepend {
    boolean isPermissionAllGranted(Activity activity, String... permissions);

    void requestPermission(Activity activity, BridgeContext bridgeContext, String methodName, String[] permissions, OnPermissionCallback callback);
}
