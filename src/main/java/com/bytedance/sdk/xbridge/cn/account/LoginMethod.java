/*
 * Bridges a page's login request to the host's user dependency. handleLogin first needs a
 * resolvable activity and a registered user depend, and fails the completion with code 0 if either
 * is missing. If the user is already logged in, it answers "loggedIn" at once. Otherwise it
 * converts the optional context map to strings and starts the host login with a
 * LoginStatusCallback, which completes the call later. Unless keepOpen is set, the container view
 * is closed through the router depend, either after the immediate answer or right after login is
 * started.
 */
package com.bytedance.sdk.xbridge.cn.account;

import android.app.Activity;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostRouterDepend;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostUserDepend;
import com.bytedance.sdk.xbridge.cn.utils.ActivityResolver;
import com.bytedance.sdk.xbridge.cn.utils.HostDependProvider;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LoginMethod extends com.bytedance.sdk.xbridge.cn.account.AbsXLoginMethodIDL {
    public void handleLogin(BridgeContext bridgeContext, com.bytedance.sdk.xbridge.cn.account.AbsXLoginMethodIDL.XLoginParamModel xLoginParamModel, CompletionBlock<com.bytedance.sdk.xbridge.cn.account.AbsXLoginMethodIDL.XLoginResultModel> completionBlock) {
        Intrinsics.checkNotNullParameter(bridgeContext, "bridgeContext");
        Intrinsics.checkNotNullParameter(xLoginParamModel, "params");
        Intrinsics.checkNotNullParameter(completionBlock, "callback");
        Activity hostActivity = bridgeContext.getActivity();
        // The checks run in a fixed order: raw activity, then conversion, then user depend. The
        // first missing one fails with its own message and returns, so login never starts without
        // all three.
        if (hostActivity == null) {
            CompletionBlock.DefaultImpls.onFailure(completionBlock, 0, "context is null", null, 4, null);
            return;
        }
        // toActivity can still return null even when the bridge context had a value, and that case
        // gets a separate failure message.
        Activity activity = ActivityResolver.INSTANCE.toActivity(hostActivity);
        if (activity == null) {
            CompletionBlock.DefaultImpls.onFailure(completionBlock, 0, "context can not convert to activity", null, 4, null);
            return;
        }
        IHostUserDepend userDepend = HostDependProvider.INSTANCE.getUserDepend();
        if (userDepend == null) {
            CompletionBlock.DefaultImpls.onFailure(completionBlock, 0, "hostUserDepend is null", null, 4, null);
            return;
        }
        boolean keepOpen = xLoginParamModel.getKeepOpen();
        // This shortcut answers without calling the host's login. alreadyLoggedIn true lets the
        // page tell it apart from a fresh login, which LoginStatusCallback reports with false.
        if (userDepend.hasLogin()) {
            XBaseModel model = ModelFactory.createModel(Reflection.getOrCreateKotlinClass(AbsXLoginMethodIDL.XLoginResultModel.class));
            ((AbsXLoginMethodIDL.XLoginResultModel) model).setStatus("loggedIn");
            ((AbsXLoginMethodIDL.XLoginResultModel) model).setAlreadyLoggedIn(true);
            Unit unit = Unit.INSTANCE;
            CompletionBlock.DefaultImpls.onSuccess(completionBlock, (XBaseResultModel) model, null, 2, null);
            // Close the container unless the page asked to stay open
            if (!keepOpen) {
                // If no router depend is registered, the view simply stays open and the success
                // already sent is unaffected.
                IHostRouterDepend routerDepend = HostDependProvider.INSTANCE.getRouterDepend();
                if (routerDepend != null) {
                    routerDepend.closeView(bridgeContext, "", false);
                }
            }
            return;
        }
        // The host expects the extra login context as string values
        Map<String, String> linkedHashMap = new LinkedHashMap<>();
        Map<String, Object> context = xLoginParamModel.getContext();
        if (context != null) {
            // Each value goes through String.valueOf. For example, {"from": 3, "flag": null}
            // becomes {"from": "3", "flag": "null"}, and LinkedHashMap keeps the source map's
            // iteration order.
            for (String key : context.keySet()) {
                linkedHashMap.put(key, String.valueOf(context.get(key)));
            }
        }
        // The completion block is handed over here, so the result arrives only when the host
        // invokes this callback.
        LoginStatusCallback loginStatusCallback = new LoginStatusCallback(userDepend, xLoginParamModel, completionBlock, bridgeContext, activity);
        // With keepOpen true, the three-argument login is used and the view is left alone. With
        // keepOpen false, LoginParamsExt carries the flag and the view is closed as soon as
        // login() returns, before the host reports any outcome.
        if (keepOpen) {
            userDepend.login(activity, loginStatusCallback, linkedHashMap);
        } else {
            IHostUserDepend.LoginParamsExt loginParamsExt = new IHostUserDepend.LoginParamsExt();
            loginParamsExt.setKeepOpen(keepOpen);
            Unit unit = Unit.INSTANCE;
            userDepend.login(activity, loginStatusCallback, linkedHashMap, loginParamsExt);
            IHostRouterDepend routerDepend = HostDependProvider.INSTANCE.getRouterDepend();
            if (routerDepend != null) {
                routerDepend.closeView(bridgeContext, "", false);
            }
        }
    }

    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel xBaseParamModel, CompletionBlock completionBlock) {
        // The cast is unchecked, so a param model of any other type throws ClassCastException
        // here.
        handleLogin(bridgeContext, (AbsXLoginMethodIDL.XLoginParamModel) xBaseParamModel, completionBlock);
    }
}
