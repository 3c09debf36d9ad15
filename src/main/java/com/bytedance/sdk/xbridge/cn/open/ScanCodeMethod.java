/*
 * Implements x.scanCode by looking up the host's open dependency through the bridge context and
 * asking it to scan. The result then arrives through a callback that wraps the completion block.
 * If no dependency is found, the call fails at once.
 */
package com.bytedance.sdk.xbridge.cn.open;

import com.bytedance.sdk.xbridge.cn.utils.HostDependProvider;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostOpenDepend;

public final class ScanCodeMethod extends AbsXScanCodeMethodIDL {
    public ScanCodeMethod() {
    }

    public void scanCode(BridgeContext bridgeContext, AbsXScanCodeMethodIDL.XScanCodeParamModel params, CompletionBlock<AbsXScanCodeMethodIDL.XScanCodeResultModel> completionBlock) {
        // This is boxed and may be null, because cameraOnly is optional in the param model.
        Boolean cameraOnly = params.getCameraOnly();
        // The lookup takes the bridge context, so the dependency can differ from one bridge
        // context to another.
        IHostOpenDepend openDepend = HostDependProvider.INSTANCE.getOpenDepend(bridgeContext);
        if (openDepend != null) {
            // A missing flag becomes false, e.g. a call without cameraOnly passes false, and so
            // does an explicit false; only an explicit true passes true.
            openDepend.scanCode(bridgeContext, cameraOnly != null ? cameraOnly.booleanValue() : false, new ScanCodeCallback(completionBlock));
        } else {
            // Reports failure with code 0; the host is not called, so no callback is ever created.
            CompletionBlock.DefaultImpls.onFailure$default(completionBlock, 0, "openDepend not implemented in host", null, 4, null);
        }
    }

    // Routes the untyped bridge call to the typed handler.
    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel params, CompletionBlock completionBlock) {
        // The cast throws ClassCastException if the params are not the scan param model.
        scanCode(bridgeContext, (AbsXScanCodeMethodIDL.XScanCodeParamModel) params, completionBlock);
    }
}
