/*
 * Wraps the callback-based SDK account API as suspend functions. Each method wraps the caller's
 * intercepted continuation in a SafeContinuation and starts the SDK request with a callback object
 * that resumes it. It then calls getOrThrow. If the callback has already fired, the value is
 * returned directly. Otherwise the suspended marker is returned and the result arrives later
 * through the callback.
 */
package com.f101.vrlite.biz.center.vraccount.account;

import com.bytedance.sdk.account.api.AccountApi;
import com.bytedance.sdk.account.impl.AccountDelegate;
import com.f101.vrlite.biz.center.api.vraccount.model.VrLiteUserModel;
import com.f101.vrlite.biz.center.api.vraccount.data.AccountResult;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

/**
 * {@link AccountSdkClient} : 封装sdk的具体请求，把sdk回调封装成suspend方法
 */
public final class AccountSdkClient {
    private final AccountApi sdkClient;

    public AccountSdkClient() {
        sdkClient = AccountDelegate.createAccountApi(AppContextLocator.getAppContext().getApplication());
    }

    public final Object logout(Continuation<? super AccountResult> it) {
        SafeContinuation safeCont = new SafeContinuation<>(IntrinsicsKt.intercepted(it));
        sdkClient.logout("user_logout", null,
                new LogoutCallback(this, safeCont));
        // Must come after the SDK call: it yields the value if the callback resumed synchronously,
        // otherwise COROUTINE_SUSPENDED.
        Object result = safeCont.getOrThrow();
        // The debug probe is told only when the call really suspends, so coroutine debugging tools
        // see the pending request.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(it);
        }
        return result;
    }

    public final Object sendVerifyCode(String account, Continuation<? super AccountResult> it) {
        SafeContinuation safeCont = new SafeContinuation<>(IntrinsicsKt.intercepted(it));
        sdkClient.sendSmsCode(account, 24, new SendVerifyCodeCallback(this, safeCont));
        Object result = safeCont.getOrThrow();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(it);
        }
        return result;
    }

    /**
     * Completes with a pair of user model and result; the model is null whenever the result is not
     * success, as LoginCallback builds it.
     */
    public final Object login(String phoneNumber, String verificationCode, Continuation<? super Pair<VrLiteUserModel, AccountResult>> it) {
        SafeContinuation safeCont = new SafeContinuation<>(IntrinsicsKt.intercepted(it));
        sdkClient.loginWithSmsCode(phoneNumber, verificationCode, null, new LoginCallback(this, safeCont));
        Object result = safeCont.getOrThrow();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(it);
        }
        return result;
    }
}
