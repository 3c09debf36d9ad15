/*
 * Runs one JavaScript bridge call. It looks up a subscription for the bridge name, using the
 * callback's target or, when that is null, its default target. With no subscription, the call goes
 * to a configured fallback handler or fails as method-not-found. Otherwise the parameters are
 * validated, privilege is checked, and the method is invoked. Each failure path sends an error
 * result to the callback, reports a monitor status with the milliseconds elapsed since run began,
 * and returns.
 */
package com.bytedance.sdk.bridge.js;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.bridge.BridgeLogger;
import com.bytedance.sdk.bridge.BridgeMethodInfo;
import com.bytedance.sdk.bridge.BridgeParamParser;
import com.bytedance.sdk.bridge.js.spec.JsCallback;
import com.bytedance.sdk.bridge.js.spec.JsFallbackHandler;
import com.bytedance.sdk.bridge.monitor.BridgeMonitor;
import com.bytedance.sdk.bridge.subscribe.BridgeCallback;
import com.bytedance.sdk.bridge.subscribe.BridgeEvent;
import com.bytedance.sdk.bridge.subscribe.BridgeSubscription;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

final class JsCallTask implements Runnable {

    final JSONObject params;
    final JsCallback callback;
    final String bridgeName;
    final LifecycleOwner lifecycleOwner;

    JsCallTask(String bridgeName, JsCallback callback, LifecycleOwner lifecycleOwner, JSONObject jSONObject) {
        this.bridgeName = bridgeName;
        this.callback = callback;
        this.lifecycleOwner = lifecycleOwner;
        this.params = jSONObject;
    }

    @Override
    public final void run() {
        try {
            // Every failure metric below measures its time cost from this single timestamp.
            long startTime = System.currentTimeMillis();
            Object target = this.callback.getTarget();
            BridgeSubscription bridgeSubscription = BridgeRegistry.INSTANCE.findSubscription(this.bridgeName,
                    target == null ? this.callback.getDefaultTarget() : target,
                    this.lifecycleOwner);
            // With no registered subscription, the call can still be served by the global fallback
            // handler.
            if (bridgeSubscription == null) {
                JsFallbackHandler fallbackHandler = JsCallSettings.INSTANCE.getFallbackHandler();
                // The fallback is used only when a handler is configured and the bridge name is
                // non-empty; a null or empty name always ends as method-not-found.
                if (fallbackHandler == null || TextUtils.isEmpty(this.bridgeName)) {
                    if (this.callback != null) {
                        this.callback.sendResult(BridgeEvent.BridgeResultFactory.createMethodNotFoundResult(BridgeEvent.Companion,
                                null, null, 3, null));
                    }
                    JSONObject monitorTag = new JSONObject();
                    monitorTag.put("error_msg", "js call error with method not found, bridgeName =  " + this.bridgeName);
                    JSONObject metrics = new JSONObject();
                    metrics.put("js_call_not_found_time_cost_time_cost", System.currentTimeMillis() - startTime);
                    BridgeMonitor.INSTANCE.reportStatus(2, "jsCall", metrics, monitorTag);
                    BridgeLogger.INSTANCE.log(BridgeRegistry.getTag(BridgeRegistry.INSTANCE), "Bridge method not exist.");
                    return;
                }
                // On the fallback path the handler receives the raw params and the call context,
                // and no monitor status is reported here.
                fallbackHandler.handle(this.bridgeName, this.params, callback.getCallContext());
                return;
            }
            BridgeMethodInfo bridgeMethodInfo = bridgeSubscription.getBridgeMethodInfo();
            // checkParams returns a non-null event when the params fail the method's declared
            // parameter infos, and that event is sent to the page unchanged.
            BridgeEvent event = BridgeParamParser.INSTANCE.checkParams(this.params, bridgeMethodInfo.getParamInfos());
            if (event != null) {
                this.callback.sendResult(event);
                JSONObject monitorTag = new JSONObject();
                monitorTag.put("error_msg", "js call error with no params, bridgeName =  " + this.bridgeName);
                JSONObject metrics = new JSONObject();
                metrics.put("js_call_no_params_time_cost", System.currentTimeMillis() - startTime);
                BridgeMonitor.INSTANCE.reportStatus(5, "jsCall", metrics, monitorTag);
                return;
            }

            // The privilege check runs only after params pass, so a call with bad params reports
            // the parameter error even if it also lacks privilege.
            if (!BridgeRegistry.hasPrivilege(BridgeRegistry.INSTANCE, this.callback, bridgeMethodInfo)) {
                if (this.callback != null) {
                    this.callback.sendResult(BridgeEvent.BridgeResultFactory.createNoPrivilegeResult(BridgeEvent.Companion, null, null, 3, null));
                }
                JSONObject monitorTag = new JSONObject();
                monitorTag.put("error_msg", "js call error with no privilege, bridgeName =  " + this.bridgeName);
                JSONObject metrics = new JSONObject();
                metrics.put("js_call_no_privilege_time_cost", System.currentTimeMillis() - startTime);
                BridgeMonitor.INSTANCE.reportStatus(3, "jsCall", metrics, monitorTag);
                return;
            }
            // The callback is passed into the invoked method for every sync type, so a non-SYNC
            // method must reply through it itself.
            BridgeEvent resultEvent = BridgeParamParser.INSTANCE.invokeMethod(bridgeSubscription, this.params, (BridgeCallback) callback);
            // Only SYNC methods have their returned event sent here; for any other sync type the
            // return value is ignored and run ends silently.
            if (Intrinsics.areEqual(bridgeMethodInfo.getSyncType(), "SYNC")) {
                if (resultEvent != null) {
                    this.callback.sendResult(resultEvent);
                    return;
                }
                // A SYNC method that returns null still answers the page, with an error result, so
                // the JS side gets a reply.
                this.callback.sendResult(BridgeEvent.BridgeResultFactory.createErrorResult(BridgeEvent.Companion, "js call error with result null", null, 2, null));
                JSONObject monitorTag = new JSONObject();
                monitorTag.put("error_msg", "js call error with null, bridgeName =  " + this.bridgeName);
                JSONObject metrics = new JSONObject();
                metrics.put("js_call_null_time_cost", System.currentTimeMillis() - startTime);
                BridgeMonitor.INSTANCE.reportStatus(4, "jsCall", metrics, monitorTag);
            }
        } catch (Throwable throwable) {
            // Rethrows the original throwable unwrapped, so checked exceptions such as
            // JSONException from put escape run even though Runnable cannot declare them.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked at runtime, so the same object is thrown and the
        // method never returns normally.
        throw (T) thrown;
    }
}
