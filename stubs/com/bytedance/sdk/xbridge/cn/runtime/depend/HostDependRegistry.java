// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree: where the host puts its depends.
package com.bytedance.sdk.xbridge.cn.runtime.depend;

/** The host's implementations; the app sets them at start, a null one disables its methods. */
public final class HostDependRegistry {
    private HostDependRegistry() {
    }

    public static final class DefaultDepends {
        private static volatile IHostUserDepend userDepend;
        private static volatile IHostRouterDepend routerDepend;
        private static volatile IHostStyleUIDepend styleUIDepend;
        private static volatile IHostRuntimeDepend runtimeDepend;
        private static volatile IHostExternalStorageDepend externalStorageDepend;
        private static volatile IHostLogDepend logDepend;
        private static volatile IHostFrameworkDepend frameworkDepend;
        private static volatile IHostMediaDepend mediaDepend;
        private static volatile IHostPermissionDepend permissionDepend;
        private static volatile IHostOpenDepend openDepend;
        private static volatile IHostNetworkDepend networkDepend;
        private static volatile IHostNetworkDepend backupNetworkDepend;
        private static volatile IHostThreadPoolExecutorDepend threadPoolExecutorDepend;

        private DefaultDepends() {
        }

        public static IHostUserDepend getUserDepend() { return userDepend; }
        public static void setUserDepend(IHostUserDepend depend) { userDepend = depend; }
        public static IHostRouterDepend getRouterDepend() { return routerDepend; }
        public static void setRouterDepend(IHostRouterDepend depend) { routerDepend = depend; }
        public static IHostStyleUIDepend getStyleUIDepend() { return styleUIDepend; }
        public static void setStyleUIDepend(IHostStyleUIDepend depend) { styleUIDepend = depend; }
        public static IHostRuntimeDepend getRuntimeDepend() { return runtimeDepend; }
        public static void setRuntimeDepend(IHostRuntimeDepend depend) { runtimeDepend = depend; }
        public static IHostExternalStorageDepend getExternalStorageDepend() { return externalStorageDepend; }
        public static void setExternalStorageDepend(IHostExternalStorageDepend depend) { externalStorageDepend = depend; }
        public static IHostLogDepend getLogDepend() { return logDepend; }
        public static void setLogDepend(IHostLogDepend depend) { logDepend = depend; }
        public static IHostFrameworkDepend getFrameworkDepend() { return frameworkDepend; }
        public static void setFrameworkDepend(IHostFrameworkDepend depend) { frameworkDepend = depend; }
        public static IHostMediaDepend getMediaDepend() { return mediaDepend; }
        public static void setMediaDepend(IHostMediaDepend depend) { mediaDepend = depend; }
        public static IHostPermissionDepend getPermissionDepend() { return permissionDepend; }
        public static void setPermissionDepend(IHostPermissionDepend depend) { permissionDepend = depend; }
        public static IHostOpenDepend getOpenDepend() { return openDepend; }
        public static void setOpenDepend(IHostOpenDepend depend) { openDepend = depend; }
        public static IHostNetworkDepend getNetworkDepend() { return networkDepend; }
        public static void setNetworkDepend(IHostNetworkDepend depend) { networkDepend = depend; }
        public static IHostNetworkDepend getBackupNetworkDepend() { return backupNetworkDepend; }
        public static void setBackupNetworkDepend(IHostNetworkDepend depend) { backupNetworkDepend = depend; }
        public static IHostThreadPoolExecutorDepend getThreadPoolExecutorDepend() { return threadPoolExecutorDepend; }
        public static void setThreadPoolExecutorDepend(IHostThreadPoolExecutorDepend depend) { threadPoolExecutorDepend = depend; }
    }
}
