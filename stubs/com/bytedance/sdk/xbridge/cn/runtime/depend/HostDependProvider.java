// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its media classes in the tree.
package com.bytedance.sdk.xbridge.cn.runtime.depend;

/**
 * A container's own depends; a container without one (or a depend it leaves null) uses DEFAULT,
 * which hands out the host's registered depends.
 */
public class HostDependProvider {
    public static final HostDependProvider DEFAULT = new HostDependProvider();

    public IHostNetworkDepend getNetworkDepend() {
        return HostDependRegistry.DefaultDepends.getNetworkDepend();
    }

    public IHostMediaDepend getMediaDepend() {
        return HostDependRegistry.DefaultDepends.getMediaDepend();
    }

    public IHostThreadPoolExecutorDepend getThreadPoolExecutorDepend() {
        return HostDependRegistry.DefaultDepends.getThreadPoolExecutorDepend();
    }

    public IHostPermissionDepend getPermissionDepend() {
        return HostDependRegistry.DefaultDepends.getPermissionDepend();
    }
}
