/*
 * A single access point for the host-supplied dependencies that bridge methods use. Each getter
 * reads the matching slot of HostDependRegistry's default depends. The BridgeContext parameters
 * are accepted but never read, so every container gets the same dependency. Only the network and
 * thread-pool getters substitute a fallback when the host registered nothing; the others pass the
 * registry value through unchanged.
 */
package com.bytedance.sdk.xbridge.cn.utils;

import com.bytedance.common.utility.concurrent.TTExecutors;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.runtime.depend.HostDependRegistry;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostExternalStorageDepend;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostFrameworkDepend;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostLogDepend;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostMediaDepend;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostNetworkDepend;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostOpenDepend;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostPermissionDepend;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostRouterDepend;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostRuntimeDepend;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostStyleUIDepend;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostThreadPoolExecutorDepend;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostUserDepend;
import com.bytedance.sdk.xbridge.cn.runtime.response.DefaultNetworkDepend;

import java.util.concurrent.ExecutorService;

public final class HostDependProvider {

    /**
     * The singleton is stateless and all state lives in the registry, so a depend registered or
     * replaced there is seen on the next call.
     */
    public static final HostDependProvider INSTANCE = new HostDependProvider();

    private HostDependProvider() {
    }

    /**
     * Because the context is ignored, callers cannot get a per-container style depend through this
     * method.
     */
    public final IHostStyleUIDepend getStyleUIDepend(BridgeContext bridgeContext) {
        return HostDependRegistry.DefaultDepends.getStyleUIDepend();
    }

    public final IHostUserDepend getUserDepend() {
        return HostDependRegistry.DefaultDepends.getUserDepend();
    }

    public final IHostRouterDepend getRouterDepend() {
        return HostDependRegistry.DefaultDepends.getRouterDepend();
    }

    public final IHostRuntimeDepend getRuntimeDepend(BridgeContext bridgeContext) {
        return HostDependRegistry.DefaultDepends.getRuntimeDepend();
    }

    public final IHostExternalStorageDepend getExternalStorageDepend() {
        return HostDependRegistry.DefaultDepends.getExternalStorageDepend();
    }

    public final IHostLogDepend getLogDepend(BridgeContext bridgeContext) {
        return HostDependRegistry.DefaultDepends.getLogDepend();
    }

    public final IHostFrameworkDepend getFrameworkDepend(BridgeContext bridgeContext) {
        return HostDependRegistry.DefaultDepends.getFrameworkDepend();
    }

    public final IHostMediaDepend getMediaDepend(BridgeContext bridgeContext) {
        return HostDependRegistry.DefaultDepends.getMediaDepend();
    }

    public final IHostPermissionDepend getPermissionDepend(BridgeContext bridgeContext) {
        return HostDependRegistry.DefaultDepends.getPermissionDepend();
    }

    public final IHostOpenDepend getOpenDepend(BridgeContext bridgeContext) {
        return HostDependRegistry.DefaultDepends.getOpenDepend();
    }

    public final IHostNetworkDepend getNetworkDepend(BridgeContext bridgeContext) {
        // A missing primary network depend is replaced with a new DefaultNetworkDepend on each
        // call. Callers never receive null, but they also do not share one fallback instance.
        IHostNetworkDepend clientDepend = HostDependRegistry.DefaultDepends.getNetworkDepend();
        return clientDepend == null ? new DefaultNetworkDepend() : clientDepend;
    }

    public final IHostNetworkDepend getBackupNetworkDepend(BridgeContext bridgeContext) {
        IHostNetworkDepend backupDepend = HostDependRegistry.DefaultDepends.getBackupNetworkDepend();
        // This uses the same fallback as the primary depend, so if neither is registered both
        // getters return separate DefaultNetworkDepend objects.
        return backupDepend == null ? new DefaultNetworkDepend() : backupDepend;
    }

    public final ExecutorService getThreadPoolExecutor(BridgeContext bridgeContext) {
        ExecutorService normalThreadExecutor;
        // Two cases are checked: no registered depend at all, and a registered depend whose normal
        // executor is null. Both lead to TTExecutors' normal executor.
        IHostThreadPoolExecutorDepend depend = HostDependRegistry.DefaultDepends.getThreadPoolExecutorDepend();
        // Falls back to the shared normal executor when the host provides none
        return (depend == null || (normalThreadExecutor = depend.getNormalThreadExecutor()) == null) ? TTExecutors.getNormalExecutor() : normalThreadExecutor;
    }

    /**
     * Returns the registered depend as is, possibly null, without the fallback that
     * getThreadPoolExecutor applies. Callers that need a usable ExecutorService should call that
     * method instead.
     */
    public final IHostThreadPoolExecutorDepend getThreadPoolExecutorDepend(BridgeContext bridgeContext) {
        return HostDependRegistry.DefaultDepends.getThreadPoolExecutorDepend();
    }
}
