/*
 * Runs a resolved bridge method for one call, either inline or from BridgeExecutor through
 * InvokeRunnable. execute stamps the finish time, copies the call's uuid into the bridge context,
 * and lets a fresh protocol from createResultBuilder handle the call. It then passes the call to
 * the runtime invoker if one is configured.
 */
package com.bytedance.sdk.xbridge.cn.bridge;

import com.bytedance.sdk.xbridge.cn.XBridgeInvoker;
import com.bytedance.sdk.xbridge.cn.XBridgeRuntime;
import com.bytedance.sdk.xbridge.cn.call.ApiCall;
import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CallHandlerAction extends Lambda implements Function0 {
    final ApiCall call;
    final AbsBridge owner;
    final Object data;
    final XBridgeAccessControl method;
    final BridgeCallback callback;


    CallHandlerAction(AbsBridge owner, ApiCall call, Object data, XBridgeAccessControl method, BridgeCallback callback) {
        super(0);
        this.owner = owner;
        this.call = call;
        this.data = data;
        this.method = method;
        this.callback = callback;
    }

    public final Unit execute() {
        Unit result;
        try {
            ApiCall apiCall = this.call;
            apiCall.setFinishTime(System.currentTimeMillis());
            // One context is shared by every call on the bridge, so its uuid holds whichever call
            // executed most recently.
            AbsBridge.getBridgeContext(owner).setUuid(call.getUuid());
            owner.createResultBuilder().handle(this.call, this.data, this.method, AbsBridge.getBridgeContext(owner), this.callback);
            XBridgeInvoker invoker = XBridgeRuntime.INSTANCE.getConfig().getInvoker();
            if (invoker != null) {
                invoker.invoke(this.call, AbsBridge.getBridgeContext(owner));
                result = Unit.INSTANCE;
            } else {
                result = null;
            }
        } catch (Throwable throwable) {
            // Anything thrown above, including the missing-context exception from
            // getBridgeContext, becomes a -999 error completed on the callback; a throwable with
            // no message gets a fixed text.
            BridgeCallback bridgeCallback = this.callback;
            BridgeProtocol protocol = owner.createResultBuilder();
            ApiCall apiCall = this.call;
            String message = throwable.getMessage();
            if (message == null) {
                message = "Exception thrown in method handle";
            }

            bridgeCallback.complete(protocol.createError(apiCall, -999, message));
            result = Unit.INSTANCE;
        }

        return result;
    }

    @Override
    public Object invoke() {
        return this.execute();
    }

}
