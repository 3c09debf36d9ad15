/*
 * Receives the SDK logout response and resumes AccountSdkClient.logout with an AccountResult;
 * owner supplies only the class name for the log line.
 */
package com.f101.vrlite.biz.center.vraccount.account;

import com.bytedance.sdk.account.api.call.ApiCallback;
import com.bytedance.sdk.account.api.call.LogoutApiResponse;
import com.f101.vrlite.biz.center.api.vraccount.data.AccountResult;
import com.ss.android.agilelogger.ALog;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Completes the logout continuation from response.success; exactly one of the two resumes runs.
 */
public final class LogoutCallback extends ApiCallback<LogoutApiResponse> {
    final AccountSdkClient owner;
    final Continuation<AccountResult> continuation;

    LogoutCallback(AccountSdkClient owner, Continuation<? super AccountResult> continuation) {
        super();
        this.owner = owner;
        // Narrowing cast so resumeWith accepts an AccountResult directly.
        this.continuation = (Continuation<AccountResult>) continuation;
    }

    @Override
    public void onResponse(LogoutApiResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // The success flag is logged before branching, so every response leaves one info line
        // whatever its outcome.
        ALog.i("module-account", owner.getClass().getSimpleName() + " logout is " + response.success);
        if (response.success) {
            this.continuation.resumeWith(AccountResult.Companion.getSuccess());
            return;
        }
        // When success is false, response.error is passed on as the failure code.
        this.continuation.resumeWith(AccountResult.Companion.fromCode(response.error));
    }
}
