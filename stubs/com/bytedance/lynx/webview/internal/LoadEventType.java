// Stands for the TTWebView kernel SDK's load milestones (no registry serves it).
package com.bytedance.lynx.webview.internal;

public enum LoadEventType {
    Init_begin,
    InitSetting_has_appInfo,
    InitSetting_has_miniappInfo,
    Init_system_webview,
    Settings_loaded
}
