// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree: the host's external storage.
package com.bytedance.sdk.xbridge.cn.runtime.depend;

public interface IHostExternalStorageDepend {
}
