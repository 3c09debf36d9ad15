// Stands for the TTWebView kernel SDK's debug page "pull" button (no registry serves it): fetches
// the kernel settings again.
package com.bytedance.lynx.webview.internal;

import android.view.View;

final class PullTtWebViewClickListener implements View.OnClickListener {
    private final TTWebSDKDebug page;
    private final SettingManager config;

    PullTtWebViewClickListener(TTWebSDKDebug page, SettingManager config) {
        this.page = page;
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        page.postLog("拉取配置中...");
        config.requestSettings(page.statusUpdater);
    }
}
