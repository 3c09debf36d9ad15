// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree: the host's runtime information.
package com.bytedance.sdk.xbridge.cn.runtime.depend;

public interface IHostRuntimeDepend {
}
