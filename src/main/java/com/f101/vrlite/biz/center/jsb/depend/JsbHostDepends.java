package com.f101.vrlite.biz.center.jsb.depend;

import com.bytedance.sdk.xbridge.cn.runtime.depend.HostDependRegistry;

/**
 * The app's side of the JS bridge: what bridge methods ask of the host (common request params,
 * closing a page, runtime permissions, hiding its loading, calls left for its close). Installed
 * once, before the first bridge is used.
 */
public final class JsbHostDepends {
    private static volatile boolean installed;

    private JsbHostDepends() {
    }

    public static synchronized void install() {
        if (installed) {
            return;
        }
        HostDependRegistry.DefaultDepends.setNetworkDepend(new JsbNetworkDepend());
        HostDependRegistry.DefaultDepends.setRouterDepend(new JsbRouterDepend());
        HostDependRegistry.DefaultDepends.setPermissionDepend(new JsbPermissionDepend());
        HostDependRegistry.DefaultDepends.setUserDepend(new JsbUserDepend());
        HostDependRegistry.DefaultDepends.setLogDepend(new JsbLogDepend());
        HostDependRegistry.DefaultDepends.setStyleUIDepend(new JsbStyleUIDepend());
        HostDependRegistry.DefaultDepends.setFrameworkDepend(new JsbFrameworkDepend());
        installed = true;
    }
}
