// Stands for the TTWebView kernel SDK's debug page restart button (no registry serves it): closes
// the app's task so the next start picks the kernel choice up.
package com.bytedance.lynx.webview.internal;

import android.view.View;

final class RebootClickListener implements View.OnClickListener {
    private final TTWebSDKDebug page;

    RebootClickListener(TTWebSDKDebug page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.finishAffinity();
    }
}
