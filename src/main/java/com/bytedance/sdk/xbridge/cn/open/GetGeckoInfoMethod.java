/*
 * Implements x.getGeckoInfo by reading the two required keys and forwarding them, with a callback
 * that wraps the completion block, to the host's open dependency found in the default registry. If
 * no dependency is registered, or its call returns null, the method reports failure straight away.
 * In every other case, the host answers through the callback.
 */
package com.bytedance.sdk.xbridge.cn.open;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.runtime.depend.HostDependRegistry;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostOpenDepend;

public final class GetGeckoInfoMethod extends AbsXGetGeckoInfoMethodIDL {
    public GetGeckoInfoMethod() {
    }

    /**
     * Looks the dependency up in the global default registry on every call, not through the bridge
     * context as the other two methods do, so a per-context dependency has no effect on this
     * method.
     */
    private final IHostOpenDepend getHostDepend() {
        return HostDependRegistry.DefaultDepends.getOpenDepend();
    }

    public void getGeckoInfo(BridgeContext bridgeContext, AbsXGetGeckoInfoMethodIDL.XGetGeckoInfoParamModel params, CompletionBlock<AbsXGetGeckoInfoMethodIDL.XGetGeckoInfoResultModel> completionBlock) {
        String channel = params.getChannel();
        String accessKey = params.getAccessKey();
        IHostOpenDepend hostDepend = getHostDepend();
        // The host call's return value is only tested for null: a null dependency or a null return
        // both lead to the failure below, so a host that answers through the callback must still
        // return a non-null value.
        if ((hostDepend != null ? hostDepend.getGeckoInfo(accessKey, channel, new GetGeckoInfoCallback(completionBlock)) : null) == null) {
            // Reports failure with code 0 and a fixed message; mask 4 leaves the third argument at
            // its default.
            CompletionBlock.DefaultImpls.onFailure$default(completionBlock, 0, "getGeckoInfo ability is not implemented", null, 4, null);
        }
    }

    // Routes the untyped bridge call to the typed handler.
    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel params, CompletionBlock completionBlock) {
        // The cast throws ClassCastException if the framework hands over a model built from some
        // other param interface.
        getGeckoInfo(bridgeContext, (AbsXGetGeckoInfoMethodIDL.XGetGeckoInfoParamModel) params, completionBlock);
    }
}
