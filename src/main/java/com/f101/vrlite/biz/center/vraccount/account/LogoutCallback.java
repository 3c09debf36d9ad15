package com.f101.vrlite.biz.center.vraccount.account;

import com.f101.vrlite.biz.center.api.vraccount.data.AccountResult;
import com.ss.android.agilelogger.ALog;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Completes the logout continuation from response.c; exactly one of the two resumes runs.
 */
public final class LogoutCallback extends com.bytedance.sdk.a.a.a.a_2<com.bytedance.sdk.a.a.a.c_2> {
    final AccountSdkClient owner;
    final Continuation<AccountResult> continuation;

    LogoutCallback(AccountSdkClient owner, Continuation<? super AccountResult> continuation) {
        super();
        this.owner = owner;
        this.continuation = (Continuation<AccountResult>) continuation;
    }

    @Override
    public void a(com.bytedance.sdk.a.a.a.c_2 response) {
        Intrinsics.checkNotNullParameter(response, "response");
        ALog.i("module-account", owner.getClass().getSimpleName() + " logout is " + response.c);
        if (response.c) {
            Continuation continuation = this.continuation;
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(AccountResult.Companion.getSuccess());
            // Keeps the failure resume below from running after success.
            return;
        }
        Continuation continuation = this.continuation;
        Result.Companion companion2 = Result.Companion;
        // When c is false, response.e is passed on as the failure code.
        continuation.resumeWith(AccountResult.Companion.fromCode(response.e));
    }
}
