package com.bytedance.sdk.xbridge.cn.convert;

import android.webkit.WebView;

import com.bytedance.sdk.xbridge.cn.BridgePlatform;
import com.bytedance.sdk.xbridge.cn.api.EventEmitter;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContextBase;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Context for the web platform. getPlatform is always WEB, and events go to the emitter given at
 * construction.
 */
public final class WebBridgeContext extends BridgeContextBase {
    private final EventEmitter eventDelegate;
    private final BridgePlatform platform = BridgePlatform.WEB;

    public WebBridgeContext(String str, WebView webView, EventEmitter eventEmitter, String str2) {
        super(str, webView, str2);
        this.eventDelegate = eventEmitter;
    }

    @Override
    public BridgePlatform getPlatform() {
        return this.platform;
    }

    @Override
    public EventEmitter getEventDelegate() {
        return this.eventDelegate;
    }

    // Bit 8 of the mask selects the default, empty namespace
    public WebBridgeContext(String str, WebView webView, EventEmitter eventEmitter, String str2, int i, DefaultConstructorMarker gVar) {
        // Other mask bits are ignored. For example, mask 8 with str2 "x" still gives "".
        this(str, webView, eventEmitter, (i & 8) != 0 ? "" : str2);
    }
}
