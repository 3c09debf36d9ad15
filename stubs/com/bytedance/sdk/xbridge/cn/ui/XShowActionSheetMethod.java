// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn): the method behind an IDL of the tree, written from the IDL.
package com.bytedance.sdk.xbridge.cn.ui;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.List;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;

/** "x.showActionSheet": a list of the page's actions; the reply names the one picked, or dismiss. */
public final class XShowActionSheetMethod extends AbsXShowActionSheetMethodIDL {
    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel param, final CompletionBlock callback) {
        XShowActionSheetParamModel params = (XShowActionSheetParamModel) param;
        Activity activity = bridgeContext.getOwnerActivity();
        if (activity == null) {
            CompletionBlock.DefaultImpls.onFailure$default(callback, 0, "Context not provided in host", null, 4, null);
            return;
        }
        List<XBridgeBeanXShowActionSheetActionsBDXBridgeActionSheetActions> actions = params.getActions();
        String[] titles = new String[actions.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = actions.get(i).getTitle();
        }
        final int[] picked = {-1};
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(params.getTitle())
                .setItems(titles, (d, which) -> picked[0] = which)
                .create();
        dialog.setOnDismissListener(d -> {
            XShowActionSheetResultModel result = ModelFactory.createModel(XShowActionSheetResultModel.class);
            if (picked[0] >= 0) {
                XBridgeBeanXShowActionSheetDetail detail = ModelFactory.createModel(XBridgeBeanXShowActionSheetDetail.class);
                detail.setIndex(picked[0]);
                result.setDetail(detail);
                result.setAction("select");
            } else {
                result.setAction("dismiss");
            }
            CompletionBlock.DefaultImpls.onSuccess$default(callback, result, null, 2, null);
        });
        dialog.show();
    }
}
