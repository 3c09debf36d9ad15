// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn): the method behind an IDL of the tree, written from the IDL.
package com.bytedance.sdk.xbridge.cn.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;

/** "x.configureStatusBar": the owner activity's status bar text style, visibility and colour. */
public final class XConfigureStatusBarMethod extends AbsXConfigureStatusBarMethodIDL {
    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel param, CompletionBlock callback) {
        XConfigureStatusBarParamModel params = (XConfigureStatusBarParamModel) param;
        Activity activity = bridgeContext.getOwnerActivity();
        if (activity == null) {
            CompletionBlock.DefaultImpls.onFailure$default(callback, 0, "Context not provided in host", null, 4, null);
            return;
        }
        Window window = activity.getWindow();
        if (params.getBackgroundColor() != null && !params.getBackgroundColor().isEmpty()) {
            try {
                window.setStatusBarColor(Color.parseColor(params.getBackgroundColor()));
            } catch (IllegalArgumentException e) {
                CompletionBlock.DefaultImpls.onFailure$default(callback, -3, "backgroundColor is illegal", null, 4, null);
                return;
            }
        }
        if (params.getVisible() != null) {
            if (params.getVisible()) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        if (params.getStyle() != null) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            // "dark" asks for dark text on a light bar.
            decor.setSystemUiVisibility("dark".equals(params.getStyle())
                    ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        CompletionBlock.DefaultImpls.onSuccess$default(callback, ModelFactory.createModel(XConfigureStatusBarResultModel.class), null, 2, null);
    }
}
