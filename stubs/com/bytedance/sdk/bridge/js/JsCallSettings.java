// Stands for the JS bridge SDK's call settings (no registry serves it): the fallback handler for
// calls no module answers.
package com.bytedance.sdk.bridge.js;

import com.bytedance.sdk.bridge.js.spec.JsFallbackHandler;

public final class JsCallSettings {
    public static final JsCallSettings INSTANCE = new JsCallSettings();

    private volatile JsFallbackHandler fallbackHandler;

    private JsCallSettings() {
    }

    public JsFallbackHandler getFallbackHandler() {
        return fallbackHandler;
    }

    public void setFallbackHandler(JsFallbackHandler handler) {
        this.fallbackHandler = handler;
    }
}
