// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn): the method behind an IDL of the tree, written from the IDL.
package com.bytedance.sdk.xbridge.cn.ui;

import android.app.Activity;
import android.app.AlertDialog;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;

/** "x.showModal": a dialog; the reply says which way it was closed (confirm, cancel or mask). */
public final class XShowModalMethod extends AbsXShowModalMethodIDL {
    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel param, final CompletionBlock callback) {
        XShowModalParamModel params = (XShowModalParamModel) param;
        Activity activity = bridgeContext.getOwnerActivity();
        if (activity == null) {
            CompletionBlock.DefaultImpls.onFailure$default(callback, 0, "Context not provided in host", null, 4, null);
            return;
        }
        final String[] action = {"mask"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(params.getTitle())
                .setMessage(params.getContent())
                .setCancelable(params.getTapMaskToDismiss())
                .setPositiveButton(text(params.getConfirmText(), "OK"), (dialog, which) -> action[0] = "confirm");
        if (params.getShowCancel()) {
            builder.setNegativeButton(text(params.getCancelText(), "Cancel"), (dialog, which) -> action[0] = "cancel");
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(params.getTapMaskToDismiss());
        dialog.setOnDismissListener(d -> {
            XShowModalResultModel result = ModelFactory.createModel(XShowModalResultModel.class);
            result.setAction(action[0]);
            CompletionBlock.DefaultImpls.onSuccess$default(callback, result, null, 2, null);
        });
        dialog.show();
    }

    private static String text(String value, String fallback) {
        return value == null || value.isEmpty() ? fallback : value;
    }
}
