// Stands for the TTWebView kernel SDK's build info (no registry serves it).
package com.bytedance.lynx.webview.sdk;

public final class SdkBuildInfo {
    public static final String sdkVersion = "0.0.0-system";

    private SdkBuildInfo() {
    }
}
