// Stands for the IES web view monitor SDK's per-app setting (no registry serves it): the app id
// reports are filed under.
package com.bytedance.android.monitor.webview;

public class MonitorAppSetting {
    public final String appId;

    public MonitorAppSetting(String appId) {
        this.appId = appId;
    }
}
