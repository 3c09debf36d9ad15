/*
 * Bridges a page's logout request to the host's user dependency. handleLogout needs an activity
 * from the bridge context and a registered user depend, and fails the completion with code 0
 * otherwise. It converts the optional context map to string values and passes them with a
 * LogoutStatusCallback to the host's logout, which completes the call later. handle casts the
 * generic params and delegates.
 */
package com.bytedance.sdk.xbridge.cn.account;

import android.app.Activity;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostUserDepend;
import com.bytedance.sdk.xbridge.cn.utils.HostDependProvider;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LogoutMethod extends AbsXLogoutMethodIDL {
    public void handleLogout(BridgeContext bridgeContext, XLogoutParamModel xLogoutParamModel, CompletionBlock<XLogoutResultModel> completionBlock) {
        Intrinsics.checkNotNullParameter(bridgeContext, "bridgeContext");
        Intrinsics.checkNotNullParameter(xLogoutParamModel, "params");
        Intrinsics.checkNotNullParameter(completionBlock, "callback");
        // Unlike login, the activity is used as returned, without going through ActivityResolver.
        Activity activity = bridgeContext.getActivity();
        if (activity == null) {
            CompletionBlock.DefaultImpls.onFailure(completionBlock, 0, "context can not convert to activity", null, 4, null);
            return;
        }
        IHostUserDepend userDepend = HostDependProvider.INSTANCE.getUserDepend();
        if (userDepend == null) {
            CompletionBlock.DefaultImpls.onFailure(completionBlock, 0, "hostUserDepend is null", null, 4, null);
            return;
        }
        // The host expects the extra logout context as string values
        Map<String, String> linkedHashMap = new LinkedHashMap<>();
        Map<String, Object> context = xLogoutParamModel.getContext();
        if (context != null) {
            // Same conversion as in login: each value goes through String.valueOf, so true becomes
            // "true" and null becomes "null".
            for (Map.Entry<String, Object> entry : context.entrySet()) {
                linkedHashMap.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // handleLogout returns without completing. The page gets its answer only when the host
        // invokes the LogoutStatusCallback.
        userDepend.logout(activity, new LogoutStatusCallback(xLogoutParamModel, activity, completionBlock), linkedHashMap);
    }

    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel xBaseParamModel, CompletionBlock completionBlock) {
        handleLogout(bridgeContext, (XLogoutParamModel) xBaseParamModel, completionBlock);
    }
}
