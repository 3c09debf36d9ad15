// Stands for the TTWebView kernel SDK's debug page settings listener (no registry serves it):
// shows the outcome of a settings pull and refreshes the page.
package com.bytedance.lynx.webview.internal;

final class DebugSettingListener implements SettingManager.Listener {
    private final TTWebSDKDebug page;
    private final SettingManager config;

    DebugSettingListener(TTWebSDKDebug page, SettingManager config) {
        this.page = page;
        this.config = config;
    }

    @Override
    public void onSettingsUpdated(final boolean success) {
        page.postStatus(success ? "\n拉取配置成功" : "\n拉取配置失败");
        page.logInfoView.post(new Runnable() {
            @Override
            public void run() {
                page.refreshInfo();
            }
        });
    }
}
