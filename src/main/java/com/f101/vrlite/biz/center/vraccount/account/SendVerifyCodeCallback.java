/*
 * Resumes the suspended AccountSdkClient.sendVerifyCode with an AccountResult. onSuccess and any
 * generic onResponse give success; onError gives a result built from the SDK code. owner appears
 * only in log messages.
 */
package com.f101.vrlite.biz.center.vraccount.account;

import com.bytedance.sdk.account.api.call.ApiResponse;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.mobile.SendCodeCallback;
import com.bytedance.sdk.account.mobile.SendCodeData;
import com.f101.vrlite.biz.center.api.vraccount.data.AccountResult;
import com.ss.android.agilelogger.ALog;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class SendVerifyCodeCallback extends SendCodeCallback {
    final AccountSdkClient owner;
    final Continuation<AccountResult> continuation;

    SendVerifyCodeCallback(AccountSdkClient owner, Continuation<? super AccountResult> continuation) {
        super();
        this.owner = owner;
        // The cast narrows the wildcard continuation type so an AccountResult can be resumed
        // directly.
        this.continuation = (Continuation<AccountResult>) continuation;
    }

    @Override
    public void onError(ApiResponse<SendCodeData> response, int error) {
        Intrinsics.checkNotNullParameter(response, "response");
        // Both response.errorMsg and the error code are logged, but only the code reaches the caller.
        ALog.e("module-account", owner.getClass().getSimpleName() + " sendVerifyCode failed, errMsg=" + response.errorMsg + ", error=" + error);
        this.continuation.resumeWith(AccountResult.Companion.fromCode(error));
    }

    @Override
    public void onSuccess(ApiResponse<SendCodeData> response) {
        // Unlike onError, the response is neither null-checked nor read here; the result is
        // success whatever it contains.
        ALog.i("module-account", Intrinsics.stringPlus(owner.getClass().getSimpleName(), " sendVerifyCode success"));
        this.continuation.resumeWith(AccountResult.Companion.getSuccess());
    }

    @Override
    public void onResponse(BaseApiResponse response) {
        // Every generic response is routed to onSuccess after a cast, so it also resolves as
        // success.
        onSuccess((ApiResponse) response);
    }
}
