// Stands for the TTWebView kernel SDK's app info source (no registry serves it): the host's info,
// and the info used for the kernel's settings requests.
package com.bytedance.lynx.webview.internal;

public interface AppInfoGetter {
    AppInfo getAppInfo();

    AppInfo getSettingAppInfo();
}
