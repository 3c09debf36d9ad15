package com.f101.vrlite.biz.center.vraccount.account;

import com.f101.vrlite.biz.center.api.vraccount.data.AccountResult;
import com.ss.android.agilelogger.ALog;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns the send-code callbacks into a single AccountResult; unlike LoginCallback, no user data is
 * carried.
 */
public final class SendVerifyCodeCallback extends com.bytedance.sdk.a.e.b.a.b_2 {
    final AccountSdkClient owner;
    final Continuation<AccountResult> continuation;

    SendVerifyCodeCallback(AccountSdkClient owner, Continuation<? super AccountResult> continuation) {
        super();
        this.owner = owner;
        this.continuation = (Continuation<AccountResult>) continuation;
    }

    @Override
    public void a(com.bytedance.sdk.a.a.a.d_2<com.bytedance.sdk.a.e.a.e_2> response, int error) {
        Intrinsics.checkNotNullParameter(response, "response");
        // Both response.g and the error code are logged, but only the code reaches the caller.
        ALog.e("module-account", owner.getClass().getSimpleName() + " sendVerifyCode failed, errMsg=" + response.g + ", error=" + error);
        Continuation continuation = this.continuation;
        Result.Companion companion = Result.Companion;
        // The SDK error code is passed on unchanged as the failure code.
        continuation.resumeWith(AccountResult.Companion.fromCode(error));
    }

    @Override
    public void d(com.bytedance.sdk.a.a.a.d_2<com.bytedance.sdk.a.e.a.e_2> response) {
        ALog.i("module-account", Intrinsics.stringPlus(owner.getClass().getSimpleName(), (Object) " sendVerifyCode success"));
        Continuation continuation = this.continuation;
        Result.Companion companion = Result.Companion;
        // Success carries no payload; the response itself is not read.
        continuation.resumeWith(AccountResult.Companion.getSuccess());
    }

    @Override
    public void e(com.bytedance.sdk.a.a.a.b_2 error) {
        d((com.bytedance.sdk.a.a.a.d_2) error);
    }
}
