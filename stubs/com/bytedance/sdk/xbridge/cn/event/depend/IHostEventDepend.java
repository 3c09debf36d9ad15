// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.event.depend;

/** The host's hook into the event bridge methods. */
public interface IHostEventDepend {
}
