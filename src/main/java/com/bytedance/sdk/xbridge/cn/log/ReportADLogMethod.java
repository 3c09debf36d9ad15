/*
 * Implements x.reportADLog. The method validates the two required strings, packs all seven
 * parameters into a LogEntry and hands the entry to the host's log dependency. When a dependency
 * exists, completion is asynchronous: the ReportADLogCallback adapter finishes the call when the
 * host answers. Without a dependency the call fails at once with code 0.
 */
package com.bytedance.sdk.xbridge.cn.log;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostLogDepend;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IReportADLogResultCallback;
import com.bytedance.sdk.xbridge.cn.runtime.model.LogEntry;
import com.bytedance.sdk.xbridge.cn.utils.HostDependProvider;

public final class ReportADLogMethod extends AbsXReportADLogMethodIDL {


    /**
     * 校验 label 和 tag 后，交给宿主的 IHostLogDepend 上报广告日志
     * @param bridgeContext
     * @param params
     * @param callback
     */
    public void reportAdLog(
        BridgeContext bridgeContext,
        XReportADLogParamModel params,
        CompletionBlock<XReportADLogResultModel> callback
    ) {
        // Label is checked before tag. Example: a null label leaves the flag true, so the call
        // fails with -3 and tag is never read.
        boolean isInvalidParams = true;
        CharSequence charSequence = params.getLabel();
        if (charSequence != null && charSequence.length() != 0) {
            isInvalidParams = false;
        }
        if (isInvalidParams) {
            // Mask 6 defaults both the message and the trailing argument, so only code -3 is sent.
            CompletionBlock.DefaultImpls.onFailure$default(callback, -3, null, null, 6, null);
            return;
        }
        charSequence = params.getTag();
        isInvalidParams = true;
        if (charSequence != null && charSequence.length() != 0) {
            isInvalidParams = false;
        }
        if (isInvalidParams) {
            CompletionBlock.DefaultImpls.onFailure$default(callback, -3, null, null, 6, null);
            return;
        }
        // Arguments follow the LogEntry constructor order: label, tag, refer, groupID, creativeID,
        // logExtra, extraParams. The optional ones are passed as the getters return them.
        LogEntry logEntry = new LogEntry(params.getLabel(), params.getTag(), params.getRefer(),
            params.getGroupID(), params.getCreativeID(), params.getLogExtra(), params.getExtraParams());
        // Looked up for each call from the bridge context; a null result takes the failure branch
        // below.
        IHostLogDepend logDepend = HostDependProvider.INSTANCE.getLogDepend(bridgeContext);
        if (logDepend != null) {
            // getName supplies the x.reportADLog method name. From here on the adapter owns the
            // completion, so this branch does not call the callback itself.
            logDepend.handleReportADLog(bridgeContext, getName(), logEntry, (IReportADLogResultCallback) new ReportADLogCallback(callback));
        } else {
            // Mask 4 leaves the third argument at its default, so code 0 and the message are sent.
            CompletionBlock.DefaultImpls.onFailure$default(callback, 0, "logDepend is null", null, 4, null);
        }
    }

    /**
     * 允许在后台线程运行
     * @return true
     */
    @Override
    public boolean canRunInBackground() {
        // No per-call state is kept in fields; each call works only on its arguments.
        return true;
    }

    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel model, CompletionBlock block) {
        // The framework passes untyped arguments, and the cast narrows them to this contract's
        // models.
        reportAdLog(bridgeContext, (XReportADLogParamModel) model, block);
    }
}
