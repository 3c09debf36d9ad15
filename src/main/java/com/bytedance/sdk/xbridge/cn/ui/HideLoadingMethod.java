/*
 * Implements "x.hideLoading" by handing the request to the host's style UI dependency: handle
 * casts the parameters and forwards them to handleHideLoading, which asks the host to hide its
 * loading view and then completes the callback once, with either success or failure.
 */
package com.bytedance.sdk.xbridge.cn.ui;

import com.bytedance.sdk.xbridge.cn.utils.HostDependProvider;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostStyleUIDepend;

import kotlin.jvm.internal.Reflection;

/**
 * Default provider for AbsXHideLoadingMethodIDL, using the host style ui depend to hide loading view.
 */
public final class HideLoadingMethod extends AbsXHideLoadingMethodIDL {

    public void handleHideLoading(final BridgeContext bridgeContext, XHideLoadingParamModel xBridgeHideLoadingParamModel, final CompletionBlock<XHideLoadingResultModel> completionBlock) {
        IHostStyleUIDepend depend = HostDependProvider.INSTANCE.getStyleUIDepend(bridgeContext);
        if (depend != null) {
            // Any non-null answer, true or false, leads to success; a null answer, like a missing
            // dependency, falls through to the failure call below.
            final Boolean hidden = depend.hideLoading(bridgeContext);
            if (hidden != null) {
                hidden.booleanValue();
                // The result model has no fields, so an empty instance made by ModelFactory is all
                // the success call needs.
                final XBaseResultModel create = (XBaseResultModel) ModelFactory.create(Reflection.getOrCreateKotlinClass(XHideLoadingResultModel.class));
                CompletionBlock.Companion.onSuccess(completionBlock, create, null, 2, null);
                return;
            }
        }

        CompletionBlock.Companion.onFailure(completionBlock, 0, null, null, 6, null);
    }

    @Override
    public boolean canRunInBackground() {
        return false;
    }

    @Override
    public void handle(final BridgeContext bridgeContext, final XBaseParamModel params, final CompletionBlock callback) {
        // The cast throws ClassCastException if params is not an XHideLoadingParamModel.
        handleHideLoading(bridgeContext, (XHideLoadingParamModel) params, callback);
    }
}
