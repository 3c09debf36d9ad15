/*
 * Turns the host's login outcome into the bridge result for a pending LoginMethod call. It holds
 * the depend, params, completion block, bridge context and activity captured at construction, but
 * its methods read only the depend and the completion block. onSuccess re-reads the login state,
 * and when LoginStatusChange is active it broadcasts isLogin on both event centers. It then
 * answers "loggedIn" or "cancelled". onFail broadcasts isLogin false and answers "cancelled", so
 * every outcome reaches the page through the completion's onSuccess.
 */
package com.bytedance.sdk.xbridge.cn.account;

import android.app.Activity;

import com.bytedance.ies.xbridge.event.XBridgeEvent;
import com.bytedance.ies.xbridge.event.XBridgeEventCenter;
import com.bytedance.sdk.xbridge.cn.event.Event;
import com.bytedance.sdk.xbridge.cn.event.EventCenter;
import com.bytedance.sdk.xbridge.cn.event.EventType;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostUserDepend;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Reflection;

public final class LoginStatusCallback implements IHostUserDepend.ILoginStatusCallback {
    /**
     * Queried again in onSuccess for the real login state.
     */
    final IHostUserDepend depend;
    final AbsXLoginMethodIDL.XLoginParamModel params;
    final CompletionBlock<AbsXLoginMethodIDL.XLoginResultModel> callback;
    final BridgeContext bridgeContext;
    final Activity activity;

    LoginStatusCallback(IHostUserDepend iHostUserDepend, AbsXLoginMethodIDL.XLoginParamModel xLoginParamModel, CompletionBlock<AbsXLoginMethodIDL.XLoginResultModel> completionBlock, BridgeContext bridgeContext, Activity activity) {
        this.depend = iHostUserDepend;
        this.params = xLoginParamModel;
        this.callback = completionBlock;
        this.bridgeContext = bridgeContext;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        CompletionBlock completionBlock;
        // A success call from the host is not taken as proof of login. hasLogin is read once, so
        // the broadcast event and the returned status always agree.
        boolean hasLogin = this.depend.hasLogin();
        // Events are built only while LoginStatusChange is active. The same isLogin payload goes
        // to both EventCenter and XBridgeEventCenter, each event stamped with its own
        // currentTimeMillis.
        if (EventType.LoginStatusChange.isActive()) {
            EventCenter.dispatch(new Event(EventType.LoginStatusChange.getEventName(), System.currentTimeMillis(), MapsKt.mapOf(TuplesKt.to("isLogin", Boolean.valueOf(hasLogin))), false, 8, null));
            XBridgeEvent xBridgeEvent = new XBridgeEvent(EventType.LoginStatusChange.getEventName(), System.currentTimeMillis(), null, 4, null);
            xBridgeEvent.setParams(MapsKt.mapOf(TuplesKt.to("isLogin", Boolean.valueOf(hasLogin))));
            XBridgeEventCenter.dispatch(xBridgeEvent);
        }
        // alreadyLoggedIn false marks a login that just happened, in contrast to LoginMethod's
        // early "loggedIn" answer.
        if (hasLogin) {
            completionBlock = this.callback;
            XBaseModel model = ModelFactory.createModel(Reflection.getOrCreateKotlinClass(AbsXLoginMethodIDL.XLoginResultModel.class));
            ((AbsXLoginMethodIDL.XLoginResultModel) model).setStatus("loggedIn");
            ((AbsXLoginMethodIDL.XLoginResultModel) model).setAlreadyLoggedIn(false);
            Unit unit = Unit.INSTANCE;
            CompletionBlock.DefaultImpls.onSuccess(completionBlock, (XBaseResultModel) model, null, 2, null);
            return;
        }
        // Reached when the host signalled success but hasLogin is still false; the page sees
        // "cancelled".
        completionBlock = this.callback;
        XBaseModel model = ModelFactory.createModel(Reflection.getOrCreateKotlinClass(AbsXLoginMethodIDL.XLoginResultModel.class));
        ((AbsXLoginMethodIDL.XLoginResultModel) model).setStatus("cancelled");
        ((AbsXLoginMethodIDL.XLoginResultModel) model).setAlreadyLoggedIn(false);
        Unit unit = Unit.INSTANCE;
        CompletionBlock.DefaultImpls.onSuccess(completionBlock, (XBaseResultModel) model, null, 2, null);
    }

    @Override
    public void onFail() {
        // The event payload is fixed at isLogin false; the depend is not consulted on failure.
        if (EventType.LoginStatusChange.isActive()) {
            EventCenter.dispatch(new Event(EventType.LoginStatusChange.getEventName(), System.currentTimeMillis(), MapsKt.mapOf(TuplesKt.to("isLogin", Boolean.valueOf(false))), false, 8, null));
            XBridgeEvent xBridgeEvent = new XBridgeEvent(EventType.LoginStatusChange.getEventName(), System.currentTimeMillis(), null, 4, null);
            xBridgeEvent.setParams(MapsKt.mapOf(TuplesKt.to("isLogin", Boolean.valueOf(false))));
            XBridgeEventCenter.dispatch(xBridgeEvent);
        }
        // A host failure still completes through onSuccess, with the same "cancelled" result as
        // the success-without-login path, so the page handles a single result shape.
        CompletionBlock completionBlock = this.callback;
        XBaseModel model = ModelFactory.createModel(Reflection.getOrCreateKotlinClass(AbsXLoginMethodIDL.XLoginResultModel.class));
        ((AbsXLoginMethodIDL.XLoginResultModel) model).setStatus("cancelled");
        ((AbsXLoginMethodIDL.XLoginResultModel) model).setAlreadyLoggedIn(Boolean.valueOf(false));
        Unit unit = Unit.INSTANCE;
        CompletionBlock.DefaultImpls.onSuccess(completionBlock, (XBaseResultModel) model, null, 2, null);
    }
}
