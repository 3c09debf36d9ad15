/*
 * Replays recorded bridge calls when the owning screen is destroyed. addObserverEvent checks the
 * action, the activity and the bridge, then adds a lifecycle observer. On ON_DESTROY that observer
 * sends each method name, with the params entry at the same index, through the WebBridge and drops
 * the results.
 */
package com.f101.vrlite.biz.center.jsb.depend;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.xbridge.cn.api.MethodResolver;
import com.bytedance.sdk.xbridge.cn.bridge.BridgeCallback;
import com.bytedance.sdk.xbridge.cn.convert.WebBridge;
import com.bytedance.sdk.xbridge.cn.convert.WebMethodCall;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostFrameworkDepend;

import java.util.List;

import org.json.JSONObject;

/**
 * x.batchEvents: the bridge calls a page leaves for its "closed" event run through the page's own
 * bridge when its screen is destroyed (the page can no longer make them itself).
 */
final class JsbFrameworkDepend implements IHostFrameworkDepend {
    @Override
    public void addObserverEvent(BridgeContext bridgeContext, String actionType, List<String> methodNames, List<JSONObject> params) {
        Activity activity = bridgeContext.getOwnerActivity();
        MethodResolver bridge = bridgeContext.getService(MethodResolver.class);
        // A call whose action is not "closed", whose activity has no lifecycle, or whose bridge is
        // not a WebBridge returns at once, so nothing is recorded or replayed for it.
        if (!"closed".equals(actionType) || !(activity instanceof LifecycleOwner) || !(bridge instanceof WebBridge)) {
            return;
        }
        ((LifecycleOwner) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            @SuppressWarnings("unchecked")
            public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                // methodNames and params are paired by index, so params needs at least as many
                // entries as methodNames; for any event other than ON_DESTROY the loop body does
                // not run.
                for (int i = 0; event == Lifecycle.Event.ON_DESTROY && i < methodNames.size(); i++) {
                    WebMethodCall call = new WebMethodCall(methodNames.get(i), params.get(i), "");
                    ((WebBridge) bridge).dispatch(call, new BridgeCallback<JSONObject>(call) {
                        @Override
                        public void onResult(JSONObject result) {
                            // the page is gone: no one to answer
                        }
                    });
                }
            }
        });
    }
}
