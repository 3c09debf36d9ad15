// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree: the answer to a permission request.
package com.bytedance.sdk.xbridge.cn.runtime.depend;

import java.util.Map;

public interface OnPermissionCallback {
    void onResult(boolean allGranted, Map<String, ? extends PermissionStatus> permissionResult);
}
