/*
 * Web-view bridge that owns a list of WebProtocol instances and fans events, URL changes and
 * release out to them. The constructor adds a PermissionChecker authenticator and builds a
 * WebBridgeContext for this container with an empty namespace. registerProtocols installs that
 * context on the base bridge, replaces the protocol list and attaches each protocol to the web
 * view with the shared ErrorWebProtocol and this bridge. emit converts a map to JSON and reuses
 * dispatchEvent. onRelease releases the context, detaches every protocol and empties the list.
 */
package com.bytedance.sdk.xbridge.cn.convert;

import android.content.Context;
import android.webkit.WebView;

import com.bytedance.sdk.xbridge.cn.XBridgeRuntime;
import com.bytedance.sdk.xbridge.cn.bridge.AbsBridge;
import com.bytedance.sdk.xbridge.cn.bridge.BridgeProtocol;
import com.bytedance.sdk.xbridge.cn.api.EventEmitter;
import com.bytedance.sdk.xbridge.cn.permission.PermissionChecker;
import com.bytedance.sdk.xbridge.cn.utils.BridgeParamConverter;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.json.JSONObject;

public final class WebBridge extends AbsBridge<JSONObject> implements EventEmitter {
    private final String containerId;
    private final WebView webView;
    /**
     * Iterators read a snapshot, so clearing the list while a loop runs does not break that loop.
     */
    private final CopyOnWriteArrayList<WebProtocol> protocols;
    private final ErrorWebProtocol errorProtocol;
    private WebBridgeContext webContainer;

    public WebBridge(Context context, String containerId, WebView webview) {
        super(context, containerId);
        this.containerId = containerId;
        webView = webview;
        AbsBridge.addAuthenticator$default(this, new PermissionChecker(), null, 2, null);

        // Mask 8 selects the empty namespace, so the null argument is ignored.
        webContainer = new WebBridgeContext(this.containerId, webView, this, null, 8, null);
        this.protocols = new CopyOnWriteArrayList<>();
        this.errorProtocol = new ErrorWebProtocol();

    }

    public ErrorWebProtocol getErrorProtocol() {
        return this.errorProtocol;
    }

    // Forwards an event to every registered protocol
    public final void dispatchEvent(String eventName, JSONObject params) {
        for (WebProtocol protocol : this.protocols) {
            protocol.dispatchEvent(eventName, params);
        }
    }

    @Override
    public void emit(String eventName, Map<String, ? extends Object> map) {
        // A null map is replaced by an empty map before conversion.
        dispatchEvent(eventName, BridgeParamConverter.INSTANCE.toJSONObject(map == null ? MapsKt.emptyMap() : map));
    }

    public final void registerProtocols(WebProtocol... protocols) {
        super.setBridgeContext(this.webContainer);
        // An empty call still installs the context but keeps the protocols registered earlier.
        if (protocols.length == 0) {
            XBridgeRuntime.log("No Web Protocol provided");
            return;
        }
        this.protocols.clear();
        CollectionsKt.addAll(this.protocols, protocols);
        for (WebProtocol webProtocol : protocols) {
            webProtocol.attach(this.webView, this.getErrorProtocol(), this);
        }
    }

    // Asks every protocol, so each one sees the event
    public final boolean canHandleEvent(String eventName) {
        boolean handled = false;
        for (WebProtocol protocol : this.protocols) {
            if (protocol.canHandleEvent(eventName)) {
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public BridgeProtocol createResultBuilder() {
        return getErrorProtocol();
    }

    public final void onUrlChanged(String url) {
        for (WebProtocol protocol : this.protocols) {
            // A null URL is passed on as an empty string, so protocols never receive null.
            protocol.onUrlChanged(url != null ? url : "");
        }
    }

    @Override
    public void onRelease() {
        this.webContainer.release();
        for (WebProtocol protocol : this.protocols) {
            protocol.onDetach();
        }
        this.protocols.clear();
    }
}
