// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree: the result of a permission request.
package com.bytedance.sdk.xbridge.cn.runtime.depend;

public enum PermissionStatus {
    GRANTED, DENIED, REJECTED
}
