// Stands for the TTWebView kernel SDK's runtime state (no registry serves it): the host context and
// app info, the chosen kernel (always the system WebView here: no kernel library ships), and a
// main-thread task queue.
package com.bytedance.lynx.webview.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.bytedance.lynx.webview.TTWebSdk;
import com.bytedance.lynx.webview.util.LoadEventRecorder;
import com.bytedance.lynx.webview.util.broadcast.InfoReceiver;

public final class SdkContext {
    /** Which kernel library was loaded, and whether the host asked for TTWebView. */
    public static final class SoLoadInfo {
        private volatile String md5 = "";
        private volatile boolean useTtWebView;

        public String getMd5() {
            return md5;
        }

        public boolean isUseTtWebView() {
            return useTtWebView;
        }

        public void setUseTtWebView(boolean use) {
            useTtWebView = use;
        }
    }

    private static final SdkContext INSTANCE = new SdkContext();
    private static volatile boolean initialized;
    private static volatile AppInfoGetter appInfoGetter;
    private static volatile TTWebSdk.DownloadHandler downloadHandler;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private volatile Context context;
    private final SoLoadInfo soLoadInfo = new SoLoadInfo();
    private final GlueLoader glueLoader = new GlueLoader();

    private SdkContext() {
    }

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    public static synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        INSTANCE.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SdkSettings.getInstance().attach(INSTANCE.context);
        LoadEventRecorder.record(LoadEventType.Init_begin);
        INSTANCE.soLoadInfo.setUseTtWebView(SdkSettings.getInstance().getBoolean("debug_use_ttwebview", false));
        InfoReceiver.register(INSTANCE.context);
        LoadEventRecorder.record(LoadEventType.Init_system_webview);
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public Context getContext() {
        return context;
    }

    public GlueLoader getGlueLoader() {
        return glueLoader;
    }

    /** Installed kernels are kept per host ABI. */
    public static String getHostKey() {
        String abi = TTWebSdk.getHostAbi();
        return abi == null ? "" : abi;
    }

    public SoLoadInfo getSoLoadInfo() {
        return soLoadInfo;
    }

    /** The system WebView package version; no TTWebView library is loaded here. */
    public String getLoadSoVersion() {
        PackageInfo info = WebView.getCurrentWebViewPackage();
        return info == null ? "system" : info.versionName;
    }

    /** Always false: the kernel falls back to the system WebView. */
    public static boolean isTtWebViewUsed() {
        return false;
    }

    public static void setAppInfoGetter(AppInfoGetter getter) {
        appInfoGetter = getter;
    }

    public static AppInfoGetter getAppInfoGetter() {
        return appInfoGetter;
    }

    public static AppInfoGetter getAppInfoProvider() {
        return appInfoGetter;
    }

    public static void setDownloadHandler(TTWebSdk.DownloadHandler handler) {
        downloadHandler = handler;
    }

    public static TTWebSdk.DownloadHandler getDownloadHandler() {
        return downloadHandler;
    }

    /** The host's app id, or -1 when it is unknown or not a number. */
    public static long getAid() {
        AppInfoGetter getter = appInfoGetter;
        AppInfo info = getter == null ? null : getter.getAppInfo();
        try {
            return info == null || info.getAppId() == null ? -1 : Long.parseLong(info.getAppId());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static void postTask(Runnable task) {
        MAIN.post(task);
    }
}
