// Stands for the JS bridge SDK's call settings (no registry serves it): the fallback handler for
// calls no module answers.
package com.bytedance.sdk.bridge.js;

import com.bytedance.sdk.bridge.js.spec.JsFallbackHandler;

public final class AlgorithmEffectHandler {
    public static final AlgorithmEffectHandler INSTANCE = new AlgorithmEffectHandler();

    private volatile JsFallbackHandler fallbackHandler;

    private AlgorithmEffectHandler() {
    }

    public JsFallbackHandler getFallbackHandler() {
        return fallbackHandler;
    }

    public void setFallbackHandler(JsFallbackHandler handler) {
        this.fallbackHandler = handler;
    }
}
