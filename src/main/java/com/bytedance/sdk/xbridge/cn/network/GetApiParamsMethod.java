/*
 * Implements x.getAPIParams: it builds an empty result model, fills apiParams from the host
 * network dependency and reports success through the completion block. handle is the generic entry
 * point, which casts the parameter model and delegates to execute.
 */
package com.bytedance.sdk.xbridge.cn.network;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;
import com.bytedance.sdk.xbridge.cn.utils.HostDependProvider;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostNetworkDepend;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GetApiParamsMethod extends AbsXGetAPIParamsMethodIDL {

    /**
     * Looked up on each call rather than cached in a field.
     */
    private final IHostNetworkDepend getNetworkDepend() {
        return HostDependProvider.INSTANCE.getNetworkDepend(null);
    }

    public void execute(BridgeContext bridgeContext, XGetAPIParamsParamModel params, CompletionBlock<XGetAPIParamsResultModel> callback) {
        Intrinsics.checkNotNullParameter(bridgeContext, "bridgeContext");
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        XBaseModel resultModel = ModelFactory.createModel(Reflection.getOrCreateKotlinClass(XGetAPIParamsResultModel.class));
        XGetAPIParamsResultModel contentResultModel = (XGetAPIParamsResultModel) resultModel;
        IHostNetworkDepend networkDepend = getNetworkDepend();
        // A missing network dependency and a null map both lead to an empty LinkedHashMap on the
        // next line, so the required apiParams is never set to null.
        Map<String, Object> map = networkDepend != null ? networkDepend.getAPIParams() : null;
        contentResultModel.setApiParams(map == null ? new LinkedHashMap<>() : map);
        Unit unit = Unit.INSTANCE;
        // Success is the only outcome; there is no failure path even when no host dependency
        // exists.
        CompletionBlock.DefaultImpls.onSuccess$default(callback, (XBaseResultModel) resultModel, null, 2, null);
    }

    /**
     * The cast assumes the registry built the parameter model for this method.
     */
    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel params, CompletionBlock callback) {
        execute(bridgeContext, (XGetAPIParamsParamModel) params, callback);
    }
}
