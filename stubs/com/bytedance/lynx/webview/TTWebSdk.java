// Stands for the TTWebView kernel SDK's entry point (no registry serves it; the kernel itself is
// a native engine): init records the host setup and falls back to the system WebView, since no
// kernel library ships here; the host's connection carries the SDK's own requests.
package com.bytedance.lynx.webview;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;

import com.bytedance.lynx.webview.internal.AppInfoGetter;
import com.bytedance.lynx.webview.internal.SdkContext;
import com.bytedance.lynx.webview.util.http.Response;

public final class TTWebSdk {
    /** Loads one URL through the host's network stack and answers the listener once. */
    public interface Connection {
        void load(String url, Response.ResponseListener listener);
    }

    /** Hands the SDK the host's connection. */
    public interface ConnectionGetter {
        Connection getConnection();
    }

    /** Lets the host download kernel packages itself. */
    public interface DownloadHandler {
        boolean download(String url, String path, Bundle extraInfo);
    }

    private static volatile String hostAbi;
    private static volatile String runningProcessName;
    private static volatile ConnectionGetter connectionGetter;

    private TTWebSdk() {
    }

    public static void initTTWebView(Context context) {
        SdkContext.init(context);
    }

    public static boolean isWebSdkInit() {
        return SdkContext.isInitialized();
    }

    public static void setHostAbi(String abi) {
        hostAbi = abi;
    }

    public static String getHostAbi() {
        return hostAbi;
    }

    public static void setRunningProcessName(String name) {
        runningProcessName = name;
    }

    public static String getRunningProcessName() {
        return runningProcessName;
    }

    public static void setAppInfoGetter(AppInfoGetter getter) {
        SdkContext.setAppInfoGetter(getter);
    }

    public static void setConnectionGetter(ConnectionGetter getter) {
        connectionGetter = getter;
    }

    /** The host's connection, or null when none was set. */
    public static Connection getConnection() {
        ConnectionGetter getter = connectionGetter;
        return getter == null ? null : getter.getConnection();
    }

    public static void setDownloadHandler(DownloadHandler handler) {
        SdkContext.setDownloadHandler(handler);
    }

    public static String getUserAgentString() {
        Context context = SdkContext.getInstance().getContext();
        return context == null ? null : WebSettings.getDefaultUserAgent(context);
    }
}
