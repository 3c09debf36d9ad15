// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn): the method behind an IDL of the tree, written from the IDL.
package com.bytedance.sdk.xbridge.cn.log;

import java.util.LinkedHashMap;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostLogDepend;
import com.bytedance.sdk.xbridge.cn.utils.HostDependProvider;

/** "x.reportMonitorLog": a monitor event handed to the host's log depend. */
public final class XReportMonitorLogMethod extends AbsXReportMonitorLogMethodIDL {
    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel param, CompletionBlock callback) {
        XReportMonitorLogParamModel params = (XReportMonitorLogParamModel) param;
        IHostLogDepend depend = HostDependProvider.INSTANCE.getLogDepend(bridgeContext);
        if (depend == null) {
            CompletionBlock.DefaultImpls.onFailure$default(callback, 0, "hostLogDepend is null", null, 4, null);
            return;
        }
        depend.reportMonitorLog(params.getLogType(), params.getService(), params.getStatus(),
                params.getValue() != null ? params.getValue() : new LinkedHashMap<>());
        CompletionBlock.DefaultImpls.onSuccess$default(callback, ModelFactory.createModel(XReportMonitorLogResultModel.class), null, 2, null);
    }
}
