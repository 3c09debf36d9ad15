/*
 * Answers the "app.login" bridge call with whether the user is logged in, as read from the account
 * service found through ServiceLocator. The page always receives its answer before any navigation.
 * When the user is not logged in, the handler then routes the owning activity to the login page.
 */
package com.f101.vrlite.biz.center.jsb.impl.login;

import android.app.Activity;

import com.bytedance.router.SmartRouter;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;
import com.f101.vrlite.biz.center.api.vraccount.api.IAccountApi;
import com.f101.vrlite.common.services.ServiceLocator;
import com.ss.android.agilelogger.ALog;

public final class AppLoginMethod extends AbsAppLoginMethodIDL {
    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel params, CompletionBlock completionBlock) {
        AppLoginParamModel appLoginParamModel = (AppLoginParamModel) params;
        ALog.i("biz-jsb", "[Js]:app.login");
        // Read once, so the same value drives both the reply and the decision to open the login
        // page.
        boolean isLogin = ServiceLocator.get(IAccountApi.class).getUserApi().isLoggedIn();
        XBaseModel result = ModelFactory.createModel(AppLoginResultModel.class);
        ((AppLoginResultModel) result).setLogin(Boolean.valueOf(isLogin));
        // Completes with the result and no message; this comes before the route below, so the page
        // learns the state even when no activity is available.
        CompletionBlock.Companion.complete$default(completionBlock, (XBaseResultModel) result, (String) null, 2, (Object) null);
        // Not logged in: open the login page
        if (!isLogin) {
            // A null owner activity skips the login page silently, since the call has already
            // completed.
            Activity activity = bridgeContext.getOwnerActivity();
            if (activity != null) {
                SmartRouter.buildRoute(activity, "vrlite://login").open();
            }
        }
    }
}
