/*
 * Bridge context for web containers: stores the container id, web view and namespace in
 * BridgeContextBase, reports BridgePlatform.WEB, and hands event emission to the given
 * EventEmitter. The six-argument constructor lets callers omit the namespace.
 */
package com.bytedance.sdk.xbridge.cn.convert;

import android.webkit.WebView;

import com.bytedance.sdk.xbridge.cn.BridgePlatform;
import com.bytedance.sdk.xbridge.cn.api.EventEmitter;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContextBase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WebBridgeContext extends BridgeContextBase {
    /**
     * Receives events raised through this context; WebBridge passes itself, and its emit forwards
     * the event to every protocol.
     */
    private final EventEmitter eventDelegate;
    private final BridgePlatform platform = BridgePlatform.WEB;

    public WebBridgeContext(String containerId, WebView webView, EventEmitter eventEmitter, String namespace) {
        super(containerId, webView, namespace);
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
    public WebBridgeContext(String containerId, WebView webView, EventEmitter eventEmitter, String namespace, int mask, DefaultConstructorMarker marker) {
        // Other mask bits are ignored. For example, mask 8 with namespace "x" still gives "".
        this(containerId, webView, eventEmitter, (mask & 8) != 0 ? "" : namespace);
    }
}
