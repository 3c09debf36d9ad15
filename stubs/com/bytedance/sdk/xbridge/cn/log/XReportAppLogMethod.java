// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn): the method behind an IDL of the tree, written from the IDL.
package com.bytedance.sdk.xbridge.cn.log;

import java.util.LinkedHashMap;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostLogDepend;
import com.bytedance.sdk.xbridge.cn.utils.HostDependProvider;

/** "x.reportAppLog": an analytics event handed to the host's log depend. */
public final class XReportAppLogMethod extends AbsXReportAppLogMethodIDL {
    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel param, CompletionBlock callback) {
        XReportAppLogParamModel params = (XReportAppLogParamModel) param;
        IHostLogDepend depend = HostDependProvider.INSTANCE.getLogDepend(bridgeContext);
        if (depend == null) {
            CompletionBlock.DefaultImpls.onFailure$default(callback, 0, "hostLogDepend is null", null, 4, null);
            return;
        }
        if (params.getEventName().isEmpty()) {
            CompletionBlock.DefaultImpls.onFailure$default(callback, -3, "eventName is empty", null, 4, null);
            return;
        }
        depend.onEventV3Map(params.getEventName(), params.getParams() != null ? params.getParams() : new LinkedHashMap<>());
        CompletionBlock.DefaultImpls.onSuccess$default(callback, ModelFactory.createModel(XReportAppLogResultModel.class), null, 2, null);
    }
}
