// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn): the method behind an IDL of the tree, written from the IDL.
package com.bytedance.sdk.xbridge.cn.route.idl;

import android.app.Activity;

import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostRouterDepend;
import com.bytedance.sdk.xbridge.cn.utils.HostDependProvider;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;

/**
 * "x.close": closes the container through the host's router; without one, the page's own
 * container (no id, or its own id) is closed by finishing its activity.
 */
public final class XCloseMethod extends AbsXCloseMethodIDL {
    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel param, CompletionBlock callback) {
        XCloseParamModel params = (XCloseParamModel) param;
        String containerID = params.getContainerID();
        IHostRouterDepend router = HostDependProvider.INSTANCE.getRouterDepend();
        boolean closed;
        if (router != null) {
            closed = router.closeView(bridgeContext, containerID == null ? "" : containerID, params.getAnimated());
        } else {
            Activity activity = bridgeContext.getOwnerActivity();
            boolean own = containerID == null || containerID.isEmpty() || containerID.equals(bridgeContext.getContainerID());
            closed = own && activity != null;
            if (closed) {
                activity.finish();
            }
        }
        if (closed) {
            CompletionBlock.DefaultImpls.onSuccess$default(callback, ModelFactory.createModel(XCloseResultModel.class), null, 2, null);
        } else {
            CompletionBlock.DefaultImpls.onFailure$default(callback, 0, "close container failed", null, 4, null);
        }
    }
}
