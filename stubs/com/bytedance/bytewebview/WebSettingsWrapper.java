// Stands for ByteWebView's settings wrapper (SDK piece no registry serves): forwards to the
// platform WebSettings of the hosted web view.
package com.bytedance.bytewebview;

import android.webkit.WebSettings;

public class WebSettingsWrapper {
    private final WebSettings settings;

    public WebSettingsWrapper(WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }

    public void setDomStorageEnabled(boolean enabled) {
        settings.setDomStorageEnabled(enabled);
    }

    public String getUserAgentString() {
        return settings.getUserAgentString();
    }

    public void setUserAgentString(String ua) {
        settings.setUserAgentString(ua);
    }
}
