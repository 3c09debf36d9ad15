/*
 * Receives the host's logout outcome for a pending LogoutMethod call. onSuccess announces isLogin
 * false when LoginStatusChange is active and answers with status "loggedOut". The params and
 * activity passed in are stored, but neither method reads them.
 */
package com.bytedance.sdk.xbridge.cn.account;

import android.app.Activity;

import com.bytedance.sdk.xbridge.cn.event.Event;
import com.bytedance.sdk.xbridge.cn.event.EventCenter;
import com.bytedance.sdk.xbridge.cn.event.EventType;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostUserDepend;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Reflection;

public final class LogoutStatusCallback implements IHostUserDepend.ILogoutStatusCallback {
    final AbsXLogoutMethodIDL.XLogoutParamModel params;
    final Activity activity;
    final CompletionBlock<AbsXLogoutMethodIDL.XLogoutResultModel> callback;

    LogoutStatusCallback(AbsXLogoutMethodIDL.XLogoutParamModel xLogoutParamModel, Activity activity, CompletionBlock<AbsXLogoutMethodIDL.XLogoutResultModel> completionBlock) {
        this.params = xLogoutParamModel;
        this.activity = activity;
        this.callback = completionBlock;
    }

    @Override
    public void onSuccess() {
        if (EventType.LoginStatusChange.isActive()) {
            // The event goes only to EventCenter, not also to XBridgeEventCenter as in
            // LoginStatusCallback, and isLogin is fixed at false without asking the host.
            EventCenter.dispatch(new Event(EventType.LoginStatusChange.getEventName(), System.currentTimeMillis(), MapsKt.mapOf(TuplesKt.to("isLogin", Boolean.valueOf(false))), false, 8, null));
        }
        CompletionBlock completionBlock = this.callback;
        // The logout result carries only a status, with no alreadyLoggedIn flag as in the login
        // result.
        XBaseModel model = ModelFactory.createModel(Reflection.getOrCreateKotlinClass(AbsXLogoutMethodIDL.XLogoutResultModel.class));
        ((AbsXLogoutMethodIDL.XLogoutResultModel) model).setStatus("loggedOut");
        Unit unit = Unit.INSTANCE;
        CompletionBlock.DefaultImpls.onSuccess(completionBlock, (XBaseResultModel) model, null, 2, null);
    }

    @Override
    public void onFail() {
    }
}
