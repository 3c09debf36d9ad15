/*
 * Implements x.updateGecko by reading accessKey, channel and the retry flag, then forwarding them
 * to the open dependency that the bridge context provides. The host answers through a callback
 * that wraps the completion block. If no dependency is found, or its call returns null, the method
 * reports failure straight away.
 */
package com.bytedance.sdk.xbridge.cn.open;

import com.bytedance.sdk.xbridge.cn.utils.HostDependProvider;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostOpenDepend;

public final class UpdateGeckoMethod extends AbsXUpdateGeckoMethodIDL {
    public UpdateGeckoMethod() {
    }

    public void updateGecko(BridgeContext bridgeContext, AbsXUpdateGeckoMethodIDL.XUpdateGeckoParamModel params, CompletionBlock<AbsXUpdateGeckoMethodIDL.XUpdateGeckoResultModel> completionBlock) {
        String channel = params.getChannel();
        String accessKey = params.getAccessKey();
        // This is a primitive boolean, so it is never null, and the param model's default makes it
        // true when the caller omits it.
        boolean enableDownloadAutoRetry = params.getEnableDownloadAutoRetry();
        IHostOpenDepend openDepend = HostDependProvider.INSTANCE.getOpenDepend(bridgeContext);
        // The argument order differs from the param model: the callback comes before the retry
        // flag. A null return from the host is treated the same as a missing dependency.
        if ((openDepend != null ? openDepend.updateGecko(accessKey, channel, new UpdateGeckoCallback(completionBlock), enableDownloadAutoRetry) : null) == null) {
            // Reports failure with code 0 and a fixed message; mask 4 keeps the third argument at
            // its default.
            CompletionBlock.DefaultImpls.onFailure$default(completionBlock, 0, "updateGecko ability is not implemented", null, 4, null);
        }
    }

    // Routes the untyped bridge call to the typed handler.
    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel params, CompletionBlock completionBlock) {
        // The cast throws ClassCastException if the params are not the update param model.
        updateGecko(bridgeContext, (AbsXUpdateGeckoMethodIDL.XUpdateGeckoParamModel) params, completionBlock);
    }
}
