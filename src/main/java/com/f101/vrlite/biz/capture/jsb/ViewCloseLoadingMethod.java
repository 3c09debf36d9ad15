/*
 * Implements view.closeLoading by finding the capture loading view in the bridge's owner activity,
 * calling stopLoading on it and hiding it. handle is the entry the bridge calls; it casts the
 * generic parameters and hands off to closeLoading, where each branch completes the callback once.
 */
package com.f101.vrlite.biz.capture.jsb;

import android.app.Activity;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;
import android.view.View;

import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;
import com.f101.vrlite.base.uicomponents.widget.LoadingView;
import com.f101.vrlite.biz.capture.CaptureResources;

import kotlin.jvm.internal.Intrinsics;

public final class ViewCloseLoadingMethod extends AbsViewCloseLoadingMethodIDL {
    public void closeLoading(com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext bridgeContext, ViewCloseLoadingParamModel params, CompletionBlock<ViewCloseLoadingResultModel> callback) {
        Intrinsics.checkNotNullParameter(bridgeContext, "bridgeContext");
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");

        final Activity activity = bridgeContext.getOwnerActivity();

        // A null owner activity and a missing view both lead to the failure branch.
        final LoadingView view = activity == null ? null : (LoadingView) activity.findViewById(CaptureResources.CaptureIds.lv_vrpreview_loading_view);
        if (view != null) {
            view.stopLoading();
            // GONE removes the view from layout, not just from sight.
            view.setVisibility(View.GONE);
            // The result model is built by ModelFactory from the annotated interface and given
            // code 1 for success.
            final XBaseModel resultModel = ModelFactory.createModel(ViewCloseLoadingResultModel.class);
            ((ViewCloseLoadingResultModel) resultModel).setCode(1);
            CompletionBlock.Companion.complete$default(callback, (XBaseResultModel) resultModel, null, 2, null);
        } else {
            // Failure completes through the code-based overload with 0 and the remaining arguments
            // at their defaults, so no result model is built.
            CompletionBlock.Companion.complete$default(callback, 0, null, null, 6, null);
        }
    }

    @Override
    public void handle(com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext bridgeContext, XBaseParamModel params, CompletionBlock callback) {
        closeLoading(bridgeContext, (ViewCloseLoadingParamModel) params, callback);
    }
}
