// Stands for the TTWebView kernel SDK's debug page kernel switch (no registry serves it): records
// the choice for the next start.
package com.bytedance.lynx.webview.internal;

import android.view.View;
import android.widget.Switch;

import org.json.JSONException;
import org.json.JSONObject;

final class UseTtWebViewClickListener implements View.OnClickListener {
    private final TTWebSDKDebug page;

    UseTtWebViewClickListener(TTWebSDKDebug page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        boolean use = ((Switch) v).isChecked();
        SdkContext.getInstance().getSoLoadInfo().setUseTtWebView(use);
        try {
            SdkSettings.getInstance().update(new JSONObject().put("debug_use_ttwebview", use));
        } catch (JSONException ignored) {
            // fixed key
        }
        page.postStatus(use ? "\n下次启动使用 TTWebView" : "\n下次启动使用系统 WebView");
    }
}
